/*
 * Shows a signed-in member's welcome line and three totals from the server, and links to survey,
 * upload, appointment and history screens. init parses the user_info JSON string from the login
 * screen into gender, email, username and full name, and later clicks pass these on as extras.
 * Each onResume starts a fresh sync task that posts the username and writes the totals into the
 * count views. onPause cancels that task and dismisses its dialog. The back key is consumed, so
 * the logout link is the way back to login.
 */
package com.jaltetix.phc_health;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

public class PatientDashboardActivity extends AppCompatActivity implements View.OnClickListener {

    JSONparser jsonParser = new JSONparser();
    private ProgressDialog pDialog;
    private syncDashboardData sync;
    public Context context = this;

    /**
     * Endpoint that returns the dashboard totals for the posted username.
     */
    private static String dashbardDataUrl = "https://portal.example/apiv2/dashboard_statistics_member/";
    private static final String TAG_CHECKUP = "total_basic_checkup";
    private static final String TAG_COVID = "total_covid_checkup";
    private static final String TAG_DOCTOR_NUMBER = "total_available_doctor";

    /**
     * Counts start at "0" and keep their last values when a sync fails, so the views show either
     * "0" or the previous numbers.
     */
    String totalCheckup = "0";
    String totalCovidAssessment = "0";
    String totalDoctor = "0";

    TextView welcomeNote;
    TextView covidAssessment;
    int success = 0;

    boolean isConnected = false;

    JSONObject accountJSON;
    String username, gender,email;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_dashboard);
        init();
    }

    private void init() {

        covidAssessment = (TextView)findViewById(R.id.textViewCovidAssessment);
        covidAssessment.setOnClickListener(this);
        findViewById(R.id.layoutUploadDocument).setOnClickListener(this);
        findViewById(R.id.layoutDoctorAppointment).setOnClickListener(this);
        findViewById(R.id.cardCovidAssessment).setOnClickListener(this);
        findViewById(R.id.textViewLogout).setOnClickListener(this);
        findViewById(R.id.cardCheckupHistory).setOnClickListener(this);

        welcomeNote = (TextView) findViewById(R.id.textViewPatientWelcome);

        try {

            // Without this extra, every account field stays null and the clicks below pass null
            // extras. A missing key throws part-way through and leaves the later fields null.
            if (getIntent().hasExtra("user_info")) {
                accountJSON = new JSONObject(getIntent().getStringExtra("user_info"));

                gender = accountJSON.getString("gender");
                email = accountJSON.getString("email");
                username =  accountJSON.getString("username");
                // Uses get rather than getString, so a non-string fullname is still printed
                // through concatenation.
                welcomeNote.setText("Welcome " + accountJSON.get("fullname") + "!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.textViewCovidAssessment:

                // The survey receives the gender and email parsed in init.
                Intent covidSurveyIntent = new Intent(this,CovidSurveyActivity.class);

                covidSurveyIntent.putExtra("gender",gender);
                covidSurveyIntent.putExtra("email",email);

                startActivity(covidSurveyIntent);
                break;

            case R.id.layoutUploadDocument:


                Intent documentUpload = new Intent(this,DocumentUploadActivity.class);
                documentUpload.putExtra("username",username);
                startActivity(documentUpload);

                break;
            case R.id.layoutDoctorAppointment:

                Intent doctorAppointment = new Intent(this,AppointmentListActivity.class);
                doctorAppointment.putExtra("username",username);
                // Marks the appointment list as opened by a patient.
                doctorAppointment.putExtra("isPatient",true);
                startActivity(doctorAppointment);


                break;

            case R.id.cardCovidAssessment:

                Intent covidHistory = new Intent(this,CheckupHistoryActivity.class);
                // Opens the same history screen; the iscovid flag selects COVID history, and its
                // absence selects basic checkup history.
                covidHistory.putExtra("iscovid",true);
                covidHistory.putExtra("username",username);
                startActivity(covidHistory);


                break;

            case R.id.cardCheckupHistory:

                Intent checkupHistory = new Intent(this,CheckupHistoryActivity.class);
                checkupHistory.putExtra("username",username);
                startActivity(checkupHistory);


                break;


            case R.id.textViewLogout:

                // Logout only starts the login screen and finishes this one; nothing is cleared
                // here.
                Intent loginIntent= new Intent(this, LoginActivityNew.class);

                startActivity(loginIntent);
                finish();

                break;




        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so it does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new task is created on each resume because an AsyncTask instance can run only once;
        // this refreshes the counts every time the screen returns.
        sync = new syncDashboardData();
        sync.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancel(false) lets doInBackground finish but skips onPostExecute, so the dialog is
        // dismissed here instead.
        sync.cancel(false);
        pDialog.dismiss();
    }





    class syncDashboardData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected String doInBackground(String... args) {

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Posts a fixed apikey value together with the member's username.
            params.add(new BasicNameValuePair("apikey", "YOUR_API_KEY"));
            params.add(new BasicNameValuePair("username", username));


            // The same 3000 reachability probe as the login screen; on failure the totals are left
            // unchanged.
            boolean isServerOkay = FileManager.isConnectedToServer(dashbardDataUrl, 3000);

            if (isServerOkay) {

                isConnected = true;

                JSONObject json = jsonParser.makeHttpRequest(dashbardDataUrl, "POST", params);

                // A null reply keeps all totals. A missing key keeps the remaining ones; for
                // example, without total_covid_checkup only totalCheckup is updated.
                if (json != null) {

                    try {

                        totalCheckup = json.getString(TAG_CHECKUP);
                        totalCovidAssessment = json.getString(TAG_COVID);
                        totalDoctor = json.getString(TAG_DOCTOR_NUMBER);

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }

            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            pDialog.dismiss();


            // The views are looked up on every update and show whatever the fields hold, fresh or
            // not.
            TextView textView = (TextView)findViewById(R.id.textViewCheckupData);
            textView.setText(totalCheckup);


            textView = (TextView)findViewById(R.id.textViewCovidData);
            textView.setText(totalCovidAssessment);

            textView = (TextView)findViewById(R.id.textViewDoctorData);
            textView.setText(totalDoctor);



        }
    }

}
