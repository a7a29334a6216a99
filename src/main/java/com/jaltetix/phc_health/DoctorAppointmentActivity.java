/*
 * Shows one appointment form that works in two modes: a patient files a new doctor appointment
 * request, or staff assign a doctor to an existing request. init builds the Volley queue and reads
 * the intent extras, and an "appointmentData" extra starts getDoctors. If that call returns at
 * least one doctor, setUIForStaff turns on staff mode, fills the form from the request JSON and
 * enables the doctor picker. The submit button runs validate, then getValues, then posts the form.
 * The isStaff flag chooses the endpoint and decides whether the request id and doctor username go
 * out as well. The listeners, getValues and setUIForStaff share the form state through the String
 * fields.
 */
package com.jaltetix.phc_health;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltetix.phc_health.model.Doctor;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.Validation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorAppointmentActivity extends AppCompatActivity {

    /**
     * These keys name the POST parameters of the submit request, and setUIForStaff reads the same
     * fields back out of appointmentData with them, so the incoming request JSON and the outgoing
     * form use one set of names.
     */
    final String TAG_PROBLEM_DETAIL = "problems_description";
    final String TAG_PREFERRED_TIME = "preferred_time";
    final String TAG_PRIORITY = "priority";
    final String TAG_DOCTOR = "doctor_username";
    final String TAG_REQUESTID = "request_id";

    /**
     * priority holds "1", "2" or "3" and stays null until a radio button is checked. preferredTime
     * holds the server format yyyy-MM-dd HH:mm:ss, and the displayed text is converted into it.
     * requestId and doctorUserName are filled only in staff mode.
     */
    String username, problemDescription, preferredTime, priority, doctorUserName, requestId;
    /**
     * This is replaced by a new Calendar each time the date-time button is pressed, and the date
     * and time dialogs then edit it in turn.
     */
    public Calendar preferredDateTime;
    public Context mContext = this;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    JSONObject appointmentData;
    /**
     * Stays false until setUIForStaff runs. While false, the form posts to appointmentUrl and
     * validate does not ask for a doctor.
     */
    boolean isStaff = false;

    final String TAG_DOCTOR_NAME = "fullname";
    final String TAG_USERNAME = "username";
    final String TAG_EMAIL = "email";
    final String TAG_REGNO = "bma_reg_no";

    /**
     * getDoctors appends to this list and never clears it. The picker dialog relies on list index
     * i matching adapter position i.
     */
    ArrayList<Doctor> doctorList = new ArrayList<>();
    EditText doctorNameEditText;
    final String appointmentUrl = "https://health-api.example/apiv2/doctor_appointment_request";
    final String assignDoctorUrl = "https://health-api.example/apiv2/doctor_appointment_assign_doctor";
    final String doctorListUrl = "https://health-api.example/apiv2/doctor_list_staff";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_appointment);

        init();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts Volley's dispatch threads, so queued requests are not processed
        // and their listeners do not touch this finished activity.
        requestQueue.stop();
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void init(){
        requestQueue = Volley.newRequestQueue(mContext);
        progressDialog = new ProgressDialog(mContext);

        // username is passed through as the "username" parameter of both requests and to
        // AppointmentListActivity after a patient submits.
        if (getIntent().hasExtra("username"))
            username = getIntent().getStringExtra("username");
        // Only this extra can lead to staff mode. If its JSON fails to parse, getDoctors is never
        // called and the form stays in patient mode.
        if (getIntent().hasExtra("appointmentData")){
            try {
                appointmentData =  new JSONObject(getIntent().getStringExtra("appointmentData"));
                getDoctors();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RadioGroup radioGroup = findViewById(R.id.radioGroupPriority);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Low maps to "3", Medium to "2" and Urgent to "1". setUIForStaff maps back by
                // checking child index priority minus one, so "1" checks the first child. The
                // layout order of the buttons must match this mapping.
                switch (i) {
                    case R.id.radioLow:
                        priority = "3";
                        break;
                    case R.id.radioMedium:
                        priority = "2";
                        break;
                    case R.id.radioUrgent:
                        priority = "1";
                        break;
                }
            }
        });
        /**
         * Initially the preferred Date Time is set as the current Date Time.
         */
        findViewById(R.id.buttonSetPreferredDateTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // c supplies the dialogs' starting values, which are today and the current time.
                // The Calendar is reset to now, and set() below changes only the date, hour and
                // minute, so seconds carry over from the moment of the press.
                final Calendar c = Calendar.getInstance();
                preferredDateTime = Calendar.getInstance();
                DatePickerDialog datePickerDialog;
                datePickerDialog = new DatePickerDialog(DoctorAppointmentActivity.this.mContext,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear from the picker is zero-based, the same as Calendar,
                                // so it is passed through unchanged.
                                preferredDateTime.set(year, monthOfYear, dayOfMonth);
                                // The time dialog opens only after a date is set, and its last
                                // argument false makes it a 12-hour clock. If it is dismissed, the
                                // Calendar keeps the new date but preferredTime and the text field
                                // stay unchanged.
                                new TimePickerDialog(DoctorAppointmentActivity.this.mContext, new TimePickerDialog.OnTimeSetListener() {

                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        preferredDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        preferredDateTime.set(Calendar.MINUTE, minute);
                                        Log.v("date time", "The choosen one " + preferredDateTime.getTime());
                                        // One Calendar is formatted twice: as server text for
                                        // preferredTime and as display text for the field. Picking
                                        // 14:30 stores "14:30:ss" and shows "02:30 PM". getValues
                                        // and setUIForStaff convert between these same two
                                        // patterns.
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        preferredTime = simpleDateFormat.format(preferredDateTime.getTime());
                                        EditText editText = findViewById(R.id.editTextAppointmentDateTime);
                                        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                                        editText.setText(simpleDateFormat.format(preferredDateTime.getTime()));
                                    }
                                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // The minimum is the current instant, so earlier days are blocked. Earlier hours
                // of today can still be chosen in the time dialog.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        findViewById(R.id.buttonAppointment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validate checks the widgets and priority before anything is read into fields or
                // sent. getValues runs only once the form has passed.
                if (!validate()) {
                    FileManager.showAlertToast(DoctorAppointmentActivity.this, "Please fillup all the information!", true);
                } else {
                    progressDialog.setMessage("Please Wait, We are sending your request!");
                    progressDialog.show();
                    getValues();
                    // The endpoint is chosen when the button is pressed, so it depends on whether
                    // getDoctors has finished and turned on staff mode by then.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, isStaff? assignDoctorUrl: appointmentUrl,
                            new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String serverResponse) {
                                    progressDialog.dismiss();
                                    Log.d("response from server", serverResponse);
                                    try {
                                        JSONObject jsonObject = new JSONObject(serverResponse);
                                        // Any nonzero "success" counts as success. A zero leaves
                                        // the screen open with no message. A missing key throws,
                                        // is caught below, and also leaves the screen open.
                                        if (jsonObject.getInt("success") != 0) {
                                            FileManager.showAlertToast(DoctorAppointmentActivity.this, isStaff? "Assigned Doctor Successfully": "Appointment request submitted successfully", false);
                                            // A patient is sent on to their appointment list.
                                            // Staff are simply returned to the previous screen by
                                            // finish().
                                            if (!isStaff) {
                                                Intent intent = new Intent(mContext, AppointmentListActivity.class);
                                                intent.putExtra("username", username);
                                                intent.putExtra("isPatient", true);
                                                startActivity(intent);
                                            }
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            },
                            new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    /**
                                     * If any error occurs on the connection this function is called
                                     * and the error is shown in a toast.
                                     */
                                    progressDialog.dismiss();
                                    // The progress dialog is dismissed before the toast, so the
                                    // form can be edited and submitted again.
                                    Toast.makeText(mContext, error.toString(), Toast.LENGTH_LONG).show();
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() {
                            /**
                             * Collects the appointment data from the form fields
                             * into a map of key value pairs.
                             */
                            Map<String, String> data = new HashMap<>();
                            data.put("apikey", "YOUR_API_KEY");
                            // Volley calls getParams when it builds the body, after getValues has
                            // already filled the fields it reads.
                            data.put("username", username);
                            data.put(TAG_PROBLEM_DETAIL, problemDescription);
                            data.put(TAG_PRIORITY, priority);
                            data.put(TAG_PREFERRED_TIME, preferredTime);
                            // Only staff requests carry the request id from appointmentData and
                            // the username chosen in the picker.
                            if(isStaff){
                                data.put(TAG_REQUESTID, requestId);
                                data.put(TAG_DOCTOR, doctorUserName);
                            }
                            return data;
                        }
                    };
                    requestQueue.add(stringRequest);
                }
            }
        });
    }

    /**
     * getValues() function collects the values from the EditTexts of the appointment form
     * and stores those values in different String variables.
     */
    private void getValues() {
        // Read at submit time, because the field can be edited after validation.
        problemDescription = ((EditText) findViewById(R.id.editTextProblemDetail)).getText().toString();
        // The value is still null when the time dialog was never used. In staff mode the field was
        // filled from appointmentData, so the displayed text is parsed back: "02:30 PM" becomes
        // "14:30:00". If parsing fails, an empty string is sent, because validate checked only
        // that the field has text.
        if (preferredTime == null) {
            String uiFormattedTime = ((EditText) findViewById(R.id.editTextAppointmentDateTime)).getText().toString();
            try {
                preferredTime = FileManager.convertSdfFormat("dd/MM/yyyy hh:mm aa", uiFormattedTime, "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
                preferredTime = "";
            }
        }
    }


    /**
     * In this function we have validated the appointment form.
     * We will check whether the form is not empty.
     */
    private boolean validate() {
        // Each check runs and can clear the flag. The checks test only that values are present,
        // not their format.
        boolean valid = true;

        if (!Validation.hasText((EditText) findViewById(R.id.editTextProblemDetail))){
            valid = false;
        }
        if (!Validation.hasText((EditText) findViewById(R.id.editTextAppointmentDateTime))) {
            valid = false;
        }
        if (priority == null) {
            valid = false;
        }
        // Only staff mode requires the doctor field. The picker fills that field and
        // doctorUserName together, so a non-empty field means a doctor was chosen.
        if(isStaff){
            if (!Validation.hasText((EditText) findViewById(R.id.editTextDoctorName))) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * This function requests the list of doctors from the server
     */
    private void getDoctors(){
        // This dialog stays up until the doctor list request answers or fails.
        progressDialog.setMessage("Please Wait, We are sending your request!");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, doctorListUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String serverResponse) {
                        progressDialog.dismiss();
                        Log.d("response from server", serverResponse);
                        try {
                            // An empty body or "[]" skips parsing and leaves doctorList empty. A
                            // JSONException partway through keeps the doctors added so far, but it
                            // jumps past the check below, so staff mode is not entered.
                            if (!serverResponse.equals("") && !serverResponse.equals("[]")) {
                                JSONArray docList = new JSONArray(serverResponse);
                                for (int i = 0; i < docList.length(); i++){
                                    JSONObject singleData = docList.getJSONObject(i);
                                    String fullName = singleData.getString(TAG_DOCTOR_NAME);
                                    String regNo = singleData.getString(TAG_REGNO);
                                    String userName = singleData.getString(TAG_USERNAME);
                                    String email = singleData.getString(TAG_EMAIL);

                                    Doctor doctor = new Doctor(fullName, regNo, userName, email);
                                    doctorList.add(doctor);
                                }
                            }
                            // Staff mode depends only on getting at least one doctor back.
                            // Otherwise the form stays a patient request even though
                            // appointmentData was given.
                            if (!doctorList.isEmpty())
                                setUIForStaff();

                        } catch (JSONException jse){
                            jse.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        /**
                         * If any error occurs on the connection this function is called
                         * and the error is shown in a toast.
                         */
                        progressDialog.dismiss();
                        Toast.makeText(mContext, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                /**
                 * Builds the request parameters as key value pairs.
                 */
                Map<String, String> data = new HashMap<>();
                data.put("apikey", "YOUR_API_KEY");
                // The requesting username is the only value sent besides the key, so the server
                // decides which doctors to return.
                data.put("username", username);
                return data;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Switches the form to assigning a doctor and enables the doctor selection
     */
    private void setUIForStaff(){
        // Set first so that validate, the submit URL and getParams all switch to staff behaviour
        // from here on.
        isStaff = true;
        doctorNameEditText = findViewById(R.id.editTextDoctorName);
        // Staff see the patient's problem text but cannot edit it. Priority and time stay
        // editable.
        findViewById(R.id.editTextProblemDetail).setEnabled(false);
        ((Button)findViewById(R.id.buttonAppointment)).setText("Assign Doctor");
        findViewById(R.id.layoutSelectDoctor).setVisibility(View.VISIBLE);
        findViewById(R.id.buttonSetDoctor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builderSingle = new AlertDialog.Builder(DoctorAppointmentActivity.this);
                builderSingle.setTitle("Select Doctor");

                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(DoctorAppointmentActivity.this, android.R.layout.select_dialog_singlechoice);
                // Names are added in doctorList order, so the position passed to the click handler
                // also indexes doctorList.
                for (int i = 0; i < doctorList.size(); i++){
                    arrayAdapter.add(doctorList.get(i).getFullName());
                }

                builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        // The username is what gets sent. The text field only shows the full name,
                        // and validate checks that field.
                        doctorUserName = doctorList.get(which).getUserName();
                        doctorNameEditText.setText(strName);
                        AlertDialog.Builder builderInner = new AlertDialog.Builder(DoctorAppointmentActivity.this);
                        builderInner.setMessage(strName);
                        builderInner.setTitle("Your Selected Doctor is");
                        builderInner.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builderInner.show();
                    }
                });
                builderSingle.show();
            }
        });

        try {
            ((EditText) findViewById(R.id.editTextProblemDetail)).setText(appointmentData.getString(TAG_PROBLEM_DETAIL));
            RadioGroup radioGroup = findViewById(R.id.radioGroupPriority);
            // This local shadows the field. Calling radioGroup.check fires the listener set in
            // init, and the listener sets the field priority.
            String priority = appointmentData.getString(TAG_PRIORITY);
            // Only one-character values are mapped. For example "2" selects child index 1.
            if (!priority.equals("") && priority.length() == 1){
                radioGroup.check(radioGroup.getChildAt(Integer.valueOf(priority) - 1).getId());
            }
            // If the stored time does not parse, the raw server text is shown. getValues then
            // tries to parse that text with the display pattern.
            try {
                ((EditText) findViewById(R.id.editTextAppointmentDateTime)).setText(FileManager.convertSdfFormat("yyyy-MM-dd HH:mm:ss", appointmentData.getString(TAG_PREFERRED_TIME), "dd/MM/yyyy hh:mm aa"));
            } catch (ParseException e) {
                e.printStackTrace();
                ((EditText) findViewById(R.id.editTextAppointmentDateTime)).setText(appointmentData.getString(TAG_PREFERRED_TIME));
            }
            // Read last, so if any earlier getString throws, requestId stays null and the later
            // steps are skipped.
            requestId = appointmentData.getString("request_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
