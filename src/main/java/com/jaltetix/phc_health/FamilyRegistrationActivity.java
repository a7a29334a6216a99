/*
 * Registers a new family for the user's current site, sending it to the server when online or
 * storing it only in the local database otherwise. saveFamily validates the form, copies the
 * fields into activity fields, then either starts FamilyRegistrationToPhp or calls
 * saveFamilyLocally with an empty server id. The task posts every value Base64-encoded and, on
 * success, stores the family locally under the returned server id. Both paths end in
 * saveFamilyLocally opening RegistrationOnlyActivity with the new family id. The task shares
 * success, isConnected and message with onPostExecute, which picks a red or green toast from them.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.phc_health.model.Family;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;
import com.jaltetix.phc_health.utils.Validation;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyRegistrationActivity extends Activity {
	
	DatabaseHandler ldb;
	TextView siteTextView;
	EditText titleEditText, contactPersonEditText, noteEditText;
	/**
	 * familyId is set by saveFamilyLocally and passed on to RegistrationOnlyActivity.
	 */
	String familyId, siteId, userName, apiKey;
	String familyTitle, contactPerson, note;
	private Context context = this;
	private ProgressDialog pDialogFamily;
	int success = 0;
	boolean isConnected = false;
	String message;
	JSONparser httpRequest = new JSONparser();
	private Toast toast;
	private static String fReg_url = "https://api-server.example/api/phc_api/api_family_insert_android";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_registration);
		init();
	}
	
	/* Initial operations to load all views, site name, etc. */
	private void init(){
		ldb = new DatabaseHandler(context);
		userName = SharedPref.getUserName(context);
		apiKey = SharedPref.getApiKey(context);
		// The stored location id is both shown, through its site name, and sent with the
		// registration.
		siteId = SharedPref.getLocId(context);
		String siteName = ldb.getSiteNameById(siteId);
		
		siteTextView = (TextView) findViewById(R.id.siteTextView);
		siteTextView.setText("Site " + siteName);
		
		titleEditText = (EditText)findViewById(R.id.familyTitleEt);
		contactPersonEditText = (EditText)findViewById(R.id.contactPersonEt);
		noteEditText = (EditText) findViewById(R.id.noteEt);
	}
	
	/**
	 * Does nothing when validation fails; when WiFi and mobile data are both on it only shows a
	 * red toast and neither sends nor saves.
	 */
	public void saveFamily(View v){
		if (checkValidation()){
			setValuesForFamilyRegistration();
			if(FileManager.isOnline(context)){
				if(FileManager.isWiFiEnabled(context) && FileManager.isMobileDataEnabled(context)){
					FileManager.showRedToast(context, "You have enabled both WiFi and Mobile Data. Please disable any of these");
				}
				else{
					new FamilyRegistrationToPhp().execute();
				}
				
			}
			else{
				// An empty server id marks the family as saved on this device only.
				saveFamilyLocally("");
			}
		}
	}
	
	/**
	 * Must run before the task or saveFamilyLocally, which read familyTitle, contactPerson and
	 * note instead of the views.
	 */
	public void setValuesForFamilyRegistration(){
		familyTitle = titleEditText.getText().toString();
		contactPerson = contactPersonEditText.getText().toString();
		
		if(contactPerson == null)
			contactPerson = "";
		
		note = noteEditText.getText().toString();
		
		if(note == null)
			note = "";		
	}
	
	/* Validation checking for family registration */
	private boolean checkValidation(){
		// Title and note are required while contact person is not; both checks run even after the
		// first one fails.
		boolean ret = true;
		if (!Validation.hasText(titleEditText)) 
			ret = false;

		if(!Validation.hasText(noteEditText))
			ret = false;
		
		return ret;

	}
	
	/* Saves the information on SQLite Database */
	private void saveFamilyLocally(String serverId){
		Family family = new Family(0, serverId, familyTitle, contactPerson, note, siteId, userName, FileManager.getSystemDateTime());
		// addFamily returns the new row id, used below to name local-only families.
		int id = ldb.addFamily(family);
		
		// Local-only families get a prefixed id, so row id 12 becomes "local12"; server-registered
		// families keep the server's id.
		if(serverId.equals(""))
			familyId = "local" + String.valueOf(id);
		else
			familyId = serverId;
		
		// Only the local path shows a toast here; the server path's toast comes from
		// onPostExecute.
		if(serverId.equals(""))
			FileManager.showGreenToast(context, "Family saved locally!");
		
		Intent registration = new Intent(context, RegistrationOnlyActivity.class);
		registration.putExtra("familyId", familyId);
		context.startActivity(registration);
	}
	
	/* New Family Registration Info Background Async Task */
	class FamilyRegistrationToPhp extends AsyncTask<String,String,String>{

		/*Before starting the background thread, Show Progress Dialogue*/
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Resetting the flags keeps a repeated registration from reusing the previous
			// attempt's outcome.
			isConnected = false;
			success = 0;
			pDialogFamily = new ProgressDialog(context, R.style.MyTheme);
			pDialogFamily.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialogFamily.setCancelable(false);
			pDialogFamily.show();
		}
		
		protected String doInBackground(String... args){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user_name", Base64.encodeToString(userName.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("phc_site_id", Base64.encodeToString(siteId.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("household_name", Base64.encodeToString(familyTitle.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("primary_contact_person", Base64.encodeToString(contactPerson.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("family_note", Base64.encodeToString(note.getBytes(), Base64.NO_WRAP)));
			// The registration date is taken at send time, apart from the timestamp
			// saveFamilyLocally stores.
			params.add(new BasicNameValuePair("registration_date", Base64.encodeToString(FileManager.getSystemDateTime().getBytes(), Base64.NO_WRAP)));
			
			// The POST is made only when this check passes; otherwise isConnected stays false and
			// the connection message is shown.
			boolean isServerOkay = FileManager.isConnectedToServer(fReg_url, 30000);
			if(isServerOkay){
				isConnected = true;			
				JSONObject json = httpRequest.makeHttpRequest(fReg_url, "POST", params);
							
				if(json == null){
					success = 0;
					message = "Internal Server Error. Please try again";
				}
				else{
					try {
						success = json.getInt("success");
						if(success == 0)
							message = json.getString("message");
						else{
							String sId = json.getString("family_server_id");							
							// Runs on the background thread, so the local save and the start of
							// RegistrationOnlyActivity happen before onPostExecute shows the green
							// toast.
							saveFamilyLocally(sId);
							message = "A new family registered successfully!";
						}			
							
					} catch (JSONException e) {
						// A malformed reply is reported like a null reply, with success forced
						// back to 0.
						e.printStackTrace();
						success = 0;
						message = "Internal Server Error. Please try again";
					}				
				}
			}
			else{		
				message = "Could not connect to the login server! Please try again later.";
			}
			return null;
		}

		protected void onPostExecute(String file_url){
			pDialogFamily.dismiss();

			// Green only when the server was reached and returned a non-zero success; every other
			// outcome shows message in red.
			if(isConnected == true){
				if(success == 0){
					toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
					toast.getView().setBackgroundColor(Color.RED);
					toast.show();
				}
				else{					
					toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
					toast.getView().setBackgroundColor(Color.GREEN);
					toast.show();
				}
			}
			else{
				toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
			}

		}
	}
}
