/*
 * Lets a field operator find a registered patient and then act on that patient.
 * FindSubjectToServer posts the typed registration number to the server and falls back to the
 * local DatabaseHandler record when that fails. changeAfterFound (or userValueAssign, when a
 * "barcode" extra arrives) fills the profile fields, shows the action buttons and mirrors the
 * profile into SharedPref. The buttons start a new or COVID checkup, a survey, a doctor-call
 * request, an edit of the latest checkup, a prescription view or a printed registration-card PDF.
 * The four AsyncTasks share the message, success and pDialog fields: they write them on the
 * background thread and read them in onPostExecute.
 */
package com.jaltetix.phc_health;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.phc_health.utils.CheckUpItem;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.RegistrationItem;
import com.jaltetix.phc_health.utils.SharedPref;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's warning about SimpleDateFormat without a Locale is suppressed for the whole class. The
 * patient fields below are the state shared by the click handlers, the inner tasks and the PDF
 * builder.
 */
@SuppressLint("SimpleDateFormat")
public class OldSubjectActivity extends Activity {

	/**
	 * Text shown by the toast in each task's onPostExecute. The task's background step sets it
	 * either from the server's message or from a fixed string.
	 */
	String message = "";
	/**
	 * Stays false until setDropdown has bound the checkup dates. printPrescription uses it to
	 * decide whether a tap loads the date list or opens the prescription for the selected date.
	 */
	boolean dateLoaded = false;
	Button newCheckup,lastCheckup,submiBtn,docCall,prescriptionBtn,surveyBtn,regcardBtn,covidCheckup;
	/**
	 * Filled either from the local database (offline path of showLastCheckUp) or from the server
	 * (LastCheckupFromServer). setLastCheckupValue reads it afterwards.
	 */
	CheckUpItem lastCheckupData;
	/**
	 * Kept as a field so the inner AsyncTask classes can build dialogs, intents and database
	 * handles with the activity as context.
	 */
	private Context context = this;
	/**
	 * Replaced by every task's onPreExecute and dismissed in the matching onPostExecute. The
	 * dialog is not cancelable, so the screen stays blocked until the task finishes.
	 */
	private ProgressDialog pDialog;
	JSONparser jsonParser = new JSONparser();
	TextView regTv,nameTv,ageTv,sexTv,phnTv,dobTv;
	EditText regNo;
	RelativeLayout userInfo;
	Spinner dateSpinner;
	/**
	 * Holds the record found in the local database when the server lookup does not report success.
	 */
	RegistrationItem oldSubject;
	/**
	 * Taken from the launching intent. A non-null value makes onCreate restore the profile from
	 * SharedPref instead of waiting for a typed number.
	 */
	String barCode;
	
	/**
	 * Set to 1 when the server's "success" key is 1. A task writes it in doInBackground and reads
	 * it in onPostExecute to choose between the found and not-found paths.
	 */
	int success = 0;
	/**
	 * Date string of the latest server checkup. It is handed to CheckUpHome under the
	 * "CheckDateforUpdate" extra.
	 */
	String checkDataforUpdate;

	// Server endpoints
	private static String oldSubject_url = "https://phc-server.example/api/phc_api/phc_android_patient_details/";
	private static String lastCheckup_url = "https://phc-server.example/api/phc_api/phc_android_latest_checkup_details/";
	private static String pDate_url = "https://phc-server.example/api/phc_api/phc_android_checkup_id_list/";
	/**
	 * Unlike the other three endpoints, this one is posted to directly, with no
	 * isConnectedToServer probe beforehand. A null response is handled instead.
	 */
	private static String docCall_url = "https://phc-server.example/api/phc_api/doctor_consultency/";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";
	private static final String TAG_PROFILE= "profile";
	/**
	 * Key of the array of checkup objects whose fields become a CheckUpItem in
	 * LastCheckupFromServer.
	 */
	private static final String TAG_CHECKUP= "latest_checkup_info";
	/**
	 * Key of the array of objects, each carrying a "checkup_date" and a "checkup_id".
	 */
	private static final String TAG_PDATELIST= "checkup_id_info";

	// profile JSONArray
	JSONArray profileInfo = null;
	/**
	 * Raw arrays from the last successful response, kept as fields after parsing.
	 */
	JSONArray checkupInfo = null;
	JSONArray pDateList = null;
	
	// Search data
	String regNoVal,fullNameVal,sexVal,dobVal,ageVal,addressVal,mobileVal,registrarVal,registrarNameVal;
	/**
	 * Parallel lists: entry i of pDateArray is the label for entry i of pChkIdArray. The spinner
	 * position therefore indexes the id list directly. Each successful date-list load appends to
	 * both lists.
	 */
	ArrayList<String> pDateArray = new ArrayList<String>();
	ArrayList<String> pChkIdArray = new ArrayList<String>();

	// Pdf data
	private PdfPCell cell;
	/**
	 * Both images are built inside createPDF and placed into table cells there.
	 */
	private Image barcode_image;
	private Image bgImage;

