/*
 * Collects one member's registration details from a form, checks them, and either posts them to a
 * registration endpoint or stores them in the local database. onCreate reads the intent extras
 * (family id, and whether a checkup or survey follows) and the site and user settings, then sets
 * up the registration-number field: with a stored prefix, the field takes only the digits that
 * remain of ten. Checkbox and radio handlers keep the derived fields (username, email, password,
 * address, sex and marital codes) in step with the form. save copies the widgets into the *Val
 * fields through setValues, validates them, checks for a duplicate number, then runs
 * RegistrationToServer or saveRegistrationData. The task's result decides which screen opens next;
 * the *Val fields are shared by both save paths and must be filled before either runs.
 */
package com.jaltetix.phc_health;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.RegistrationItem;
import com.jaltetix.phc_health.utils.SharedPref;
import com.jaltetix.phc_health.utils.Validation;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen for one member; widget references are bound in onCreate, and the matching *Val
 * strings are filled only by setValues.
 */
@SuppressLint("SimpleDateFormat")
public class RegistrationOnlyActivity extends Activity {

	/**
	 * True once a stored prefix is shown ahead of regNo; the field then holds only the remaining
	 * digits, and each place that builds the full number puts prefixVal in front.
	 */
	boolean hasPrefix = false;
	boolean doCheckup = false;
	boolean doSurvey = false;
	/**
	 * Connectivity snapshot: taken in onCreate to lock the username field, and taken again in save
	 * to choose the online or local path.
	 */
	boolean hasNet = false;
	/**
	 * Read from preferences; when true the password is prefilled, the username mirrors regNo while
	 * typing, and leaving regNo fills a generated email.
	 */
	boolean makeDefault = false;
	final Context context = this;
	/**
	 * Set by the background task from the response; only the value 1 is treated as a successful
	 * registration, and it keeps its previous value (initially 0) when no response is parsed.
	 */
	int success = 0;
	private ProgressDialog pDialog;
	JSONparser jsonParser = new JSONparser();

	/**
	 * Endpoint that receives the Base64-encoded form fields as a POST.
	 */
	private static String registration_url = "https://health-api.example/api/phc_api/phc_android_reginfo_api/";
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_MESSAGE = "message";
	private static final String TAG_BARCODE = "barcode";
	
	
	/**
	 * Barcode returned by the server; it is handed to the next screen and becomes the stored
	 * registration number when the site's auto-barcode setting is "1".
	 */
	String auto_barcode_generator;
	
	/**
	 * Comes from the "familyId" extra, or is empty; an id containing "local" in any case sends
	 * save down the local path.
	 */
	String familyIdVal;
	EditText regNo, firstName, lastName, age, guardian, email, dob, userName,password, address, mobile, nid,bid;
	Spinner bloodSpineer;
	String prefixVal;
	String regNoVal, firstNameVal, lastNameVal, sexVal, maritalVal, ageVal, dobVal;
	
	TextView prefixTv, regCountTv;
	TextView userTitl ;
	ExpandableRelativeLayout expandableLayout;
	Button expendableBtn, barcodeScanBtn;
	LinearLayout withoutbar, withbar;
	
