/*
 * Builds each page of a survey pager from an enum of page layouts and wires every answer control
 * it finds among a page's direct children. Answers are saved as strings in one private preference
 * file, keyed either by the page's question label text or by fixed keys such as "Question No:5A".
 * Page handlers restore saved ticks and text when a page is built, keep options exclusive, and
 * pass the pager a swipe direction after each change. The submit button starts a background task
 * whose POST method reads every key back, Base64-encodes the values with the barcode and API key,
 * posts them, records the attempt locally and returns a one-letter code that decides whether
 * answers are cleared and the screen is left.
 */
package com.jaltetix.phc_health;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context given to the constructor must be a SurveyActivity, because both POST and the task's
 * onPostExecute cast it to that type: POST to read the barcode and onPostExecute to finish the
 * screen. The adapter keeps no per-page answer state in fields. Everything that must survive a
 * page being destroyed and rebuilt by the pager lives in the preference file, so a maintainer
 * adding a question must both write its answer there and read it back when the page is built.
 */
public class CustomPagerAdapter extends PagerAdapter {

    /**
     * Used for inflating pages, building toasts and dialogs, opening the preference file and
     * starting the next screen. The task also hands it to POST as the context argument, which is
     * where the SurveyActivity cast happens.
     */
    private Context mContext;
    private Context mlContext;
    /**
     * Every handler that changes an answer passes a SwipeDirection to this pager. Several handlers
     * pass two directions in a row, such as none and then left, so the direction passed last by
     * the most recent handler is the one the pager ends up with.
     */
    private CustomViewPager mviewPager;
    private LinearLayout linearLayout;
    /**
     * Opened once in the constructor and shared by all pages. Handlers write to it with commit()
     * on the UI thread, POST reads it on the worker thread after the submit, and a delivered or
     * refused upload clears every key in it.
     */
    SharedPreferences sharedpreferences;
    String question;


    /**
     * Instance field initializers run before the constructor body, so this name is already set
     * when the constructor opens the file. The same file name keeps answers across pages and
     * across rebuilt pages.
     */
    final String MyPREFERENCES = "SurveyAns";

