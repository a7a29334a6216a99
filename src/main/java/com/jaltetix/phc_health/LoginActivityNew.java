/*
 * Signs a user in through one of two HTTP endpoints and opens a screen chosen from the server's
 * reply. The login button first checks that both fields have text. It then copies the fields and
 * both checkboxes into member variables and starts one of two background tasks. Each task resets
 * the shared message, success and isConnected fields, fills them on the worker thread, and reads
 * them back on the UI thread to choose an error alert or the next activity. Member sign-ins branch
 * on the first returned role id. Health-worker sign-ins save the account to shared preferences and
 * rebuild the local site table before opening the checkup home.
 */
package com.jaltetix.phc_health;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltetix.phc_health.model.Site;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.Flag;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;
import com.jaltetix.phc_health.utils.Validation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivityNew extends BaseActivity implements View.OnClickListener {


    /**
     * Member endpoint: it receives plain username and password fields, and its reply is read for
     * success, message, account, site_info and role_info.
     */
    private static String login_url  = "https://portal.example/apiv2/member_sign_in/";
    /**
     * Health-worker endpoint: it receives Base64-encoded user_name and password fields, and its
     * reply is read for api_key, account and site_info.
     */
    private static String login_url_health_worker  = "https://portal.example/api/sign_in/";
    /**
     * Copied from the reply's success field, where 0 means failure; it stays 0 when the reply is
     * null or the key is missing.
     */
    int success = 0;
    /**
     * Request code for the signup screen; onActivityResult compares the returned result code
     * against this same value.
     */
    int TAG_SIGNUP = 99;
    /**
     * Becomes true only after the reachability probe passes, so onPostExecute can tell "server
     * unreachable" apart from a rejected login.
     */
    boolean isConnected = false;
    String message, apiKey,userVal,passwordVal;
    EditText user, password;
    CheckBox rememberMe, healthWorker;
    boolean isHealthWorker;
    JSONparser jsonParser = new JSONparser(), httpRequest = new JSONparser();
    JSONObject clientInfo = new JSONObject();
    /**
     * siteInfo starts null and roleInfo starts empty; only a successful member sign-in fills them.
     */
    JSONArray siteInfo, roleInfo = new JSONArray();
    DatabaseHandler databaseHandler;
    /**
     * Activity reference used by the inner task classes for dialogs, intents and the database
     * helper.
     */
    final Context context = this;

    private Toast toast;
    private ProgressDialog pDialog;
    /**
     * Key under which both endpoints return the user's account object.
     */
    static final String TAG_USER = "account";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_public);
        init();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a progress dialog that is still showing if the activity is destroyed while a
        // login task runs.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }


    private void init() {

        databaseHandler = new DatabaseHandler(context);

        findViewById(R.id.buttonLoginNew).setOnClickListener(this);
        findViewById(R.id.buttonSignUp).setOnClickListener(this);
        findViewById(R.id.textViewChangeLanguage).setOnClickListener(this);

        rememberMe = (CheckBox) findViewById(R.id.checkBoxRememberMe);
        healthWorker = (CheckBox) findViewById(R.id.checkBoxHealthWorker);
        user = (EditText) findViewById(R.id.editTextUsername);
        password = (EditText) findViewById(R.id.editTextPassword);


        //Showing remember me data from shared preferences
        if (SharedPref.getUserNameAsRememberMe(this) != null && !SharedPref.getUserNameAsRememberMe(this).equals("")) {
            user.setText(SharedPref.getUserNameAsRememberMe(this));
            password.setText(SharedPref.getPasswordAsRememberMe(this));
        }
    }

    /**
     * Returns false if either field lacks text; both checks always run, so there is no early exit.
     */
    private boolean validate() {

        boolean isValid = true;

        if (!Validation.hasText(user)) isValid = false;
        if (!Validation.hasText(password)) isValid = false;

        return isValid;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonLoginNew:

                if (validate()) startLoginProcess();
                else FileManager.showRedToast(this, " Please Provide both username and password! ");
                break;
            case R.id.buttonSignUp:

                Intent signupIntent = new Intent(this, SignupActivity.class);
                // Started for a result so that the signup screen's reply can prefill the username.
                startActivityForResult(signupIntent, TAG_SIGNUP);

                break;
            case R.id.textViewChangeLanguage:

                showSingleChoiceDialog(Flag.langauageArray, "Choose your language");
                
                break;
            default:

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The signup reply is recognised by a result code equal to TAG_SIGNUP (99); its barcode
        // extra becomes the username and the password field is blanked.
        if (resultCode == TAG_SIGNUP) {
            String barcode = data.getStringExtra("barcode");
            String email = data.getStringExtra("email");

            user.setText(barcode);
            password.setText("");
        }
    }

    /**
     * Snapshots the views into plain fields so the background tasks never read the views.
     * Remember-me data is saved or cleared on every attempt, before the server answers.
     */
    private void getValues() {

        userVal = user.getText().toString();
        passwordVal = password.getText().toString();
        isHealthWorker = healthWorker.isChecked();

        if (rememberMe.isChecked()) {
            SharedPref.setRememberMeData(this, userVal, passwordVal);
        } else {
            SharedPref.clearRememberMeData(this);
        }

    }

    private void startLoginProcess() {

        // Must run first, because both tasks read userVal, passwordVal and isHealthWorker, which
        // are set there.
        getValues();

        if(!isHealthWorker){

            new NewLoginRequestToPhp().execute();
        }else{

            new HealthWorkerLoginRequestToPhp().execute();
        }



    }


    private void showSingleChoiceDialog(String[] choiceList, String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setCancelable(false);

        // Nothing is preselected (-1). Picking an item stores its index as the language choice,
        // then restarts this activity with its own intent and no animation.
        builder.setSingleChoiceItems(choiceList, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // Saved before the restart so that the new instance starts after the choice is
                // stored.
                SharedPref.setLangSelection(context,which);

                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                startActivity(intent);

                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }



    /**
     * Member sign-in task. Results travel through the outer fields, not the AsyncTask result,
     * which is always null.
     */
    class NewLoginRequestToPhp extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Clears the previous attempt's outcome so a stale success or message cannot carry
            // over.
            message = "";
            success = 0;
            isConnected = false;

            // A non-cancelable dialog blocks input until onPostExecute dismisses it.
            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("username", userVal));
            params.add(new BasicNameValuePair("password", passwordVal));

            // Probes the server with a 3000 timeout before posting; on failure only the connection
            // message is set and isConnected stays false.
            boolean isServerOkay = FileManager.isConnectedToServer(login_url, 3000);

            if (isServerOkay) {

                isConnected = true;

                JSONObject json = httpRequest.makeHttpRequest(login_url, "POST", params);

                // A null reply counts as a server error.
                if (json == null) {

                    success = 0;
                    message = "Internal Server Error. Please try again";

                } else {

                    try {

                        // If success is missing, JSONException leaves success at 0 and message
                        // empty from onPreExecute, so an empty alert is shown.
                        success = json.getInt("success");

                        if (success == 0) {

                            message = json.getString("message");

                        } else {

                            message = " Welcome to Medora Portable Health Clinic (PHC)!";

                            // The account is optional here; without it clientInfo keeps its
                            // earlier value, an empty object on first use.
                            if (json.has(TAG_USER)) clientInfo = json.getJSONObject(TAG_USER);

                            // These throw if either array is absent, but success is already
                            // nonzero by then, so onPostExecute still takes the success branch.
                            siteInfo = json.getJSONArray("site_info");
                            roleInfo = json.getJSONArray("role_info");



                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }

            } else {

                message = "Could not connect to the login server! Please try again later.";

            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            pDialog.dismiss();

            if (isConnected) {

                if (success == 0) {

                    // A failure shows the message twice: as a red standard toast and through
                    // FileManager's alert.
                    toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                    toast.getView().setBackgroundColor(Color.RED);
                    toast.show();


                    FileManager.showAlertToast(context, message, true);

                } else {


                        try {


                            // Only the first role entry is checked. role_id "5" opens the patient
                            // dashboard, "4" opens the doctor dashboard, and any other value keeps
                            // the user here with a hint. An empty role_info throws and is caught,
                            // so nothing further happens.
                            if(roleInfo.getJSONObject(0).getString("role_id").equals("5")){

                                Intent dashboardIntent = new Intent(context, PatientDashboardActivity.class);
                                // The account travels as a JSON string, which
                                // PatientDashboardActivity parses back in its init.
                                dashboardIntent.putExtra("user_info", clientInfo.toString());

                                startActivity(dashboardIntent);

                                finish();
                                FileManager.showAlertToast(context, message, false);
                            }else if(roleInfo.getJSONObject(0).getString("role_id").equals("4")){

                                Intent dashboardIntent = new Intent(context, DoctorDashboardActivity.class);
                                dashboardIntent.putExtra("user_info", clientInfo.toString());

                                startActivity(dashboardIntent);
                                FileManager.showAlertToast(context, message, false);

                                finish();
                            }
                            else{

                                FileManager.showAlertToast(context, "If you are a health worker, then please press the checkbox of health worker before signing in", true);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                }

            } else {

                // Reached only when the probe failed, so message holds the connection error.
                FileManager.showAlertToast(context, message, true);

            }

        }
    }




    /**
     * Health-worker sign-in task. It shares the same outer result fields and dialog as the member
     * task.
     */
    class HealthWorkerLoginRequestToPhp extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            message = "";
            success = 0;
            isConnected = false;

            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Both credentials are Base64-encoded with NO_WRAP so the posted values have no line
            // breaks; getBytes uses the platform default charset.
            String encoded_user = Base64.encodeToString(userVal.getBytes(), Base64.NO_WRAP);
            String encoded_password = Base64.encodeToString(passwordVal.getBytes(), Base64.NO_WRAP);

            params.add(new BasicNameValuePair("user_name", encoded_user));
            params.add(new BasicNameValuePair("password", encoded_password));

            boolean isServerOkay = FileManager.isConnectedToServer(login_url_health_worker, 3000);

            if (isServerOkay) {

                isConnected = true;

                JSONObject json = httpRequest.makeHttpRequest(login_url_health_worker, "POST", params);

                if (json == null) {

                    success = 0;
                    message = "Internal Server Error. Please try again";

                } else {

                    try {

                        success = json.getInt("success");

                        if (success == 0) {

                            message = json.getString("message");

                        } else {

                            message = "You have logged in successfully!";
                            // From here on, a missing key throws and skips the remaining steps.
                            // success is already nonzero, so onPostExecute still opens the checkup
                            // home.
                            apiKey = json.getString("api_key");

                            JSONObject userInfoJson = json.getJSONObject(TAG_USER);
                            String  userName = userInfoJson.getString("username");
                            String email = userInfoJson.getString("email");
                            String id = userInfoJson.getString("id");
                            String fullName = userInfoJson.getString("fullname");


                            // Stores the password as typed, not the encoded form, together with
                            // the account details and api key.
                            SharedPref.setLoginAndUser(context,userName,passwordVal,email,apiKey,id,fullName);

                            JSONArray siteArray = json.getJSONArray("site_info");

                            // Old sites are deleted only when the reply carries at least one site.
                            // An empty site_info therefore leaves the previous table in place,
                            // while a non-empty one is rebuilt by the loop below.
                            if (siteArray.length() > 0) {

                                if (databaseHandler.getSiteCount() != 0)
                                    databaseHandler.deleteSites();
                            }

                            for(int i = 0; i < siteArray.length(); i++){

                                JSONObject site = siteArray.optJSONObject(i);

                                String siteId = site.getString("project_id");
                                String siteName = site.getString("project_title");
                                String siteTitle = site.getString("site_title");
                                String address_1 = site.getString("address_1");
                                String address_2 = site.getString("address_2");
                                String phone = site.getString("phone");
                                String auto_barcode_generator = site.getString("auto_barcode_generator");
                                String logo_image = site.getString("logo_image");

                                Log.e("testlog",siteName+siteId);
                                Log.e("testlog",auto_barcode_generator);

                                // The first constructor argument is 0 for every site; project_id
                                // and project_title fill the id and name slots.
                                Site singleSite = new Site(0, siteId, siteName,  siteTitle,  address_1,  address_2,  phone, auto_barcode_generator,logo_image);
                                databaseHandler.addSite(singleSite);

                            }
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            } else {

                message = "Could not connect to the login server! Please try again later.";

            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            pDialog.dismiss();

            if (isConnected) {

                if (success == 0) {

                    FileManager.showAlertToast(context, message, true);

                } else {


                    // The checkup home opens without extras; it relies on what setLoginAndUser and
                    // the site table now hold.
                    Intent checkupHome = new Intent(context,CheckupMainActivity.class);
                    startActivity(checkupHome);

                    // Finishing removes the login screen from the back stack.
                    finish();

                    FileManager.showAlertToast(context, message, false);


                }

            } else {

                FileManager.showAlertToast(context, message, true);

            }

        }
    }



}