	/**
	 * Date last chosen in the picker; onCreateDialog uses these values to seed the dialog.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	CheckBox isDummyEmail, isDefUserChk;
	CheckBox isDefPassword;
	CheckBox defAddressChk;

	String userNameVal,passwordVal,emailVal,guardianVal,addressVal,mobileVal,nidVal,bidVal,bloodspinnerVl;
	String registrarNameVal;
	/**
	 * Raw labels of the last clicked radio buttons, before they are mapped to short codes.
	 */
	String sexOriginVal, maritalOriginVal;

	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	
	/**
	 * Server message, or a fallback text when no response arrives, shown in a toast after the
	 * request.
	 */
	String message;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_registration);
		
		// An empty string instead of null keeps later toLowerCase, contains and getBytes calls
		// working when no family is given.
		if(getIntent().hasExtra("familyId")){
			familyIdVal = getIntent().getStringExtra("familyId");
		} 
		else familyIdVal = "";
		
		
		// Both flags default to false; after a successful save they pick the follow-up screen,
		// with the survey checked first.
		if (getIntent().hasExtra("checkupRequiredStatus")) {
			doCheckup = getIntent().getBooleanExtra("checkupRequiredStatus",
					false);
		}
		
		if (getIntent().hasExtra("surveyRequiredStatus")) {
			doSurvey = getIntent().getBooleanExtra("surveyRequiredStatus",
					false);
		}
		
		DatabaseHandler ldb = new DatabaseHandler(context);
		String siteId = SharedPref.getLocId(context);
		
		// Site setting read from the local database: "0" turns on the prefix handling and the
		// registration-number length check, and "1" hides the barcode input block and takes the
		// number from the server.
		String barcore_atatus = ldb.getAutoBarById(siteId);
		Log.e("barcodetest",barcore_atatus);
		
		SharedPref.getDefaultAddress(context);
		
		/*checks if user is using default password and username feature*/
		makeDefault =  SharedPref.getUserDefaultPreference(context);
				
		// Checked once here; save checks again so that a change in connectivity after the screen
		// opened is still seen.
		hasNet = FileManager.isOnline(context);	
		
		isDefPassword = (CheckBox) findViewById(R.id.defPasswordCheckBox);
		isDefUserChk = (CheckBox) findViewById(R.id.defUserCheckBox);		
		
		regNo = (EditText) findViewById(R.id.regNoEditText);
		prefixTv = (TextView) findViewById(R.id.regPrefixTv);
		userTitl = (TextView)findViewById(R.id.userTitle);
		regCountTv = (TextView) findViewById(R.id.countRegTv);
		barcodeScanBtn = (Button) findViewById(R.id.barcodeScanBtn);
		
		prefixVal = SharedPref.getRegNoPrefix(context);
		
		// Prefix handling applies only when the site setting is "0". Example: a four-character
		// prefix leaves 6 digits, so the hint reads "Enter the rest 6 digits", LengthFilter caps
		// input at 6, and the scan button is disabled.
		if (barcore_atatus.equals("0")) {
			if (prefixVal != null && !prefixVal.equals("")) {
				int prefixLength = prefixVal.length();
				int restDigit = 10 - prefixLength;
				prefixTv.setVisibility(View.VISIBLE);
				prefixTv.setText(prefixVal);
				regNo.setHint("Enter the rest " + restDigit + " digits");
				regNo.setFilters(new InputFilter[] {
						filter,
						new InputFilter.LengthFilter(restDigit) });
				hasPrefix = true;
				barcodeScanBtn.setEnabled(false);
			}
		}
		
		
		firstName = (EditText) findViewById(R.id.firstNameEditText);
		lastName = (EditText) findViewById(R.id.lastNameEditText);
		userName = (EditText)findViewById(R.id.userNameEditText);
		
		// Offline, the username cannot be typed; the default-user box is forced on, and the text
		// watcher copies regNo into it.
		if(!hasNet){
			userName.setEnabled(false);
			isDefUserChk.setEnabled(false);
			isDefUserChk.setChecked(true);
		}else{
			isDefUserChk.setChecked(false);
			isDefUserChk.setEnabled(true);
		}
		
		password = (EditText)findViewById(R.id.passwordEditText);
		
		guardian = (EditText) findViewById(R.id.guardianEditText);
		
		email = (EditText) findViewById(R.id.emailEditText);
		isDummyEmail =  (CheckBox) findViewById(R.id.dummyEmailCheckBox);
		
		dob = (EditText) findViewById(R.id.birthDtEditText);
		dob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				showDialog(DATE_DIALOG_ID);
			}
		});
	
		age = (EditText) findViewById(R.id.ageEditText);
		address = (EditText) findViewById(R.id.addressEditText);
		mobile = (EditText) findViewById(R.id.mobileEditText);
		nid       = (EditText)findViewById(R.id.nidEditText);
		bid      = (EditText)findViewById(R.id.bidEditText);
		
		// Default mode prefills and locks the password and locks the username, which then follows
		// regNo through the text watcher.
		if(makeDefault){
			isDefPassword.setChecked(true);
			password.setText("123456");
			password.setEnabled(false);
        	
			if(userName.isEnabled())
				userName.setEnabled(false);
			
		}
		// When regNo loses focus with text in it, the dummy-email box appears; in default mode it
		// is checked, and the email becomes the full number (prefix plus typed part) followed by
		// the fixed mail domain.
		regNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					if(!regNo.getText().toString().equals("")){
						isDummyEmail.setVisibility(View.VISIBLE);
						
						if(makeDefault){
							isDummyEmail.setChecked(true);
							
							String bcodeVal;
							
							if(hasPrefix) {
								String regNoPart = regNo.getText().toString();
								bcodeVal = prefixVal+"" + regNoPart;
							}else{
								bcodeVal = regNo.getText().toString();
							}
							
							if(email.isEnabled())
								email.setEnabled(false);
							//setting regno as email
									
							email.setText(bcodeVal+ "@domain.com");
						}
					}
					else{
						isDummyEmail.setVisibility(View.GONE);
					}						
				}
			}
		});
		
		// Auto-barcode mode hides the block with manual barcode input and gives the other block a
		// top margin of 30 so it moves up.
		if(barcore_atatus.equals("1")){
			withbar = (LinearLayout) findViewById(R.id.withBarLay);
			withbar.setVisibility(View.GONE);
			
			withoutbar = (LinearLayout) findViewById(R.id.withoutBarLay);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			params.setMargins(3, 30, 3, 3); 
			withoutbar.setLayoutParams(params);
			
			
			
		}
		
		
	
		
		// Reads the radio buttons checked by default so that sexVal and maritalVal are set even if
		// the user never clicks. It assumes each group starts with one button checked, and only
		// "Male" and "Unmarried" are mapped to codes here.
		RadioGroup sexRG = (RadioGroup) findViewById(R.id.sexRadioGroup);
		int radioBtnChecked = sexRG.getCheckedRadioButtonId();
		sexVal = ((RadioButton) findViewById(radioBtnChecked)).getText().toString();
		if(sexVal.equals("Male")){
			sexVal  = "m" ;
		}
		Log.e("sexVal Test",sexVal);
		RadioGroup maritalRG = (RadioGroup) findViewById(R.id.maritalRadioGroup);
		int maritalBtnChecked = maritalRG.getCheckedRadioButtonId();
		maritalVal = ((RadioButton) findViewById(maritalBtnChecked)).getText().toString();

		if(maritalVal.equals("Unmarried")){
			maritalVal = "u" ;
		}
		Log.e("sexVal Test",maritalVal);
		
		sexOriginVal = null;
		maritalOriginVal = null;
		
		
		// Watches regNo as it is edited; only onTextChanged does any work.
		TextWatcher textWatcher = new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count)
            {
            	// Shows the typed length, without the prefix. Offline or in default mode, the
            	// username is overwritten with the typed part on each change.
            	regCountTv.setText(String.valueOf(s.length()));
            	if(!hasNet || makeDefault){
            		userName.setText(s);
            	}
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }

        };
        regNo.addTextChangedListener(textWatcher);
		
	}

	/**
	 * Called through showDialog; only DATE_DIALOG_ID builds a picker, seeded from
	 * mYear/mMonth/mDay, and any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		}
		return null;
	}
	
	/**
	 * Click handler that looks up the expandable section and flips it between open and closed.
	 */
	public void expandableButton(View view) {
		expandableLayout = (ExpandableRelativeLayout) findViewById(R.id.expandableLayout);
		expandableLayout.toggle();
	}
	/**
	 * Maps the clicked label to a code: "Male" gives "m", "Female" gives "f", and any other label
	 * is kept as text.
	 */
	public void onSexChecked(View v) {
		RadioButton selectSex = (RadioButton) v;

		sexOriginVal = selectSex.getText().toString();
		
		if (sexOriginVal.equals("Male"))
			sexVal  = "m";
		else if(sexOriginVal.equals("Female"))
			sexVal = "f";
		else sexVal = sexOriginVal;
	}
	/**
	 * Same mapping for marital status: "Married" gives "m", "Unmarried" gives "u", and other
	 * labels are kept as they are.
	 */
	public void onMaritalChecked(View v) {
		RadioButton selectMarital = (RadioButton) v;

		maritalOriginVal = selectMarital.getText().toString();
		
		if (maritalOriginVal.equals("Married"))
			maritalVal  = "m";
		else if (maritalOriginVal.equals("Unmarried"))
			maritalVal = "u";
		else maritalVal  = maritalOriginVal;
	}
	
	/**
	 * Unchecking unlocks and clears the username. Checking locks it and fills it only when the
	 * typed part has exactly the expected length, e.g. a four-character prefix needs 6 typed
	 * characters and no prefix needs 10.
	 */
	public void isDefUserChecked(View v){
		boolean checked = ((CheckBox) v).isChecked();
		if(!checked){
			if(!userName.isEnabled()){
				userName.setEnabled(true);
				userName.setText("");
			}
		}
		else{
			if(userName.isEnabled()){
				userName.setEnabled(false);
				
				if(regNo.getText().toString().length() != 0){
					String regNoPart = regNo.getText().toString();
					
					int regLength = 10;
					if(hasPrefix){
						regLength = 10 - prefixTv.length();
					}
					
					if(regNoPart.length() == regLength){
						if(prefixVal != null){
							userName.setText(prefixVal + regNoPart);
						}else {
							userName.setText(regNoPart);
						}
					}	
				}
				
			}
		}
	}
	/**
	 * Checked locks the password field at the preset value; unchecked unlocks it and clears it.
	 */
	public void isDefaultPassword(View v){
		boolean checked = ((CheckBox) v).isChecked();
		if(checked){
			if(password.isEnabled()){
				password.setEnabled(false);
			}
			password.setText("123456");	
		}
		else{
			if(!password.isEnabled()){
				password.setEnabled(true);
			}
			password.setText("");
		}
	}
	
	/**
	 * Reads the stored default address on each click, so a changed preference shows up without
	 * reopening the screen.
	 */
	public void setDefaultAddress(View v){
		boolean checked = ((CheckBox) v).isChecked();
		String defAddress = SharedPref.getDefaultAddress(context);
		if(checked)		
			address.setText(defAddress);
		else address.setText("");
	}
	
	/**
	 * Builds the full number the same way as setValues; checked locks the email field with that
	 * number plus the fixed domain, unchecked unlocks and clears it.
	 */
	public void setDummyEmail(View v){
		boolean checked = ((CheckBox) v).isChecked();
		String barcodeVal;
		
		if(hasPrefix){
				String regNoPart = regNo.getText().toString();
				barcodeVal = prefixVal+"" + regNoPart;
		}else{
			barcodeVal = regNo.getText().toString();
		}
		if(checked){			
			if(email.isEnabled())
				email.setEnabled(false);
			//will set regno as email
			email.setText(barcodeVal + "@domain.com");
		}
		else{
			if(!email.isEnabled())
				email.setEnabled(true);
			//will cancel out regno set as email
			email.setText("");
		}
	}
	/**
	 * Derives a birth date from the typed age, only when the date is still empty, using today's
	 * month and day. Example: age 30 on March 5 gives the year from calculateBirthYear, then
	 * "-03-05". The age text must be numeric or Integer.valueOf throws.
	 */
	public void loadDob(View v){
		String age_tv = age.getText().toString();
		String dob_ed = dob.getText().toString();
		if(age_tv.equals("")){
			FileManager.showRedToast(context, "Set Age");
		}
		
		else if(age_tv!=null && dob_ed.equals("")){
			int age = Integer.valueOf(age_tv);
			int date = Calendar.getInstance().get(Calendar.DATE);
			int month = Calendar.getInstance().get(Calendar.MONTH);
					
			String year = FileManager.calculateBirthYear(age);
			dob.setText(year+"-"+ new DecimalFormat("00").format(month + 1)
					+"-"+new DecimalFormat("00").format(date));
			}
		else{
			FileManager.showRedToast(context, "Set nothing");
		}
		
	}
	
	/**
	 * Request code 0 is the only one onActivityResult handles.
	 */
	public void setBarcode(View v) {
		startActivityForResult(new Intent(this, CaptureActivity.class), 0);
	}
	
	/**
	 * Picker months are 0-based, hence the +1: picking 2000, month 0, day 5 writes "2000-01-05".
	 * The age is then recalculated from the same date, and both field errors are cleared.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			dob.setText(new StringBuilder().append(mYear).append("-")
					.append(new DecimalFormat("00").format(mMonth + 1))
					.append("-").append(new DecimalFormat("00").format(mDay)));
			dob.setError(null);

			String calculatedAge = FileManager.calculateAge(mYear, mMonth + 1,
					mDay);
			age.setText(calculatedAge);
			age.setError(null);
			
			address.requestFocus();
		}
	};
	
	/**
	 * Rejects a whole inserted chunk by returning "" if any character is not an ASCII letter or
	 * digit; returning null keeps the input unchanged.
	 */
	InputFilter filter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			for (int i = start; i < end; i++) {

				Pattern pattern = Pattern
						.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*");
				Matcher matcher = pattern.matcher(String.valueOf(source
						.charAt(i)));

				if (!matcher.matches()) {
					return "";
				}
			}

			return null;

		}
	};
	
	/**
	 * Every check runs, without stopping early, so each field is checked even after one fails. The
	 * registration-number length is checked only when the site setting is "0", and the mobile
	 * number must have length 11.
	 */
	private boolean checkValidation() {
		DatabaseHandler ldb = new DatabaseHandler(context);
		String siteId = SharedPref.getLocId(context);
		String barcore_atatus = ldb.getAutoBarById(siteId);
		boolean isValid = true;
		int regLength = 10;
		if(hasPrefix){
			regLength = 10 - prefixTv.length();

		}
		if(barcore_atatus.equals("0")){
		if(!Validation.hasValidLength(regNo,regLength, true)){
			isValid = false;
		}
		
			Log.e("Auto Barcode",barcore_atatus);
		}


		if (!Validation.hasText(firstName)) isValid = false;
		if (!Validation.hasText(lastName)) isValid = false;
		if (!Validation.hasText(password)) isValid = false;
		if (!Validation.hasText(dob)) isValid = false;
		if (!Validation.hasText(age)) isValid = false;

		if(!Validation.hasValidLength(mobile,11,true)) {
			isValid = false;
		}
			
		return isValid;
		
		
		
	}
	

	// This is the action listener for barcode scanning
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				
				String regNoString = regNo.getText().toString();
				
				String contents = intent.getStringExtra("SCAN_RESULT");
				if(regNoString.equals("")){
					regNo.setText(contents);
				}
			}
		}
	}
		 /**
		  * Looks up the blood-group spinner and logs its current selection.
		  */
		 public void addListenerOnSpinnerItemSelection() {
		
			 bloodSpineer = (Spinner) findViewById(R.id.bloodspinner);
			 
			 
			 String text = String.valueOf(bloodSpineer.getSelectedItem());
			 
			 Log.e("test log", text);
		 	
		 }
		 
		 
	
	/**
	 * setValues must run first: the duplicate check uses regNoVal. A family id containing "local"
	 * is always saved locally; with both WiFi and mobile data on, nothing is sent and a toast asks
	 * to turn one off.
	 */
	public void save(View v) {
		setValues();
		hasNet =  FileManager.isOnline(context);
		
		DatabaseHandler db = new DatabaseHandler(context);
		boolean regExists = db.checkRegExists(regNoVal);			
		
		if(checkValidation()){	
				
			
			if(regExists){
				FileManager.showRedToast(context, "Registration Number Already Exists!");
			}
			else{
				if(hasNet){
									
					if(familyIdVal.toLowerCase().contains("local".toLowerCase())){
						saveRegistrationData("Undelivered", false);
					}
					else{
						if(FileManager.isWiFiEnabled(context)&&FileManager.isMobileDataEnabled(context)){
							FileManager.showRedToast(context, "You have enabled both WiFi and Mobile Data. Please disable any of these");
						}
						else{
							new RegistrationToServer().execute();
						}
					}
				}
				else{
					saveRegistrationData("Undelivered", false);
				}
			}
		}
		else{
			FileManager.showRedToast(context, "Please Provide All Information");
		}
		db.close();
	}
	
	/**
	 * Copies every widget into its *Val field; the full number is prefixVal followed by the typed
	 * part when a prefix is active.
	 */
	public void setValues(){
		
		
		if(hasPrefix){
			String regNoPart = regNo.getText().toString();
			regNoVal = prefixVal+"" + regNoPart;
		}else{
			regNoVal = regNo.getText().toString();
		}
		
		firstNameVal = firstName.getText().toString();
		lastNameVal = lastName.getText().toString();
		userNameVal = userName.getText().toString();
			passwordVal = password.getText().toString();
			guardianVal = guardian.getText().toString();
		
			emailVal = email.getText().toString();
			dobVal = dob.getText().toString();
			ageVal = age.getText().toString();
			addressVal = address.getText().toString();
			mobileVal = mobile.getText().toString();
			nidVal = nid.getText().toString();
			bidVal = bid.getText().toString();
			
			registrarNameVal = SharedPref.getUserName(context);
			
			Log.e("test user name",bidVal);
			Log.e("test user name",nidVal);
			
			Log.e("test user name",userNameVal);
			bloodSpineer = (Spinner) findViewById(R.id.bloodspinner);
						
			bloodspinnerVl = bloodSpineer.getSelectedItem().toString();
			
			
			Log.e("test log", bloodspinnerVl);
			
			// The spinner's placeholder entry is stored and sent as an empty string.
			if(bloodspinnerVl.equals("Not Selected")){	
				bloodspinnerVl = "";
			}
				
	}
	
	/**
	 * Opens the checkup main screen and closes this one.
	 */
	public void showHome(View v){
		Intent showHome = new Intent(context, CheckupMainActivity.class);
		startActivity(showHome);
		finish();
	}
	
	/**
	 * Posts the collected values off the UI thread and, on success, saves the record locally and
	 * opens the follow-up screen.
	 */
	class RegistrationToServer extends AsyncTask<String, String, String> {
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			

			// Not cancelable, so the form cannot be used again while the request is running.
			pDialog = new ProgressDialog(context, R.style.MyTheme);
			pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Sending the registration to the server
		 * */
		protected String doInBackground(String... args) {
			String siteId = SharedPref.getLocId(context);
			String apiKey = SharedPref.getApiKey(context);
			
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
	    	params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(),
					Base64.NO_WRAP)));
			
			/*family details*/
			params.add(new BasicNameValuePair("barcode", Base64.encodeToString(regNoVal.getBytes(),
					Base64.NO_WRAP)));

			params.add(new BasicNameValuePair("family_id", Base64.encodeToString(familyIdVal.getBytes(),
					Base64.NO_WRAP)));

			/*individual details*/
			params.add(new BasicNameValuePair("first_name", Base64.encodeToString(firstNameVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("last_name", Base64.encodeToString(lastNameVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("password", Base64.encodeToString(passwordVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("email", Base64.encodeToString(emailVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("guardian_name", Base64.encodeToString(guardianVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("sex", Base64.encodeToString(sexVal.getBytes(),
					Base64.NO_WRAP)));

			params.add(new BasicNameValuePair("marital_sts", Base64.encodeToString(maritalVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("username", Base64.encodeToString(userNameVal.getBytes(),
					Base64.NO_WRAP)));

			
			params.add(new BasicNameValuePair("age", Base64.encodeToString(ageVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("date_of_birth", Base64.encodeToString(dobVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("address", Base64.encodeToString(addressVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("mobile", Base64.encodeToString(mobileVal.getBytes(),
					Base64.NO_WRAP)));

			params.add(new BasicNameValuePair("nid", Base64.encodeToString(nidVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("bid", Base64.encodeToString(bidVal.getBytes(),
					Base64.NO_WRAP)));
			
			
			params.add(new BasicNameValuePair("blood_group",  Base64.encodeToString(bloodspinnerVl.getBytes(),
					Base64.NO_WRAP)));
			
			params.add(new BasicNameValuePair("register_name", Base64.encodeToString(registrarNameVal.getBytes(),
					Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("user_site", Base64.encodeToString(siteId.getBytes(),
					Base64.NO_WRAP)));
			
			/*submission time*/
			String submissionTime = FileManager.getSystemDateTime();
			params.add(new BasicNameValuePair("create_date", Base64.encodeToString(submissionTime.getBytes(),
					Base64.NO_WRAP)));

			// Posting user data to registration url
			JSONObject json = jsonParser.makeHttpRequest(registration_url,
					"POST", params);
			
			// On a JSONException, the fields read before the missing key keep their new values and
			// the rest keep their old ones.
			if(json!=null){
				
					try {
						success = json.getInt("success");

						auto_barcode_generator = json.getString("barcode");
						Log.e("barcode test", auto_barcode_generator);
						
						
						message = json.getString("message");
					} catch (JSONException e) {
						
						e.printStackTrace();
					}
			}
			else message = "Internal Server Error. Please try again";			 
			
			return null;
		}
		
		/**
		 * Runs on the UI thread. On success, each branch stores the prefs, saves the record as
		 * "Delivered" with savedOnline true (so saveRegistrationData shows no toast of its own),
		 * then opens the survey, the checkup, or the old-subject screen.
		 */
		protected void onPostExecute(String file_url) {
			
			
			DatabaseHandler db = new DatabaseHandler(context);
			
			pDialog.dismiss();
			
			
			if(success == 1){
				FileManager.showGreenToast(context, message);
				FileManager.showGreenToast(context, auto_barcode_generator);
				pDialog.dismiss();
				if(doSurvey){
					setUserValues();
					saveRegistrationData("Delivered", true);
					Intent startSurvey = new Intent(context,SurveyActivity.class);
					startSurvey.putExtra("barcode", auto_barcode_generator);
					startSurvey.putExtra("updateState", false);
					startActivity(startSurvey);
					finish();
				}
				else if(doCheckup){
					setUserValues();
					saveRegistrationData("Delivered", true);
					Intent startCheckup = new Intent(context,CheckUpHome.class);
					
					startCheckup.putExtra("updateState", false);
					startActivity(startCheckup);
					finish();
				}
				
				
				
				
				
				else{
					setUserValues();
					saveRegistrationData("Delivered", true);
					Intent startOldSubject = new Intent(context,OldSubjectActivity.class);
					startOldSubject.putExtra("barcode", auto_barcode_generator);
					startOldSubject.putExtra("updateState", false);
					startActivity(startOldSubject);
					finish();
				}
				
			
				
				// Records the server barcode in the local database once the next screen has been
				// started.
				db.updateBarcode(auto_barcode_generator);
				db.close();
			}
			else{
				// Failure keeps the form filled so the user can retry; the toast is shown with a
				// red background.
				Toast toast = Toast.makeText(getBaseContext(),message,
						Toast.LENGTH_SHORT);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
				pDialog.dismiss();
			}
		}
		
		
		
	}
	
	/**
	 * Adds one record with the current timestamp and the given status. Only local saves
	 * (savedOnline false) show a toast here, then open the checkup screen when doCheckup is set or
	 * clear the form for the next entry.
	 */
	private void saveRegistrationData(String statusVal, boolean savedOnline) {
		
			String siteId = SharedPref.getLocId(context);
			
			DatabaseHandler db = new DatabaseHandler(context);

			String currentDateAndTime = FileManager.getSystemDateTime();
			
			//barcode could be empty at first and then set
			
			db.addSubject(new RegistrationItem(familyIdVal, regNoVal,
					userNameVal, emailVal,passwordVal, currentDateAndTime, guardianVal,
					firstNameVal, lastNameVal, sexVal,
					maritalVal, nidVal,bidVal, bloodspinnerVl,dobVal, ageVal,
					addressVal,registrarNameVal,mobileVal,siteId,statusVal));
			db.close();

			if(!savedOnline){
				if(familyIdVal.toLowerCase().contains("local".toLowerCase())){
					FileManager.showGreenToast(context, "Member saved locally. Please sync family of this member before sending it remotely");
				}
				else{
					FileManager.showGreenToast(context, "Member saved locally!");
				}
				if (doCheckup){
					setUserValues();

					Intent startCheckup_ = new Intent(context,CheckUpHome.class);
					startCheckup_.putExtra("updateState", false);
					startActivity(startCheckup_);
					finish();
				}

				else{
					resetFields();
				}
			}
	}
		/**
		 * Clears the form for the next member and applies the prefix setup again whenever
		 * prefixVal is not null, with the same digit count and filters as onCreate.
		 */
		private void resetFields(){
			barcodeScanBtn.setEnabled(true);
			regNo.setText("");
			isDummyEmail.setVisibility(View.GONE);
			
			if(prefixVal != null){
				int prefixLength = prefixVal.length();
				int restDigit = 10 - prefixLength;
				prefixTv.setVisibility(View.VISIBLE);
				prefixTv.setText(prefixVal);
				regNo.setHint("Enter the rest " + restDigit + " digits");
				regNo.setFilters(new InputFilter[] {
						filter,
						new InputFilter.LengthFilter(restDigit) });
				hasPrefix = true;
				barcodeScanBtn.setEnabled(false);
			}

			firstName.setText("");
			
			dob.setText("");
			lastName.setText("");
			password.setText("");
			guardian.setText("");
			email.setText("");
			age.setText("");
			address.setText("");
			mobile.setText("");
			nid.setText("");
			bid.setText("");
			// Restores the default-mode password and locks the username, as onCreate does.
			if(makeDefault){
				isDefPassword.setChecked(true);
				password.setText("123456");
				password.setEnabled(false);
				
				if(userName.isEnabled())
					userName.setEnabled(false);
				
			}
			else isDefPassword.setChecked(false);
			isDummyEmail.setChecked(false);
			isDummyEmail.setVisibility(View.GONE);
			RadioGroup sexRG = (RadioGroup) findViewById(R.id.sexRadioGroup);
		}
	/**
	 * Stores the just-registered member in preferences for the next screen; the registration
	 * number comes from the server when the site setting is "1", otherwise from the form. The full
	 * name joins first and last names with two spaces.
	 */
	private void setUserValues(){
		DatabaseHandler ldb = new DatabaseHandler(context);
		String siteId = SharedPref.getLocId(context);
		String barcore_atatus = ldb.getAutoBarById(siteId);
		
		if(barcore_atatus.equals("1")){
			SharedPref.setRegNo(context, auto_barcode_generator);
		}
		else{
			SharedPref.setRegNo(context, regNoVal);
		}
		SharedPref.setFullName(context, firstNameVal+"  "+lastNameVal);
		SharedPref.setSex(context, sexVal);
		SharedPref.setDob(context, dobVal);
		SharedPref.setAge(context, ageVal);
		SharedPref.setAddress(context, addressVal);
		SharedPref.setMobile(context, mobileVal);
		SharedPref.setRegistrar(context, registrarNameVal);
	}
	
	/**
	 * The back key opens the exit dialog and consumes the event, so the activity is not closed
	 * directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			
			FileManager.alertDialogToExit(context);
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

}
