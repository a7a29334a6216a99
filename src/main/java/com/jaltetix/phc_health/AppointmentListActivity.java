/*
 * Fetches and lists appointments from one of three role-specific endpoints. onCreate runs init
 * first, which reads the username and role extras from the launching Intent, picks the endpoint
 * and sets up the toolbar and add button, and then getHistory, which posts the username to that
 * endpoint with Volley. The response listener parses a JSON array into Appointment objects tagged
 * with a role flag and collects them in appointmentList, which showHistory binds to the
 * RecyclerView. A progress dialog covers the request and is dismissed on success, on error and in
 * onDestroy.
 */
package com.jaltetix.phc_health;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltetix.phc_health.Adapter.AppointmentAdapter;
import com.jaltetix.phc_health.model.Appointment;
import com.jaltetix.phc_health.utils.Flag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentListActivity extends AppCompatActivity {

    /**
     * Both this queue and the progress dialog are created in getHistory, which onCreate always
     * calls, so onDestroy can use them.
     */
    RequestQueue requestQueue;
    AppointmentAdapter adapter;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    Toolbar toolbar;
    String username = "";
    /**
     * Stays empty unless init finds one of the role extras.
     */
    String url = "";
    public Context mContext=this;
    /**
     * Filled from Intent extras in init; only isStaff and isDoctor steer parsing, any other caller
     * falls through to the patient role, and isPatient only decides whether the add button shows.
     */
    boolean isStaff = false;
    boolean isDoctor = false;
    boolean isPatient = false;
    /**
     * Filled by the response listener and handed as is to the adapter in showHistory.
     */
    ArrayList<Appointment> appointmentList = new ArrayList<>();

    /**
     * Keys read from each object in the server's appointment array.
     */
    private static final String TAG_PREFERRED_TIME      = "preferred_time";
    private static final String TAG_STATUS              = "status";
    private static final String TAG_PRIORITY            = "priority";
    private static final String TAG_FULLNAME            = "fullname";
    private static final String TAG_PROBLEM             = "problems_description";

    final String appointmentListStaffURL = "https://health-api.example/apiv2/ghealth_doctor_appointment_list_staff";
    final String appointmentListDoctorURL = "https://health-api.example/apiv2/ghealth_doctor_appointment_list_doctor";
    final String appointmentListPatientURL = "https://health-api.example/apiv2/ghealth_doctor_appointment_list_patient";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_list);

        init();
        getHistory();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps queued responses from reaching this destroyed screen, and
        // dismissing the dialog keeps its window from outliving the activity.
        requestQueue.stop();
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void init()
    {
        // The three role checks run in the order staff, doctor, patient, and each one overwrites
        // url, so with several extras present the patient endpoint wins; an extra's presence picks
        // the endpoint even when its value is false.
        if(getIntent().hasExtra("username"))
        {
            username = getIntent().getStringExtra("username");
        }
        if(getIntent().hasExtra("isStaff"))
        {
            isStaff = getIntent().getBooleanExtra("isStaff",false);
            url = appointmentListStaffURL;
        }
        if(getIntent().hasExtra("isDoctor"))
        {
            isDoctor = getIntent().getBooleanExtra("isDoctor",false);
            url = appointmentListDoctorURL;
        }
        if(getIntent().hasExtra("isPatient"))
        {
            isPatient = getIntent().getBooleanExtra("isPatient",false);
            url = appointmentListPatientURL;
        }

        toolbar =  findViewById(R.id.toolbar);
        toolbar.setTitle("View Appointment List");

        // Only patients see the add button; it opens DoctorAppointmentActivity with the same
        // username and finishes this screen, so this list is not on the back stack behind the new
        // one.
        findViewById(R.id.addNewAppointment).setVisibility( isPatient ? View.VISIBLE : View.GONE );
        findViewById(R.id.addNewAppointment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newAppointment = new Intent(AppointmentListActivity.this,DoctorAppointmentActivity.class);
                newAppointment.putExtra("username",username);
                startActivity(newAppointment);
                finish();
            }
        });

        setSupportActionBar(toolbar);
    }

    private void getHistory()
    {
        // Volley delivers both callbacks on the main thread, which is why they can touch the
        // dialog, toolbar and list directly.
        requestQueue = Volley.newRequestQueue(mContext);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please Wait for Getting the List!");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String serverResponse) {
                progressDialog.dismiss();
                Log.d("response from server", serverResponse);
                try {

                    // An empty body or an empty JSON array skips parsing, which leaves the list
                    // empty, and the toolbar then shows the no-appointment title.
                    if (!serverResponse.equals("") && !serverResponse.equals("[]")) {

                        final JSONArray appointmentArray = new JSONArray(serverResponse);

                        for(int i = 0; i<appointmentArray.length(); i++)
                        {
                            // getString throws JSONException if any of the five keys is missing;
                            // that ends the loop and shows a toast, and entries added before it
                            // stay in the list but are never displayed.
                            final JSONObject singleData = appointmentArray.getJSONObject(i);
                            String preferredTime = singleData.getString(TAG_PREFERRED_TIME);
                            String fullname = singleData.getString(TAG_FULLNAME);
                            String priority = singleData.getString(TAG_PRIORITY);
                            String probleDetails = singleData.getString(TAG_PROBLEM);
                            String status = singleData.getString(TAG_STATUS);

                            // Staff skip entries whose status is "3"; doctors and everyone else
                            // keep every entry, and isStaff is passed through as false on those
                            // two paths.
                            if(isStaff) {
                                if (!status.equals("3"))
                                    appointmentList.add(new Appointment(preferredTime, priority, status, isStaff, fullname, Flag.STAFF_ROLE, probleDetails, singleData));
                            }
                            else if(isDoctor)
                                appointmentList.add(new Appointment(preferredTime,priority,status,isStaff,fullname, Flag.DOCTOR_ROLE, probleDetails, singleData));
                            else
                                appointmentList.add(new Appointment(preferredTime,priority,status,isStaff,fullname, Flag.PATIENT_ROLE, probleDetails, singleData));
                        }
                    }

                    // Example: for a staff user whose only two entries both have status "3",
                    // nothing is added, so the title changes instead of the list being shown.
                    if(!appointmentList.isEmpty())
                        showHistory();
                    else
                        toolbar.setTitle("No Appointment!");

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,e.toString(),Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
                Toast.makeText(mContext,volleyError.toString(),Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this when it builds the POST form body: the API key plus the username
            // read in init.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("apikey", "YOUR_API_KEY");
                params.put("username",username);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    private void showHistory()
    {
        // Called only when at least one appointment was parsed.
        recyclerView = findViewById(R.id.recyclerViewAppointments);
        adapter = new AppointmentAdapter(appointmentList,this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
