/*
 * Shows a member's past checkups or, when the iscovid extra is true, their COVID-19
 * self-assessments. onCreate reads the username and that flag, titles the toolbar to match, and
 * calls getHistory, which posts the username to the matching endpoint with Volley. The listener
 * reads the array under the matching key of the JSON object response, turns each entry into a
 * CheckupData in checkupList, and showHistory binds that list to the RecyclerView. A progress
 * dialog covers the request and is dismissed on success, on error and in onDestroy.
 */
package com.jaltetix.phc_health;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaltetix.phc_health.Adapter.CheckupHistoryAdapter;
import com.jaltetix.phc_health.model.CheckupData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckupHistoryActivity extends AppCompatActivity {

    RequestQueue requestQueue;
    CheckupHistoryAdapter adapter;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    String username = "";
    public Context mContext=this;
    /**
     * The one flag picks the endpoint, the response key, the toolbar title and how the reason
     * field is filled.
     */
    boolean isCovid = false;
    ArrayList<CheckupData> checkupList = new ArrayList<>();

    /**
     * Top-level keys holding the history arrays, followed by the keys read from each entry.
     */
    private static final String TAG_HISTORY             = "checkup_history";
    private static final String TAG_COVID_HISTORY       = "covid_history";
    private static final String TAG_CHECKUP_DATE        = "checkup_date";
    private static final String TAG_CHECKUP_RESULT      = "color_status";
    private static final String TAG_CHECKUP_REASON      = "checkup_for";

    final String checkupHistoryURL = "https://health-api.example/apiv2/ghealth_checkup_history_member";
    final String covidCheckupHistoryURL = "https://health-api.example/apiv2/ghealth_covid_history_member";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkup_history);

        if(getIntent().hasExtra("username"))
            username = getIntent().getStringExtra("username");
        // Unlike the role extras on the appointment screen, the boolean value counts here, and an
        // absent extra leaves it false.
        if(getIntent().hasExtra("iscovid"))
            isCovid = getIntent().getBooleanExtra("iscovid", false);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        toolbar.setTitle(isCovid ? "My COVID-19 Assessments" : "My Checkup History");

        setSupportActionBar(toolbar);

        getHistory();
    }

    @Override
    protected void onDestroy() {
        // Both the queue and the dialog come from getHistory, which onCreate always calls;
        // stopping and dismissing here keeps late responses and the dialog window from outliving
        // the activity.
        requestQueue.stop();
        progressDialog.dismiss();
        super.onDestroy();
    }

    private void getHistory()
    {
        requestQueue = Volley.newRequestQueue(mContext);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please Wait for Getting the History!");
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, isCovid ? covidCheckupHistoryURL : checkupHistoryURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String serverResponse) {
                progressDialog.dismiss();
                Log.d("response from server", serverResponse);
                try {
                    // The body must be a JSON object; an empty body or a bare array throws
                    // JSONException, which ends in a toast.
                    JSONObject responseJson = new JSONObject(serverResponse);
                    // A missing key is not treated as an error: the list stays empty, showHistory
                    // is skipped, and no message is shown.
                    if(responseJson.has(isCovid ? TAG_COVID_HISTORY : TAG_HISTORY)) {
                        final JSONArray checkupHistory = responseJson.getJSONArray(isCovid ? TAG_COVID_HISTORY : TAG_HISTORY);

                        for(int i = 0; i<checkupHistory.length(); i++)
                        {
                            final JSONObject singleData = checkupHistory.getJSONObject(i);
                            String checkupDate  = singleData.getString(TAG_CHECKUP_DATE);
                            // COVID entries are given a fixed reason label instead of reading one,
                            // while a regular checkup with no checkup_for key makes the parse
                            // fail.
                            String checkupReason  = isCovid ? "Assessment by Self" : singleData.getString(TAG_CHECKUP_REASON);
                            String checkupResult = singleData.getString(TAG_CHECKUP_RESULT);
                            // Each entry keeps its raw JSON object next to the extracted fields.
                            checkupList.add(new CheckupData(checkupDate,checkupResult,checkupReason,singleData,isCovid));
                        }
                    }

                    // Example: a response of {"checkup_history": []} with iscovid false parses
                    // cleanly but adds nothing, so no adapter is attached.
                    if(!checkupList.isEmpty())
                        showHistory();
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
            // from the Intent.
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
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter gets the application rather than this activity as its context.
        adapter = new CheckupHistoryAdapter(checkupList,getApplication());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
