/*
 * Drives the sign-in screen and the download of user and site lists into the local database.
 * performLogin checks that both fields hold text, then runs LoginRequestToPhp, which posts the
 * Base64-encoded credentials, saves the returned account through SharedPref, refreshes the site
 * table and opens the checkup screen. ServerSync posts a fixed key and rewrites the site and user
 * tables. onCreate offers that download when either table is empty, and closing that prompt with
 * No finishes the screen. Both tasks share success, message and pDialog: onPreExecute resets state
 * and shows the dialog, doInBackground fills the fields, and onPostExecute reads them on the UI
 * thread.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaltetix.phc_health.model.Site;
import com.jaltetix.phc_health.model.User;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.FileManager;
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

/**
 * This class is responsible for login & synchronization of data from server
 * to the application
 */
public class LoginActivity extends Activity {

    /**
     * Sign-in endpoint; LoginRequestToPhp probes it with a 3000 ms timeout before posting.
     */
    private static String
            login_url = "https://demo.clinic-portal.example/api/sign_in/";

    /**
     * Sync endpoint for the user and site lists; ServerSync probes it with a 30000 ms timeout
     * before posting.
     */
    private static String sync_url =
            "https://clinic-portal.example/api/phc_api/user_and_site_list/";
    /**
     * Set to true only from the first-run prompt's Yes button; ServerSync.onPostExecute uses it to
     * choose the wording of the success toast.
     */
    boolean syncDb = false;
    /**
     * Shared by both tasks; each onPreExecute replaces it and onPostExecute dismisses it, and
     * onDestroy dismisses whichever one is current.
     */
    private ProgressDialog pDialog;
    private Context mContext = LoginActivity.this;
    /**
     * Written on the background thread and read in onPostExecute; both tasks reset it to 0 first,
     * so a request that never reaches the server reads as a failure.
     */
    int success = 0;
    /**
     * user and password are copied from the fields in performLogin before the login task reads
     * them; apiKey and message are filled by the tasks.
     */
    String user, apiKey, message, password;
    EditText userEditText, passwordEditText;


    private Toast toast;

    //JSON Node names
    static final String TAG_USER = "account";

    ImageView loadSyncBtn;
    DatabaseHandler databaseHandler;
    /**
     * Lets the login result separate an unreachable server from a rejected login; only
     * LoginRequestToPhp sets it.
     */
    boolean isConnected = false;


    /**
     * Separate parser instances: httpRequest serves the login task and jsonParser serves the sync
     * task.
     */
    JSONparser httpRequest = new JSONparser();
    JSONparser jsonParser = new JSONparser();

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // init must run before the count check below, because it creates databaseHandler.
        init();

