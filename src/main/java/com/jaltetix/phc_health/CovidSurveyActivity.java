/*
 * Runs a paged COVID symptom questionnaire and posts the answers. init reads gender and a user
 * identifier from the intent into static fields, builds the static jsonObject with every answer
 * key blank plus an api key, user and date, and attaches a CovidSurveyAdapter to the static
 * viewPager. Because these fields are static, other classes can reach the pager and answer object
 * without a reference to this activity. submitSurvey checks connectivity and starts
 * SubmitSurveyToServer, which posts the object in the background and, when success is 1, opens
 * CovidResultActivity with the returned colour value and advice.
 */
package com.jaltetix.phc_health;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaltetix.phc_health.utils.CovidSurveyAdapter;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;

import org.json.JSONException;
import org.json.JSONObject;

public class CovidSurveyActivity extends AppCompatActivity {

    /**
     * Static so that code outside this activity can reach the pager; it is reassigned on each
     * generateTabLayout.
     */
    public static ViewPager viewPager;
    public Context context = this;
    boolean hasNet = false;
    private static String covid_survey_url = "https://api.example/apiv2/ghealth_covid_save_ans/";
    /**
     * Holds the answers to be posted. It is reset to null in init and rebuilt from the blank
     * template.
     */
    public static JSONObject jsonObject;
    public int success = 0;
    /**
     * Starts at 1 and is overwritten by result_color_value when the server responds.
     */
    public int resultCode = 1;
    public String advice;
    private ProgressDialog pDialog;

    // JSON Tags
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_RESULT  = "result_color_value";
    private static final String TAG_ADVICE  = "color_wise_info";

    JSONparser jsonParser = new JSONparser();
    CovidSurveyAdapter adapter;
    public static String gender;
    public static String user;
    /**
     * Written by the background task and shown as a toast in onPostExecute, whether the post
     * succeeds or fails.
     */
    public static String message;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.covid_survey);
        init();
    }

    private void init()
    {
        advice = "";
        // If building the template throws, jsonObject stays null and submitSurvey does nothing.
        jsonObject = null;

        if ( getIntent().hasExtra("gender") ) {
            gender = getIntent().getStringExtra("gender");
        }

        // The email extra takes precedence over username. If neither is present, the static user
        // keeps whatever an earlier instance stored.
        if ( getIntent().hasExtra("email") ) {
            user = getIntent().getStringExtra("email");
        }
        else if ( getIntent().hasExtra("username") ) {
            user = getIntent().getStringExtra("username");
        }

        try {
            // Each answer key starts as an empty string, so keys never filled still reach the
            // server as blank values.
            String jsonString = "{\"fatigue\": \"\",\n" +
                    "            \"fatigue_status\": \"\",\n" +
                    "            \"fatigue_days\": \"\",\n" +
                    "            \"dyspnea\": \"\",\n" +
                    "            \"dyspnea_status\": \"\",\n" +
                    "            \"dyspnea_days\": \"\",\n" +
                    "            \"fever\": \"\",\n" +
                    "            \"fever_status\": \"\",\n" +
                    "            \"fever_days\": \"\",\n" +
                    "            \"temperature\": \"\",\n" +
                    "            \"cough\": \"\",\n" +
                    "            \"cough_status\": \"\",\n" +
                    "            \"cough_days\": \"\",\n" +
                    "            \"joint_muscle_pain\": \"\",\n" +
                    "            \"joint_muscle_pain_status\": \"\",\n" +
                    "            \"joint_muscle_pain_days\": \"\",\n" +
                    "            \"sore_throat\": \"\",\n" +
                    "            \"sore_throat_status\": \"\",\n" +
                    "            \"sore_throat_days\": \"\",\n" +
                    "            \"loss_of_taste\": \"\",\n" +
                    "            \"loss_of_smell\": \"\",\n" +
                    "            \"oxygen_of_blood\": \"\",\n" +
                    "            \"bp_sys\": \"\",\n" +
                    "            \"bp_dia\": \"\",\n" +
                    "            \"blood_glucose\": \"\"}";

            jsonObject = new JSONObject(jsonString);
            jsonObject.put("api_key","YOUR_API_KEY");
            jsonObject.put("user_email",user);
            jsonObject.put("checkup_date",FileManager.getCurrentDateTimeWithoutTimeStamp());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        generateTabLayout();
    }

    public void generateTabLayout() {

        viewPager = null;
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is told to provide 22 pages.
        adapter = new CovidSurveyAdapter(getSupportFragmentManager(),22);
        // ViewPager raises limits below 1 to 1, so the neighbouring pages are still created.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);

    }

    /**
     * Has the View-argument signature of a click handler and only forwards to submitSurvey.
     */
    public void quitSurvey( View v ) {
        submitSurvey();
    }

    public void submitSurvey() {

        // With no answer object, nothing is sent and no message is shown.
        if ( jsonObject != null ) {
            hasNet = FileManager.isOnline(context);
            if (hasNet) {

                // Refuses to send when WiFi and mobile data are both on, and shows a red toast
                // instead.
                if ( FileManager.isWiFiEnabled(context) && FileManager.isMobileDataEnabled(context) ) {
                    FileManager.showRedToast(context,"You have enabled both WiFi and Mobile Data. Please disable any of these");
                }
                else
                    new SubmitSurveyToServer().execute();
            }
            else
            {
                FileManager.showRedToast(context,"Your internet is not working! Please check your connection");
            }
        }
    }

    class SubmitSurveyToServer extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(CovidSurveyActivity.this.context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.d("Sending Questions: ",jsonObject.toString());
                // Unlike the dashboard sync, this sends the whole JSONObject with the
                // "POSTWITHAUTH" method string handled by JSONparser.
                JSONObject json = jsonParser.makeHttpRequest(covid_survey_url, "POSTWITHAUTH", jsonObject);

                if (json != null) {
                    Log.d("Covid Response: ", json.toString());
                    // Reads success, colour value, advice and message in that order. A missing key
                    // jumps to the catch block, which replaces message with a generic text.
                    success = json.getInt(TAG_SUCCESS);
                    resultCode = json.getInt(TAG_RESULT);
                    advice = json.getString(TAG_ADVICE);
                    message = json.getString("message");

                } else {
                    message = "Internal Server Error. Please try again";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                message = "Unknown error occurred";
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            pDialog.dismiss();

            // Only a success value of 1 opens the result screen and closes the survey. Every other
            // outcome stays on the survey with a red toast.
            if (success == 1)
            {
                FileManager.showGreenToast( context, message );
                pDialog.dismiss();
                Intent resultIntent  = new Intent(CovidSurveyActivity.this,CovidResultActivity.class);
                resultIntent.putExtra("resultCode",resultCode);
                resultIntent.putExtra("advice",advice);
                startActivity(resultIntent);

                finish();
            }
            else
            {
                // The background colour is set on the toast's own view, which getView returns.
                Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();
                pDialog.dismiss();
            }
        }
    }
}
