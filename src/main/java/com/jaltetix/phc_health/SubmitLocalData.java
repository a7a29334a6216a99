/*
 * Sends locally stored registration, family, checkup and survey records to a remote API and marks
 * them in the local database according to the server's reply. Each submit button first asks
 * DatabaseHandler how many undelivered rows of that kind exist, and starts an AsyncTask only when
 * there is at least one. Each task serialises the pending rows, Base64-encodes them with the
 * stored API key, POSTs them after a reachability check, and then updates each returned id
 * locally. The tasks share the activity fields pDialog, success, message, deliverCount and
 * problemCount, which doInBackground writes and onPostExecute reads. Registrations can only be
 * submitted once no family record is left undelivered.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.phc_health.model.Family;
import com.jaltetix.phc_health.utils.CheckUpItem;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.RegistrationItem;
import com.jaltetix.phc_health.utils.SharedPref;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that hosts the submission buttons, the local database status dialog, the clear-database
 * confirmation and the four upload tasks.
 */
public class SubmitLocalData extends Activity implements View.OnClickListener {

	/**
	 * One progress dialog is shared by all tasks; each onPreExecute replaces it with a new dialog,
	 * and the matching onPostExecute dismisses it.
	 */
	private ProgressDialog pDialog;
	final Context context = this;
    /**
     * Written in doInBackground on the worker thread and read in onPostExecute. success holds the
     * server's status code, deliverCount and problemCount are the lengths of the returned id
     * arrays, and message is the text shown in the toast.
     */
    int success, deliverCount = 0, problemCount = 0;
    String message;

	Button clearDbBtn, dbStatuBtn, homeBtn, submitRegBtn, submitCheckBtn, submitFamilyBtn,
            surveyBtn;
	
	JSONparser jsonParser = new JSONparser();
	/**
	 * Id arrays parsed from the last server reply; they are kept as fields, but each loop reads
	 * them only right after assigning them.
	 */
	JSONArray regIdList = null, errorRegIdList = null, chkIdList = null,
			errorChkIdList = null, familyIdList = null;

	/**
	 * Endpoint for survey uploads; the three endpoints below receive registration, checkup and
	 * family batches.
	 */
	private static String survey_url = "https://api-host.example/api/phc_api/phc_android_survey/";

    String subjectUrl = "https://api-host.example/api/phc_api/phc_android_reg_sync/";
    String jsonUrlForChk = "https://api-host.example/api/phc_api/phc_android_checkup_sync/";
    String jsonUrlForFamily = "https://api-host.example/api/phc_api/phc_android_family_sync/";