        // An empty user table or an empty site table triggers the first-run prompt, and the manual
        // sync button stays hidden for this screen instance.
        if ((databaseHandler.getUserCount() == 0)
                || (databaseHandler.getSiteCount() == 0)) {
            loadSyncBtn.setVisibility(View.GONE);
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(mContext);
            builder.setTitle("Not ready to initiate!");
            builder.setMessage("Some online synchronization Required. " +
                    "Do you want to continue?");
            builder.setPositiveButton("Yes", new
                    DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Marks this as the first-run sync, so the success toast says the app
                            // is ready offline and online.
                            syncDb = true;
                            new ServerSync().execute();
                            dialog.cancel();
                        }
                    });
            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                            // Declining the first-run sync closes the login screen.
                            finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }


    /**
     * Creates the database handler, wires the manual sync button and adds watchers that re-run
     * Validation.hasText after every edit.
     */
    public void init() {

        databaseHandler = new DatabaseHandler(mContext);

        loadSyncBtn =
                (ImageView) findViewById(R.id.loadSyncDataIv);
        loadSyncBtn
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The manual sync leaves syncDb false, so the success toast names the
                        // loaded data instead.
                        new ServerSync().execute();

                    }
                });

        userEditText = (EditText) findViewById(R.id.editTextLoginUser);
        userEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Validation.hasText(userEditText);
            }
        });
        passwordEditText = (EditText)
                findViewById(R.id.editTextLoginPassword);
        passwordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Validation.hasText(passwordEditText);
            }
        });
    }

    /**
     * Login runs only when the device is online; the typed values are stored in the fields first
     * because the background task reads user and password from them.
     */
    public void performLogin(View v) {
        if (checkValidation()) {
            user = userEditText.getText().toString();
            password = passwordEditText.getText().toString();
            if (FileManager.isOnline(mContext)) {
                new LoginRequestToPhp().execute();
            } else {
                Toast.makeText(this, "Offline login is not" +
                        " available in this version", Toast.LENGTH_LONG)
                        .show();
            }
        } else {
            FileManager.showRedToast(mContext, "Please provide all info...");
        }
    }

    /**
     * Both checks run instead of stopping at the first failure, so hasText is applied to the
     * password field even when the user field is empty.
     */
    private boolean checkValidation() {
        boolean validation = true;
        if (!Validation.hasText(userEditText)) validation = false;
        if (!Validation.hasText(passwordEditText)) validation = false;
        return validation;
    }

    /**
     * Back opens the exit confirmation, and returning true consumes the key so the default Back
     * handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FileManager.alertDialogToExit(mContext);
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing when the activity is destroyed, for example while a
        // task is running.
        if (pDialog != null) pDialog.dismiss();
        super.onDestroy();
    }


    // Downloads the user and site lists from the server into the local database

    class ServerSync extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the shared flag so a result left from an earlier task cannot be read as this
            // sync's result.
            success = 0;
            pDialog = new ProgressDialog(mContext, R.style.MyTheme);
            pDialog.setProgressStyle(
                    android.R.style.Widget_ProgressBar_Small);
            // The dialog cannot be cancelled, which blocks the screen until onPostExecute
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params =
                    new ArrayList<NameValuePair>();

            // The key is Base64-encoded with NO_WRAP so the posted value contains no line breaks.
            apiKey = "API_KEY_PLACEHOLDER";
            //Encoding all the parameter
            params.add(new BasicNameValuePair("api_key",
                            Base64.encodeToString(apiKey.getBytes(),
                                    Base64.NO_WRAP)
                    )
            );
            // A failed probe skips the request and leaves success at 0 with a connection message.
            boolean isServerOkay =
                    FileManager.isConnectedToServer(sync_url, 30000);
            if (isServerOkay) {
                JSONObject json = jsonParser.makeHttpRequest(
                        sync_url, "POST", params);
                // A null response means the request produced no JSON; returning early keeps
                // success at 0.
                if (json == null) {
                    message = "Internal Server Error. Please try again";
                    return null;
                }
                try {
                    // getInt throws JSONException when the key is absent, which jumps to the catch
                    // block with success still 0.
                    success = json.getInt("success");
                    if (success == 1) {
                        JSONArray siteArray = json.getJSONArray("site_info");
                        Log.e("Site Array", siteArray.toString());
                        // Old sites are deleted only when the new list is non-empty. With 5 stored
                        // sites, a response with 0 sites keeps all 5, and a response with 3 sites
                        // deletes the 5 and inserts the 3.
                        if (siteArray.length() > 0) {
                            if (databaseHandler.getSiteCount() != 0)
                                databaseHandler.deleteSites();
                        }
                        for (int i = 0; i < siteArray.length(); i++) {
                            JSONObject site = siteArray.optJSONObject(i);
                            // A missing key makes getString throw, which ends the loop; sites
                            // inserted before that row stay in the table.
                            String siteId = site.getString("project_id");
                            String siteName = site.getString("project_title");
                            String siteTitle = site.getString("site_title");
                            String address_1 = site.getString("address_1");
                            String address_2 = site.getString("address_2");
                            String phone = site.getString("phone");
                            String auto_barcode_generator = site.getString
                                    ("auto_barcode_generator");
                            String logo_image = site.getString("logo_image");
                            Log.e("testlog", siteName);

                            Site singleSite = new Site(0, siteId, siteName,
                                    siteTitle, address_1, address_2, phone,
                                    auto_barcode_generator, logo_image);

                            databaseHandler.addSite(singleSite);
                        }
                        // Users follow the same replace-only-when-non-empty rule as sites, and
                        // getJSONArray throws if user_info is absent.
                        JSONArray userArray = json.getJSONArray("user_info");
                        if (userArray.length() > 0) {
                            if (databaseHandler.getUserCount() != 0)
                                databaseHandler.deleteUsers();
                        }

                        for (int j = 0; j < userArray.length(); j++) {
                            JSONObject user = userArray.optJSONObject(j);
                            String serverId = user.getString("user_id");
                            String userName = user.getString("user_name");
                            String email = user.getString("user_email");
                            // This local variable hides the activity's password field inside the
                            // loop.
                            String password = user.getString("user_password");

                            User singleUser = new User(0, serverId, userName,
                                    email, password);

                            databaseHandler.addUser(singleUser);
                        }
                    } else {
                        // With a non-1 flag, the server's own message is shown by onPostExecute.
                        message = json.getString("message");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                message =
                        "Could not connect to the server for initial" +
                                " synchronization!.";
            }
            return null;

        }


        /**
         * Any outcome other than success 1 shows a red toast and finishes the activity, even when
         * the sync was started from the manual button.
         */
        protected void onPostExecute(String result) {
            pDialog.dismiss();

            if (success == 1) {
                // With success 1 but an empty site table or user table, no toast is shown and the
                // screen stays open.
                if (
                        (databaseHandler.getSiteCount() != 0)
                                && (databaseHandler.getUserCount() != 0)
                        ) {
                    if (syncDb) {
                        FileManager.showGreenToast(mContext,
                                "Your application is ready to use now both" +
                                        " offline and online!");
                    } else {
                        FileManager.showGreenToast(mContext,
                                "User & Site Data is loaded successfully!!");
                    }

                }
            } else {
                FileManager.showRedToast(mContext, message);
                finish();
            }
        }

    }

    // Signs the user in and stores the account and site data

    class LoginRequestToPhp extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the message, flag and connection state so an earlier attempt cannot colour
            // this result.
            message = "";
            success = 0;
            isConnected = false;
            pDialog = new ProgressDialog(mContext, R.style.MyTheme);
            pDialog.setProgressStyle(
                    android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> params =
                    new ArrayList<NameValuePair>();
            // Both credentials are Base64-encoded with NO_WRAP before being posted as form
            // parameters.
            params.add(new BasicNameValuePair("user_name",
                            Base64.encodeToString(user.getBytes(),
                                    Base64.NO_WRAP)
                    )
            );
            params.add(new BasicNameValuePair("password",
                            Base64.encodeToString(password.getBytes(),
                                    Base64.NO_WRAP)
                    )
            );
            boolean isServerOkay =
                    FileManager.isConnectedToServer(login_url, 3000);

            if (isServerOkay) {
                // Set before the request, so a null or malformed response is reported as a
                // server-side failure rather than an unreachable server.
                isConnected = true;
                JSONObject json =
                        httpRequest.makeHttpRequest(
                                login_url, "POST", params);
                if (json == null) {
                    success = 0;
                    message = "Internal Server Error. Please try again";
                } else {
                    try {
                        success = json.getInt("success");
                        // Only 0 counts as a rejection here; a flag of 1, 2 or any other non-zero
                        // value takes the success branch.
                        if (success == 0) {
                            message = json.getString("message");
                        } else {
                            message = "You have logged in successfully!";
                            // The key returned by the server replaces the shared apiKey field and
                            // is saved with the account.
                            apiKey = json.getString("api_key");

                            JSONObject userInfoJson =
                                    json.getJSONObject(TAG_USER);
                            String userName =
                                    userInfoJson.getString("username");
                            String email = userInfoJson.getString("email");
                            String userId = userInfoJson.getString("id");
                            String fullName =
                                    userInfoJson.getString("fullname");
                            // Stores the returned account fields together with the password typed
                            // on this screen, not a password from the response.
                            SharedPref.setLoginAndUser(mContext, userName,
                                    password, email, apiKey, userId, fullName);
                            JSONArray siteArray =
                                    json.getJSONArray("site_info");
                            // Sites are replaced only when the response lists at least one, the
                            // same rule ServerSync uses.
                            if (siteArray.length() > 0) {
                                if (databaseHandler.getSiteCount() != 0)
                                    databaseHandler.deleteSites();
                            }
                            for (int i = 0; i < siteArray.length(); i++) {
                                JSONObject site =
                                        siteArray.optJSONObject(i);
                                // A missing key throws and ends the loop, but the account saved
                                // above stays stored and success keeps its non-zero value.
                                String siteId = site.getString("project_id");
                                String siteName =
                                        site.getString("project_title");
                                String siteTitle =
                                        site.getString("site_title");
                                String address_1 =
                                        site.getString("address_1");
                                String address_2 =
                                        site.getString("address_2");
                                String phone = site.getString("phone");
                                String auto_barcode_generator =
                                        site.getString(
                                                "auto_barcode_generator");
                                String logo_image =
                                        site.getString("logo_image");
                                Log.e("testlog", siteName + siteId);
                                Log.e("testlog", auto_barcode_generator);
                                Site singleSite =
                                        new Site(0, siteId, siteName,
                                                siteTitle, address_1,
                                                address_2, phone,
                                                auto_barcode_generator,
                                                logo_image);
                                databaseHandler.addSite(singleSite);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                message = "Could not connect to the login server!" +
                        " Please try again later.";
            }
            return null;
        }

        /**
         * Three outcomes: unreachable server, rejected or failed login, and success. All three
         * show message in a coloured toast.
         */
        protected void onPostExecute(String result) {

            pDialog.dismiss();
            if (isConnected) {
                // success 0 covers both a rejection from the server and a null or unparsable
                // response.
                if (success == 0) {
                    toast =
                            Toast.makeText(mContext, message,
                                    Toast.LENGTH_LONG);
                    toast
                            .getView()
                            .setBackgroundColor(Color.RED);
                    toast.show();
                } else {
                    Intent checkupHome =
                            new Intent(mContext,
                                    CheckupMainActivity.class);
                    startActivity(checkupHome);
                    // Finishing after starting the checkup screen removes the login screen, so
                    // Back from the checkup screen does not return here.
                    finish();
                    toast =
                            Toast.makeText(mContext, message,
                                    Toast.LENGTH_LONG);
                    toast
                            .getView()
                            .setBackgroundColor(Color.GREEN);
                    toast.show();

                }
            } else {
                // This branch is reached only when the probe failed, so message holds the
                // connection text set in doInBackground.
                toast =
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG);
                toast
                        .getView().setBackgroundColor(Color.RED);
                toast.show();
            }


        }

    }


}
