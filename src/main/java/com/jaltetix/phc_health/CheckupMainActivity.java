/*
 * Staff dashboard screen. On create it checks the stored login status and either shows the main
 * layout or opens the login screen and closes. init wires the card views to navigation:
 * existing-member lookup, a registration chooser dialog, appointments, local-data submission,
 * settings and logout, and several of these routes only proceed once a "siteName" preference is
 * stored. Each time the screen resumes, a background task posts the username to the dashboard
 * statistics endpoint, stores four counts in shared string fields, and then fills the count views
 * on the UI thread. The back key asks for exit confirmation instead of closing directly.
 */
package com.jaltetix.phc_health;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckupMainActivity extends AppCompatActivity {
    private ProgressDialog pDialog;
    /**
     * Shared by the three site-gated actions; once any of them finds a stored siteName it becomes
     * true and stays true for the rest of this instance.
     */
    boolean isSet = false;
    private final Context context = this;
    String selectedOption;
    final String FAMILY_TAG = "Family Registration";
    final String REG_ONLY_TAG = "Registration";
    final String REG_CHECKUP_TAG = "Registration Followed by Checkup";
    final String REG_SURVEY_TAG = "Registration Followed by Medical History";
    final String VIEW_FAMILY_TAG = "View Family List";
    /**
     * The array order is the order shown in the chooser dialog. showNewUser maps the tapped index
     * back to a label through this array and then branches on label equality, so the labels must
     * stay distinct.
     */
    final CharSequence[] regChoices = {FAMILY_TAG, VIEW_FAMILY_TAG, REG_ONLY_TAG, REG_CHECKUP_TAG, REG_SURVEY_TAG};
    String selectedVal;
    private static String staffDashboardUrl = "https://api.example/apiv2/ghealth_dashboard_statistics_staff/";
    /**
     * These default to "0" so the dashboard shows zeros when no response arrives. doInBackground
     * writes them on a worker thread and onPostExecute reads them afterwards.
     */
    String totalMaleCheckup = "0", totalFemaleCheckup = "0", totalBasicCheckup = "0", totalCovidCheckup = "0";
    SharedPreferences sharedPrefs;
    String email, username, gender;
    JSONObject accountJSON;

    // JSON Tags
    private static final String TAG_MALE_PATIENT = "total_patients_male";
    private static final String TAG_FEMALE_PATIENT = "total_patients_female";
    private static final String TAG_BASIC_CHECKCUP = "total_basic_checkup";
    private static final String TAG_COVID_CHECKUP = "total_covid_checkup";

    int success = 0;
    JSONparser jsonParser = new JSONparser();
    /**
     * Set to true once the reachability probe in the sync task succeeds.
     */
    boolean isConnected = false;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        selectedVal = null;
        selectedOption = null;
        // Must be assigned before init runs, because the click handlers wired there read siteName
        // from it.
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        if ( SharedPref.getLoginStatus(context) )
        {
            setContentView( R.layout.main );
            init();
        }
        else
        {
            Intent login           = new Intent( this, LoginActivity.class );
            startActivity( login );
            // Closing here keeps the back key from returning to a dashboard that was never built.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first statistics load starts here. The
        // check avoids starting a second sync while the progress dialog of an earlier one is still
        // on screen.
        if ( pDialog == null || !pDialog.isShowing() )
            new syncStaffDashboardData().execute();
    }

    public void init()
    {
        TextView healthCareWorker = (TextView) findViewById(R.id.textViewWelcomeStaff);
        healthCareWorker.setText("Welcome "+SharedPref.getFullNameAsUser(this));

        View existingMember = findViewById(R.id.cardViewExistingMember);
        existingMember.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick( View arg0 )
                        {
                            // The site gate is re-checked on every tap, so completing settings and
                            // coming back unlocks this card.
                            String siteName = sharedPrefs.getString("siteName", null);
                            if (siteName != null) {
                                isSet = true;
                            }
                            if (isSet) {
                                Intent oldSubject = new Intent(CheckupMainActivity.this, OldSubjectActivity.class);
                                startActivity(oldSubject);
                                finish();
                            } else {
                                Toast toast = Toast.makeText(context, "Please complete the default settings!", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                    });

        View newMember = findViewById(R.id.cardViewNewMember);
        newMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewUser();
            }
        });

        View processAppointment = findViewById(R.id.cardViewProcessAppointment);
        processAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewAppointments();
            }
        });

        View submitData = findViewById(R.id.cardViewLocalDB);
        submitData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSubmitScreen(v);
            }
        });


        View btnSettings = findViewById(R.id.buttonSettings);
        btnSettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent settings = new Intent(CheckupMainActivity.this, SettingsActivity.class);
                startActivity(settings);
                finish();
            }
        });

        TextView logout = (TextView) findViewById(R.id.textViewHealthWorkerLogout);
        logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setLogout(v);
            }
        });


        // The cached user and data entries are cleared every time the dashboard is built. The
        // login flag is left alone, unlike in setLogout.
        SharedPref.clearUser(getApplicationContext());
        SharedPref.clearData(getApplicationContext());

    }

    private void viewAppointments() {
        Intent appointmentIntent = new Intent(CheckupMainActivity.this, AppointmentListActivity.class);
        // The extras tell the appointment list that a staff member is viewing it, and for which
        // username.
        appointmentIntent.putExtra("isStaff",true);
        appointmentIntent.putExtra("username",SharedPref.getUserName(CheckupMainActivity.this));
        startActivity(appointmentIntent);
    }

    /**
     * Clears the login flag and then the user, data and settings stores, before sending the user
     * to LoginActivityNew and closing this screen.
     */
    public void setLogout(View v)
    {
        SharedPref.logOut(context);
        SharedPref.clearUser(getApplicationContext());
        SharedPref.clearData(getApplicationContext());
        SharedPref.clearSettingsData(getApplicationContext());

        Intent login = new Intent(CheckupMainActivity.this, LoginActivityNew.class);
        startActivity(login);
        finish();
    }

    private void showNewUser()
    {
        String siteName = sharedPrefs.getString("siteName", null);
        if ( siteName != null )
            isSet = true;

        if ( isSet )
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder( context );
            alertDialog.setTitle( "Pick an option" );
            // -1 leaves no item pre-checked, so selectedOption stays null until the user taps a
            // choice. The choice is recorded on tap, not when Ok is pressed.
            alertDialog.setSingleChoiceItems( regChoices, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialog, int which )
                {
                    selectedOption = regChoices[which].toString();
                }
            } );

            alertDialog.setPositiveButton( "Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialog, int which )
                {

                    // The positive button still closes the dialog, so picking nothing only shows
                    // this toast.
                    if ( selectedOption == null )
                    {
                        Toast.makeText( context, "You haven't selected any option!", Toast.LENGTH_LONG ).show();
                    }
                    else
                    {
                        // The two family screens leave the dashboard open underneath, while all
                        // three registration routes finish it.
                        if ( selectedOption.equals( FAMILY_TAG ) )
                        {
                            Intent registration = new Intent( CheckupMainActivity.this, FamilyRegistrationActivity.class );
                            startActivity( registration );
                        }
                        else if ( selectedOption.equals( VIEW_FAMILY_TAG ) )
                        {
                            Intent familyList = new Intent( CheckupMainActivity.this, FamilyListActivity.class );
                            startActivity( familyList );
                        }
                        else if ( selectedOption.equals( REG_SURVEY_TAG ) )
                        {
                            // The medical-history route sets surveyRequiredStatus and sends no
                            // checkupRequiredStatus extra.
                            Intent registration = new Intent( CheckupMainActivity.this, RegistrationOnlyActivity.class );
                            registration.putExtra( "surveyRequiredStatus", true );
                            startActivity( registration );
                            finish();
                        }
                        else if ( selectedOption.equals( REG_ONLY_TAG ) )
                        {
                            Intent registration = new Intent( CheckupMainActivity.this, RegistrationOnlyActivity.class );
                            registration.putExtra( "checkupRequiredStatus", false );
                            startActivity( registration );
                            finish();
                        }
                        else
                        {
                            // Reached only for REG_CHECKUP_TAG, because it is the only label left
                            // after the earlier comparisons.
                            Intent registration = new Intent( CheckupMainActivity.this, RegistrationOnlyActivity.class );
                            registration.putExtra( "checkupRequiredStatus", true );
                            startActivity( registration );
                            finish();
                        }
                        dialog.cancel();
                        // Clearing the choice makes the next dialog start with nothing selected.
                        selectedOption = null; // Reset option variable
                    }
                }
            } );

            alertDialog.show();
        }
        else
        {
            Toast toast = Toast.makeText( context, "Please complete the default settings!", Toast.LENGTH_SHORT );
            toast.show();
        }
    }

    public void showSubmitScreen( View v )
    {
        String siteName = sharedPrefs.getString("siteName", null);
        if ( siteName != null )
            isSet = true;

        if ( isSet )
        {
            Intent submitData = new Intent( CheckupMainActivity.this, SubmitLocalData.class );
            startActivity( submitData );
            finish();
        }
        else
        {
            Toast toast = Toast.makeText( context, "Please complete the default settings!", Toast.LENGTH_SHORT );
            toast.show();
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        boolean pressed = false;

        // Back is consumed here and the exit prompt decides whether to leave. Every other key
        // falls through to the default handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            FileManager.alertDialogToExit( context );
            pressed = true;
        }
        else
            pressed = super.onKeyDown( keyCode, event );

        return pressed;
    }

    // Loads the staff dashboard statistics
    class syncStaffDashboardData extends AsyncTask<String, String, String > {

        /**
         * Shows a dialog that cannot be cancelled, which blocks the dashboard until onPostExecute
         * dismisses it. onResume also checks this dialog before starting another sync.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog( CheckupMainActivity.this.context, R.style.MyTheme );
            pDialog.setProgressStyle( android.R.style.Widget_ProgressBar_Small );
            pDialog.setCancelable( false );
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> jsonContents = new ArrayList<NameValuePair>();
            jsonContents.add( new BasicNameValuePair( "apikey", "YOUR_API_KEY" ) );
            jsonContents.add( new BasicNameValuePair( "username", SharedPref.getUserName( context ) ) );


            // Probes the endpoint first, with a limit of 3000 passed to FileManager. If the probe
            // fails, no request is sent and the counts keep their previous values.
            boolean isServerOkay = FileManager.isConnectedToServer( staffDashboardUrl, 3000 );

            if ( isServerOkay )
            {
                isConnected = true;
                // getting JSON Object
                JSONObject json = jsonParser.makeHttpRequest( staffDashboardUrl, "POST",jsonContents );

                if ( json != null )
                {
                    // check log cat for response
                    Log.d("response: ", json.toString());

                    // All four reads share one try block, so a missing key stops the reads at that
                    // point. For example, if total_basic_checkup is absent, the male and female
                    // counts update but the basic and covid counts keep their earlier values.
                    try {
                        totalMaleCheckup    = json.getString( TAG_MALE_PATIENT );
                        totalFemaleCheckup  = json.getString( TAG_FEMALE_PATIENT );
                        totalBasicCheckup   = json.getString( TAG_BASIC_CHECKCUP );
                        totalCovidCheckup   = json.getString( TAG_COVID_CHECKUP );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The return value is unused; results travel through the activity fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            pDialog.dismiss();
            // The member total is shown only when both gender counts are non-empty, and both must
            // be integer text for Integer.valueOf. For example, "12" and "7" give 19.
            if ( !totalMaleCheckup.equals("") && !totalFemaleCheckup.equals("") )
            {
                int mCount = Integer.valueOf( totalMaleCheckup );
                int fCount = Integer.valueOf( totalFemaleCheckup );
                int totalMember = mCount + fCount;

                TextView memberCountData = (TextView) findViewById(R.id.textViewMemberCountData);
                memberCountData.setText(String.valueOf(totalMember));
            }

            // The basic and covid counts are shown exactly as received, without parsing.
            TextView checkupCountData = (TextView) findViewById(R.id.textViewBasicCheckupCountData);
            checkupCountData.setText(totalBasicCheckup);

            TextView covidCheckupCountData = (TextView) findViewById(R.id.textViewCovidCheckupCountData);
            covidCheckupCountData.setText(totalCovidCheckup);
        }
    }
}