	/**
	 * JSON keys read from server replies: the status code, the fallback text, and the arrays of
	 * delivered or rejected ids per record kind.
	 */
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";
	private static final String TAG_REGISTRATION = "reg_id_info";
	private static final String TAG_DUPLICATE_REG = "reg_duplicate_id_info";
	private static final String TAG_FAMILY = "family_id_info";
	private static final String TAG_CHK = "checkup_id_info";
	private static final String TAG_DUPLICATE_CHK = "checkup_not_found_id_info";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_data_submission);

		dbStatuBtn = (Button) findViewById(R.id.dbStatBtn);
		dbStatuBtn.setOnClickListener(this);

        submitRegBtn = (Button) findViewById(R.id.submitRegBtn);
		submitRegBtn.setOnClickListener(this);

        submitCheckBtn = (Button) findViewById(R.id.submitCheckupBtn);
        submitCheckBtn.setOnClickListener(this);

        submitFamilyBtn = (Button) findViewById(R.id.submitFamilyBtn);
        submitFamilyBtn.setOnClickListener(this);

		clearDbBtn = (Button) findViewById(R.id.clearDbBtn);
		clearDbBtn.setOnClickListener(this);

		homeBtn = (Button) findViewById(R.id.homeBtn);
		homeBtn.setOnClickListener(this);

        surveyBtn = (Button) findViewById(R.id.submitSurveyBtn);
        surveyBtn.setOnClickListener(this);
	}

	/**
	 * Dispatches on the clicked view's id. For every submit button, a count of zero only shows a
	 * toast, so no task, dialog or network call is started.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dbStatBtn:
			showDBStatus();
			break;

		case R.id.homeBtn:
			// Starting the main checkup screen and then calling finish removes this screen from
			// the back stack.
			Intent i = new Intent(this, CheckupMainActivity.class);
			startActivity(i);
			finish();
			break;

        case R.id.submitFamilyBtn:
            // A new DatabaseHandler is opened for the count; this branch never closes it.
            DatabaseHandler db = new DatabaseHandler(context);
            int undFamily = db.getUndFamilyDataCount();
            if (undFamily == 0) {
                Toast.makeText(context, "No Undelivered family available to submit", Toast.LENGTH_SHORT).show();
                break;
            } else {
                new FamilyToServer().execute();
            }
            break;

		case R.id.submitRegBtn:
            DatabaseHandler db2 = new DatabaseHandler(context);
            int undReg = db2.getUndRegistrationDataCount();
            int undelFamily = db2.getUndFamilyDataCount();
            if (undReg == 0) {
                Toast.makeText(context, "No Undelivered registration available to submit", Toast.LENGTH_SHORT).show();
                break;
            } else if (undelFamily != 0){
                Toast.makeText(context, "Please submit all family data at first!", Toast.LENGTH_SHORT).show();
                break;
            } else {
                new SubjectsToServer().execute();
            }
			break;
            
		case R.id.submitCheckupBtn:
            DatabaseHandler db3 = new DatabaseHandler(context);
            int undChk = db3.getUndCheckupDataCount();
            if (undChk == 0) {
                Toast.makeText(context, "No Undelivered check up available to submit", Toast.LENGTH_SHORT).show();
                break;
            } else {
                new CheckUpToServer().execute();
            }
            break;

        case R.id.submitSurveyBtn:
            DatabaseHandler db4 = new DatabaseHandler(context);
            int undSurv = db4.getUndSurveyDataCount();
            if (undSurv == 0) {
                Toast.makeText(context, "No Undelivered survey data available to submit", Toast.LENGTH_SHORT).show();
                break;
            } else {
                new SurveyToServer().execute();
            }
            break;

		case R.id.clearDbBtn:
			clearDB();
			break;
		}
	}

	/**
	 * Builds a dialog with eight counters, a total and an undelivered count for each of
	 * registrations, checkups, families and surveys, all read from one DatabaseHandler when the
	 * dialog opens.
	 */
	private void showDBStatus() {
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.db_status);
		dialog.setTitle("Local Database Status");
	    
		TextView regCountTv = (TextView) dialog.findViewById(R.id.regTotalTv);
		TextView regUnDeliverdTv = (TextView) dialog.findViewById(R.id.regUndelTv);
		TextView chkTv = (TextView) dialog.findViewById(R.id.chkTotalTv);
		TextView chkUndTv = (TextView) dialog.findViewById(R.id.chkUndelTv);
        TextView familyTv = (TextView) dialog.findViewById(R.id.familyTotalTv);
        TextView familyUndTv = (TextView) dialog.findViewById(R.id.familyUndelTv);
        TextView surveyTv = (TextView) dialog.findViewById(R.id.surveyTotalTv);
        TextView surveyUndTv = (TextView) dialog.findViewById(R.id.surveyUndelTv);

	    DatabaseHandler db = new DatabaseHandler(context);
	    
	    regCountTv.setText("Total Registered Members: " + String.valueOf(db.getRegistrationDataCount()));
	    regUnDeliverdTv.setText("Total Undelivered Registration Records: " + String.valueOf(db.getUndRegistrationDataCount()));
	    chkTv.setText("Total Checkup Records: " + String.valueOf(db.getCheckupDataCount()));
	    chkUndTv.setText("Total Undelivered Checkup Records: " + String.valueOf(db.getUndCheckupDataCount()));
        familyTv.setText("Total Family Records: " + String.valueOf(db.getFamilyDataCount()));
        familyUndTv.setText("Total Undelivered Family Records: " + String.valueOf(db.getUndFamilyDataCount()));
        surveyTv.setText("Total Survey Records: " + String.valueOf(db.getSurveyDataCount()));
        surveyUndTv.setText("Total Undelivered Survey Records: " + String.valueOf(db.getUndSurveyDataCount()));

	    Button dialogButton = (Button) dialog.findViewById(R.id.dbStatOkBtn);
	    dialogButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            dialog.dismiss();
	        }
	    });

	    dialog.show();
	}

	/**
	 * Asks for confirmation in a dialog that cannot be dismissed with back. Only "Yes" deletes
	 * anything: it calls the subject, checkup and survey delete methods, then closes the handler.
	 */
	private void clearDB() {
		AlertDialog.Builder adBuilder = new AlertDialog.Builder(context);
		adBuilder.setTitle("Confirmation!")
                .setMessage("Are you sure you want to clear the local database?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						DatabaseHandler db = new DatabaseHandler(context);
		 	            db.deleteAllSubjects();
		 	            db.deleteAllCheckup();
                        db.deleteAllSurveys();
                        db.close();
		 	            Toast.makeText(context, "All Data are removed from local database", Toast.LENGTH_LONG).show();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = adBuilder.create();
		alertDialog.show();
	}

	/**
	 * Uploads every undelivered registration in one POST and updates each returned id to
	 * "Delivered" or "Problematic".
	 */
	class SubjectsToServer extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so the user cannot dismiss it while the upload runs;
			// only onPostExecute closes it.
			pDialog = new ProgressDialog(context, R.style.MyTheme);
			pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialog.setCancelable(false);
			pDialog.show();
	    }

		@Override
		protected String doInBackground(String... args) {


			DatabaseHandler db = new DatabaseHandler(context);
			// Every undelivered registration goes into one JSON array made by Gson, so the request
			// size grows with the backlog.
			List<RegistrationItem> subjectList = db.getAllUndSubjects(context);

			Gson gson = new GsonBuilder().create();
			String composedParams = gson.toJson(subjectList);

            String apiKey = SharedPref.getApiKey(context);

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// The JSON and the API key are turned into bytes with the platform default charset,
			// which is UTF-8 on Android. NO_WRAP keeps each Base64 value on a single line in the
			// form body.
			params.add(new BasicNameValuePair("subjectJSON", Base64.encodeToString(composedParams.getBytes(),
					Base64.NO_WRAP)));
            params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(),
                    Base64.NO_WRAP)));

            // The POST is made only if this reachability check passes; otherwise only message is
            // set, with the connection-failure text.
            boolean isServerOkay = FileManager.isConnectedToServer(subjectUrl, 30000);

            if (isServerOkay) {
                JSONObject json = jsonParser.makeHttpRequest(subjectUrl,
                        "POST", params);
                try {
                    // The reply is handled by status code: 1 means every id in reg_id_info was
                    // accepted, 2 means a partial result that also carries a duplicate list, and
                    // any other value uses the server's own message.
                    success = json.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        regIdList = json.getJSONArray(TAG_REGISTRATION);
                        // Each accepted id is updated with its own short-lived DatabaseHandler,
                        // which is closed right after the update.
                        for (int i = 0; i < regIdList.length(); i++) {
                            JSONObject c = regIdList.getJSONObject(i);

                            deliverCount = regIdList.length();

                            String regId = c.getString("id");

                            DatabaseHandler dbLocal = new DatabaseHandler(context);
                            dbLocal.updateSubject(regId, context, "Delivered");
                            dbLocal.close();
                        }
                        message = String.valueOf(deliverCount) + " registration(s) are delivered";
                    } else if (success == 2) {
                        regIdList = json.getJSONArray(TAG_REGISTRATION);
                        deliverCount = regIdList.length();
                        if (deliverCount != 0) {
                            for (int i = 0; i < regIdList.length(); i++) {
                                JSONObject c = regIdList.getJSONObject(i);
                                String regId = c.getString("id");
                                DatabaseHandler dbLocal = new DatabaseHandler(context);
                                dbLocal.updateSubject(regId, context, "Delivered");
                                dbLocal.close();
                            }
                        }

                        errorRegIdList = json.getJSONArray(TAG_DUPLICATE_REG);
                        problemCount = errorRegIdList.length();
                        if (problemCount != 0) {
                            for (int i = 0; i < errorRegIdList.length(); i++) {
                                JSONObject c = errorRegIdList.getJSONObject(i);
                                String regId = c.getString("id");
                                DatabaseHandler dbLocal = new DatabaseHandler(context);
                                dbLocal.updateSubject(regId, context, "Problematic");
                                dbLocal.close();
                            }
                        }

                        message = String.valueOf(deliverCount) + " registration(s) are delivered & " + String.valueOf(problemCount) + " are duplicate";
                    } else {
                        message = json.getString(TAG_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                message = "Could not connect to the server for submitting subject info! Please try later.";
            }

			return null;
		}

		/**
		 * Dismisses the dialog, then colours the toast by success: green for 1, blue for 2, and
		 * red for 0 and for any other value.
		 */
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (success == 1) {
				Toast toast = Toast.makeText(getBaseContext(), message,
						Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.GREEN);
				toast.show();
				pDialog.dismiss();
			} else if (success == 2) {
				Toast toast = Toast.makeText(getBaseContext(), message,
						Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.BLUE);
				toast.show();
				pDialog.dismiss();
			} else if (success == 0) {
				Toast toast = Toast.makeText(getBaseContext(), message,
						Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
				pDialog.dismiss();
			} else {
				Toast toast = Toast.makeText(getBaseContext(), message,
						Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
				pDialog.dismiss();
			}
		}

	}

    /**
     * Uploads undelivered family rows, then stores the id the server assigned to each one against
     * its local id.
     */
    class FamilyToServer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            DatabaseHandler db = new DatabaseHandler(context);
            List<Family> familyList = db.getAllUndFamilies(context);

            Gson gson = new GsonBuilder().create();
            String composedParams = gson.toJson(familyList);

            String apiKey = SharedPref.getApiKey(context);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("familyJSON", Base64.encodeToString(composedParams.getBytes(),
                    Base64.NO_WRAP)));
            params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(),
                    Base64.NO_WRAP)));

            boolean isServerOkay = FileManager.isConnectedToServer(jsonUrlForFamily, 30000);

            if (isServerOkay) {
                JSONObject json = jsonParser.makeHttpRequest(jsonUrlForFamily, "POST", params);
                try {
                    success = json.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        familyIdList = json.getJSONArray(TAG_FAMILY);
                        deliverCount = familyIdList.length();
                        for (int i = 0; i < familyIdList.length(); i++) {
                            JSONObject c = familyIdList.getJSONObject(i);
                            // Each reply entry pairs the local id with the server id. For example,
                            // {android_family_id: "12", server_family_id: "480"} leads to
                            // updateFamily("12", "480").
                            String localId = c.getString("android_family_id");
                            String serverId = c.getString("server_family_id");

                            DatabaseHandler dbLocal = new DatabaseHandler(context);
                            dbLocal.updateFamily(localId, serverId);
                            dbLocal.close();

                        }
                        message = String.valueOf(deliverCount) + " family record(s) are delivered";
                    } else {
                        message = json.getString(TAG_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                message = "Could not connect to the server for submitting family records! Please try later.";
            }
            return null;
        }

        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            if (success == 1) {
                Toast toast = Toast.makeText(getBaseContext(), message,
                        Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.GREEN);
                toast.show();
                pDialog.dismiss();
            } else if (success == 0) {
                Toast toast = Toast.makeText(getBaseContext(), message,
                        Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();
                pDialog.dismiss();
            } else {
                Toast toast = Toast.makeText(getBaseContext(), message,
                        Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();
                pDialog.dismiss();
            }

        }

    }

	/**
	 * Uploads undelivered checkups; it handles the same status codes 1 and 2 as the registration
	 * task, but uses different reply keys.
	 */
	class CheckUpToServer extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context, R.style.MyTheme);
			pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {

			DatabaseHandler db = new DatabaseHandler(context);
			List<CheckUpItem> checkupList = db.getAllUndCheckup();

			Gson gson = new GsonBuilder().create();
			String composedParams = gson.toJson(checkupList);

            String apiKey = SharedPref.getApiKey(context);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("checkupJSON", Base64.encodeToString(composedParams.getBytes(),
					Base64.NO_WRAP)));
            params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(),
                    Base64.NO_WRAP)));

            boolean isServerOkay = FileManager.isConnectedToServer(jsonUrlForChk, 30000);

            if (isServerOkay) {
                JSONObject json = jsonParser.makeHttpRequest(jsonUrlForChk, "POST", params);
                try {
                    success = json.getInt(TAG_SUCCESS);

                    if (success == 1) {
                        chkIdList = json.getJSONArray(TAG_CHK);
                        deliverCount = chkIdList.length();
                        for (int i = 0; i < chkIdList.length(); i++) {
                            JSONObject c = chkIdList.getJSONObject(i);
                            String chkId = c.getString("id");
                            DatabaseHandler dbLocal = new DatabaseHandler(context);
                            dbLocal.updateCheckup(chkId, "Delivered");
                            dbLocal.close();
                        }
                        message = String.valueOf(deliverCount) + " checkup record(s) are delivered";
                    } else if (success == 2) {
                        chkIdList = json.getJSONArray(TAG_CHK);
                        deliverCount = chkIdList.length();
                        if (deliverCount != 0) {
                            for (int i = 0; i < chkIdList.length(); i++) {
                                JSONObject c = chkIdList.getJSONObject(i);
                                String chkId = c.getString("id");
                                DatabaseHandler dbLocal = new DatabaseHandler(context);
                                dbLocal.updateCheckup(chkId, "Delivered");
                                dbLocal.close();
                            }
                        }

                        // Ids listed under checkup_not_found_id_info are marked "Problematic", and
                        // the message counts them as problematic rather than duplicate.
                        errorChkIdList = json.getJSONArray(TAG_DUPLICATE_CHK);
                        problemCount = errorChkIdList.length();
                        if (problemCount != 0) {
                            for (int i = 0; i < errorChkIdList.length(); i++) {
                                JSONObject c = errorChkIdList.getJSONObject(i);
                                String chkId = c.getString("id");
                                DatabaseHandler dbLocal = new DatabaseHandler(context);
                                dbLocal.updateCheckup(chkId, "Problematic");
                                dbLocal.close();
                            }
                        }

                        message = String.valueOf(deliverCount)
                                + " checkup record(s) are delivered & "
                                + String.valueOf(problemCount)
                                + " are problematic";
                    } else {
                        message = json.getString(TAG_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                message = "Could not connect to the server for submitting checkup records! Please try later.";
            }

            return null;
		}

		/**
		 * Status 2 has no branch of its own here, so a partial checkup result is shown in red,
		 * even though its message still reports the delivered and problematic counts.
		 */
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (success == 1) {
				Toast toast = Toast.makeText(getBaseContext(), message,
						Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.GREEN);
				toast.show();
				pDialog.dismiss();
			} else if (success == 0) {
				Toast toast = Toast.makeText(getBaseContext(), message,
						Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
				pDialog.dismiss();
			} else {
				Toast toast = Toast.makeText(getBaseContext(), message,
						Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
				pDialog.dismiss();
			}

		}

	}

    /**
     * Sends a single undelivered survey as form fields rather than as JSON, and returns a
     * one-letter code that onPostExecute turns into a toast.
     */
    class SurveyToServer extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context, R.style.MyTheme);
            pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Stays empty if parsing the reply throws a JSONException; onPostExecute then shows
            // the "contact administrator" toast.
            String surveySubmitMessage = "";

            DatabaseHandler db = new DatabaseHandler(context);
            List<NameValuePair> surveyListParams = new ArrayList<NameValuePair>();
            surveyListParams = db.getSingleUndSurvey(context);
            // the entry at index 26 (the last) holds the local survey id, which is not sent to the server
            String currentSurveyId = surveyListParams.get(26).getValue();

            Log.d("surveyListParams", "surveyListParams ID:" + currentSurveyId);
            // The id must be read before this removal, because the remaining entries form the POST
            // body as they are.
            surveyListParams.remove(26);

            JSONparser jsonParser = new JSONparser();

            boolean isOnlineOkay = FileManager.isConnectedToServer(survey_url, 30000);

            if (isOnlineOkay) {

                final JSONObject json_obj = jsonParser.makeHttpRequest(survey_url,"POST", surveyListParams);

                try {

                    success = json_obj.getInt(TAG_SUCCESS);

                    // Only the one survey whose id was read above is marked delivered, so any
                    // other pending surveys need further clicks.
                    if (success == 1) {

                        db.updateSurvey(currentSurveyId);
                        db.close();
                        surveySubmitMessage = "S";

                    } else {
                        surveySubmitMessage = "F";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // "E" stands for a failed reachability check, "F" for a reply with a status other
                // than 1, and "S" for success.
                surveySubmitMessage = "E";
            }

            return surveySubmitMessage;
        }

        /**
         * Maps the code from doInBackground to a toast: "S" is green, while "F", "E" and anything
         * else, including the empty string, are red.
         */
        protected void onPostExecute(String surveySubmitMessage) {
            pDialog.dismiss();
            if (new String("S").equals(surveySubmitMessage)) {
                Toast toast = Toast.makeText(context, "Data sent successfully ...",Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.GREEN);
                toast.show();
            } else if (new String("F").equals(surveySubmitMessage)) {
                Toast toast = Toast.makeText(context, "Data couldn't be saved ! Please try later.",Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();

            } else if (new String("E").equals(surveySubmitMessage)) {
                Toast toast = Toast.makeText(context, "Couldn't connect to the server ! Please check internet connection." , Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();

            } else {
                Toast toast = Toast.makeText(context, "Data couldn't be saved ! Please contact administrator.",Toast.LENGTH_SHORT);
                toast.getView().setBackgroundColor(Color.RED);
                toast.show();
            }

        }

    }

	/**
	 * Intercepts the back key so that it opens an exit dialog from FileManager instead of closing
	 * this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FileManager.alertDialogToExit(context);
			// Returning true consumes the event, so the default back handling, which would finish
			// the activity, does not run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