    /**
     * Runs on the AsyncTask worker thread and returns "S" when the server's success field equals
     * 1, "F" for any other integer, and "E" when the reachability check fails. It returns "" when
     * anything throws, including a missing or non-numeric success field, a null reply or a context
     * that is not a SurveyActivity. It is static and takes the preferences and context as
     * arguments, so apart from the shared constant TAG_SUCCESS it reads no adapter fields.
     */
    public static String POST(String url, SharedPreferences sharedpreferences, Context mlContext) {
        // Stays empty on every exception path; onPostExecute treats an empty result as a server
        // error and keeps the saved answers, so the respondent can retry.
        String result = "";
        try {

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);

            // The key is read through SharedPref from the given context. If it came back null, the
            // getBytes call below would throw, and the outer catch would end the method with an
            // empty result.
            String apiKey = SharedPref.getApiKey(mlContext);


            // Ordered form fields sent to the server. Each value is the Base64 text of the
            // string's bytes with NO_WRAP, so no line breaks enter a value; for example "1"
            // becomes "MQ==". After the loop the list holds 26 entries: barcode, API key and 24
            // answer fields.
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // The cast requires the context to be a SurveyActivity. With any other context the
            // ClassCastException is caught by the outer catch, nothing is posted or stored, and
            // the method returns "".
            String barCode =  ((SurveyActivity) mlContext).getBarcode();

            // getBytes() uses the platform default charset, so any non-ASCII text typed into an
            // answer field is turned into bytes in that charset before it is Base64-encoded.
            params.add(new BasicNameValuePair("barcode",Base64.encodeToString(barCode.getBytes(),Base64.NO_WRAP)));
            params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(),Base64.NO_WRAP)));

            // Walks question numbers 1 to 13. The counter builds both the preference key that is
            // read, "Question No:" + i, and the form name, "question_no_" + i. An answer written
            // under a page label reaches this loop only if that label text equals one of these
            // keys. Numbers 6 and 7 send only their sub-answers and no plain question_no_6 or
            // question_no_7 field.
            for (int i = 1; i < 14; i++) {
                String questionKey = "Question No:" + i;
                String paramKey = "question_no_" + i;
                // Trace for i = 5: "Question No:5" is read and sent as question_no_5. Then "a" is
                // appended to the form name, and "Question No:5A" is sent as question_no_5a. A key
                // that was never written sends a single space.
                if (i == 5) {
                    String Qans = sharedpreferences.getString(questionKey, " ");
                    params.add(new BasicNameValuePair(paramKey, Base64.encodeToString(Qans.getBytes(),Base64.NO_WRAP)));
                    String Q5txt = sharedpreferences.getString("Question No:5A", " ");
                    paramKey = paramKey + "a";
                    params.add(new BasicNameValuePair(paramKey, Base64.encodeToString(Q5txt.getBytes(),Base64.NO_WRAP)));
                    Log.d("Qans", questionKey + ": JSON: " + Qans);
                } else if(i == 6){
                    String QansA = sharedpreferences.getString("Question No:6A1", "2");
                    params.add(new BasicNameValuePair("question_no_6a1",Base64.encodeToString(QansA.getBytes(),Base64.NO_WRAP)));
                    String Q6Atxt = sharedpreferences.getString("Question No:6A2", " ");
                    params.add(new BasicNameValuePair("question_no_6a2",Base64.encodeToString(Q6Atxt.getBytes(),Base64.NO_WRAP)));

                    String QansB = sharedpreferences.getString("Question No:6B1", "2");
                    params.add(new BasicNameValuePair("question_no_6b1",Base64.encodeToString(QansB.getBytes(),Base64.NO_WRAP)));
                    String Q6Btxt = sharedpreferences.getString("Question No:6B2", " ");
                    params.add(new BasicNameValuePair("question_no_6b2",Base64.encodeToString(Q6Btxt.getBytes(),Base64.NO_WRAP)));

                    String QansC = sharedpreferences.getString("Question No:6C1", "2");
                    params.add(new BasicNameValuePair("question_no_6c1",Base64.encodeToString(QansC.getBytes(),Base64.NO_WRAP)));
                    String Q6Ctxt = sharedpreferences.getString("Question No:6C2", " ");
                    params.add(new BasicNameValuePair("question_no_6c2",Base64.encodeToString(Q6Ctxt.getBytes(),Base64.NO_WRAP)));

                } else if(i == 7){
                    // Question 7's three values are read only by their fixed keys, each defaulting
                    // to "2". Whatever the checkNotQ7 box stores under the page label is not read
                    // here.
                    String QansA = sharedpreferences.getString("Question No:7A", "2");
                    params.add(new BasicNameValuePair("question_no_7a",Base64.encodeToString(QansA.getBytes(),Base64.NO_WRAP)));
                    String QansB = sharedpreferences.getString("Question No:7B", "2");
                    params.add(new BasicNameValuePair("question_no_7b",Base64.encodeToString(QansB.getBytes(),Base64.NO_WRAP)));
                    String QansC = sharedpreferences.getString("Question No:7C", "2");
                    params.add(new BasicNameValuePair("question_no_7c",Base64.encodeToString(QansC.getBytes(),Base64.NO_WRAP)));

                }
                else if (i == 11) {
                    String Qans = sharedpreferences.getString(questionKey, " ");
                    params.add(new BasicNameValuePair(paramKey, Base64.encodeToString(Qans.getBytes(),Base64.NO_WRAP)));
                    String Q11txt = sharedpreferences.getString("Question No:11A", " ");
                    params.add(new BasicNameValuePair("question_no_11a", Base64.encodeToString(Q11txt.getBytes(),Base64.NO_WRAP)));

                    Log.d("Qans", questionKey + ": JSON: " + Qans);
                } else if (i == 12) {
                    // Both reads default to "-1" instead of a space, so a question 12 whose keys
                    // were never written sends the encoded "-1". Once a handler has stored a space
                    // there, the space is sent instead.
                    String Qans = sharedpreferences.getString(questionKey, "-1");
                    params.add(new BasicNameValuePair(paramKey, Base64.encodeToString(Qans.getBytes(),Base64.NO_WRAP)));
                    String Q12txt = sharedpreferences.getString("Question No:12A", "-1");
                    params.add(new BasicNameValuePair("question_no_12a",Base64.encodeToString(Q12txt.getBytes(),Base64.NO_WRAP)));

                    Log.d("Qans", questionKey + ": JSON: " + Qans);
                } else if (i == 13) {
                    // Same pair as question 11, with 13A as the detail key.
                    String Qans = sharedpreferences.getString(questionKey, " ");
                    params.add(new BasicNameValuePair(paramKey, Base64.encodeToString(Qans.getBytes(),Base64.NO_WRAP)));
                    String Q13txt = sharedpreferences.getString("Question No:13A", " ");
                    params.add(new BasicNameValuePair("question_no_13a", Base64.encodeToString(Q13txt.getBytes(),Base64.NO_WRAP)));

                    Log.d("Qans", questionKey + ": JSON: " + Qans);
                } else {

                    // Questions 1 to 4 and 8 to 10 send one field each, read under the plain key
                    // with a single space as the default.
                    String Qans = sharedpreferences.getString(questionKey, " ");
                    params.add(new BasicNameValuePair(paramKey, Base64.encodeToString(Qans.getBytes(),Base64.NO_WRAP)));

                    Log.d("Qans", questionKey + ": JSON: " + Qans);
                }

            }

            // The parser is created whether or not the server is reachable; it is used only inside
            // the branch below.
            JSONparser jsonParser = new JSONparser();
            // The reachability check uses the same url as the request that follows. When it
            // reports false, nothing is posted and nothing is recorded locally, and the caller
            // gets "E".
            if (FileManager.isConnectedToServer(url, 30000)) {
                // makeHttpRequest sends the parameter list as a POST. If it returned null, the
                // getInt call below would throw a NullPointerException. That is not a
                // JSONException, so it would pass the inner catch and end in the outer one with an
                // empty result.
                JSONObject json_obj = jsonParser
                        .makeHttpRequest(url, "POST", params);

                try {
                    // getInt throws JSONException when the field is absent or not a number. The
                    // inner catch then leaves the result empty, and no local record is written for
                    // that attempt.
                    int success = json_obj.getInt(TAG_SUCCESS);

                    // check for success tag
                    if (success == 1) {
                        // Reached only when success is exactly 1; 0, 2 or any other integer takes
                        // the else branch. In both branches the same list is handed to the local
                        // database. That list holds the Base64 values, not the plain answers, and
                        // is tagged with the delivery status.
                        DatabaseHandler db = new DatabaseHandler(mlContext);
                        db.addSurvey(params, "Delivered");
                        result = "S"; //return successful
                    } else {
                        // store as undelivered
                        DatabaseHandler db = new DatabaseHandler(mlContext);
                        // Any other integer still records the attempt locally, tagged Undelivered,
                        // and the caller gets "F", which later clears the saved answers.
                        db.addSurvey(params, "Undelivered");
                        result = "F"; // return fail
                    }
                } catch (JSONException e) {
                    // A failed read of the success field only prints the stack trace, so the
                    // method falls through to return the empty result.
                    e.printStackTrace();
                }
            } else {
                // "E" leaves the preference file untouched, so the respondent can press submit
                // again from the same pages.
                result = "E"; // return no connection error
            }
        } catch (Exception e) {
            // Catches everything not handled above, including the SurveyActivity cast and null
            // values reaching getBytes. Only the message is logged, and the empty result is
            // returned.
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
        }
        return result;
    }

    /**
     * Stores only the context and the pager. The preference file is opened once here, so every
     * page's handlers share one SharedPreferences handle.
     */
    public CustomPagerAdapter(Context context, CustomViewPager pager) {
        mContext = context;
        mviewPager = pager;
        // MODE_PRIVATE limits the file to this app. The same name is used every time, so answers
        // saved before a rebuild are found again.
        sharedpreferences = mContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }
    /**
     * Passed to the task by the OK button and from there into POST, where it serves as both the
     * reachability address and the request address.
     */
    private static String survey_url = "https://survey.example/api/phc_api/phc_android_survey/";

    /**
     * Called by the pager for each page it builds, including a page it destroyed earlier and now
     * needs again. Each time, controls are restored from the preference file, not from earlier
     * view objects. The page layout itself is returned as the page key, which isViewFromObject and
     * destroyItem rely on.
     */
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // inflate from XML layout file
        CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];
        // The inflater uses the adapter's context, so page views belong to the activity passed to
        // the constructor.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with the pager as parent so that the layout params are resolved, but not
        // attached. The following addView attaches it exactly once.
        ViewGroup layout = (ViewGroup) inflater.inflate(
                customPagerEnum.getLayoutResId(), collection, false);

        //set layout into main page
        collection.addView(layout);

        //create a handler for page layout
        final ViewGroup temp_layout = layout;

        //iterate layout to get UI elements and set into handler
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Only direct children of the page layout are visited, so a control nested inside
            // another group is never matched by the id checks below and gets no listener. Lookups
            // inside the listeners search the whole page through temp_layout, which is final so
            // the anonymous classes can capture it. Every check is a separate if, and a page wires
            // only the ids it actually contains.
            final View view = layout.getChildAt(i);

            //checkYesQ1
            if (view.getId() == R.id.checkYesQ1) {
                // The text of the page's question label is the preference key for this page's main
                // answer. Pages that share a layout but carry different label text therefore keep
                // separate answers.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                // "-1" marks a key that was never written. A stored "1" ticks Yes, and any other
                // value leaves the box as the layout defines it.
                final String Qans = sharedpreferences.getString(questionNo.getText().toString(), "-1");
                Log.e("Qans1", questionNo.getText().toString()+":"+Qans);
                // setChecked from code does not fire the click listener, so restoring never saves
                // again or changes the swipe direction.
                if(Qans.equals("1")){
                    CheckBox chkBoxYesQ1 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ1);
                    chkBoxYesQ1.setChecked(true);
                }

                // A CheckBox toggles before its click listener runs, so isChecked below is the
                // state after the tap. v is the tapped box itself, which its own findViewById
                // returns.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set Yes checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkYesQ1)).isChecked();
                        CheckBox yCheckBox = (CheckBox) v.findViewById(R.id.checkYesQ1);
                        // Ticking Yes stores "1" under the label and unticks No if needed, so at
                        // most one of the pair stays ticked.
                        if(isChecked){
                            boolean isCheckedBoxNoQ1 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ1)).isChecked();
                            if(isCheckedBoxNoQ1){
                                //uncheck No checkbox
                                CheckBox chkBoxNoQ1 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ1);
                                chkBoxNoQ1.setChecked(false);
                            }
                            //save question value as yes
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            // commit() writes synchronously, so the read-back that follows already
                            // sees "1". That read is used only for the log.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(1));
                            editor.commit();

                            //get back
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.e("Qans2", questionNo.getText().toString()+":"+Qans); //logg

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{
                            //check if No checkbox is selected

                            boolean isCheckedBoxNoQ1 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ1)).isChecked();
                            // Because ticking either box unticks the other, No is unticked
                            // whenever the tapped Yes was the chosen answer. This branch then puts
                            // Yes's tick back and keeps the stored "1", so an answer changes only
                            // when the other option is ticked.
                            if(!isCheckedBoxNoQ1){
                                //check yes checkbox and throw error
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();
                                // setChecked(true) from code restores the tick without running
                                // this listener again, which avoids a loop.
                                yCheckBox.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkNoQ1
            if (view.getId() == R.id.checkNoQ1) {
                // A stored "2" ticks No. The default here is a space while Yes's block uses "-1";
                // neither matches a code, so an unanswered page shows both boxes empty.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                if(Qans.equals("2")){
                    CheckBox nCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkNoQ1);
                    nCheckBox.setChecked(true);
                }

                // Mirror of the Yes listener, using code "2". Both listeners read sibling boxes
                // through temp_layout, which is why they need the captured page layout.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set No checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkNoQ1)).isChecked();
                        CheckBox nCheckBox = (CheckBox) v.findViewById(R.id.checkNoQ1);
                        // Ticking No stores "2" and unticks Yes if it was ticked. The direction
                        // passed afterwards is right, the same as after a Yes tick.
                        if(isChecked){
                            boolean isCheckedBoxYesQ1 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ1)).isChecked();
                            if(isCheckedBoxYesQ1){
                                //uncheck yes checkbox
                                CheckBox chkBoxYesQ1 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ1);
                                chkBoxYesQ1.setChecked(false);
                            }
                            //save question value as No
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(2));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.e("Qans3", questionNo.getText().toString()+":"+Qans);

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{

                            boolean isCheckedBoxYesQ1 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ1)).isChecked();
                            // Unticking No while Yes is also unticked puts No's tick back and
                            // keeps the stored "2".
                            if(!isCheckedBoxYesQ1){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                nCheckBox.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });
            }

            //edit text get number
            if(view.getId() == R.id.editq3) {
               //get editText
                final EditText editTxt3 = (EditText) temp_layout.findViewById(R.id.editq3);
                // The field restores its saved text unless the key is missing. A stored empty
                // string, written when the field was cleared, is set back as empty text.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), "-1");
                // The text is set before the watcher is attached, so restoring it neither saves it
                // again nor changes the swipe direction.
                if(!Qans.equals("-1")){
                    editTxt3.setText(Qans);
                }
                // etxt3 is the same EditText as editTxt3, kept final for use inside the watcher.
                final EditText etxt3 = editTxt3;
                //text watcher
                editTxt3.addTextChangedListener(new TextWatcher() {

                    //catch text change
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable s) {

                        // afterTextChanged runs once per edit, so each keystroke saves the whole
                        // current text under the page label. Example: typing "12" stores "1" and
                        // then "12".
                        String etext3 = etxt3.getText().toString();
                        // An emptied field is still saved, as an empty string, so POST later sends
                        // an empty value instead of the default space. The pager is passed none
                        // and then left, so left is the last direction it receives until text is
                        // typed again.
                        if(etext3.isEmpty()){
                            //throw error input null
                            int duration = Toast.LENGTH_LONG;
                            Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                            toast.show();
                            final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), etext3);
                            editor.commit();
                            //disable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                        } else {
                            // Any non-empty text is stored as typed. No numeric or range check is
                            // made here, and the value saved on each keystroke replaces the
                            // previous one.
                            final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), etext3);
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans3.1", questionNo.getText().toString()+":"+Qans);
                            //enable swipe
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }

                    }
                });

            }


            //checkbox 1hr Q4
            if(view.getId() == R.id.check1hrQ4) {
                // Question 4 has four exclusive boxes storing codes 1 to 4 under the page label.
                // Each block restores its own box when the stored code matches, so only the saved
                // option is ticked on rebuild.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("1")){
                    CheckBox check1hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check1hrQ4);
                    check1hrQ4.setChecked(true);
                }

                // As with the other boxes, v is the tapped box and isChecked is its new state.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //set 1hr checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.check1hrQ4)).isChecked();
                        CheckBox check1hrQ4 = (CheckBox) v.findViewById(R.id.check1hrQ4);
                        // Ticking clears the three other boxes without first checking their state;
                        // setChecked(false) on an unticked box changes nothing. Only then is "1"
                        // saved.
                        if(isChecked){
                            CheckBox chkBox2hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check2hrQ4);
                            chkBox2hrQ4.setChecked(false);
                            CheckBox chkBox3hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check3hrQ4);
                            chkBox3hrQ4.setChecked(false);
                            CheckBox chkBox4hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check4hrQ4);
                            chkBox4hrQ4.setChecked(false);
                            //save question value
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(1));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans4.1", questionNo.getText().toString()+":"+Qans);

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{
                            // The three other states are read only in the untick branch, to decide
                            // whether the tapped box held the answer.
                            boolean isCheckedBox2hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check2hrQ4)).isChecked();
                            boolean isCheckedBox3hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check3hrQ4)).isChecked();
                            boolean isCheckedBox4hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check4hrQ4)).isChecked();

                            // The tick comes back only when none of the other three is ticked.
                            // Given the exclusive ticking above, that is the case whenever the
                            // tapped box held the answer, and the stored code stays as it was.
                            if(!isCheckedBox2hQ4 && !isCheckedBox3hQ4 && !isCheckedBox4hQ4){
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                check1hrQ4.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox 2hr Q4
            if(view.getId() == R.id.check2hrQ4) {
                // Same pattern as the 1 hr box, with code "2" for restoring and saving.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans4.1", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("2")){
                    CheckBox check2hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check2hrQ4);
                    check2hrQ4.setChecked(true);
                }
                // Ticking 2 hr clears 1 hr, 3 hr and 4 hr and stores "2"; unticking it alone puts
                // its tick back.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //set 2hr checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.check2hrQ4)).isChecked();
                        CheckBox check2hrQ4 = (CheckBox) v.findViewById(R.id.check2hrQ4);
                        if(isChecked){
                            CheckBox chkBox1hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check1hrQ4);
                            chkBox1hrQ4.setChecked(false);
                            CheckBox chkBox3hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check3hrQ4);
                            chkBox3hrQ4.setChecked(false);
                            CheckBox chkBox4hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check4hrQ4);
                            chkBox4hrQ4.setChecked(false);
                            //save question value
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(2));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans4.5", questionNo.getText().toString()+":"+Qans);
                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{
                            boolean isCheckedBox1hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check1hrQ4)).isChecked();
                            boolean isCheckedBox3hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check3hrQ4)).isChecked();
                            boolean isCheckedBox4hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check4hrQ4)).isChecked();

                            if(!isCheckedBox1hQ4 && !isCheckedBox3hQ4 && !isCheckedBox4hQ4){
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                check2hrQ4.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox 3hr Q4
            if(view.getId() == R.id.check3hrQ4) {
                // Code "3" restores and saves this box.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String gettxt = questionNo.getText().toString();
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans4.6", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("3")){
                    CheckBox check3hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check3hrQ4);
                    check3hrQ4.setChecked(true);
                }
                // Same listener shape as 1 hr and 2 hr, with the other three boxes being 1 hr, 2
                // hr and 4 hr.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //set 3hr checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.check3hrQ4)).isChecked();
                        CheckBox check3hrQ4 = (CheckBox) v.findViewById(R.id.check3hrQ4);
                        if(isChecked){
                            CheckBox chkBox1hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check1hrQ4);
                            chkBox1hrQ4.setChecked(false);
                            CheckBox chkBox2hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check2hrQ4);
                            chkBox2hrQ4.setChecked(false);
                            CheckBox chkBox4hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check4hrQ4);
                            chkBox4hrQ4.setChecked(false);
                            //save question value
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(3));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans4.6", questionNo.getText().toString()+":"+Qans);
                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{
                            boolean isCheckedBox1hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check1hrQ4)).isChecked();
                            boolean isCheckedBox2hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check2hrQ4)).isChecked();
                            boolean isCheckedBox4hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check4hrQ4)).isChecked();

                            if(!isCheckedBox1hQ4 && !isCheckedBox2hQ4 && !isCheckedBox4hQ4){
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                check3hrQ4.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox 4hr Q4
            if(view.getId() == R.id.check4hrQ4) {
                // Code "4" restores and saves this box.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans333", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("4")){
                    CheckBox check4hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check4hrQ4);
                    check4hrQ4.setChecked(true);
                }
                // Same listener shape as the other three question 4 boxes, storing "4".
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //set 4hr checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.check4hrQ4)).isChecked();
                        CheckBox check4hrQ4 = (CheckBox) v.findViewById(R.id.check4hrQ4);
                        if(isChecked){
                            CheckBox chkBox1hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check1hrQ4);
                            chkBox1hrQ4.setChecked(false);
                            CheckBox chkBox2hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check2hrQ4);
                            chkBox2hrQ4.setChecked(false);
                            CheckBox chkBox3hrQ4 = (CheckBox) temp_layout.findViewById(R.id.check3hrQ4);
                            chkBox3hrQ4.setChecked(false);
                            //save question value
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(4));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans88", questionNo.getText().toString()+":"+Qans);
                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{
                            boolean isCheckedBox1hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check1hrQ4)).isChecked();
                            boolean isCheckedBox2hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check2hrQ4)).isChecked();
                            boolean isCheckedBox3hQ4 = ((CheckBox) temp_layout.findViewById(R.id.check3hrQ4)).isChecked();

                            if(!isCheckedBox1hQ4 && !isCheckedBox2hQ4 && !isCheckedBox3hQ4){
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                check4hrQ4.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox yes Q5
            if(view.getId() == R.id.checkYesQ5) {
                // Question 5 is a Yes/No pair. Yes needs detail text kept under the fixed key
                // "Question No:5A", and the main answer stays under the page label.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans99", questionNo.getText().toString()+":"+Qans);
                // A stored "1" means yes with detail text. The restore shows the detail labels and
                // field and fills the field from 5A, blanking it when 5A holds "-1". For any other
                // stored value, the detail views keep the visibility given in the layout.
                if(Qans.equals("1")){
                    CheckBox checkYesQ5 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ5);
                    checkYesQ5.setChecked(true);
                    String Qans_spec = sharedpreferences.getString("Question No:5A", " ");
                    //get display specific answer if yes checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ5);
                    txtview.setVisibility(View.VISIBLE);
                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ5);
                    txtviewBn.setVisibility(View.VISIBLE);
                    EditText editTxtView5 = (EditText) temp_layout.findViewById(R.id.editq5);
                    editTxtView5.setVisibility(View.VISIBLE);

                    // "-1" is the only value treated as no text. A space stored by a cleared field
                    // is put back as a single space.
                    if(!Qans_spec.equals("-1")){
                        editTxtView5.setText(Qans_spec);
                    } else {
                        editTxtView5.setText("");
                    }
                }
                // Unlike question 1, this listener does not save the yes code at once; the code
                // depends on detail text typed later.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //get checkbox details
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkYesQ5)).isChecked();
                        CheckBox checkYesQ5 = (CheckBox) v.findViewById(R.id.checkYesQ5);
                        // Ticking Yes stores "-1" under the page label first. Until detail text is
                        // typed, the main answer therefore holds no yes code, and POST would send
                        // the encoded "-1" for question 5.
                        if(isChecked){

                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                            //set question number to null value to overwrite at the end
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // commit() here happens before the watcher below exists, so this "-1"
                            // is in the file before any typed text replaces it.
                            editor.putString(questionNo.getText().toString(), String.valueOf(-1));
                            editor.commit();

                            //disable swipe to next page if text specified is empty
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                            //enable swipe left to move previous page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                            // No is unticked after the label write, then both detail labels and
                            // the field are shown.
                            CheckBox chkBoxNoQ5 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ5);
                            chkBoxNoQ5.setChecked(false);

                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ5);
                            txtview.setVisibility(View.VISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ5);
                            txtviewBn.setVisibility(View.VISIBLE);

                            // The detail field is looked up again on each tick, and a watcher is
                            // attached to it below.
                            EditText editTxtView5 = (EditText) temp_layout.findViewById(R.id.editq5);
                            editTxtView5.setVisibility(View.VISIBLE);

                            final EditText etxt5 = editTxtView5;


                            // The watcher writes both keys in one commit. Non-empty text is stored
                            // as 5A and sets the main answer to "1". An emptied field stores a
                            // space in both. Example: typing "a" stores 5A "a" and the main answer
                            // "1"; deleting it leaves single spaces in both, with left as the last
                            // direction passed.
                            editTxtView5.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
                                @Override
                                public void  onTextChanged(CharSequence s, int start, int before, int count) {}
                                @Override
                                public void  afterTextChanged(Editable s) {
                                    // The text is read from the field itself, not from the
                                    // Editable argument; both hold the same content at this point.
                                    String etext5 = etxt5.getText().toString();
                                    if(etext5.isEmpty()){
                                        //throw error input null
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                                        toast.show();
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:5A", " ");
                                        editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                                        editor.commit();
                                        //disable swipe to next page if text specified is empty
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                                        //enable swipe left to move previous page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                                    } else{
                                        // Reached for any non-empty text, including a single space
                                        // typed by the respondent, which is then stored as the
                                        // detail.
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        //save details
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:5A", etext5);
                                        editor.putString(questionNo.getText().toString(), String.valueOf(1));
                                        editor.commit();

                                        String Qans_spec = sharedpreferences.getString("Question No:5A", " ");
                                        Log.d("Qans66", "Question No:5A" +":"+Qans_spec);
                                        String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                                        Log.d("Qans67", questionNo.getText().toString()+":"+Qans);

                                        //enable swipe to next page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                                    }
                                }
                            });

                        }else {
                            //get status of no checkbox
                            boolean isCheckedBoxNoQ5 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ5)).isChecked();
                            // Unticking Yes while No is unticked puts the tick back. The stored
                            // values stay as the earlier tick or typing left them, the detail
                            // field stays visible, and no direction is passed in this branch.
                            if (!isCheckedBoxNoQ5) {
                                //throw error check Yes or No
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();
                                checkYesQ5.setChecked(true);
                            }
                        }
                    }
                });

            }

            //checkbox No Q5
            if(view.getId() == R.id.checkNoQ5) {
                // A stored "2" ticks No. The detail views are not touched here, so they keep their
                // layout visibility unless Yes's restore showed them.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qansrr", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("2")){
                    CheckBox checkNoQ5 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ5);
                    checkNoQ5.setChecked(true);
                }
                // Choosing No hides the detail views with INVISIBLE, which keeps their space in
                // the layout, so the page does not shift.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //get status of no checkbox
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkNoQ5)).isChecked();
                        CheckBox checkNoQ5 = (CheckBox) v.findViewById(R.id.checkNoQ5);
                        // v is the tapped No box, whose new state decides between saving "2" and
                        // putting the tick back.
                        if (isChecked) {

                            //uncheck yes checkbox
                            CheckBox chkBoxYesQ5 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ5);
                            chkBoxYesQ5.setChecked(false);

                            //hide specifier views
                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ5);
                            txtview.setVisibility(View.INVISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ5);
                            txtviewBn.setVisibility(View.INVISIBLE);

                            // Clearing the field runs any watcher that an earlier Yes tick
                            // attached. Its empty branch shows a toast, stores spaces in 5A and
                            // the main answer, and passes left. The writes and the right direction
                            // that follow happen after that, so they replace those values, leaving
                            // 5A a space and the main answer "2".
                            EditText editTxtView5 = (EditText) temp_layout.findViewById(R.id.editq5);

                            //clear editText
                            editTxtView5.setText("");
                            //hide EditText
                            editTxtView5.setVisibility(View.INVISIBLE);

                            //clear specifier
                            SharedPreferences.Editor editor_spec = sharedpreferences.edit();
                            editor_spec.putString("Question No:5A", " ");
                            editor_spec.commit();
                            String Qans_spec = sharedpreferences.getString("Question No:5A", " ");
                            Log.d("Qans5A", "Question No:5A" +":"+Qans_spec);

                            //save value
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            // Saving "2" after the field has been cleared is what makes No the
                            // stored answer, whatever the watcher wrote during the clear.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(2));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qansedsw", questionNo.getText().toString()+":"+Qans);

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else {
                            // As with Yes, tapping a No that holds the answer puts its tick back,
                            // keeps the stored "2", and passes right.
                            boolean isCheckedBoxYesQ5 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ5)).isChecked();
                            if(!isCheckedBoxYesQ5){
                                //throw error check Yes or No
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();
                                checkNoQ5.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox Q6A
            if(view.getId() == R.id.checkAQ6) {
                // Options A, B and C are independent of each other, and each has its own flag
                // (6A1, 6B1, 6C1) and text (6A2, 6B2, 6C2). Unticking an option clears its own
                // pair, and D clears all three. The flags are read by fixed keys, not from the
                // page label, so they restore whatever the label reads.
                String Qans = sharedpreferences.getString("Question No:6A1", " ");

                // A stored "1" in 6A1 ticks A and shows the labelQ6 and labelBnQ6 headers together
                // with A's own detail label and field.
                Log.d("Qans6A1222222", "Question No:6A1"+":"+Qans);
                if(Qans.equals("1")){
                    CheckBox checkAQ6 = (CheckBox) temp_layout.findViewById(R.id.checkAQ6);
                    checkAQ6.setChecked(true);

                    String Qans_spec = sharedpreferences.getString("Question No:6A2", null);

                    Log.e("Qans_spectesttt", Qans_spec);

                    //get display specific answer if yes checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ6);
                    txtview.setVisibility(View.VISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ6);
                    txtviewBn.setVisibility(View.VISIBLE);

                    TextView lbl6A2 = (TextView) temp_layout.findViewById(R.id.label6A2);
                    lbl6A2.setVisibility(View.VISIBLE);

                    EditText editQ6A2 = (EditText) temp_layout.findViewById(R.id.editq6A2);
                    editQ6A2.setVisibility(View.VISIBLE);

                    if(!Qans_spec.equals("-1")){
                        editQ6A2.setText(Qans_spec);
                    } else {
                        editQ6A2.setText("");
                    }

                }
                // Options A, B and C follow one pattern: the tick unticks D, shows the option's
                // detail views and attaches a watcher, and only typed text sets the option's flag
                // to "1".
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //get checkbox details
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkAQ6)).isChecked();
                        CheckBox checkAQ6 = (CheckBox) v.findViewById(R.id.checkAQ6);
                        // Ticking A unticks D and stores a space under the page label, so a "4"
                        // that D saved there no longer restores D. The 6A1 flag itself is not set
                        // by the tick, so a tick with no typed text leaves 6A1 at its previous
                        // value, or at POST's default "2".
                        if (isChecked) {

                            //uncheck checkDQ6 if checked
                            CheckBox chkBoxDQ6 = (CheckBox) temp_layout.findViewById(R.id.checkDQ6);
                            // setChecked(false) on D from code does not run D's listener, so D's
                            // keys are not rewritten here; only the label value changes.
                            chkBoxDQ6.setChecked(false);


                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            String questionLabel = questionNo.getText().toString();

                            //set question number to null value to overwrite at the end
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // This write goes under the page label, not under 6A1, so it does not
                            // affect what POST sends for option A.
                            editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                            editor.commit();

                            if(questionLabel.equals("Question No.: 6")){
                                //renew question number to 4
                                questionNo.setText("Question No.: 4");
                            }


                            //disable swipe to next page if text specified is empty
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                            //enable swipe left to move previous page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                            //show text field
                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ6);
                            txtview.setVisibility(View.VISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ6);
                            txtviewBn.setVisibility(View.VISIBLE);

                            TextView lbl6A2 = (TextView) temp_layout.findViewById(R.id.label6A2);
                            lbl6A2.setVisibility(View.VISIBLE);

                            EditText editq6A2 = (EditText) temp_layout.findViewById(R.id.editq6A2);
                            editq6A2.setVisibility(View.VISIBLE);

                            final EditText etxt6A2 = editq6A2;

                            // Empty text stores a space in 6A2 only and leaves 6A1 as it was.
                            // Non-empty text stores the text and sets 6A1 to "1" in one commit.
                            // The page label key is not touched by this watcher.
                            editq6A2.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
                                @Override
                                public void  onTextChanged(CharSequence s, int start, int before, int count) {}
                                @Override
                                public void  afterTextChanged(Editable s) {
                                    // Each keystroke saves the whole field text. Example: typing
                                    // "ab" stores "a" and then "ab" in 6A2, with 6A1 "1" both
                                    // times.
                                    String etext6A2 = etxt6A2.getText().toString();
                                    // The empty branch leaves left as the last direction passed,
                                    // the same as question 5.
                                    if(etext6A2.isEmpty()){
                                        //throw error input null
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                                        toast.show();
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:6A2", " ");
                                        editor.commit();


                                        //disable swipe to next page if text specified is empty
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                                        //enable swipe left to move previous page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                                    } else{
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        // Flag and text go into one commit, so the file never
                                        // holds A's text with a stale flag.
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:6A2", etext6A2);
                                        editor.putString("Question No:6A1", String.valueOf(1));
                                        editor.commit();

                                        String Qans_spec = sharedpreferences.getString("Question No:6A1", " ");
                                        Log.d("Qans6A1", "Question No:6A1" +":"+Qans_spec);
                                        String Qans = sharedpreferences.getString("Question No:6A2", " ");
                                        Log.d("Qans6A2", "Question No:6A2" +":"+Qans);

                                        //enable swipe to next page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                                    }
                                }
                            });
                        }else {
                            boolean ischeckBQ6 = ((CheckBox) temp_layout.findViewById(R.id.checkBQ6)).isChecked();
                            boolean ischeckCQ6 = ((CheckBox) temp_layout.findViewById(R.id.checkCQ6)).isChecked();
                            Log.d("Qans111", "First:Second:Third#"+":"+isChecked +":"+ischeckBQ6+":"+ischeckCQ6);
                            boolean checkAnsForHide = false;
                            // Unticking A is reversed only when B and C are both unticked as well.
                            // Otherwise A's text label and field are hidden, its flag and text are
                            // cleared, and the other ticked option keeps the page answered.
                            if(!ischeckBQ6){

                                    if(!ischeckCQ6) {
                                        //throw error check Yes or No
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                        toast.show();
                                        checkAQ6.setChecked(true);
                                    }else {
                                        checkAnsForHide = true;
                                    }
                            }else {
                                checkAnsForHide = true;
                            }

                            // Example: B ticked, A unticked. checkAnsForHide becomes true, A's
                            // detail label and field hide, 6A1 becomes "2" and 6A2 a space. The
                            // labelQ6 headers stay visible for B.
                            if(checkAnsForHide){
                                TextView lbl6A2 = (TextView) temp_layout.findViewById(R.id.label6A2);
                                lbl6A2.setVisibility(View.INVISIBLE);

                                EditText editq6A2 = (EditText) temp_layout.findViewById(R.id.editq6A2);
                                editq6A2.setVisibility(View.INVISIBLE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("Question No:6A1", String.valueOf(2));
                                editor.putString("Question No:6A2", " ");
                                editor.commit();
                            }

                        }
                    }
                });

            }

            //checkbox Q6B
            if(view.getId() == R.id.checkBQ6) {
                // Same restore as A, using the 6B1 flag and the 6B2 text.
                String Qans = sharedpreferences.getString("Question No:6B1", " ");
                Log.d("Qans6B1", "Question No:6B1"+":"+Qans);
                if(Qans.equals("1")){
                    CheckBox checkBQ6 = (CheckBox) temp_layout.findViewById(R.id.checkBQ6);
                    checkBQ6.setChecked(true);

                    String Qans_spec = sharedpreferences.getString("Question No:6B2", " ");
                    //get display specific answer if yes checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ6);
                    txtview.setVisibility(View.VISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ6);
                    txtviewBn.setVisibility(View.VISIBLE);

                    TextView lbl6B2 = (TextView) temp_layout.findViewById(R.id.label6B2);
                    lbl6B2.setVisibility(View.VISIBLE);

                    EditText editQ6B2 = (EditText) temp_layout.findViewById(R.id.editq6B2);
                    editQ6B2.setVisibility(View.VISIBLE);

                    if(!Qans_spec.equals("-1")){
                        editQ6B2.setText(Qans_spec);
                    } else {
                        editQ6B2.setText("");
                    }
                }
                // Same listener shape as A's, with B's detail label and field and the 6B1 and 6B2
                // keys.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //get checkbox details
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkBQ6)).isChecked();
                        CheckBox checkBQ6 = (CheckBox) v.findViewById(R.id.checkBQ6);
                        // As with A, ticking B unticks D and stores a space under the page label;
                        // 6B1 waits for typed text.
                        if (isChecked) {

                            //uncheck checkDQ6 if checked
                            CheckBox chkBoxDQ6 = (CheckBox) temp_layout.findViewById(R.id.checkDQ6);
                            // D is unticked from code, which does not run its listener, so the six
                            // option keys keep their values apart from those B writes later.
                            chkBoxDQ6.setChecked(false);


                            //set question number to null value to overwrite at the end
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // The label write again only stops D from restoring; POST reads B's
                            // answer from 6B1 and 6B2.
                            editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                            editor.commit();

                            //disable swipe to next page if text specified is empty
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                            //enable swipe left to move previous page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                            //show text field
                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ6);
                            txtview.setVisibility(View.VISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ6);
                            txtviewBn.setVisibility(View.VISIBLE);

                            TextView lbl6B2 = (TextView) temp_layout.findViewById(R.id.label6B2);
                            lbl6B2.setVisibility(View.VISIBLE);

                            EditText editq6B2 = (EditText) temp_layout.findViewById(R.id.editq6B2);
                            editq6B2.setVisibility(View.VISIBLE);

                            final EditText etxt6B2 = editq6B2;

                            editq6B2.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
                                @Override
                                public void  onTextChanged(CharSequence s, int start, int before, int count) {}
                                @Override
                                public void  afterTextChanged(Editable s) {
                                    // B's watcher stores the whole field text on each edit, like
                                    // A's.
                                    String etext6B2 = etxt6B2.getText().toString();
                                    // When the field is emptied, this watcher also stores a space
                                    // under the page label besides clearing 6B2. A's and C's
                                    // watchers leave the label key alone.
                                    if(etext6B2.isEmpty()){
                                        //throw error input null
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                                        toast.show();
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:6B2", " ");
                                        editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                                        editor.commit();

                                        //disable swipe to next page if text specified is empty
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                                        //enable swipe left to move previous page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                                    } else{
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        // Non-empty text stores 6B2 and sets 6B1 to "1" in one
                                        // commit.
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:6B2", etext6B2);
                                        editor.putString("Question No:6B1", String.valueOf(1));
                                        editor.commit();

                                        String Qans_spec = sharedpreferences.getString("Question No:6B1", " ");
                                        Log.d("Qans6B1", "Question No:6A1" +":"+Qans_spec);
                                        String Qans = sharedpreferences.getString("Question No:6B2", " ");
                                        Log.d("Qans6B2", "Question No:6B2" +":"+Qans);

                                        //enable swipe to next page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                                    }
                                }
                            });
                        }else {
                            boolean ischeckAQ6 = ((CheckBox) temp_layout.findViewById(R.id.checkAQ6)).isChecked();
                            boolean ischeckCQ6 = ((CheckBox) temp_layout.findViewById(R.id.checkCQ6)).isChecked();
                            boolean checkAnsForHide = false;
                            // Mirror of A's untick: B's tick comes back only when A and C are both
                            // unticked. Otherwise B's detail views hide and 6B1 and 6B2 become "2"
                            // and a space.
                            if(!ischeckAQ6){

                                    if(!ischeckCQ6) {
                                        //throw error check Yes or No
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                        toast.show();
                                        checkBQ6.setChecked(true);
                                    }else {
                                        checkAnsForHide = true;
                                    }

                            }else {
                                checkAnsForHide = true;
                            }

                            // Clearing B's pair leaves A's and C's keys and the labelQ6 headers as
                            // they are.
                            if(checkAnsForHide){
                                TextView lbl6B2 = (TextView) temp_layout.findViewById(R.id.label6B2);
                                lbl6B2.setVisibility(View.INVISIBLE);

                                EditText editq6B2 = (EditText) temp_layout.findViewById(R.id.editq6B2);
                                editq6B2.setVisibility(View.INVISIBLE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("Question No:6B1", String.valueOf(2));
                                editor.putString("Question No:6B2", " ");
                                editor.commit();
                            }
                        }
                    }
                });

            }

            //checkbox Q6C
            if(view.getId() == R.id.checkCQ6) {
                // Same restore as A and B, using 6C1 and 6C2.
                String Qans = sharedpreferences.getString("Question No:6C1", " ");
                Log.d("Qans6C1", "Question No:6C1"+":"+Qans);
                if(Qans.equals("1")){
                    CheckBox checkCQ6 = (CheckBox) temp_layout.findViewById(R.id.checkCQ6);
                    checkCQ6.setChecked(true);

                    // Restoring C also unticks D, which A's and B's restores do not do.
                    CheckBox chkBoxDQ6 = (CheckBox) temp_layout.findViewById(R.id.checkDQ6);
                    chkBoxDQ6.setChecked(false);

                    String Qans_spec = sharedpreferences.getString("Question No:6C2", " ");
                    //get display specific answer if yes checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ6);
                    txtview.setVisibility(View.VISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ6);
                    txtviewBn.setVisibility(View.VISIBLE);

                    TextView lbl6C2 = (TextView) temp_layout.findViewById(R.id.label6C2);
                    lbl6C2.setVisibility(View.VISIBLE);

                    EditText editQ6C2 = (EditText) temp_layout.findViewById(R.id.editq6C2);
                    editQ6C2.setVisibility(View.VISIBLE);

                    if(!Qans_spec.equals("-1")){
                        editQ6C2.setText(Qans_spec);
                    } else {
                        editQ6C2.setText("");
                    }
                }
                // Same listener shape as A and B, with C's detail views and the 6C1 and 6C2 keys.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //get checkbox details
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkCQ6)).isChecked();
                        CheckBox checkCQ6 = (CheckBox) v.findViewById(R.id.checkCQ6);
                        // Ticking C unticks D and shows C's detail views; 6C1 becomes "1" only
                        // when text is typed.
                        if (isChecked) {

                            //uncheck checkDQ6 if checked
                            CheckBox chkBoxDQ6 = (CheckBox) temp_layout.findViewById(R.id.checkDQ6);
                            chkBoxDQ6.setChecked(false);

                            //set question number to null value to overwrite at the end
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // C's tick stores "-1" under the page label where A and B store a
                            // space. Neither value is D's "4", so either way D stops restoring.
                            editor.putString(questionNo.getText().toString(), String.valueOf(-1));
                            editor.commit();

                            //disable swipe to next page if text specified is empty
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                            //enable swipe left to move previous page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                            //show text field
                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ6);
                            txtview.setVisibility(View.VISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ6);
                            txtviewBn.setVisibility(View.VISIBLE);

                            TextView lbl6C2 = (TextView) temp_layout.findViewById(R.id.label6C2);
                            lbl6C2.setVisibility(View.VISIBLE);

                            EditText editq6C2 = (EditText) temp_layout.findViewById(R.id.editq6C2);
                            editq6C2.setVisibility(View.VISIBLE);

                            final EditText etxt6C2 = editq6C2;

                            // C's watcher is attached again on each tick, like A's and B's.
                            editq6C2.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
                                @Override
                                public void  onTextChanged(CharSequence s, int start, int before, int count) {}
                                @Override
                                public void  afterTextChanged(Editable s) {
                                    // Same as A's watcher, with 6C1 and 6C2: an emptied field
                                    // clears 6C2 only, and typed text sets both.
                                    String etext6C2 = etxt6C2.getText().toString();
                                    if(etext6C2.isEmpty()){
                                        //throw error input null
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                                        toast.show();
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:6C2", " ");
                                        editor.commit();

                                        //disable swipe to next page if text specified is empty
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                                        //enable swipe left to move previous page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                                    } else{
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:6C2", etext6C2);
                                        editor.putString("Question No:6C1", String.valueOf(1));
                                        editor.commit();

                                        String Qans_spec = sharedpreferences.getString("Question No:6C1", " ");
                                        Log.d("Qans6C1", "Question No:6C1" +":"+Qans_spec);
                                        String Qans = sharedpreferences.getString("Question No:6C2", " ");
                                        Log.d("Qans6C2", "Question No:6C2" +":"+Qans);

                                        //enable swipe to next page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                                    }
                                }
                            });
                        }else {
                            boolean ischeckAQ6 = ((CheckBox) temp_layout.findViewById(R.id.checkAQ6)).isChecked();
                            boolean ischeckBQ6 = ((CheckBox) temp_layout.findViewById(R.id.checkBQ6)).isChecked();
                            boolean checkAnsForHide = false;
                            // The tick returns only when A and B are both unticked. Otherwise C's
                            // detail views hide and its pair becomes "2" and a space.
                            if(!ischeckAQ6){
                                if(!ischeckBQ6) {
                                    //throw error check Yes or No
                                    int duration = Toast.LENGTH_LONG;
                                    Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                    toast.show();
                                    checkCQ6.setChecked(true);
                                }else {
                                    checkAnsForHide = true;
                                }
                            }else{
                                checkAnsForHide =true;
                            }

                            // Same clearing step as A's and B's, touching only the C keys.
                            if(checkAnsForHide){
                                TextView lbl6C2 = (TextView) temp_layout.findViewById(R.id.label6C2);
                                lbl6C2.setVisibility(View.INVISIBLE);

                                EditText editq6C2 = (EditText) temp_layout.findViewById(R.id.editq6C2);
                                editq6C2.setVisibility(View.INVISIBLE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("Question No:6C1", String.valueOf(2));
                                editor.putString("Question No:6C2", " ");
                                editor.commit();
                            }
                        }
                    }
                });

            }

            //checkbox Q6D
            if(view.getId() == R.id.checkDQ6) {
                // D is restored when the page label holds "4", the code D writes there.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                if(Qans.equals("4")){
                    CheckBox dntCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkDQ6);
                    dntCheckBox.setChecked(true);
                }

                // D is the only option of question 6 that saves its answer at tick time without
                // waiting for text.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //get checkbox details
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkDQ6)).isChecked();
                        CheckBox dntCheckBox = (CheckBox) v.findViewById(R.id.checkDQ6);
                        // Unticking A, B and C from code runs none of their listeners. This block
                        // therefore hides every detail view itself and writes all seven keys.
                        if (isChecked) {

                            //uncheck other checkboxes
                            CheckBox chkBoxAQ6 = (CheckBox) temp_layout.findViewById(R.id.checkAQ6);
                            // A, B and C are unticked unconditionally; setChecked(false) on an
                            // unticked box changes nothing.
                            chkBoxAQ6.setChecked(false);
                            CheckBox chkBoxBQ6 = (CheckBox) temp_layout.findViewById(R.id.checkBQ6);
                            chkBoxBQ6.setChecked(false);

                            CheckBox chkBoxCQ6 = (CheckBox) temp_layout.findViewById(R.id.checkCQ6);
                            chkBoxCQ6.setChecked(false);


                            //hide no need
                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ6);
                            // The labelQ6 and labelBnQ6 headers are hidden only by D. Unticking A,
                            // B or C hides only that option's own label and field, so the headers
                            // stay shown while any option is ticked.
                            txtview.setVisibility(View.INVISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ6);
                            txtviewBn.setVisibility(View.INVISIBLE);


                            TextView lbl6A2 = (TextView) temp_layout.findViewById(R.id.label6A2);
                            lbl6A2.setVisibility(View.INVISIBLE);

                            EditText editQ6A2 = (EditText) temp_layout.findViewById(R.id.editq6A2);
                            editQ6A2.setVisibility(View.INVISIBLE);

                            TextView lbl6C2 = (TextView) temp_layout.findViewById(R.id.label6C2);
                            lbl6C2.setVisibility(View.INVISIBLE);

                            EditText editq6C2 = (EditText) temp_layout.findViewById(R.id.editq6C2);
                            editq6C2.setVisibility(View.INVISIBLE);

                            TextView txtviewAn = (TextView) temp_layout.findViewById(R.id.label6A2);
                            txtviewAn.setVisibility(View.INVISIBLE);

                            TextView lbl6B2 = (TextView) temp_layout.findViewById(R.id.label6B2);
                            lbl6B2.setVisibility(View.INVISIBLE);


                            EditText editQ6B2 = (EditText) temp_layout.findViewById(R.id.editq6B2);
                            editQ6B2.setVisibility(View.INVISIBLE);



                            //set question
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            // One editor and one commit store "4" under the label, "2" for each
                            // flag and a space for each text. The file therefore never holds D's
                            // code beside a stale A, B or C flag, and POST then sends "2" with a
                            // space for all three options.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(4));
                            editor.putString("Question No:6A1", String.valueOf(2));
                            editor.putString("Question No:6A2", " ");
                            editor.putString("Question No:6B1", String.valueOf(2));
                            editor.putString("Question No:6B2", " ");
                            editor.putString("Question No:6C1", String.valueOf(2));
                            editor.putString("Question No:6C2", " ");
                            editor.commit();
                            //get question to check
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");

                            Log.d("Qans6D", questionNo.getText().toString()+":"+Qans);
                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else {

                            boolean ischeckAQ6 = ((CheckBox) temp_layout.findViewById(R.id.checkAQ6)).isChecked();
                            boolean ischeckBQ6 = ((CheckBox) temp_layout.findViewById(R.id.checkBQ6)).isChecked();
                            boolean ischeckCQ6 = ((CheckBox) temp_layout.findViewById(R.id.checkCQ6)).isChecked();

                            if (!ischeckAQ6) {
                                if (!ischeckBQ6 || !ischeckCQ6) {
                                    //throw error check Yes or No
                                    int duration = Toast.LENGTH_LONG;
                                    Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                    toast.show();
                                    dntCheckBox.setChecked(true);
                                    //enable swipe to next page
                                    mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                                }
                            }
                        }
                    }
                });

            }

            //editText Q7A
            if(view.getId() == R.id.editq7a) {
                //get editText
                final EditText editTxtQ7a = (EditText) temp_layout.findViewById(R.id.editq7a);
                // Question 7 uses three free-text fields with fixed keys 7A, 7B and 7C, plus a
                // checkNotQ7 box that saves under the page label.
                final TextView questionNoView = (TextView) temp_layout.findViewById(R.id.quetionNo);
                // "-1" marks a missing key. The restored text goes in before the watcher exists,
                // so it is not saved again.
                String Qans = sharedpreferences.getString("Question No:7A", "-1");
                if(!Qans.equals("-1")){
                    editTxtQ7a.setText(Qans);
                }
                // etxt is final so that the watcher can read the field.
                final EditText etxt = editTxtQ7a;
                //text watcher
                editTxtQ7a.addTextChangedListener(new TextWatcher() {

                    //catch text change
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable s) {

                        // Every edit saves the current text under 7A, empty text included.
                        String etext = etxt.getText().toString();

                        // An empty field passes left only. Unlike question 3, none is not passed
                        // first.
                        if(etext.isEmpty()){
                            int duration = Toast.LENGTH_LONG;
                            Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                            toast.show();

                            //set question
                            TextView questionNoView = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:7A", etext);
                            editor.commit();

                            //enable swipe to previous
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                        } else {
                            // Non-empty text is saved as typed; the field is not checked for
                            // numbers.
                            final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:7A", etext);
                            editor.commit();
                            String Qans = sharedpreferences.getString("Question No:7A", " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                            //enable swipe
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);
                            // Non-empty text passes left and then right, so right is the last
                            // direction the pager receives.
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }

                    }
                });

            }

            //editText Q7B
            if(view.getId() == R.id.editq7b) {
                //get editText
                final EditText editTxtQ7b = (EditText) temp_layout.findViewById(R.id.editq7b);
                final TextView questionNoView = (TextView) temp_layout.findViewById(R.id.quetionNo);
                // Same restore as 7A, for key 7B.
                String Qans = sharedpreferences.getString("Question No:7B", "-1");
                if(!Qans.equals("-1")){
                    editTxtQ7b.setText(Qans);
                }
                final EditText etxt = editTxtQ7b;
                //text watcher
                editTxtQ7b.addTextChangedListener(new TextWatcher() {

                    //catch text change
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable s) {

                        String etext = etxt.getText().toString();

                        // Same watcher logic as 7A: the text is saved under 7B in both branches,
                        // and only non-empty text passes right last.
                        if(etext.isEmpty()){
                            int duration = Toast.LENGTH_LONG;
                            Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                            toast.show();

                            //set question
                            TextView questionNoView = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:7B", etext);
                            editor.commit();

                            //enable swipe to previous
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                        } else {
                            final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:7B", etext);
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                            //enable swipe
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }

                    }
                });

            }

            //editText Q7C
            if(view.getId() == R.id.editq7c) {
                //get editText
                final EditText editTxtQ7c = (EditText) temp_layout.findViewById(R.id.editq7c);
                final TextView questionNoView = (TextView) temp_layout.findViewById(R.id.quetionNo);
                // Same restore as 7A, for key 7C.
                String Qans = sharedpreferences.getString("Question No:7C", "-1");
                if(!Qans.equals("-1")){
                    editTxtQ7c.setText(Qans);
                }
                final EditText etxt = editTxtQ7c;
                //text watcher
                editTxtQ7c.addTextChangedListener(new TextWatcher() {

                    //catch text change
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable s) {

                        String etext = etxt.getText().toString();

                        // Same watcher logic as 7A and 7B, saving under 7C.
                        if(etext.isEmpty()){
                            int duration = Toast.LENGTH_LONG;
                            Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                            toast.show();

                            //set question
                            TextView questionNoView = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:7C", etext);
                            editor.commit();

                            //enable swipe to previous
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                        } else {
                            final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:7C", etext);
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), "99");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                            //enable swipe
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                        }

                    }
                });

            }

            //checkbox No Q7
            if(view.getId() == R.id.checkNotQ7) {
                // Restored when "99" is stored under the page label, the code the listener writes.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                if(Qans.equals("99")){
                    CheckBox nCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkNotQ7);
                    nCheckBox.setChecked(true);
                }
                // This listener reads the new state directly from the box; there is no separate
                // isChecked variable.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //get checkbox details
                        CheckBox nCheckBox = (CheckBox) v.findViewById(R.id.checkNotQ7);
                        // Ticking clears, disables and then saves.
                        if (nCheckBox.isChecked()) {
                            final EditText editTxtQ7c = (EditText) temp_layout.findViewById(R.id.editq7c);
                            final EditText editTxtQ7b = (EditText) temp_layout.findViewById(R.id.editq7b);
                            final EditText editTxtQ7a = (EditText) temp_layout.findViewById(R.id.editq7a);

                            // Clearing the three fields runs the watchers attached when the page
                            // was built. Each shows a toast, saves an empty string under 7A, 7B or
                            // 7C and passes left. After that the fields are disabled, "99" goes
                            // under the page label, and left then right are passed, so right comes
                            // last.
                            editTxtQ7a.setText("");
                            editTxtQ7b.setText("");
                            editTxtQ7c.setText("");

                            // Disabling comes after the clear, so the respondent cannot type new
                            // text into the fields while the box stays ticked.
                            editTxtQ7a.setEnabled(false);
                            editTxtQ7b.setEnabled(false);
                            editTxtQ7c.setEnabled(false);

                            //set question
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            // "99" goes under the label; the three empty strings that the watchers
                            // saved stay under the fixed keys and are what POST sends for question
                            // 7.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(99));
                            editor.commit();
                            //get question to check
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");

                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);
                            // Right is passed after left, so it is the last direction after a
                            // tick.
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                        } else {

                            //throw error
                            int duration = Toast.LENGTH_LONG;
                            // Unlike the single-choice boxes, this box can be unticked. The toast
                            // still shows, but the tick is not put back.
                            Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                            toast.show();

                            final EditText editTxtQ7c = (EditText) temp_layout.findViewById(R.id.editq7c);
                            final EditText editTxtQ7b = (EditText) temp_layout.findViewById(R.id.editq7b);
                            final EditText editTxtQ7a = (EditText) temp_layout.findViewById(R.id.editq7a);

                            // The fields are enabled again but stay empty, since their text was
                            // cleared when the box was ticked.
                            editTxtQ7a.setEnabled(true);
                            editTxtQ7b.setEnabled(true);
                            editTxtQ7c.setEnabled(true);

                            //set question
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // Unticking writes a single space under the page label, over the "99"
                            // saved there. It then re-enables the
                            // fields without restoring their earlier text.
                            editor.putString(questionNo.getText().toString(), " ");
                            editor.commit();
                            //get question to check
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");

                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                        }

                    }
                });

            }

            //checkbox yes Q8
            if(view.getId() == R.id.checkYesQ8) {
                // Yes and No pair for question 8, codes "1" and "2", built like question 1's pair.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("1")){
                    CheckBox yCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkYesQ8);
                    yCheckBox.setChecked(true);
                }
                // Same listener shape as question 1's Yes.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set Yes checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkYesQ8)).isChecked();
                        CheckBox yCheckBox = (CheckBox) v.findViewById(R.id.checkYesQ8);
                        // Ticking Yes unticks No if it is ticked, stores "1" and passes right.
                        if(isChecked){
                            boolean isCheckedBoxNoQ8 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ8)).isChecked();
                            if(isCheckedBoxNoQ8){
                                //uncheck No checkbox
                                CheckBox chkBoxNoQ8 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ8);
                                chkBoxNoQ8.setChecked(false);
                            }
                            //save question value as yes
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(1));
                            editor.commit();

                            //get back
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), "-1");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans); //logg

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{
                            //check if No checkbox is selected

                            boolean isCheckedBoxNoQ8 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ8)).isChecked();
                            if(!isCheckedBoxNoQ8){
                                //check yes checkbox and throw error
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();
                                yCheckBox.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });
            }

            //checkbox No Q8
            if(view.getId() == R.id.checkNoQ8) {
                // A stored "2" ticks No on rebuild.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                if(Qans.equals("2")){
                    CheckBox nCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkNoQ8);
                    nCheckBox.setChecked(true);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set No checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkNoQ8)).isChecked();
                        CheckBox nCheckBox = (CheckBox) v.findViewById(R.id.checkNoQ8);
                        // Unlike question 1's No, this listener unticks Yes without first checking
                        // its state; the result is the same.
                        if(isChecked){
                            //uncheck yes checkbox
                            CheckBox chkBoxYesQ8 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ8);
                            chkBoxYesQ8.setChecked(false);

                            //save question value as No
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(2));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{

                            boolean isCheckedBoxYesQ8 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ8)).isChecked();
                            if(!isCheckedBoxYesQ8){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                nCheckBox.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox yes Q9
            if(view.getId() == R.id.checkYesQ9) {
                // Question 9 has three exclusive options: yes "1", no "2" and don't know "99".
                // Each tick clears the other two. An untick is reversed only when neither of the
                // other two is ticked.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("1")){
                    CheckBox yCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkYesQ9);
                    yCheckBox.setChecked(true);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set Yes checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkYesQ9)).isChecked();
                        CheckBox yCheckBox = (CheckBox) v.findViewById(R.id.checkYesQ9);
                        // Ticking Yes clears No and Don't know from code, which runs neither of
                        // their listeners, and then stores "1".
                        if(isChecked){
                            CheckBox chkBoxNoQ9 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ9);
                            chkBoxNoQ9.setChecked(false);
                            CheckBox chkBoxDNTQ9 = (CheckBox) temp_layout.findViewById(R.id.checkDontQ9);
                            chkBoxDNTQ9.setChecked(false);

                            //save question value as yes
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(1));
                            editor.commit();

                            //get back
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), "-1");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans); //log

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{
                            //check if No checkbox is selected

                            boolean isCheckedBoxNoQ9 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ9)).isChecked();
                            boolean ischeckDontQ9 = ((CheckBox) temp_layout.findViewById(R.id.checkDontQ9)).isChecked();

                            // Both other boxes must be unticked for the tick to come back; this is
                            // the case whenever Yes held the answer.
                            if(!isCheckedBoxNoQ9 && !ischeckDontQ9){
                                //check yes checkbox and throw error
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();
                                yCheckBox.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox No Q9
            if(view.getId() == R.id.checkNoQ9) {
                // A stored "2" ticks No.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                if(Qans.equals("2")){
                    CheckBox nCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkNoQ9);
                    nCheckBox.setChecked(true);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set No checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkNoQ9)).isChecked();
                        CheckBox nCheckBox = (CheckBox) v.findViewById(R.id.checkNoQ9);
                        // Ticking No clears Yes and Don't know and stores "2".
                        if(isChecked){
                            CheckBox chkBoxYesQ9 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ9);
                            chkBoxYesQ9.setChecked(false);
                            CheckBox chkBoxDNTQ9 = (CheckBox) temp_layout.findViewById(R.id.checkDontQ9);
                            chkBoxDNTQ9.setChecked(false);

                            //save question value as No
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(2));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{

                            boolean ischeckYesQ9 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ9)).isChecked();
                            boolean ischeckDontQ9 = ((CheckBox) temp_layout.findViewById(R.id.checkDontQ9)).isChecked();

                            if(!ischeckYesQ9 && !ischeckDontQ9){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                nCheckBox.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox Don't Q9
            if(view.getId() == R.id.checkDontQ9) {
                // A stored "99" ticks Don't know.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                if(Qans.equals("99")){
                    CheckBox dntCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkDontQ9);
                    dntCheckBox.setChecked(true);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set Don't checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkDontQ9)).isChecked();
                        CheckBox dntCheckBox = (CheckBox) v.findViewById(R.id.checkDontQ9);
                        // Ticking Don't know clears Yes and No and stores "99".
                        if(isChecked){
                            CheckBox chkBoxYesQ9 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ9);
                            chkBoxYesQ9.setChecked(false);
                            CheckBox chkBoxNoQ9 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ9);
                            chkBoxNoQ9.setChecked(false);

                            //save question value as Don't know
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // "99" is the code this question uses for its third option; POST sends
                            // it under question_no_9 like the other codes.
                            editor.putString(questionNo.getText().toString(), String.valueOf(99));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{

                            boolean ischeckYesQ9 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ9)).isChecked();
                            boolean ischeckNoQ9 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ9)).isChecked();

                            if(!ischeckYesQ9 && !ischeckNoQ9){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                dntCheckBox.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox yes Q10
            if(view.getId() == R.id.checkYesQ10) {
                // Yes and No pair for question 10, codes "1" and "2".
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("1")){
                    CheckBox yCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkYesQ10);
                    yCheckBox.setChecked(true);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //Yes checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkYesQ10)).isChecked();
                        CheckBox yCheckBox = (CheckBox) v.findViewById(R.id.checkYesQ10);
                        // Ticking Yes clears No and stores "1"; unticking Yes alone puts its tick
                        // back.
                        if(isChecked){
                            CheckBox chkBoxNoQ10 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ10);
                            chkBoxNoQ10.setChecked(false);

                            //save question value as yes
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(1));
                            editor.commit();

                            //get back
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                        }else{
                            //check if No checkbox is selected
                            boolean isCheckedBoxNoQ10 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ10)).isChecked();

                            if(!isCheckedBoxNoQ10){
                                //check yes checkbox and throw error
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();
                                yCheckBox.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox No Q10
            if(view.getId() == R.id.checkNoQ10) {
                // A stored "2" ticks No.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                if(Qans.equals("2")){
                    CheckBox nCheckBox = (CheckBox) temp_layout.findViewById(R.id.checkNoQ10);
                    nCheckBox.setChecked(true);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set No checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkNoQ10)).isChecked();
                        CheckBox nCheckBox = (CheckBox) v.findViewById(R.id.checkNoQ10);
                        // Ticking No clears Yes and stores "2".
                        if(isChecked){
                            CheckBox chkBoxYesQ10 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ10);
                            chkBoxYesQ10.setChecked(false);

                            //save question value as No
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(2));
                            editor.commit();
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);

                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                        }else{

                            boolean isCheckedBoxYesQ10 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ10)).isChecked();

                            if(!isCheckedBoxYesQ10){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                nCheckBox.setChecked(true);

                                //enable swipe to next page
                                mviewPager.setAllowedSwipeDirection(SwipeDirection.right);
                            }
                        }
                    }
                });

            }

            //checkbox yes Q11
            if(view.getId() == R.id.checkYesQ11) {
                // Question 11: yes "1" with detail key 11A, no "2", don't know "99". The detail
                // views are shown for a restored yes and hidden for a restored No or Don't know.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                final String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                // A restored yes shows the detail labels and field and fills the field from 11A,
                // blanking it when 11A holds "-1".
                if(Qans.equals("1")){
                    CheckBox checkYesQ11 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ11);
                    checkYesQ11.setChecked(true);
                    String Qans_spec = sharedpreferences.getString("Question No:11A", " ");
                    //get display specific answer if yes checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ11);
                    txtview.setVisibility(View.VISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ11);
                    txtviewBn.setVisibility(View.VISIBLE);

                    EditText editq11 = (EditText) temp_layout.findViewById(R.id.editq11);
                    editq11.setVisibility(View.VISIBLE);

                    if(!Qans_spec.equals("-1")){
                        editq11.setText(Qans_spec);
                    } else {
                        editq11.setText("");
                    }
                }

                // Same listener shape as question 5's Yes, with a third option to clear.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //Yes checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkYesQ11)).isChecked();
                        CheckBox checkYesQ11 = (CheckBox) v.findViewById(R.id.checkYesQ11);
                        // Ticking yes stores a space under the label, so the main answer reads as
                        // a space until detail text arrives. The watcher then stores "1" with the
                        // text. No and Don't know are unticked in this branch.
                        if(isChecked){

                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                            //set question number to null value to overwrite at the end
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            // The space replaces any "2" or "99" stored earlier, so a rebuilt page
                            // restores neither No nor Don't know.
                            editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                            editor.commit();

                            //disable swipe to next page if text specified is empty
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                            //enable swipe left to move previous page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                            CheckBox chkBoxNoQ11 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ11);
                            chkBoxNoQ11.setChecked(false);

                            CheckBox chkBoxDNT = (CheckBox) temp_layout.findViewById(R.id.checkDontQ11);
                            chkBoxDNT.setChecked(false);

                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ11);
                            txtview.setVisibility(View.VISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ11);
                            txtviewBn.setVisibility(View.VISIBLE);

                            EditText editq11 = (EditText) temp_layout.findViewById(R.id.editq11);
                            editq11.setVisibility(View.VISIBLE);

                            final EditText etxt11 = editq11;

                            // The watcher is attached on each tick, like question 5's.
                            editq11.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
                                @Override
                                public void  onTextChanged(CharSequence s, int start, int before, int count) {}
                                @Override
                                public void  afterTextChanged(Editable s) {

                                    String etext11 = etxt11.getText().toString();
                                    // Example: typing "x" stores "x" in 11A and "1" under the
                                    // label; deleting it stores spaces in both, and left is the
                                    // last direction passed.
                                    if(etext11.isEmpty()){
                                        //throw error input null
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                                        toast.show();
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:11A", " ");
                                        editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                                        editor.commit();

                                        //disable swipe to next page if text specified is empty
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                                        //enable swipe left to move previous page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                                    } else{
                                        // Detail text and the yes code are written in one commit.
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        //store question val to afterTextChanged
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:11A", etext11);
                                        editor.putString(questionNo.getText().toString(), String.valueOf(1));
                                        editor.commit();

                                        String Qans_spec = sharedpreferences.getString("Question No:11A", " ");
                                        Log.d("Qans", "Question No:11A" +":"+Qans_spec);
                                        String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                                        Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                                        //enable swipe to next page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                                    }
                                }
                            });

                        }else{


                            //check if not selected by user throw error
                            boolean ischeckNoQ11 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ11)).isChecked();
                            boolean ischeckDontQ11 = ((CheckBox) temp_layout.findViewById(R.id.checkDontQ11)).isChecked();

                            // The tick returns only when No and Don't know are both unticked. No
                            // direction is passed in this branch.
                            if(!ischeckNoQ11 && !ischeckDontQ11){
                                //check yes checkbox and throw error
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();
                                checkYesQ11.setChecked(true);
                            }
                        }
                    }
                });

            }

            //checkbox No Q11
            if(view.getId() == R.id.checkNoQ11) {
                // Restoring No hides the detail views.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if (Qans.equals("2")) {
                    CheckBox checkNoQ11 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ11);
                    checkNoQ11.setChecked(true);

                    String Qans_spec = sharedpreferences.getString("Question No:11A", " ");
                    //hide specific answer if no checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ11);
                    txtview.setVisibility(View.INVISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ11);
                    txtviewBn.setVisibility(View.INVISIBLE);

                    EditText editq11 = (EditText) temp_layout.findViewById(R.id.editq11);
                    editq11.setVisibility(View.INVISIBLE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set No checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkNoQ11)).isChecked();
                        CheckBox checkNoQ11 = (CheckBox) v.findViewById(R.id.checkNoQ11);
                        // Ticking No clears Yes and Don't know and hides the detail views. The
                        // field's text itself is not cleared, only hidden.
                        if (isChecked) {

                            CheckBox chkBoxYesQ11 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ11);
                            chkBoxYesQ11.setChecked(false);

                            CheckBox chkBoxDntQ11 = (CheckBox) temp_layout.findViewById(R.id.checkDontQ11);
                            chkBoxDntQ11.setChecked(false);

                            //hide 11a since its not yes
                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ11);
                            txtview.setVisibility(View.INVISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ11);
                            txtviewBn.setVisibility(View.INVISIBLE);

                            EditText editq11 = (EditText) temp_layout.findViewById(R.id.editq11);
                            editq11.setVisibility(View.INVISIBLE);

                            //clear 11A
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            // 11A is cleared to a space in the same commit that stores "2", so
                            // POST sends no leftover detail text for a No answer.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:11A", " ");
                            editor.putString(questionNo.getText().toString(), String.valueOf(2));
                            editor.commit();
                            String Qans_spec = sharedpreferences.getString("Question No:11A", " ");
                            Log.d("Qans", "Question No:11A" +":"+Qans_spec);
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), "-1");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                        } else {

                            boolean ischeckYesQ11 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ11)).isChecked();
                            boolean ischeckDontQ11 = ((CheckBox) temp_layout.findViewById(R.id.checkDontQ11)).isChecked();

                            if(!ischeckYesQ11 && !ischeckDontQ11){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                checkNoQ11.setChecked(true);
                            }
                        }
                    }
                });

            }

            //checkbox Don't Q11
            if(view.getId() == R.id.checkDontQ11) {
                // Restoring Don't know hides the detail views.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("99")){
                    CheckBox checkDontQ11 = (CheckBox) temp_layout.findViewById(R.id.checkDontQ11);
                    checkDontQ11.setChecked(true);

                    //hide specific answer
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ11);
                    txtview.setVisibility(View.INVISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ11);
                    txtviewBn.setVisibility(View.INVISIBLE);

                    EditText editq11 = (EditText) temp_layout.findViewById(R.id.editq11);
                    editq11.setVisibility(View.INVISIBLE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set Don't checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkDontQ11)).isChecked();
                        CheckBox checkDontQ11 = (CheckBox) v.findViewById(R.id.checkDontQ11);
                        // Ticking Don't know clears the other two and hides the detail views.
                        if (isChecked) {

                            CheckBox chkBoxYesQ11 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ11);
                            chkBoxYesQ11.setChecked(false);

                            CheckBox chkBoxNoQ11 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ11);
                            chkBoxNoQ11.setChecked(false);

                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ11);
                            txtview.setVisibility(View.INVISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ11);
                            txtviewBn.setVisibility(View.INVISIBLE);

                            EditText editq11 = (EditText) temp_layout.findViewById(R.id.editq11);
                            editq11.setVisibility(View.INVISIBLE);

                            //clear 11A
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            // Stores "99" and clears 11A in one commit, the same way No does with
                            // "2".
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:11A", " ");
                            editor.putString(questionNo.getText().toString(), String.valueOf(99));
                            editor.commit();
                            String Qans_spec = sharedpreferences.getString("Question No:11A", " ");
                            Log.d("Qans", "Question No:11A" +":"+Qans_spec);
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                            //enable swipe
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                        } else {

                            boolean ischeckYesQ11 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ11)).isChecked();
                            boolean ischeckNoQ11 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ11)).isChecked();

                            // The tick returns only when Yes and No are both unticked.
                            if(!ischeckYesQ11 && !ischeckNoQ11){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                checkDontQ11.setChecked(true);
                            }
                        }
                    }
                });

            }



            //checkbox yes Q12
            if(view.getId() == R.id.checkYesQ12) {
                // Question 12 repeats question 11's three-option scheme with detail key 12A.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                final String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("1")){
                    CheckBox checkYesQ12 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ12);
                    checkYesQ12.setChecked(true);
                    String Qans_spec = sharedpreferences.getString("Question No:12A", " ");
                    //get display specific answer if yes checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ12);
                    txtview.setVisibility(View.VISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ12);
                    txtviewBn.setVisibility(View.VISIBLE);

                    EditText editq12 = (EditText) temp_layout.findViewById(R.id.editq12);
                    editq12.setVisibility(View.VISIBLE);
                    // setFocusable(true) lets the shown detail field take focus.
                    editq12.setFocusable(true);

                    if(!Qans_spec.equals("-1")){
                        editq12.setText(Qans_spec);
                    }else {
                        editq12.setText("");
                    }
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //Yes checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkYesQ12)).isChecked();
                        CheckBox checkYesQ12 = (CheckBox) v.findViewById(R.id.checkYesQ12);
                        // Same as question 11's yes: a space goes under the label until the
                        // watcher sees text, then "1" is stored with 12A.
                        if(isChecked){

                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                            //set question number to null value to overwrite at the end
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                            editor.commit();

                            //disable swipe to next page if text specified is empty
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                            //enable swipe left to move previous page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                            CheckBox chkBoxNoQ12 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ12);
                            chkBoxNoQ12.setChecked(false);

                            CheckBox chkBoxDNT = (CheckBox) temp_layout.findViewById(R.id.checkDontQ12);
                            chkBoxDNT.setChecked(false);

                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ12);
                            txtview.setVisibility(View.VISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ12);
                            txtviewBn.setVisibility(View.VISIBLE);

                            EditText editq12 = (EditText) temp_layout.findViewById(R.id.editq12);
                            editq12.setVisibility(View.VISIBLE);

                            //set focus
                            editq12.setFocusable(true);

                            final EditText etxt12 = editq12;

                            // The watcher is attached again on each tick.
                            editq12.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
                                @Override
                                public void  onTextChanged(CharSequence s, int start, int before, int count) {}
                                @Override
                                public void  afterTextChanged(Editable s) {

                                    String etext12 = etxt12.getText().toString();
                                    // An emptied field stores spaces in 12A and the label. POST's
                                    // "-1" defaults apply only to keys never written, so after
                                    // this runs a space is sent instead.
                                    if(etext12.isEmpty()){
                                        //throw error input null
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                                        toast.show();
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:12A", " ");
                                        editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                                        editor.commit();

                                        //disable swipe to next page if text specified is empty
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                                        //enable swipe left to move previous page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                                    } else{
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        //store question val to afterTextChanged
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:12A", etext12);
                                        editor.putString(questionNo.getText().toString(), String.valueOf(1));
                                        editor.commit();

                                        String Qans_spec = sharedpreferences.getString("Question No:12A", " ");
                                        Log.d("Qans", "Question No:12A" +":"+Qans_spec);
                                        String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                                        Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                                        //enable swipe to next page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                                    }
                                }
                            });

                        }else{


                            //check if not selected by user throw error
                            boolean ischeckNoQ12 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ12)).isChecked();
                            boolean ischeckDontQ12 = ((CheckBox) temp_layout.findViewById(R.id.checkDontQ12)).isChecked();

                            if(!ischeckNoQ12 && !ischeckDontQ12){
                                //check yes checkbox and throw error
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();
                                checkYesQ12.setChecked(true);
                            }
                        }
                    }
                });

            }

            //checkbox No Q12
            if(view.getId() == R.id.checkNoQ12) {
                // Restoring No hides the detail views.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if (Qans.equals("2")) {
                    CheckBox checkNoQ12 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ12);
                    checkNoQ12.setChecked(true);

                    String Qans_spec = sharedpreferences.getString("Question No:12A", " ");
                    //hide specific answer if no checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ12);
                    txtview.setVisibility(View.INVISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ12);
                    txtviewBn.setVisibility(View.INVISIBLE);

                    EditText editq12 = (EditText) temp_layout.findViewById(R.id.editq12);
                    editq12.setVisibility(View.INVISIBLE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set No checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkNoQ12)).isChecked();
                        CheckBox checkNoQ12 = (CheckBox) v.findViewById(R.id.checkNoQ12);
                        // Ticking No clears Yes and Don't know and hides the detail views.
                        if (isChecked) {

                            CheckBox chkBoxYesQ12 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ12);
                            chkBoxYesQ12.setChecked(false);

                            CheckBox chkBoxDntQ12 = (CheckBox) temp_layout.findViewById(R.id.checkDontQ12);
                            chkBoxDntQ12.setChecked(false);


                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ12);
                            txtview.setVisibility(View.INVISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ12);
                            txtviewBn.setVisibility(View.INVISIBLE);

                            EditText editq12 = (EditText) temp_layout.findViewById(R.id.editq12);
                            editq12.setVisibility(View.INVISIBLE);

                            //clear 12A
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            // Stores "2" and clears 12A in one commit, like question 11's No.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:12A", " ");
                            editor.putString(questionNo.getText().toString(), String.valueOf(2));
                            editor.commit();
                            String Qans_spec = sharedpreferences.getString("Question No:12A", " ");
                            Log.d("Qans", "Question No:12A" +":"+Qans_spec);
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                            //enable swipe to next page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                        } else {

                            boolean ischeckYesQ12 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ12)).isChecked();
                            boolean ischeckDontQ12 = ((CheckBox) temp_layout.findViewById(R.id.checkDontQ12)).isChecked();

                            if(!ischeckYesQ12 && !ischeckDontQ12){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                checkNoQ12.setChecked(true);
                            }
                        }
                    }
                });

            }

            //checkbox Don't Q12
            if(view.getId() == R.id.checkDontQ12) {
                // A stored "99" ticks Don't know and hides the detail views.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("99")){
                    CheckBox checkDontQ12 = (CheckBox) temp_layout.findViewById(R.id.checkDontQ12);
                    checkDontQ12.setChecked(true);

                    //hide specific answer
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ12);
                    txtview.setVisibility(View.INVISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ12);
                    txtviewBn.setVisibility(View.INVISIBLE);

                    EditText editq12 = (EditText) temp_layout.findViewById(R.id.editq12);
                    editq12.setVisibility(View.INVISIBLE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set Don't checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkDontQ12)).isChecked();
                        CheckBox checkDontQ12 = (CheckBox) v.findViewById(R.id.checkDontQ12);
                        // Ticking Don't know clears the other two options and hides the detail
                        // views.
                        if (isChecked) {

                            CheckBox chkBoxYesQ12 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ12);
                            chkBoxYesQ12.setChecked(false);

                            CheckBox chkBoxNoQ12 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ12);
                            chkBoxNoQ12.setChecked(false);

                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ12);
                            txtview.setVisibility(View.INVISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ12);
                            txtviewBn.setVisibility(View.INVISIBLE);

                            EditText editq12 = (EditText) temp_layout.findViewById(R.id.editq12);
                            editq12.setVisibility(View.INVISIBLE);

                            //clear 12A
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            // Stores "99" and clears 12A in one commit. This block passes left
                            // rather than right after saving.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:12A", " ");
                            editor.putString(questionNo.getText().toString(), String.valueOf(99));
                            editor.commit();
                            String Qans_spec = sharedpreferences.getString("Question No:12A", " ");
                            Log.d("Qans", "Question No:12A" +":"+Qans_spec);
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);

                            //enable swipe to previous page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                        } else {

                            boolean ischeckYesQ12 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ12)).isChecked();
                            boolean ischeckNoQ12 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ12)).isChecked();

                            if(!ischeckYesQ12){
                                    if(!ischeckNoQ12) {
                                        //throw error check Yes
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                        toast.show();

                                        checkDontQ12.setChecked(true);
                                    }
                                    //enable swipe to previous page
                                    mviewPager.setAllowedSwipeDirection(SwipeDirection.left);
                            }
                        }
                    }
                });

            }

            //checkbox yes Q13
            if(view.getId() == R.id.checkYesQ13) {
                // Question 13 has two options, yes "1" with detail key 13A and no "2".
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if(Qans.equals("1")){
                    CheckBox checkYesQ13 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ13);
                    checkYesQ13.setChecked(true);
                    String Qans_spec = sharedpreferences.getString("Question No:13A", " ");
                    //get display specific answer if yes checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ13);
                    txtview.setVisibility(View.VISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ13);
                    txtviewBn.setVisibility(View.VISIBLE);

                    EditText editq13 = (EditText) temp_layout.findViewById(R.id.editq13);
                    editq13.setVisibility(View.VISIBLE);

                    editq13.setFocusable(true);

                    if(!Qans_spec.equals("-1")){
                        editq13.setText(Qans_spec);
                    }else {
                        editq13.setText("");
                    }
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //Yes checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkYesQ13)).isChecked();
                        CheckBox checkYesQ13 = (CheckBox) v.findViewById(R.id.checkYesQ13);
                        // Ticking yes stores a space under the label and unticks No. The watcher
                        // attached below later stores "1" with the 13A text.
                        if(isChecked){

                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                            //set question number to null value to overwrite at the end
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                            editor.commit();

                            //disable swipe to next page if text specified is empty
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                            //enable swipe left to move previous page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                            CheckBox chkBoxNoQ13 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ13);
                            chkBoxNoQ13.setChecked(false);


                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ13);
                            txtview.setVisibility(View.VISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ13);
                            txtviewBn.setVisibility(View.VISIBLE);

                            EditText editq13 = (EditText) temp_layout.findViewById(R.id.editq13);
                            editq13.setVisibility(View.VISIBLE);

                            //set focus
                            editq13.setFocusable(true);

                            final EditText etxt13 = editq13;

                            // Same watcher as questions 11 and 12, writing 13A and the label.
                            editq13.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
                                @Override
                                public void  onTextChanged(CharSequence s, int start, int before, int count) {}
                                @Override
                                public void  afterTextChanged(Editable s) {

                                    String etext13 = etxt13.getText().toString();
                                    // Example: typing "y" stores "y" in 13A and "1" under the
                                    // label; clearing it stores spaces in both and passes left
                                    // last.
                                    if(etext13.isEmpty()){
                                        //throw error input null
                                        int duration = Toast.LENGTH_LONG;
                                        Toast toast = Toast.makeText(mContext, "Input can not be empty", duration);
                                        toast.show();
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:13A", " ");
                                        editor.putString(questionNo.getText().toString(), String.valueOf(" "));
                                        editor.commit();

                                        //disable swipe to next page if text specified is empty
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.none);
                                        //enable swipe left to move previous page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                                    } else{
                                        final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);

                                        //store question val to afterTextChanged
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("Question No:13A", etext13);
                                        editor.putString(questionNo.getText().toString(), String.valueOf(1));
                                        editor.commit();

                                        String Qans_spec = sharedpreferences.getString("Question No:13A", " ");
                                        Log.d("Qans", "Question No:13A" +":"+Qans_spec);
                                        String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                                        Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                                        //enable swipe to next page
                                        mviewPager.setAllowedSwipeDirection(SwipeDirection.right);

                                    }
                                }
                            });

                        }else {

                            // With only two options, the tick returns whenever No is unticked.
                            boolean ischeckNoQ13 = ((CheckBox) temp_layout.findViewById(R.id.checkNoQ13)).isChecked();

                            if(!ischeckNoQ13){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                checkYesQ13.setChecked(true);
                            }

                        }
                    }
                });

            }

            //checkbox No Q13
            if(view.getId() == R.id.checkNoQ13) {
                // Restoring No hides the detail views.
                final TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                if (Qans.equals("2")) {
                    CheckBox checkNoQ13 = (CheckBox) temp_layout.findViewById(R.id.checkNoQ13);
                    checkNoQ13.setChecked(true);

                    String Qans_spec = sharedpreferences.getString("Question No:13A", " ");
                    //hide specific answer if no checked
                    TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ13);
                    txtview.setVisibility(View.INVISIBLE);

                    TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ13);
                    txtviewBn.setVisibility(View.INVISIBLE);

                    EditText editq13 = (EditText) temp_layout.findViewById(R.id.editq13);
                    editq13.setVisibility(View.INVISIBLE);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //set No checkbox selected
                        boolean isChecked = ((CheckBox) v.findViewById(R.id.checkNoQ13)).isChecked();
                        CheckBox checkNoQ13 = (CheckBox) v.findViewById(R.id.checkNoQ13);
                        // Ticking No unticks Yes and hides the detail views.
                        if (isChecked) {

                            CheckBox chkBoxYesQ13 = (CheckBox) temp_layout.findViewById(R.id.checkYesQ13);
                            chkBoxYesQ13.setChecked(false);


                            TextView txtview = (TextView) temp_layout.findViewById(R.id.labelQ13);
                            txtview.setVisibility(View.INVISIBLE);

                            TextView txtviewBn = (TextView) temp_layout.findViewById(R.id.labelBnQ13);
                            txtviewBn.setVisibility(View.INVISIBLE);

                            EditText editq13 = (EditText) temp_layout.findViewById(R.id.editq13);
                            editq13.setVisibility(View.INVISIBLE);

                            //clear 13A
                            TextView questionNo = (TextView) temp_layout.findViewById(R.id.quetionNo);
                            // Stores "2" and clears 13A in one commit, then passes left.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Question No:13A", " ");
                            editor.putString(questionNo.getText().toString(), String.valueOf(2));
                            editor.commit();
                            String Qans_spec = sharedpreferences.getString("Question No:13A", " ");
                            Log.d("Qans", "Question No:13A" +":"+Qans_spec);
                            String Qans = sharedpreferences.getString(questionNo.getText().toString(), " ");
                            Log.d("Qans", questionNo.getText().toString()+":"+Qans);
                            //enable swipe to previous page
                            mviewPager.setAllowedSwipeDirection(SwipeDirection.left);

                        } else {

                            boolean ischeckYesQ13 = ((CheckBox) temp_layout.findViewById(R.id.checkYesQ13)).isChecked();

                            // The tick returns when Yes is unticked, as in question 1's pair.
                            if(!ischeckYesQ13){
                                //throw error check Yes
                                int duration = Toast.LENGTH_LONG;
                                Toast toast = Toast.makeText(mContext, "Please choose one answer", duration);
                                toast.show();

                                checkNoQ13.setChecked(true);
                            }

                        }
                    }
                });

            }

            //button
            if(view.getId() == R.id.btnSubmit) {
                // Tapping submit only opens a confirmation dialog; nothing is read or sent until
                // OK is pressed.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on each tap, using the adapter's context.
                        final Dialog dialog = new Dialog(mContext);
                        dialog.setContentView(R.layout.dialog);
                        dialog.setTitle("Do you want to send data ?");

                        // if button is clicked, close the custom dialog
                        Button cancelBtn = (Button) dialog.findViewById(R.id.btnCancel);
                        // Cancel only dismisses the dialog; every answer stays in the preference
                        // file.
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });



                        dialog.show();

                        // if button is clicked, close the dialog and send data
                        Button okBtn = (Button) dialog.findViewById(R.id.btnOk);
                        // OK is wired after the first show call. Its listener runs only on a later
                        // tap, so the order does not matter.
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the task starts, so only the
                                // task's progress dialog is visible during the upload.
                                dialog.dismiss();
                                // Each OK press starts a new task. The URL travels through execute
                                // to doInBackground and then to POST.
                                new HttpAsyncTask().execute(survey_url);
                            }
                        });

                        dialog.show();
                        }
                });

            }

        }

        // The layout object is the page key handed back to the pager; isViewFromObject compares
        // against it by identity.
        return layout;
    }

    /**
     * Shows a progress dialog on the UI thread, runs POST on a worker thread, then maps its
     * one-letter result to what the screen does. "S" and "F" clear every saved answer and move to
     * OldSubjectActivity; "E" and the empty result keep the answers and stay on the survey.
     */
    private class HttpAsyncTask extends AsyncTask<String, Void, String> {
        /**
         * Created in onPreExecute and dismissed first thing in onPostExecute.
         */
        private ProgressDialog pdia;
        /**
         * Read when the task object is created, on the UI thread at the OK tap. It is sent under
         * the "barcode" extra of the next screen, while POST uses the activity's getBarcode for
         * the upload.
         */
        String regNo = SharedPref.getRegNo(mContext);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog uses the adapter's context, so it is shown over the survey activity.
            pdia = new ProgressDialog(mContext);
            // Not cancelable, so a back press cannot dismiss it while the upload runs; only
            // onPostExecute removes it.
            pdia.setCancelable(false);
            pdia.setMessage("Sending data to server...");
            pdia.show();

        }

        /**
         * Runs off the UI thread, which is why POST receives the preferences and context as
         * arguments.
         */
        @Override
        protected String doInBackground(String... urls) {

            // Only the first URL passed to execute is used.
            return POST(urls[0], sharedpreferences, mContext);
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so toasts, the dialog and startActivity are
            // used from the right thread.
            super.onPostExecute(result);
            // The dialog is dismissed before the result is examined, so it is closed on every
            // outcome.
            pdia.dismiss();
            // new String("S").equals(result) is false for "", so the empty result from an
            // exception in POST falls through to the last branch.
            if (new String("S").equals(result)){
                //successful

                //check if data is empty
                String savedAnswers = sharedpreferences.getAll().toString();
                // The full map of stored answers is logged just before it is cleared.
                Log.e("data check", savedAnswers);

                // clear().commit() removes every key in the "SurveyAns" file, not only the
                // question keys, so the next survey starts with no restored ticks or text.
                sharedpreferences.edit().clear().commit(); //successful
                // Shown before the activity is finished, using the adapter's context.
                FileManager.showGreenToast(mContext, "Data sent successfully ...");

                // The intent carries regNo under "barcode". The cast that follows again requires a
                // SurveyActivity context, and unlike in POST a failed cast here is not caught.
                Intent i = new Intent(mContext, OldSubjectActivity.class);
                i.putExtra("barcode", regNo);
                Log.e("barcode reg", regNo);
                ((SurveyActivity) mContext).finish();
                mContext.startActivity(i);

            } else if (new String("F").equals(result)){
                //failed

                sharedpreferences.edit().clear().commit(); //forced clear
                // On a refused upload the answers are still cleared. POST has already stored the
                // encoded copy locally as Undelivered, and the same navigation as the success
                // branch follows.
                Toast toast = Toast.makeText(mContext, "Data couldn't be saved ! Please try later.", Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();

                // The same extra and the same order of finish and start as the success branch.
                Intent i = new Intent(mContext, OldSubjectActivity.class);
                i.putExtra("barcode", regNo);
                Log.e("serveybarcode", regNo);
                ((SurveyActivity) mContext).finish();
                mContext.startActivity(i);

            }  else if (new String("E").equals(result)){
                //error
                Toast toast = Toast.makeText(mContext, "Couldn't connect to the server ! Please check internet connection.", Toast.LENGTH_SHORT);
                // "E" keeps the answers, so the respondent can press submit again from the same
                // pages once a connection exists.
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();

            } else { //server error
                //not, return status is nor 1 / 0 , so there is an error
                Toast toast = Toast.makeText(mContext, "Data couldn't be saved ! Please contact administrator.", Toast.LENGTH_SHORT);
                // Reached for the empty result of any exception inside POST, such as a reply
                // without a numeric success field. The answers are kept and the screen stays.
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();
            }
        }
    }

    /**
     * Removes the page view the pager is discarding. Its answers survive in the preference file,
     * and instantiateItem restores them if the page is built again.
     */
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    /**
     * One page per enum constant. instantiateItem and getPageTitle index values() by position, so
     * positions run from 0 to this count minus 1.
     */
    @Override
    public int getCount() {
        return CustomPagerEnum.values().length;
    }

    /**
     * Identity comparison works because instantiateItem returns the view itself as the key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Looks up the page's constant by position and returns its title string resource through the
     * adapter's context.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        CustomPagerEnum customPagerEnum = CustomPagerEnum.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // turns into false.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else
            return false;
    }


    /**
     * Name of the integer field that POST reads from the server reply; a value of 1 there is the
     * only one treated as delivered.
     */
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_MESSAGE = "message";
    String message = "";



}
