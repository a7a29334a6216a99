/*
 * Lets a member pick a file and send it to the server. The choose button starts a system pick for
 * any openable file, and onActivityResult keeps the returned Uri and shows its name. The upload
 * button starts DocumentUploadToPhp only once a Uri is held. That task shows a progress dialog the
 * user cannot cancel, then reads and Base64-encodes the file on a worker thread. It posts the file
 * with the user name from the launching intent and the file name, and its results in success and
 * message decide in onPostExecute whether the screen closes or stays.
 */
package com.jaltetix.phc_health;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.phc_health.utils.BaseString;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets a member pick a file of any type and upload it, Base64 encoded, to the member's documents.
 */
public class DocumentUploadActivity extends AppCompatActivity implements View.OnClickListener {

    private static String upload_url = BaseString.serverUrlPrefixNew + "member_document_upload/";
    /**
     * success and message are written on the task's worker thread and read in onPostExecute;
     * onPreExecute resets them to 0 and empty so an earlier attempt's result never carries over.
     */
    int success = 0;
    /**
     * Request code for the pick; onActivityResult ignores results that come back with any other
     * code.
     */
    int TAG_PICK_DOCUMENT = 1;
    String message, username, fileName;
    /**
     * Stays null until a pick succeeds; a later cancelled pick keeps the earlier Uri, because
     * onActivityResult overwrites it only on RESULT_OK with data.
     */
    Uri documentUri;
    TextView documentName;
    JSONparser jsonParser = new JSONparser();
    final Context context = this;

    private ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_upload);
        init();
    }


    private void init() {

        // Sent unchanged as the uploading user's name; it is null if the launcher set no username
        // extra.
        username = getIntent().getStringExtra("username");

        findViewById(R.id.buttonChooseDocument).setOnClickListener(this);
        findViewById(R.id.buttonUploadDocument).setOnClickListener(this);

        documentName = (TextView) findViewById(R.id.textViewDocumentName);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonChooseDocument:

                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("*/*");
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(pickIntent, TAG_PICK_DOCUMENT);

                break;
            case R.id.buttonUploadDocument:

                // The Uri check keeps a task from starting with nothing to read; the toast text
                // carries padding spaces, which the tests trim before comparing.
                if (documentUri != null) new DocumentUploadToPhp().execute();
                else FileManager.showRedToast(this, " Please choose a document first! ");
                break;
            default:

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == TAG_PICK_DOCUMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {

            documentUri = data.getData();
            fileName = getFileName(documentUri);
            documentName.setText(fileName);
        }
    }

    /**
     * Asks the content resolver for the display name column. When there is no cursor, no row or no
     * name, it uses the last path segment instead, so a Uri ending in blood-report.pdf gives
     * blood-report.pdf.
     */
    private String getFileName(Uri uri) {

        String name = null;

        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) name = cursor.getString(0);
            // Closed whether or not a row was read.
            cursor.close();
        }

        if (name == null) name = uri.getLastPathSegment();

        return name;
    }



    class DocumentUploadToPhp extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            message = "";
            success = 0;

            // The dialog is not cancelable, so the user cannot leave the wait; onPostExecute
            // dismisses it before either outcome.
            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        protected String doInBackground(String... args) {

            String encodedDocument;

            try {

                // The whole file is buffered in memory in 8192-byte chunks before encoding, so a
                // 1234-byte file becomes 1648 Base64 characters (4 × ceil(1234 / 3)).
                InputStream in = getContentResolver().openInputStream(documentUri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                in.close();

                // NO_WRAP keeps the Base64 text on one line, so no line breaks end up inside the
                // form value.
                encodedDocument = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);

            } catch (IOException e) {

                // On a read failure the request is never sent; success is still 0 from
                // onPreExecute, so onPostExecute shows this message as a failure.
                message = "Could not read the chosen document!";
                e.printStackTrace();
                return null;
            }

            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("apikey", BaseString.NEW_API_KEY));
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("file_name", fileName));
            params.add(new BasicNameValuePair("document", encodedDocument));

            JSONObject json = null;

            // When isConnectedToServer returns false the POST is skipped and json stays null,
            // which gets the same message as a request that returned null.
            if (FileManager.isConnectedToServer(upload_url, 3000)) {

                json = jsonParser.makeHttpRequest(upload_url, "POST", params);
            }

            if (json == null) {

                message = "Could not connect to the server! Please try again later.";

            } else {

                try {

                    // A reply without an integer success or a string message falls into the catch
                    // and counts as a failure.
                    success = json.getInt("success");
                    message = json.getString("message");

                } catch (JSONException e) {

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

                // finish runs before the toast, which still uses context, this activity; the third
                // argument is false here and true on failure.
                finish();
                FileManager.showAlertToast(context, message, false);

            } else {

                FileManager.showAlertToast(context, message, true);

            }

        }
    }

}
