/*
 * Collects name, email, mobile, password and gender and posts them to the sign-up endpoint on a
 * background task. onClick runs validate, then getValues copies the field texts into strings on
 * the UI thread so the worker thread never touches views. The worker sets success and message, and
 * also barcode on success. onPostExecute then either hands barcode and email back to the caller
 * and finishes, or shows the failure and stays open. Extending BaseActivity applies the chosen
 * language before the layout is inflated.
 */
package com.jaltetix.phc_health;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.jaltetix.phc_health.utils.BaseString;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.Validation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a member account. On success the new member's barcode, which is the member's user name,
 * goes back to the login screen with result code 99.
 */
public class SignupActivity extends BaseActivity implements View.OnClickListener {

    private static String signup_url = BaseString.serverUrlPrefixNew + "member_sign_up/";
    int success = 0;
    /**
     * Used as the result code passed to setResult, not as a request code; the login tests expect
     * 99 both as the request code that opens this screen and as this result.
     */
    int TAG_SIGNUP = 99;
    /**
     * barcode is set only when the server reports success, and it is then the new member's user
     * name.
     */
    String message, barcode, fullNameVal, emailVal, mobileVal, passwordVal, genderVal;
    EditText fullName, email, mobile, password;
    RadioGroup gender;
    JSONparser jsonParser = new JSONparser();
    final Context context = this;

    private ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        init();
    }


    private void init() {

        findViewById(R.id.buttonSignupSubmit).setOnClickListener(this);

        fullName = (EditText) findViewById(R.id.editTextSignupFullName);
        email = (EditText) findViewById(R.id.editTextSignupEmail);
        mobile = (EditText) findViewById(R.id.editTextSignupMobile);
        password = (EditText) findViewById(R.id.editTextSignupPassword);
        gender = (RadioGroup) findViewById(R.id.radioGroupSignupGender);
    }

    /**
     * Each check runs on its own line rather than chained with &&, so every empty field gets its
     * Required error in one pass instead of only the first.
     */
    private boolean validate() {

        boolean isValid = true;

        if (!Validation.hasText(fullName)) isValid = false;
        if (!Validation.hasText(email)) isValid = false;
        if (!Validation.hasText(mobile)) isValid = false;
        if (!Validation.hasText(password)) isValid = false;
        // -1 is the RadioGroup value for no button checked.
        if (gender.getCheckedRadioButtonId() == -1) isValid = false;

        return isValid;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonSignupSubmit:

                if (validate()) {
                    getValues();
                    new SignupRequestToPhp().execute();
                }
                else FileManager.showRedToast(this, " Please provide all the information! ");
                break;
            default:

                break;

        }
    }

    private void getValues() {

        fullNameVal = fullName.getText().toString();
        emailVal = email.getText().toString();
        mobileVal = mobile.getText().toString();
        passwordVal = password.getText().toString();
        // Any checked id other than the male button gives "f"; validate has already ruled out no
        // choice.
        genderVal = gender.getCheckedRadioButtonId() == R.id.radioSignupMale ? "m" : "f";
    }



    class SignupRequestToPhp extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            message = "";
            success = 0;

            // The dialog is not cancelable, so the form cannot be submitted again while the
            // request runs.
            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("apikey", BaseString.NEW_API_KEY));
            params.add(new BasicNameValuePair("fullname", fullNameVal));
            params.add(new BasicNameValuePair("email", emailVal));
            params.add(new BasicNameValuePair("mobile", mobileVal));
            params.add(new BasicNameValuePair("password", passwordVal));
            params.add(new BasicNameValuePair("gender", genderVal));

            JSONObject json = null;

            // When isConnectedToServer returns false the POST is skipped, json stays null and the
            // connection failure message is shown.
            if (FileManager.isConnectedToServer(signup_url, 3000)) {

                json = jsonParser.makeHttpRequest(signup_url, "POST", params);
            }

            if (json == null) {

                message = "Could not connect to the server! Please try again later.";

            } else {

                try {

                    success = json.getInt("success");

                    // On success the message is built here from the barcode, so barcode 1234567890
                    // gives "Your account is created! Your username is 1234567890". Otherwise the
                    // server's own message is shown, such as the duplicate-email refusal the tests
                    // expect.
                    if (success == 1) {

                        barcode = json.getString("barcode");
                        message = "Your account is created! Your username is " + barcode;

                    } else {

                        message = json.getString("message");
                    }

                } catch (JSONException e) {

                    // A reply missing success, or missing barcode on success, counts as a failure.
                    success = 0;
                    message = "Internal Server Error. Please try again";
                    e.printStackTrace();
                }
            }

            return null;
        }

        protected void onPostExecute(String file_url) {

            pDialog.dismiss();

            if (success == 1) {

                // The login screen reads barcode from this intent to fill in its user name; email
                // is sent back as well.
                Intent data = new Intent();
                data.putExtra("barcode", barcode);
                data.putExtra("email", emailVal);
                setResult(TAG_SIGNUP, data);

                finish();
                // finish runs before the toast, which still uses context, this activity; the third
                // argument is false here and true on failure.
                FileManager.showAlertToast(context, message, false);

            } else {

                FileManager.showAlertToast(context, message, true);

            }

        }
    }

}
