/*
 * Shows a doctor's home screen: a welcome line built from the "user_info" extra and four patient
 * and checkup counts from the server. A fresh AsyncTask runs on every onResume and is cancelled in
 * onPause. It checks that the server is reachable, posts the username, and writes the counts into
 * fields that onPostExecute shows. The appointment card opens the appointment list, and logout
 * returns to the login screen.
 */
package com.jaltetix.phc_health;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDashboardActivity extends AppCompatActivity implements View.OnClickListener{

    TextView welcomeNote;
    String gender,email,username;
    JSONObject accountJSON;

    /**
     * The counts are kept as strings and shown unchanged. They start at "0" and keep their last
     * values when a refresh fails, because nothing resets them.
     */
    String totalMaleCheckup = "0";
    String totalFemaleCheckup = "0";
    String totalBasicCheckup = "0";
    String totalCovidCheckup = "0";

    private ProgressDialog pDialog;
    /**
     * Replaced in every onResume because an AsyncTask instance can be executed only once.
     */
    private syncDoctorDashboardData sync;



    int success =0;
    boolean isConnected = false;

    public Context context = this;
    private static String doctorDashboardUrl = "https://health-api.example/apiv2/dashboard_statistics_staff/";

    // JSON Node names

    private static final String TAG_MALE_PATIENT = "total_patients_male";
    private static final String TAG_FEMALE_PATIENT = "total_patients_female";
    private static final String TAG_BASIC_CHECKCUP = "total_basic_checkup";
    private static final String TAG_COVID_CHECKUP = "total_covid_checkup";

    JSONparser jsonParser = new JSONparser();

    /**
     * This function will initiate the layout which has been set in setContentView(int layout ID)
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_dashboard);
        init();
    }

    /**
     * This function will initiate different variables and some value
     */
    private void init(){
        findViewById(R.id.textViewDoctorLogout).setOnClickListener(this);
        findViewById(R.id.cardViewDoctorAppointment).setOnClickListener(this);
        welcomeNote = findViewById(R.id.textViewDoctorWelcome);

        try {
            // Without this extra, username stays null and is still sent as the request parameter.
            if(getIntent().hasExtra("user_info")){
                accountJSON = new JSONObject(getIntent().getStringExtra("user_info"));
                gender = accountJSON.getString("gender");
                email = accountJSON.getString("email");
                username = accountJSON.getString("username");
                welcomeNote.setText("Welcome Dr. "+accountJSON.get("fullname")+"!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * We stopped back button press event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super consumes the back key, so it does not leave the
        // dashboard. Logout is the exit this screen offers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cardViewDoctorAppointment:
                // The "isDoctor" flag and username tell AppointmentListActivity whose appointments
                // to show.
                Intent intent = new Intent(this, AppointmentListActivity.class);
                intent.putExtra("isDoctor", true);
                intent.putExtra("username", username);
                startActivity(intent);
                break;
            case R.id.textViewDoctorLogout:
                // finish() removes the dashboard from the back stack after the login screen opens.
                Intent intent1 = new Intent(this, LoginActivityNew.class);
                startActivity(intent1);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // execute() calls onPreExecute at once on this thread, so pDialog exists before onPause
        // can dismiss it.
        sync = new syncDoctorDashboardData();
        sync.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancel(false) does not interrupt the running request. It makes AsyncTask skip
        // onPostExecute, which would otherwise update views after the pause.
        sync.cancel(false);
        pDialog.dismiss();
    }


    class syncDoctorDashboardData extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new non-cancelable dialog is made on each run, and it stays up until onPostExecute
            // or onPause dismisses it.
            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        /**
         * Fetches the dashboard statistics from the server
         */
        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("apikey", "YOUR_API_KEY"));
            params.add(new BasicNameValuePair("username", username));


            // The POST is sent only if this reachability check passes within the given timeout.
            // Otherwise the counters keep their previous values.
            boolean isServerOkay = FileManager.isConnectedToServer(doctorDashboardUrl, 3000);
            if (isServerOkay) {
                isConnected = true;

                JSONObject json = jsonParser.makeHttpRequest(
                        doctorDashboardUrl, "POST", params);


                try {
                    if (json != null) {
                        Log.d("response: ", json.toString());
                        // The keys are read in order, so if a later key is missing, the earlier
                        // counters are already updated and the rest keep their old values.
                        totalMaleCheckup = json.getString(TAG_MALE_PATIENT);
                        totalFemaleCheckup = json.getString(TAG_FEMALE_PATIENT);
                        totalBasicCheckup = json.getString(TAG_BASIC_CHECKCUP);
                        totalCovidCheckup = json.getString(TAG_COVID_CHECKUP);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // The return value goes unused: onPostExecute dismisses the dialog and copies the four
            // counter fields into their TextViews on the main thread.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String file_url) {
            // dismiss the dialog once done
                pDialog.dismiss();

                ((TextView)findViewById(R.id.textViewMalePatientCountData)).setText(totalMaleCheckup);
                ((TextView)findViewById(R.id.textViewFemalePatientCountData)).setText(totalFemaleCheckup);
                ((TextView)findViewById(R.id.textViewBasicCheckupCountData)).setText(totalBasicCheckup);
                ((TextView)findViewById(R.id.textViewCovidCheckupCountData)).setText(totalCovidCheckup);
        }


    }



}