	/**
	 * Every action button and the info panel start hidden. They become visible only after a
	 * patient is found, or at once when a barcode extra is present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.old_subject_layout);
		barCode = getIntent().getStringExtra("barcode");
		// Writes the extra back into the same field through the setter.
		setBarcode(barCode);

		regNo = (EditText) findViewById(R.id.enterRegNo);
		submiBtn = (Button) findViewById(R.id.okBtnOldSub);
		newCheckup = (Button) findViewById(R.id.newCheckupBtn);
		covidCheckup = (Button) findViewById(R.id.covidCheckupBtn);
		lastCheckup = (Button) findViewById(R.id.lastCheckupBtn);
		prescriptionBtn = (Button) findViewById(R.id.prescriptionBtn);
		surveyBtn = (Button) findViewById(R.id.survey);
		docCall = (Button) findViewById(R.id.docCall);
		regcardBtn = (Button) findViewById(R.id.regCardBtn);
		userInfo =(RelativeLayout) findViewById(R.id.personalInfoLayout);

		newCheckup.setVisibility(View.GONE);
		covidCheckup.setVisibility(View.GONE);
		lastCheckup.setVisibility(View.GONE);
		prescriptionBtn.setVisibility(View.GONE);
		surveyBtn.setVisibility(View.GONE);
		docCall.setVisibility(View.GONE);
		regcardBtn.setVisibility(View.GONE);
		userInfo.setVisibility(View.GONE);

		// userValueAssign expects SharedPref to already hold a profile, including a date of birth
		// in yyyy-MM-dd form.
		if (barCode != null) {
			userValueAssign();
			Log.e("give me barcode",barCode);

		}
	}

	/**
	 * Runtime permission requests apply from API 23 onward. LOLLIPOP_MR1 is API 22, so the strict
	 * comparison selects 23 and above.
	 */
	protected boolean shouldAskPermissions() {
		return(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
	}

	/**
	 * requestPermissions returns before the user answers. Callers such as printRegCard and
	 * printPrescription carry on immediately after this call.
	 */
	@TargetApi(23)
	protected void askPermissions() {
		String[] permissions = {
				"android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.WRITE_EXTERNAL_STORAGE"
		};
		int requestCode = 200;
		requestPermissions(permissions, requestCode);
	}

	public String getBarcode() {
		return barCode;
	}

	public void setBarcode(String barcode) {
		this.barCode = barcode;
	}

	/**
	 * Click handler for the submit button. A non-empty number starts the server lookup, and an
	 * empty field gets a red toast instead.
	 */
	public void submitRegNo(View v) {
		regNoVal = regNo.getText().toString();
		if (!regNoVal.equals("") && regNoVal != null) {
			new FindSubjectToServer().execute();
		} else {
			FileManager.showRedToast(context, "You haven't provide any number!");
		}
	}

	/**
	 * Hides the soft keyboard, then opens CheckUpHome with updateState false. Finishing here means
	 * Back from the checkup does not return to this screen.
	 */
	public void showNewCheckUp(View v){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(regNo.getWindowToken(), 0);
		Intent checkup = new Intent(context, CheckUpHome.class);
		checkup.putExtra("updateState", false);
		startActivity(checkup);
		finish();
	}
	/**
	 * Passes the registration number as "username" and the raw sex code to the COVID survey. This
	 * activity stays on the back stack.
	 */
	public void showCovidCheckUp(View v){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(regNo.getWindowToken(), 0);
		Intent covidCheckup = new Intent(context, CovidSurveyActivity.class);
		covidCheckup.putExtra("username", regNoVal);
		covidCheckup.putExtra("gender", sexVal);
		startActivity(covidCheckup);
	}

	/**
	 * Hands the registration number to SurveyActivity under the "barcode" key.
	 */
	public void showSurvey(View v){
       Intent i = new Intent(this,SurveyActivity.class);
       i.putExtra("barcode", regNoVal);
       startActivity(i);
		Log.d("Qans","UserRegistration No:" + regNoVal);
		Log.d("Qans","UserRegistration No in Bytes:" + regNoVal.getBytes());
	}

	//Send doctor call request
	public void sendDocCall(View v){
			// Sends the request with no confirmation step. Feedback arrives only through the
			// task's toast.
			new SendDocCalToServer().execute();

	}

	//Show last checkup form
	public void showLastCheckUp(View v){
		// When online, the server's latest checkup is fetched. Offline, only a local checkup can
		// be edited, and only if it is still "Undelivered" and dated today.
		if(FileManager.isOnline(context)){new LastCheckupFromServer().execute();}else{
			DatabaseHandler db = new DatabaseHandler(context);
			lastCheckupData = db.getLastCheckup(regNoVal);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			String formattedDate = df.format(c.getTime());
			if(lastCheckupData!=null){
				// Keeps the first ten characters, the yyyy-MM-dd part, so the comparison with
				// today's date (formatted the same way) ignores any time portion.
				String dbDate = lastCheckupData.get_checkup_date().substring(0, 10);
				if (lastCheckupData.get_status().equals("Undelivered") && dbDate.equals(formattedDate)) {
					setLastCheckupValue();
					Intent checkup = new Intent(context, CheckUpHome.class);
					// The online path sends these same extras with OnlineUpdateStat true and also
					// adds the checkup date.
					checkup.putExtra("updateStat",true);
					checkup.putExtra("barcode", regNoVal);
					checkup.putExtra("OnlineUpdateStat", false);
					startActivity(checkup);
					finish();
				} else {
					Toast toast = Toast.makeText(getBaseContext(), "No undelivered data in this date to edit locally!", Toast.LENGTH_LONG);
					toast.show();
				}
			}else{
			Toast toast = Toast.makeText(getBaseContext(), "No Check Up found to edit!", Toast.LENGTH_LONG);
			toast.show();
			}
		}
	}

	/**
	 * Copies a checkup into SharedPref so the checkup screens open pre-filled. It is called on the
	 * background thread in the online path and on the UI thread in the offline path. Everything is
	 * cleared first, so readings that were not taken stay absent rather than keeping values from
	 * an earlier patient.
	 */
	private void setLastCheckupValue(){
		SharedPref.clearData(context);
		if(taken(lastCheckupData.get_height())){SharedPref.setHeight(context,lastCheckupData.get_height());}
		if(taken(lastCheckupData.get_weight())){SharedPref.setWeight(context,lastCheckupData.get_weight());}
		if(taken(lastCheckupData.get_waist())){SharedPref.setWaist(context,lastCheckupData.get_waist());}
		if(taken(lastCheckupData.get_hip())){SharedPref.setHip(context,lastCheckupData.get_hip());}
		if(taken(lastCheckupData.get_body_temp())){SharedPref.setBodyTemp(context,lastCheckupData.get_body_temp());}
		if(taken(lastCheckupData.get_oxy_blood())){SharedPref.setOxyBlood(context,lastCheckupData.get_oxy_blood());}
		// Paired readings are stored only when both halves are present. Blood pressure needs
		// systolic and diastolic, and glucose needs a value and its type.
		if(taken(lastCheckupData.get_bp_sys()) && taken(lastCheckupData.get_bp_dia())){SharedPref.setBloodPressure(context,lastCheckupData.get_bp_sys(),lastCheckupData.get_bp_dia());}
		if(taken(lastCheckupData.get_blood_glucose()) && taken(lastCheckupData.get_blood_glucose_type())){SharedPref.setBloodGlucose(context,lastCheckupData.get_blood_glucose(),lastCheckupData.get_blood_glucose_type());}
		if(taken(lastCheckupData.get_hemoglobin())){SharedPref.setBloodHemoglobin(context,lastCheckupData.get_hemoglobin());}
		if(taken(lastCheckupData.getCholesterol())){SharedPref.setBloodCholesterol(context,lastCheckupData.getCholesterol());}
		if(taken(lastCheckupData.get_urinary_glucose())){SharedPref.setUrinaryGlucose(context,lastCheckupData.get_urinary_glucose());}
		if(taken(lastCheckupData.get_urinary_protein())){SharedPref.setUrinaryProtein(context,lastCheckupData.get_urinary_protein());}
		if(taken(lastCheckupData.get_urinary_urobilinogen())){SharedPref.setUrinaryUrobil(context,lastCheckupData.get_urinary_urobilinogen());}
		if(taken(lastCheckupData.get_rate())){SharedPref.setPulseRate(context,lastCheckupData.get_rate());}
		if(taken(lastCheckupData.get_arrhythmia())){SharedPref.setArrhythmia(context,lastCheckupData.get_arrhythmia());}
		if(taken(lastCheckupData.getUric_acid())){SharedPref.setUricAcidVal(context,lastCheckupData.getUric_acid());}
		if(taken(lastCheckupData.getHbsag())){SharedPref.setHbsAgVal(context,lastCheckupData.getHbsag());}
		if(taken(lastCheckupData.getAdditional_test())){SharedPref.setAddTestVal(context,lastCheckupData.getAdditional_test());}
		// The colour status is parsed as an integer. A non-numeric value throws
		// NumberFormatException here.
		if(taken(lastCheckupData.get_color_status())){SharedPref.setWStatVal(context,Integer.valueOf(lastCheckupData.get_color_status()));}
		// The id is an int from "checkup_id" (or the local record), turned into its decimal text
		// before it is stored.
		if(String.valueOf(lastCheckupData.get_id())!="null"){SharedPref.setChkId(context,String.valueOf(lastCheckupData.get_id()));}
		if(taken(lastCheckupData.getBlood_group())){SharedPref.setBloodType(context,lastCheckupData.getBlood_group());}
		if(taken(lastCheckupData.getDonor())){SharedPref.setDonorPrefStatus(context,lastCheckupData.getDonor());}
		if(taken(lastCheckupData.getSmoking_val())){SharedPref.setSmokingVal(context,lastCheckupData.getSmoking_val());}

	}
	// A reading never taken is JSON null ("null") from the server and "" in the local record
	private static boolean taken(String value){
		// The null test comes first so equals is never called on null. Examples: taken("72") is
		// true, while taken("") and taken("null") are false.
		return value!=null && !value.equals("") && !value.equals("null");
	}
	/**
	 * Moves the screen into its found state: the input is locked, the actions and info panel are
	 * revealed, and the profile is written to SharedPref, where later screens and userValueAssign
	 * can read it.
	 */
	private void changeAfterFound(){
		submiBtn.setVisibility(View.GONE);
		regNo.clearFocus();
		regNo.setEnabled(false);
		newCheckup.setVisibility(View.VISIBLE);
		covidCheckup.setVisibility(View.VISIBLE);
		lastCheckup.setVisibility(View.VISIBLE);
		prescriptionBtn.setVisibility(View.VISIBLE);
		surveyBtn.setVisibility(View.VISIBLE);
		docCall.setVisibility(View.VISIBLE);
		regcardBtn.setVisibility(View.VISIBLE);
		userInfo.setVisibility(View.VISIBLE);
		regTv = (TextView) findViewById(R.id.regTextView);
		nameTv = (TextView) findViewById(R.id.nameTextView);
		ageTv = (TextView) findViewById(R.id.ageTextView);
		sexTv = (TextView) findViewById(R.id.sexTextView);
		phnTv = (TextView) findViewById(R.id.phoneTextView);
		dobTv = (TextView) findViewById(R.id.dobTextView);
		//Set values to shared prefs
		SharedPref.setRegNo(context,regNoVal);
		SharedPref.setFullName(context,fullNameVal);
		SharedPref.setSex(context,sexVal);
		SharedPref.setDob(context,dobVal);
		SharedPref.setAge(context,ageVal);
		SharedPref.setAddress(context,addressVal);
		SharedPref.setMobile(context,mobileVal);
		SharedPref.setRegistrar(context,registrarNameVal);

		regTv.setText("Registration No           : " + regNoVal);
		nameTv.setText("Name                             : " + fullNameVal);
		phnTv.setText("Mobile                           : " + mobileVal);
		ageTv.setText("Age                                : " + ageVal);
		dobTv.setText("Birthday                        : " + dobVal);
		// Only the code "m" shows Male; any other code shows Female. A null sex code throws here.
		if (sexVal.equals("m")) {
			sexTv.setText("Sex                                 : Male");
		} else {
			sexTv.setText(" Sex                                 :Female");
		}

	}

	/**
	 * This button works in two steps. The first tap loads the checkup dates and turns the button
	 * into "Print Prescription". The next tap opens PrescriptionWebView for the checkup chosen in
	 * the spinner. Any exception thrown inside is caught and dropped.
	 */
	public void printPrescription(View v) {
        try{
			if (dateLoaded) {
				// With an empty spinner, the position is INVALID_POSITION (-1), the list lookup
				// throws, and the catch below absorbs it.
				int pos = dateSpinner.getSelectedItemPosition();
				String chkId = pChkIdArray.get(pos);
				String pdfName = "phc.pdf";
				// DIRECTORY_DOWNLOADS is the "Download" folder. The second path covers a
				// "Downloads" folder, and only the first of the two that exists has its phc.pdf
				// deleted.
				String prevPath = Environment.getExternalStorageDirectory()
						+ "/" + Environment.DIRECTORY_DOWNLOADS + "/" + pdfName;
				String prevPath2 = Environment.getExternalStorageDirectory()
						+ "/Downloads" + "/" + pdfName;
				File file = new File(prevPath);
				File file2 = new File(prevPath2);
				// Remove a previously downloaded prescription
				if(file.exists()){
					FileManager.deleteFile(context, "Download/phc.pdf");
				}
				else if(file2.exists()){
					FileManager.deleteFile(context, "Downloads/phc.pdf");

				}
				// Storage permissions are asked for here because the prescription view may write a
				// new phc.pdf into the downloads folder.
				if (shouldAskPermissions()) {
					askPermissions();
				}
				Intent intent = new Intent(context, PrescriptionWebView.class);
				intent.putExtra("Check Up Id",chkId);
				startActivity(intent);
				} else {
			new GetChkIdsFromServer().execute();
		}
	}catch (Exception e){

	}
	}


	/**
	 * Binds the collected dates to the spinner and switches the button label and icon. Setting
	 * dateLoaded last makes the next printPrescription tap open the chosen prescription. Called
	 * from onPostExecute, so it runs on the UI thread.
	 */
	public void setDropdown() {
		TextView setPDateTv = (TextView) findViewById(R.id.dateListTv);
		setPDateTv.setVisibility(TextView.VISIBLE);
		// Creating adapter for spinner
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, pDateArray);
		// Drop down layout style
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner = (Spinner) findViewById(R.id.dateSpinner);
		dateSpinner.setVisibility(Spinner.VISIBLE);
		dateSpinner.setAdapter(spinnerArrayAdapter);

		prescriptionBtn.setText("Print Prescription");
		prescriptionBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.printer,0 ,0,0);
		dateLoaded = true;

	}

	/**
	 * Back always goes to CheckupMainActivity and finishes this screen. Every other key takes the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
			Intent showHome = new Intent(context, CheckupMainActivity.class);
            startActivity(showHome);
            finish();
            handled = true;
        }
        else
            handled = super.onKeyDown(keyCode, event);

        return handled;
    }

	/**
	 * Background Async Task to load the checkup date list
	 * */
	 class GetChkIdsFromServer extends AsyncTask<String, String, String> {

		// Before starting background thread Show Progress Bar Dialog
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clearing success stops a value of 1 left by an earlier task from sending this task
			// down the success path.
			success = 0;
			pDialog = new ProgressDialog(context,R.style.MyTheme);
			pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		

		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Both values are Base64-encoded without line breaks, using the platform default
			// charset. For example, "AB" becomes "QUI=".
			String apiKey = SharedPref.getApiKey(context);
			params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("barcode", Base64.encodeToString(regNoVal.getBytes(), Base64.NO_WRAP)));

			// A reachability probe with a 30000 ms timeout runs before the real request. If it
			// fails, success stays 0 and a fixed message is set.
			boolean isServerOkay = FileManager.isConnectedToServer(pDate_url,30000);
			if(isServerOkay){
			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(pDate_url, "POST", params);
			
			try {
				// getInt throws JSONException when the key is absent. The catch below then leaves
				// success at 0.
				success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					// successfully received checkup date list
					pDateList = json.getJSONArray(TAG_PDATELIST); // JSON Array

					// Dates and ids are appended in the order the server sends them, and that is
					// also the order shown in the spinner.
					for (int i = 0; i < pDateList.length(); i++) {
						JSONObject sites = pDateList.getJSONObject(i);

							String jsonDate = sites.getString("checkup_date");							String jsonChkId = sites.getString("checkup_id");
							pDateArray.add(jsonDate);
							pChkIdArray.add(jsonChkId);
					}

				} else {
					// message returned due to some error
					message = json.getString(TAG_MESSAGE);
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
			else{
				message = "Couldn't connect to the server for getting prescription date list! Please try later.";
			}

			return null;
		}

		
		
		/**
		 * After completing background task
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// Success shows the dropdown. Any other value shows the current message in a red
			// toast.
			pDialog.dismiss();
			if (success == 1) {
				setDropdown();

			} else if( success== 0) {
				Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
				pDialog.dismiss();

			}else {
				Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
				pDialog.dismiss();

			}
			}

	}
	 
	/**
	 * Background Async Task to send a doctor call request
	 * */
	class SendDocCalToServer extends AsyncTask<String, String, String> {

		// Before starting background thread Show Progress Bar Dialog
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Reset so this task's result alone decides its toast colour.
			success = 0;
			pDialog = new ProgressDialog(context,R.style.MyTheme);
			pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		

		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

            String apiKey = SharedPref.getApiKey(context);
            // Turns the display-form registrar name back into lowercase with underscores before
            // sending it. For example, "Field Worker" becomes "field_worker".
            String re = SharedPref.getRegistrar(context);
            re = re.replaceAll(" ", "_").toLowerCase();
			params.add(new BasicNameValuePair("patient_barcode", Base64.encodeToString(regNoVal.getBytes(), Base64.NO_WRAP)));
           params.add(new BasicNameValuePair("encript_api_key",Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
            params.add(new BasicNameValuePair("username", Base64.encodeToString(re.getBytes(), Base64.NO_WRAP)));

           Log.e("re",regNoVal);
            Log.e("regname",re);
			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(docCall_url, "POST",
					params);

			// A null response counts as a server error and leaves success at 0.
			if(json!=null){
			try {
				success = json.getInt(TAG_SUCCESS);

			
				if (success == 1) {
					message = "Call Request Sent";
				
				} else {
					message = json.getString(TAG_MESSAGE);
				}
				} catch (JSONException e) {

				e.printStackTrace();
			}
		}else{
				message ="Internal Server Error. Please try again";
			}
			return null;
		}


		
		/**
		 * After completing background task
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// Success gives a green toast with the fixed confirmation text. Otherwise the server's
			// message or the error text is shown in a plain toast.
			pDialog.dismiss();
			
			if (success == 1) {
				FileManager.showGreenToast(context, message);
				pDialog.dismiss();
			} else {
				Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG);
				toast.show();
			}
		}
			}

	/**
	 * Background Async Task to load the latest checkup
	 * */
	class LastCheckupFromServer extends AsyncTask<String, String, String> {

		// Before starting background thread Show Progress Bar Dialog
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Reset so that a failed fetch cannot reopen CheckUpHome using a success flag left by
			// an earlier task.
			success = 0;
			pDialog = new ProgressDialog(context,R.style.MyTheme);
			pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		

		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String apiKey = SharedPref.getApiKey(context);
			params.add(new BasicNameValuePair("barcode", Base64.encodeToString(regNoVal.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
				
			// Same 30000 ms reachability probe as the date-list task. If it fails, a fixed message
			// is set and success stays 0.
			boolean isRemoteOkay = FileManager.isConnectedToServer(lastCheckup_url,30000);
			if(isRemoteOkay){
			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(lastCheckup_url, "POST", params);
			
			try {
				success = json.getInt(TAG_SUCCESS);
				if (success == 1) {
					// successfully received all checkup details
					checkupInfo = json.getJSONArray(TAG_CHECKUP); // JSON Array

					// Each array entry overwrites lastCheckupData and SharedPref in turn, so with
					// several entries the last one wins.
					for (int i = 0; i < checkupInfo.length(); i++) {
						// US symbols keep '.' as the decimal separator on any device locale. The
						// pattern gives at most two decimal places.
						DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
						JSONObject c = checkupInfo.getJSONObject(i);
					// org.json's getString returns the text "null" for a JSON null. That is why
					// readings are compared with "null", and why the raw strings passed to
					// CheckUpItem may hold it.
					String bTempString = null, glucoseString = null;

					// Fahrenheit to Celsius
					if(!c.getString("temperature").equals("null")){
					// Example: 101 °F gives (101 − 32) / 1.8 = 38.333…, which formats as "38.33".
					// 98.6 °F gives 37, which formats as "37".
					Double bTempDouble = (Double.valueOf(c.getString("temperature")) -32)/1.8;
						bTempString = String.valueOf(df2.format(bTempDouble));
					}
					// mg/dL to mmol/L
					if(!c.getString("blood_glucose").equals("null") && c.getString("blood_glucose_type")!=null){
						// Example: 126 mg/dL divided by 18 gives 7, formatted as "7". 100 mg/dL
						// gives 5.555…, formatted as "5.56".
						Double glucoseDouble = Double.valueOf(c.getString("blood_glucose"))/18;
						glucoseString = String.valueOf(df2.format(glucoseDouble));
					}

					// creating new CheckUpItem object
					lastCheckupData = new CheckUpItem(
					Integer.parseInt(c.getString("checkup_id")),
					regNoVal,
					c.getString("checkup_date"),
					c.getString("height"),
					c.getString("weight"),
					
					c.getString("bmi"),
					
					c.getString("waist"),
					c.getString("hip"),
					
					c.getString("waist_hip_ratio"),
					bTempString,
					c.getString("oxygen_of_blood"),
					c.getString("bp_sys"),
					c.getString("bp_dia"),
					
					glucoseString,
					c.getString("blood_glucose_type"),
					c.getString("blood_hemoglobin"),
					c.getString("cholesterol"),
					c.getString("urinary_glucose"),
					c.getString("urinary_protein"),
					c.getString("urinary_urobilinogen"),
					
					c.getString("pulse_rate"),
					c.getString("arrhythmia"),
					 c.getString("uric_acid"), 
					 c.getString("hbsag"),
					 c.getString("additional_test"),
					
					c.getString("color_status"),
					null, null,
					c.getString("blood_group"), 
					c.getString("donor"),c.getString("smoking_val"));
					
					// setLastCheckupValue runs here on the background thread. SharedPref is
					// therefore filled before onPostExecute starts CheckUpHome.
					checkDataforUpdate=c.getString("checkup_date");
					setLastCheckupValue();
					message ="Today's Last Check Up of "+ regNoVal+" is found!";
				}

				} else {
					// message returned due to some error
					message = json.getString(TAG_MESSAGE);
					
				}
				}
			catch (JSONException e) {
				e.printStackTrace();
			}
			}
			else{
				message = "Couldn't connect to the server for getting the last check up! Please try later.";
			}
			return null;}

	
		
		/**
		 * After completing background task
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// On success, CheckUpHome opens with OnlineUpdateStat true and the checkup date, and
			// this activity finishes. The toast is shown in every case, success included.
			pDialog.dismiss();
			
			if (success == 1) {
				Intent checkup = new Intent(context, CheckUpHome.class);
				checkup.putExtra("updateStat",true);
				checkup.putExtra("barcode", regNoVal);
				checkup.putExtra("OnlineUpdateStat", true);
				checkup.putExtra("CheckDateforUpdate",checkDataforUpdate);
				startActivity(checkup);
				finish();

			}
			Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG);
			toast.show();
			}
	}
	
	/**
	 * Background Async Task to find the subject by registration number
	 * */
	class FindSubjectToServer extends AsyncTask<String, String, String> {

		// Before starting background thread Show Progress Bar Dialog

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only the progress dialog is set up here. The outcome is decided by success and
			// message as doInBackground leaves them.
			pDialog = new ProgressDialog(context,R.style.MyTheme);
			pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialog.setCancelable(false);
			pDialog.show();
		}


		@Override
		protected String doInBackground(String... args) {
			String apiKey = SharedPref.getApiKey(context);
			// Building Parameters
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Uses the same Base64 NO_WRAP encoding as the other tasks for the number and the API
			// key.
			params.add(new BasicNameValuePair("barcode", Base64.encodeToString(regNoVal.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
				
			// If the probe fails, nothing is parsed, and onPostExecute goes on to the local
			// database lookup.
			boolean isOnlineOkay = FileManager.isConnectedToServer(oldSubject_url,30000);
			Log.e("Url test",oldSubject_url);
			if(isOnlineOkay){
			// getting JSON Object
			JSONObject json = jsonParser.makeHttpRequest(oldSubject_url, "POST",params);
			
			// check for success tag
			try {
				success = json.getInt(TAG_SUCCESS);

				Log.e(Integer.toString(success),"success");

				if (success == 1) {
					// show Old Subject
	
					profileInfo = json.getJSONArray(TAG_PROFILE); // JSON Array
					Log.e("ARRAY",profileInfo.toString());

					// Each profile entry overwrites the fields, so the last entry in the array is
					// the one shown.
					for (int i = 0; i < profileInfo.length(); i++) {
						JSONObject c = profileInfo.getJSONObject(i);

						// Storing each json item in variable
					  fullNameVal = c.getString("fullname");
					  sexVal = c.getString("sex");
					 		Log.e("AGE",sexVal);
					 dobVal = c.getString("date_of_birth");
					  	addressVal =c.getString("address");
					  	mobileVal = c.getString("mobile");

					  	registrarNameVal = c.getString("reg_issuer");
					Log.e("registrarNameValJson",registrarNameVal);
					// A registrar name containing an underscore is normalised: underscores become
					// spaces, the text is lowercased, each word is capitalised and everything from
					// the first comma on is dropped. For example, "field_worker,north" becomes
					// "Field Worker".
					if(registrarNameVal.contains("_")){
						registrarNameVal = registrarNameVal.replaceAll("_"," ").toLowerCase();
						registrarNameVal = WordUtils.capitalize(registrarNameVal);
						if(registrarNameVal.contains(",")){
						int j = registrarNameVal.indexOf(',');
							registrarNameVal = registrarNameVal.substring(0, j);
							Log.e("registrarNameValJson",registrarNameVal);

						}

					}

					// date of birth is yyyy-MM-dd
					int yearPart= Integer.valueOf(dobVal.substring(0,4));
					int monthPart = Integer.valueOf(dobVal.substring(5,7));
					int datePart=Integer.valueOf(dobVal.substring(8,10));
					// Year, month and day are cut from character positions 0–3, 5–6 and 8–9. The
					// age is always recomputed from the date of birth rather than taken from the
					// server.
					ageVal = FileManager.calculateAge(yearPart,monthPart,datePart);
					Log.e("registrarNameValJson",ageVal);

					message = "Registration ID exists!";

					}
				} else {
					// message returned due to some error
					message = json.getString(TAG_MESSAGE);
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}
			return null;
		}
		
		
		
		/**
		 * After completing background task
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// Any outcome other than success 1 falls back to the local database. That covers a
			// server "not found", a failed probe and a parse error.
			pDialog.dismiss();
			if(success == 1){
				changeAfterFound();
			}
			else{
				
				DatabaseHandler db = new DatabaseHandler(context);
				oldSubject = db.getSubject(regNoVal);
				
				if(oldSubject != null)
				{
					// The stored age is read, but it is replaced below by one recomputed from the
					// date of birth.
					fullNameVal = oldSubject.getFirst_name();
					sexVal= oldSubject.getSex();
					ageVal = oldSubject.getAge();
					Log.e("age val",ageVal);
					dobVal= oldSubject.getDate_of_birth();
					addressVal =oldSubject.getAddress();

					mobileVal =oldSubject.getMobile();

					registrarNameVal= oldSubject.getRegistrar();
					// This path always normalises the registrar name, and it cuts at a comma only
					// when indexOf finds one (i >= 0).
					registrarNameVal = registrarNameVal.replaceAll("_"," ").toLowerCase();
					registrarNameVal = WordUtils.capitalize(registrarNameVal);
					int i = registrarNameVal.indexOf(',');
					if (i >= 0) {
						registrarNameVal = registrarNameVal.substring(0, i);
					}
					Log.e("registrarNameVal",registrarNameVal);

					int yearPartOffline= Integer.valueOf(dobVal.substring(0,4));
					int monthPartOffline = Integer.valueOf(dobVal.substring(5,7));
					int datePartOffline=Integer.valueOf(dobVal.substring(8,10));
					ageVal = FileManager.calculateAge(yearPartOffline,monthPartOffline,datePartOffline);

					changeAfterFound();
					message = "Registration ID exists locally!";
				}
				else{
					message = "Registration Number is not found!";
				}
				
			}
			// The toast runs on both paths, showing whichever message was set last.
			Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG);
			
			toast.show();
			}
	}

	/**
	 * Rebuilds the found state from the profile that changeAfterFound wrote to SharedPref. Unlike
	 * that method, it also puts the number back into the input field, and the COVID checkup button
	 * stays hidden on this path.
	 */
	private void userValueAssign(){
		regNoVal=SharedPref.getRegNo(context);
		fullNameVal = SharedPref.getFullName(context);
		sexVal=SharedPref.getSex(context);
		dobVal=SharedPref.getDob(context);
		// date of birth is yyyy-MM-dd
		int yearPartOffline= Integer.valueOf(dobVal.substring(0,4));
		int monthPartOffline = Integer.valueOf(dobVal.substring(5,7));
		int datePartOffline=Integer.valueOf(dobVal.substring(8,10));
		ageVal = FileManager.calculateAge(yearPartOffline,monthPartOffline,datePartOffline);

		addressVal=SharedPref.getAddress(context);
		mobileVal=SharedPref.getMobile(context);
		registrarNameVal=SharedPref.getRegistrar(context);

		// The name is normalised again but not cut at a comma. A stored name without underscores
		// is only recapitalised.
		registrarNameVal = registrarNameVal.replaceAll("_"," ").toLowerCase();
		registrarNameVal = WordUtils.capitalize(registrarNameVal);

		regTv = (TextView) findViewById(R.id.regTextView);
		nameTv = (TextView) findViewById(R.id.nameTextView);
		ageTv = (TextView) findViewById(R.id.ageTextView);
		sexTv = (TextView) findViewById(R.id.sexTextView);
		phnTv = (TextView) findViewById(R.id.phoneTextView);
		dobTv = (TextView) findViewById(R.id.dobTextView);

		regTv.setText("Registration No               : " + regNoVal);
		nameTv.setText("Name                                 : " + fullNameVal);
		ageTv.setText("Age                                    : " + ageVal);
		phnTv.setText("Mobile                               : " + mobileVal);
		dobTv.setText("Birthday                            : " + dobVal);
		if (sexVal.equals("m")) {
			sexTv.setText("Sex                                     : Male");
		} else {
			sexTv.setText(" Sex                     : Female");
		}

		submiBtn.setVisibility(View.GONE);
		regNo.clearFocus();
		regNo.setText(regNoVal);
		regNo.setEnabled(false);
		newCheckup.setVisibility(View.VISIBLE);
		lastCheckup.setVisibility(View.VISIBLE);
		prescriptionBtn.setVisibility(View.VISIBLE);
		surveyBtn.setVisibility(View.VISIBLE);
		docCall.setVisibility(View.VISIBLE);
		regcardBtn.setVisibility(View.VISIBLE);
		userInfo.setVisibility(View.VISIBLE);
		Log.e("regvalo Uper",registrarNameVal);

	}

	/**
	 * The permission request does not wait for an answer, so the PDF is built and opened straight
	 * after it.
	 */
	public void printRegCard(View v){
		if (shouldAskPermissions()) {
			askPermissions();
		}
		printAsPdf();
	}


	/**
	 * Builds an A4 registration card with 10 pt margins into the file from regCardFile. It stacks
	 * a title row (logo and clinic text), a "Registration Card" banner, three three-column body
	 * rows and a footer of preparer and signature. Document and I/O errors are logged. Any other
	 * exception is caught by the outer catch and printed.
	 */
	public void createPDF() throws FileNotFoundException, DocumentException
	{
		Document doc = new Document(PageSize.A4,10,10,10,10);

		try
		{

			File file = regCardFile();
			FileOutputStream fOut = new FileOutputStream(file);

			PdfWriter.getInstance(doc, fOut);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String currentDate = sdf.format(new Date());

			// open the document
			doc.open();
			// Header Title block
			PdfPTable pt = new PdfPTable(2);

			pt.setWidthPercentage(100);
			// Relative widths: 20 and 45 split the table's full width about 31% to 69%.
			float[] fl = new float[] { 20 , 45 };
			pt.setWidths(fl);
			cell = new PdfPCell();
			cell.setBorder(Rectangle.NO_BORDER);

			// The app logo is turned into PNG bytes so that it can be embedded as a PDF Image.
			Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.login_logo)).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] bitmapdata = stream.toByteArray();

			String text=regNoVal;
			Log.e("barcode test",regNoVal);
			MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
			// Codabar encodes digits and the symbols - $ : / . +. Any other character in the
			// registration number makes encode throw, and the outer catch absorbs it, so no card
			// is written.
			BitMatrix bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.CODABAR,20,40);


			BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
			Bitmap barcodebit = barcodeEncoder.createBitmap(bitMatrix);
			ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
			// PNG compression is lossless, so the quality argument of 50 has no effect on the
			// result.
			barcodebit.compress(Bitmap.CompressFormat.PNG, 50, stream2);

			barcode_image = Image.getInstance(stream2.toByteArray());
			barcode_image.setAbsolutePosition(450, 642);
			try {
				// to create logo from resource
				bgImage = Image.getInstance(bitmapdata);
				// to set logo position in absolute
				bgImage.setAbsolutePosition(450, 642);
				PdfPTable titletable = new PdfPTable(2);

				// Relative widths 2 and 5 give the logo cell 2/7 of the width and the header text
				// 5/7.
				titletable.setWidths(new int[] { 2, 5 });
				cell = new PdfPCell(new Phrase());
				// The overall width of 3 is overridden side by side. The logo cell keeps left, top
				// and bottom edges and the text cell keeps right, top and bottom edges, so
				// together they form one box with no middle line.
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(1);
				cell.setBorderWidthBottom(1);
				cell.addElement(bgImage);
				cell.setPaddingLeft(10f);
				cell.setPaddingTop(5f);
				cell.setPaddingBottom(5f);

				cell.setFixedHeight(90);
				titletable.addCell(cell);
				titletable.setWidthPercentage(100);
				cell = new PdfPCell();

				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(1);
				cell.setBorderWidthBottom(1);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);

				Paragraph header_title = new Paragraph("GramHealth:Portable Health Clinic",FontFactory.getFont(FontFactory.TIMES_BOLD, 16));
				header_title.setIndentationRight(5);
				header_title.setAlignment(Element.ALIGN_RIGHT);
				Paragraph header_title1 = new Paragraph("Example Health Office",FontFactory.getFont(FontFactory.TIMES, 12));
				header_title1.setAlignment(Element.ALIGN_RIGHT);
				header_title1.setIndentationRight(5);
				Paragraph header_title2 = new Paragraph("1 Sample Road, Example City",FontFactory.getFont(FontFactory.TIMES, 12));
				header_title2.setAlignment(Element.ALIGN_RIGHT);
				header_title2.setIndentationRight(5);
				Paragraph header_title3 = new Paragraph("555-0100",FontFactory.getFont(FontFactory.TIMES, 12));
				header_title3.setAlignment(Element.ALIGN_RIGHT);
				header_title3.setIndentationRight(5);

				cell.addElement(header_title);
				cell.addElement(header_title1);
				cell.addElement(header_title2);
				cell.addElement(header_title3);
				titletable.addCell(cell);
				titletable.setWidthPercentage(100);

				// The banner has no top edge, so it sits directly on the title box's bottom line.
				PdfPTable registrationTex = new PdfPTable(1);
				cell = new PdfPCell(new Phrase("Registration Card", FontFactory.getFont(FontFactory.TIMES_BOLD, 16)));
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(1);

				cell.setFixedHeight(45);
				cell.setPaddingTop(10f);

				cell.setHorizontalAlignment(Element.ALIGN_CENTER);

				registrationTex.addCell(cell);
				registrationTex.setWidthPercentage(100);

				PdfPTable registrationBody = new PdfPTable(3);
				// All three body rows use the same 6:6:5 widths, so their columns line up: 6/17,
				// 6/17 and 5/17 of the width.
				registrationBody.setWidths(new int[]{6, 6, 5});

				cell = new PdfPCell();

				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(4);

				Phrase pid = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				pid.add("Patient ID      : " + regNoVal);

				cell.addElement(pid);
				registrationBody.addCell(cell);
				registrationBody.setWidthPercentage(100);

				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(5);

				Phrase gender = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				if (sexVal.equals("m")) {
					gender.add("Gender    : Male");
				}else {
					gender.add("Gender    : Female");
				}
				cell.addElement(gender);
				registrationBody.addCell(cell);
				registrationBody.setWidthPercentage(100);

				cell = new PdfPCell();
				// Width 0 followed by a right width of 1 leaves only the right edge, which closes
				// the box on the barcode column.
				cell.setBorderWidth(0);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setFixedHeight(40);
				cell.setPaddingLeft(15);

				cell.setImage(barcode_image);
				registrationBody.addCell(cell);
				registrationBody.setWidthPercentage(100);

				PdfPTable registrationBody2 = new PdfPTable(3);
				registrationBody2.setWidths(new int[]{6, 6, 5});
				cell = new PdfPCell();

				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(4);

				Phrase pname = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				pname.add("Patient Name : "+ fullNameVal);

				cell.addElement(pname);
				registrationBody2.addCell(cell);
				registrationBody2.setWidthPercentage(100);

				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(14);

				Phrase mobile = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				mobile.add("Mobile     : " + mobileVal);

				cell.addElement(mobile);
				registrationBody2.addCell(cell);
				registrationBody2.setWidthPercentage(100);

				cell = new PdfPCell();
				cell.setBorderWidth(0);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setFixedHeight(40);

				Phrase blank = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				blank.add("  ");
				cell.addElement(blank);
				registrationBody2.addCell(cell);
				registrationBody2.setWidthPercentage(100);

				PdfPTable registrationBody3 = new PdfPTable(3);
				registrationBody3.setWidths(new int[]{6, 6, 5});
				cell = new PdfPCell();

				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setPaddingLeft(4);

				Phrase age = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				age.add("Age                : " + ageVal);

				cell.addElement(age);
				registrationBody3.addCell(cell);
				registrationBody3.setWidthPercentage(100);

				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);

				Phrase registrationDate = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				// The registration date printed is the day the card is generated, not a stored
				// registration date.
				registrationDate.add("Reg. Date : " + currentDate);

				cell.addElement(registrationDate);
				registrationBody3.addCell(cell);
				registrationBody3.setWidthPercentage(100);

				cell = new PdfPCell();
				cell.setBorderWidth(0);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(0);
				cell.setBorderWidthBottom(0);
				cell.setFixedHeight(40);
				cell.setPaddingLeft(15);

				Phrase registrationFee = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				registrationFee.add("Registration Fee: 0");


				cell.addElement(registrationFee);
				registrationBody3.addCell(cell);
				registrationBody3.setWidthPercentage(100);

				// The footer splits 6:2, giving three quarters of the width to the preparer and
				// one quarter to the signature.
				PdfPTable foterTable = new PdfPTable(2);
				foterTable.setWidths(new int[]{6, 2});
				cell = new PdfPCell();

				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(1);
				cell.setBorderWidthRight(0);
				cell.setBorderWidthTop(1);
				cell.setBorderWidthBottom(1);

				cell.setFixedHeight(40);
				cell.setPaddingTop(17f);
				cell.setPaddingLeft(4);

				Phrase preparedBy = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				preparedBy.add("Prepared By: "+registrarNameVal);


				cell.addElement(preparedBy);
				foterTable.addCell(cell);
				foterTable.setWidthPercentage(100);

				cell = new PdfPCell();
				cell.setBorderWidth(3);
				cell.setBorderWidthLeft(0);
				cell.setBorderWidthRight(1);
				cell.setBorderWidthTop(1);
				cell.setBorderWidthBottom(1);
				cell.setFixedHeight(50);
				cell.setPaddingTop(17f);
				cell.setPaddingLeft(4);
				Phrase authorizeSign = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15));
				authorizeSign.add("Authorised Signature");



				cell.addElement(authorizeSign);
				foterTable.addCell(cell);
				foterTable.setWidthPercentage(100);

				// Tables appear top to bottom in the order they are added.
				doc.add(titletable);
				doc.add(registrationTex);
				doc.add(registrationBody);
				doc.add(registrationBody2);
				doc.add(registrationBody3);
				doc.add(foterTable);
				doc.close();
				Toast.makeText(getApplicationContext(), "created PDF", Toast.LENGTH_LONG).show();
			}
			catch (DocumentException de) {
				Log.e("PDFCreator", "DocumentException:" + de);
			}
			catch (IOException ioException) {
				Log.e("PDFCreator", "ioException:" + ioException);
			}
			finally {
				// Runs even after a logged exception, so the output file is closed on every path
				// through the inner try.
				doc.close();
			}

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * The card is written to the external-storage root under the patient's full name. getName
	 * keeps only the last path segment, so a name such as "A/B" yields "B.pdf" and cannot point
	 * into a subfolder. createPDF and printAsPdf both call this, so they agree on the path.
	 */
	private File regCardFile() {
		File base = Environment.getExternalStorageDirectory();
		return new File(base, new File(fullNameVal + ".pdf").getName());
	}

	/**
	 * Generates the card and then offers it to a PDF viewer. The existence check sees any file at
	 * that path, including one left by an earlier run.
	 */
	public void printAsPdf(){
		try {
				createPDF();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	File file = regCardFile();
		if(file.exists()) {

				String type = "application/pdf";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The file is shared through a FileProvider whose authority is the package name
				// plus ".provider". The read grant lets the chosen viewer open it.
				Uri data = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
				intent.setDataAndType(data, type);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Intent chooser = Intent.createChooser(intent, "Complete Action Using");
				List<ResolveInfo> activities = getPackageManager().queryIntentActivities(chooser, 0);

				// If nothing can handle the chooser intent, a toast is shown instead of starting
				// it.
				if (activities.size() > 0) {
					startActivity(chooser);
				} else {
					Toast.makeText(this, "No application available to open this file", Toast.LENGTH_LONG).show();
				}

		}else{
			Toast.makeText(this, " open to create pdf!", Toast.LENGTH_LONG).show();
		}
	}

}
