/*
 * Shows the user's families in a list, fetched from the server when the device is online and read
 * from the local database otherwise. Online, onCreate starts RemoteFamilyList, whose background
 * step posts the Base64-encoded user id and API key, parses the family_info array into familyList
 * and records success, isConnected and message in activity fields. onPostExecute then reads those
 * fields to either show a red toast or sort the list and bind it through FamilyAdapter. Offline,
 * the stored families are sorted and bound directly, and Back always leads to CheckupMainActivity.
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
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.jaltetix.phc_health.model.Family;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.FamilyAdapter;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyListActivity extends Activity{

	ListView familyListView;
	FamilyAdapter familyAdapter;
	/**
	 * Filled either from the database or by the background task, then sorted and handed to the
	 * adapter.
	 */
	ArrayList<Family> familyList = new ArrayList<Family>();
	private ProgressDialog pDialogFList;
	private Toast toast;
	private Context mContext = this;
	/**
	 * success and isConnected are written on the background thread and read in onPostExecute;
	 * success holds the server's value, where 0 means failure.
	 */
	int success = 0;
	boolean isConnected = false;
	String message;
	String apiKey;
	static final String TAG_FAMILY_JSON = "family_info";
	JSONparser httpRequest = new JSONparser();
	private static String fListUrl = "https://api-server.example/api/phc_api/family_list/";
	DatabaseHandler database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_list);
		familyListView = (ListView) findViewById(R.id.familyListView);
		database = new DatabaseHandler(mContext);

		if(FileManager.isOnline(mContext)){
			new RemoteFamilyList().execute();
		}
		else{
			// With no stored families no adapter is set, so the list stays empty.
			if(database.getFamilyDataCount() != 0){
				familyList.addAll(database.getAllFamilies());
				// Descending by android_family_id, so ids 3, 7, 5 show as 7, 5, 3; Integer.valueOf
				// needs each id to be numeric text.
				Collections.sort(familyList, new Comparator<Family>(){
					public int compare(Family f1, Family f2){
						return (Integer.valueOf(f2.getandroid_family_id()).compareTo(Integer.valueOf(f1.getandroid_family_id())));
					}
				});
				familyAdapter = new FamilyAdapter(mContext, R.layout.family_list_item, familyList);
				familyListView.setAdapter(familyAdapter);
			}
		}
				
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always opens CheckupMainActivity and finishes this screen instead of the
            // default back behaviour.
            Intent homeIntent = new Intent(this, CheckupMainActivity.class);
			startActivity(homeIntent);
			finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

	/*Background Async Task to load family list*/
	class RemoteFamilyList extends AsyncTask<String, String, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialogFList = new ProgressDialog(mContext, R.style.MyTheme);
			pDialogFList.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			// Non-cancelable, so the user waits until onPostExecute dismisses it.
			pDialogFList.setCancelable(false);
			pDialogFList.show();
		}

		protected String doInBackground(String... args){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String userId = SharedPref.getUserId(mContext);
			String apiKey = SharedPref.getApiKey(mContext);
			// Both values are Base64-encoded with NO_WRAP, so the encoded text has no line breaks.
			params.add(new BasicNameValuePair("user_id", Base64.encodeToString(userId.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));

			// The POST is made only when this check passes; otherwise isConnected stays false and
			// onPostExecute shows the connection message.
			boolean isServerOkay = FileManager.isConnectedToServer(fListUrl, 30000);
			if(isServerOkay){
				isConnected = true;
				JSONObject json = httpRequest.makeHttpRequest(fListUrl, "POST", params);
				// A null reply is treated as a server error and its message is shown as a red
				// toast.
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
							JSONArray familyJsonArray = json.getJSONArray("family_info");
							for(int i=0; i<familyJsonArray.length(); i++){
								JSONObject sites = familyJsonArray.getJSONObject(i);
								String family_id = sites.getString("family_id");
								String family_title = sites.getString("family_title");
								String primary_contact_person = sites.getString("primary_contact_person");
								String note = sites.getString("note");
								// Server rows put family_id in the server-id slot, use 0 as local
								// id and empty strings for the last three fields.
								Family family = new Family(0, family_id, family_title, primary_contact_person, note, "", "", "");
								familyList.add(family);
							}
						}	
					} catch (JSONException e) {
						e.printStackTrace();
					}				
				}
			}
			else{			
				message = "Could not connect to the login server! Please try again later.";
			}
			return null;			
		}

		@Override
		protected void onPostExecute(String file_url){
			pDialogFList.dismiss();
			if(isConnected == true){
				if(success == 0){					
					toast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
					toast.getView().setBackgroundColor(Color.RED);
					toast.show();
				}
				else{
					// Sorted descending by server id parsed as an integer, so server ids 10, 42
					// show as 42, 10.
					Collections.sort(familyList, new Comparator<Family>(){
						public int compare(Family f1, Family f2){
							return (Integer.valueOf(f2.getServer_id()).compareTo(Integer.valueOf(f1.getServer_id())));
						}
					});
					familyAdapter = new FamilyAdapter(mContext, R.layout.family_list_item, familyList);
					familyListView.setAdapter(familyAdapter);
				}					
			}
			else{
				toast = Toast.makeText(mContext, message, Toast.LENGTH_LONG);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
			}				

		}
	}
}
