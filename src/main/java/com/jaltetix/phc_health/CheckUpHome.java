/*
 * Collects one patient's checkup readings, lets the user preview and share them, and stores them
 * locally and on a remote API. Six grid tiles each open a separate data-entry activity. Those
 * activities and this one share the readings and per-group status numbers through SharedPref, so
 * this screen only reads them back, tints the tiles that hold data and lights one of four status
 * icons for the worst group status. The preview dialog turns the readings into on-screen text, a
 * comma-separated SMS body and a text report passed to FileManager.createPDF; the profile dialog
 * draws an iText registration card with a CODABAR barcode of the registration number. Submitting
 * either posts the readings through an AsyncTask and then records them in DatabaseHandler as
 * delivered, or writes them locally as undelivered; update mode instead edits the latest stored
 * row or posts to the edit endpoint.
 */
package com.jaltetix.phc_health;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltetix.phc_health.data.BMIActivity;
import com.jaltetix.phc_health.data.BloodDataActivity;
import com.jaltetix.phc_health.data.OtherDataActivity;
import com.jaltetix.phc_health.data.RateActivity;
import com.jaltetix.phc_health.data.UrinaryDataActivity;
import com.jaltetix.phc_health.data.WaistHipActivity;
import com.jaltetix.phc_health.utils.CheckUpItem;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.ImageAdapter;
import com.jaltetix.phc_health.utils.Item;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.html.WebColors;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The suppressions cover the SimpleDateFormat instances built without an explicit locale for the
 * report and card dates, and the places where color resource ids are handled as colors.
 */
@SuppressLint({"SimpleDateFormat", "ResourceAsColor"})
public class CheckUpHome extends Activity implements View.OnClickListener { 
	
	// Holds the activity itself so the anonymous listeners and the two AsyncTask inner classes can
	// hand SharedPref, FileManager, dialogs and intents the activity, not their own this.
	final Context context= this;
	/* Strings for Main Menu*/
	String regNoVal, fullNameVal, sexVal, dobVal, ageVal, addressVal, mobileVal, registrarVal;	
	
	/*Red text color*/
	BaseColor myColor2= WebColors.getRGBColor("#FF0000");
	
	
	/* Strings for blood variables*/
	String btypeVal, oxyBloodVal, bpSystolVal, bpDiastolVal, postpranVal, bglucoseVal;
	
	/* Strings for BMI ,WH variables */
	String heightVal, weightVal, hipVal, waistVal, bmiVal, whrVal;
	
	/* Strings for rate variables*/
	String pRateVal, arrVal;
	
	/* Strings for urinary variables*/
	String uGlucoseVal, uProteinVal, uUrobilVal;
	
	/* Strings for other data variables*/
	String bhVal, bCholesterolVal, smokingVal, uricAcidVal, hbsAgVal, addTestVal, btemVal, isDonorVal;
	
	/* For server communication */
	/* Creates Json Parser Obj*/
	JSONparser jsonParser = new JSONparser();
	// Endpoint that receives a new checkup record; SaveCheckupToServer first probes it with
	// FileManager.isConnectedToServer and only posts when that probe succeeds.
	private static String saveCheckup_url = "https://clinic-api.example/api/phc_api/phc_android_checkupinfo_api/";
	// Endpoint that replaces the latest checkup on the server; UpdateCheckupToServer sends it the
	// stored row id as the "id" parameter together with the full set of readings.
	private static String updateCheckup_url = "https://clinic-api.example/api/phc_api/phc_android_edit_latest_checkup/";
	// Set once in onCreate from the "updateStat" extra, which defaults to false, so it is never
	// null by the time onClick reads it; true selects the edit flows in submit.
	Boolean doUpdate;
	// Only becomes true in update mode when the "OnlineUpdateStat" extra is set; it then routes
	// submit to UpdateCheckupToServer instead of editing the local database row.
	Boolean updateOnline = false;
	/* Progress Dialog*/
	private ProgressDialog pDialog;
	
	
	/* JSON Response node names*/
	private static final String TAG_MESSAGE = "message";
    // JSON key whose integer value the tasks store in success; only the value 1 is treated as an
    // accepted request.
    private static final String TAG_SUCCESS = "success";
    // Written by doInBackground on the worker thread and read by onPostExecute on the UI thread
    // after the task finishes; any value other than 1 makes onPostExecute show message in a red
    // toast instead of leaving the screen.
    int success = 0;
    // Text shown to the user after a server round trip: the server's own message when the JSON
    // parses, otherwise a fixed text set by the task.
    String message;
    
    /*BMI Status Image View*/
    ImageView hStat1, hStat2, hStat3, hStat4;
    
    
    /*Holder for BMI status*/
    int bmiStatVal=0;
    
    
    // Renders gridArray into R.layout.grid_row cells; the order in gridArray fixes the child index
    // that changeCheck and onRestart tint (0 BMI, 1 waist-hip, 2 blood, 3 rate, 4 urinary, 5
    // miscellaneous).
    ImageAdapter customGridAdapter;
    // Its children are recolored by index, so the tint code depends on the adapter keeping the six
    // tiles in the order they are added to gridArray.
    GridView gridView;
    // Tile titles stored here double as the keys that the grid click listener compares against, so
    // a title and its comparison string must change together.
    ArrayList<Item> gridArray = new ArrayList<Item>();
    
    
    /*TextView Declaration*/
    TextView regTv, nameTv, ageTv;
    
    /*Buttons Declaration*/
    Button profile, preview, home, submit;
    
    /* Items for checking the grid boxes*/
    String prevHeight, prevWeight, prevBlType, prevOxyBlood, prevBlSystol, 
	prevBlDiastol, prevPostpran, prevDonorStat, prevGlucose, prevHemoglobin, prevCholesterol,
	prevBTemp, prevSmoking, prevUricAcid, prevHbsAg, prevAddTest, prevPulse,
	prevArrh, prevUriGlucose, prevUriProtein, prevUriUrobil, prevWaist, prevHip;

    /* Image variables for PDF*/
    private Image bgImage;
    // Barcode picture built in createPDF and placed into the third column of the first
    // registration body row.
    private Image barcode_image;
    
    /*Current PDF table cell*/
    private PdfPCell cell;
    
    /*Set when no checkup value is provided*/
 	boolean hasNoValue = false;
 	
 	
 	/*Last Checkup date*/
 	String updateChkDate;
 
	
	// Builds the checkup screen: loads the patient's identity from SharedPref, prepares SharedPref
	// for either a fresh record or an edit, fills the six-tile grid and wires its clicks to the
	// data-entry activities, and sets up the four buttons. userValueAssign has to run first
	// because the header texts, the avatar choice and later the PDFs all read the fields it fills.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkup_main);

		getIntent().getStringExtra("barcode");
		// Fills regNoVal, fullNameVal, sexVal, ageVal and the other patient fields; the header
		// texts below and the sexVal check for the avatar would fail on null if this ran later.
		userValueAssign();
		
	/*Find TextViews*/
		regTv = (TextView) findViewById(R.id.regTextView);
		// The padded labels line the three header values up in one column.
		nameTv= (TextView) findViewById(R.id.nameTextView);
		ageTv= (TextView) findViewById(R.id.ageTextView);
		
	/*Set basic info*/
		regTv.setText("Registration No        : "+regNoVal);
		nameTv.setText("Name                          : "+fullNameVal);
		ageTv.setText("Age                              : "+ageVal);
		
	/* BMI Image View*/
		hStat1= (ImageView) findViewById(R.id.hStatusImgNormal);
		hStat2= (ImageView) findViewById(R.id.hStatusImgWorried);
		hStat3= (ImageView) findViewById(R.id.hStatusImgSick);
		hStat4= (ImageView) findViewById(R.id.hStatusImgSevSick);
		
		// Alpha 50 out of 255 dims every icon so that none looks selected until changeWStat has
		// read the stored statuses.
		hStat1.setAlpha(50);
		hStat2.setAlpha(50);
		hStat3.setAlpha(50);
		hStat4.setAlpha(50);
		
		
		
	/*If the state ( do update or save new record) selected*/
		
		doUpdate= getIntent().getBooleanExtra("updateStat", false);
		// Update mode keeps the stored readings, clears only the status values, then calls
		// FileManager.setAllStatus before changeWStat reads the statuses back, so the icons show
		// whatever that call stored for the record being edited.
		if(doUpdate)
		{
			// Clearing before FileManager.setAllStatus means no status left over from an earlier
			// patient survives into the maximum that changeWStat computes.
			SharedPref.clearStatus(context);
			FileManager.setAllStatus(context);
			changeWStat();
			// Read only in update mode; for a fresh record updateOnline stays false from its
			// initializer.
			updateOnline= getIntent().getBooleanExtra("OnlineUpdateStat", false);
		}
		else
		{
		// For a fresh record both readings and statuses are wiped, so the tiles, the preview and
		// the submit check start empty rather than showing the previous patient's values.
		SharedPref.clearData(context);
		SharedPref.clearStatus(context);
		}
			
	/*Icons for grid*/
		Bitmap firstIcon = BitmapFactory.decodeResource(getResources(), R.drawable.grid_1);
		Bitmap secondIcon = BitmapFactory.decodeResource(getResources(), R.drawable.grid_2);
		Bitmap thirdIcon= BitmapFactory.decodeResource(getResources(), R.drawable.grid_3);
		Bitmap fourthIcon= BitmapFactory.decodeResource(getResources(), R.drawable.grid_4);
		Bitmap fifthIcon= BitmapFactory.decodeResource(getResources(), R.drawable.grid_5);
		Bitmap sixthIcon= BitmapFactory.decodeResource(getResources(), R.drawable.grid_6);
		
	/*Arraylist to holds info about grid icons*/
		
		gridArray.add(new Item(firstIcon, "BMI( Body Mass Index )"));
		gridArray.add(new Item(secondIcon, "Waist-Hip Ratio"));
		gridArray.add(new Item(thirdIcon, "Blood Related"));
		gridArray.add(new Item(fourthIcon, "Rate( Pulse & Heart )"));
		gridArray.add(new Item(fifthIcon, "Urinary System"));
		gridArray.add(new Item(sixthIcon, "Miscellaneous"));
		
	/*Initialize grid*/
		gridView = (GridView) findViewById(R.id.checkupGrid);
		
  	// set data to adapter
		customGridAdapter = new ImageAdapter(this, R.layout.grid_row, gridArray);
    
  	// bind adapter to grid
		gridView.setAdapter(customGridAdapter);
		// In update mode, tick the tiles that hold readings once the grid has laid out its cells
		if(doUpdate) gridView.post(new Runnable() {
			// Runs after the grid's pending layout pass because getChildAt returns null until the
			// adapter's views exist; calling changeCheck directly in onCreate would dereference a
			// missing child.
			@Override
			public void run() {
				// Tints the tiles for readings already present in SharedPref for the record being
				// edited.
				changeCheck();
			}
		});
		
	/* Call class according to selected item*/
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      // Picks the data-entry activity by the tapped tile's title rather than by position;
		      // any title that matches none of the five comparisons opens OtherDataActivity.
		      public void onItemClick(AdapterView<?> parent, View view,
		              int position, long id) {
		        
		         // The title is looked up by position in gridArray, the same list the adapter
		         // renders, so the two cannot disagree.
		         String gridVal= gridArray.get(position).getTitle();
		         if(gridVal.equals("BMI( Body Mass Index )"))
		         {
		        	 // getBaseContext is used as the launching context here; the new activity
		        	 // writes its readings into SharedPref, which onRestart and onResume read when
		        	 // this screen returns.
		        	 Intent i =new Intent(getBaseContext(), BMIActivity.class);
		     	     startActivity(i);
		         }
	        
		         else if(gridVal.equals("Waist-Hip Ratio"))
		         {
		        	 Intent i =new Intent(getBaseContext(), WaistHipActivity.class);
		     	     startActivity(i);
		         }
		         
		         else if(gridVal.equals("Blood Related"))
		         {
		        	 Intent i =new Intent(getBaseContext(), BloodDataActivity.class);
		     	     startActivity(i);
		         }
		         
		         else if(gridVal.equals("Rate( Pulse & Heart )"))
		         {
		        	 Intent i =new Intent(getBaseContext(), RateActivity.class);
		     	     startActivity(i);
		         }
		         
		         else if(gridVal.equals("Urinary System"))
		         {
		        	 Intent i =new Intent(getBaseContext(), UrinaryDataActivity.class);
		     	     startActivity(i);
		         }
		         
		         else
		         {
		        	 // Reached for "Miscellaneous" and for any title not matched above.
		        	 Intent i =new Intent(getBaseContext(), OtherDataActivity.class);
		     	     startActivity(i);
		         }
		    }
		});
		
		
	/*Find buttons and set up on click listener*/
		profile= (Button) findViewById(R.id.profileBtn);
		
		// Exactly "m" selects the male avatar; any other stored value, including an empty one,
		// falls through to the female avatar.
		if(sexVal.equals("m"))
		{
			profile.setCompoundDrawablesWithIntrinsicBounds(R.drawable.male_avatar, 0, 0, 0);
		}
		else
			profile.setCompoundDrawablesWithIntrinsicBounds(R.drawable.female_avatar, 0, 0, 0);
		
		// preview, home and submit all route through onClick below.
		preview= (Button) findViewById(R.id.preview);
		
		home= (Button) findViewById(R.id.home);
		// In update mode the label of this button depends on whether the edit goes to the local
		// row or to the server.
		submit= (Button) findViewById(R.id.submit);
	/*If doing update, changing button text and get last checkup datetime*/
		if(doUpdate)
		{
			// A local edit relabels the button as "Update"; an online edit keeps the label and
			// instead keeps the last checkup date passed by the caller in updateChkDate.
			if(!updateOnline)
				submit.setText("Update");
			else
				updateChkDate= getIntent().getStringExtra("CheckDateforUpdate");
		}
		
		
		// The activity is the single click listener, so onClick tells the buttons apart by view
		// id.
		profile.setOnClickListener(this);
		preview.setOnClickListener(this);
		home.setOnClickListener(this);
		submit.setOnClickListener(this);
		
	}

	// Only delegates to the framework.
	@Override
    protected void onStart() {
        super.onStart();
    }
	
	
	// Lets the framework handle back first, then shows a long toast naming the callback.
	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	    Toast.makeText(getApplicationContext(), "Now onBackPressed() calls",
                Toast.LENGTH_LONG).show();
	}
	
	// Runs each time the screen comes back from a data-entry activity, so the status icons follow
	// the status values that activity stored.
	@Override
	protected void onResume() {
	    super.onResume();
	  //Updating the overall health status icons
  		changeWStat();  		
	}
	
	// Runs when the screen returns from a stopped state, typically after a data-entry activity; it
	// re-reads every stored reading and tints each tile light green when at least one of its
	// listed fields is non-null and white otherwise. Only fields named in a tile's condition
	// count: for example a stored weight alone turns tile 0 green, while a stored postprandial
	// flag alone leaves tile 2 white.
	@Override
    public void onRestart() {
        super.onRestart();
/*  Checking whether each checkup group has values
 *  If none, letting the box unchecked
 *  Otherwise checking the boxes by setting their backgroud color to light green*/
        
/*Getting the SharedPreference value and saving into local variable*/
        prevHeight= SharedPref.getHeight(context);
        // Each getter returns null when the reading is absent, which is what the null checks below
        // test.
        prevWeight= SharedPref.getWeight(context);
		
		prevDonorStat= SharedPref.getDonorPrefStatus(context);
		prevBlType= SharedPref.getBlType(context);
		prevOxyBlood= SharedPref.getOxyBlood(context);
		prevBlSystol= SharedPref.getBpSystol(context);
		prevBlDiastol= SharedPref.getBpDiastol(context);
		prevPostpran= SharedPref.getPostprandial(context);
		prevDonorStat= SharedPref.getDonorPrefStatus(context);
		prevGlucose= SharedPref.getBlGlucose(context);
		
		prevHemoglobin= SharedPref.getBlHem(context);
		prevCholesterol= SharedPref.getBlCholesterol(context);
		prevBTemp= SharedPref.getBodyTemp(context);
		prevSmoking= SharedPref.getSmokingVal(context);
		prevUricAcid= SharedPref.getUricAcidVal(context);
		prevHbsAg= SharedPref.getHbsAgVal(context);
		prevAddTest= SharedPref.getAddTestVal(context);
		
		
		prevPulse= SharedPref.getPulseRate(context);
		prevArrh=  SharedPref.getArrhythmia(context);
		
		prevUriGlucose= SharedPref.getUrinaryGlucose(context);
		prevUriProtein= SharedPref.getUrinaryProtein(context);
		prevUriUrobil= SharedPref.getUrinaryUrobil(context);
		
		prevWaist= SharedPref.getWaist(context);
		prevHip= SharedPref.getHip(context);
		
// Logs how many tile views the grid currently holds; the tint code below expects six.
Log.e("Log", Integer.toString(gridView.getChildCount()));
		
		// Tile 0 goes green when height or weight is stored; both null leaves it white.
		if((prevHeight==null)&&(prevWeight==null))
		{
			// getChildAt indexes the grid's created child views, so the index equals the tile
			// position only while all six tiles are laid out.
			gridView.getChildAt(0).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			gridView.getChildAt(0).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		// Tile 1 turns green when either waist or hip is stored.
		if((prevWaist==null)&&(prevHip==null))
		{
			gridView.getChildAt(1).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			gridView.getChildAt(1).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		// Tile 2 checks blood group, oxygenation, both pressure values, glucose, cholesterol and
		// donor preference; one non-null field is enough for green.
		if((prevBlType==null)&&(prevOxyBlood==null)&&(prevBlSystol==null)&&(prevBlDiastol==null)&&(prevGlucose==null)&&(prevCholesterol==null)&&(prevDonorStat==null))
		{
			gridView.getChildAt(2).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			gridView.getChildAt(2).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		
		// Tile 3 checks pulse rate and arrhythmia.
		if((prevPulse==null)&&(prevArrh==null))
		{
			gridView.getChildAt(3).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			gridView.getChildAt(3).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		
		// Tile 4 checks urinary glucose and protein only.
		if((prevUriGlucose==null)&&(prevUriProtein==null))
		{
			// Color.WHITE is the same color as the "#FFFFFF" used for the other tiles.
			gridView.getChildAt(4).setBackgroundColor(Color.WHITE);
		}
		else
		{
			gridView.getChildAt(4).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		
		// Tile 5 checks temperature, smoking, uric acid, HbsAg and the additional test field.
		if((prevBTemp==null)&&(prevSmoking==null)&&(prevUricAcid==null)&&(prevHbsAg==null)&&(prevAddTest==null))
		{
			gridView.getChildAt(5).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			gridView.getChildAt(5).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
}

	// Dispatches the four buttons by view id; submit carries the whole save and update decision
	// tree.
	public void onClick(View v) {
		
		switch (v.getId())
		{		
			
		// Shows the patient's identity in a dialog whose OK button also builds and opens the
		// registration card PDF.
		case R.id.profileBtn:
								showProfile();					
								break;
								
			// Builds the preview dialog, the SMS body and the report file from the current
			// SharedPref readings.
			case R.id.preview:
								showPreview();
								break;
								
			// Goes back to CheckupMainActivity and finishes, so this screen does not stay on the
			// back stack.
			case R.id.home:
								Intent i =new Intent(context, CheckupMainActivity.class);
								startActivity(i);				
								// Finishing here means readings already in SharedPref stay there
								// but are not submitted.
								finish();
								break;
								
			// hasNoValue is reset first because checkupValueAsign only ever sets it to true;
			// without the reset one empty attempt would block every later submit.
			case R.id.submit:
								hasNoValue= false;
								// Refreshes every reading field from SharedPref so the values
								// stored or sent are the latest ones entered.
								checkupValueAsign();
								// Stops the submit when none of the readings that
								// checkupValueAsign tests is present.
								if(hasNoValue)
								{
									Toast.makeText(context, "Please provide at least one complete checkup data!", Toast.LENGTH_LONG).show();
								}
								else
								{
									// Update mode edits the existing record; otherwise a new
									// record is created.
									if(doUpdate)
									{
										// Online edit: the request goes to the update endpoint and
										// nothing is written to the local database on this path.
										if(updateOnline)
										{
											// When both WiFi and mobile data are on, the request
											// is refused with a red toast and the user is asked to
											// turn one off.
											if(FileManager.isWiFiEnabled(context)&&FileManager.isMobileDataEnabled(context))
											{
												FileManager.showRedToast(context, "You have enabled both WiFi and Mobile Data. Please disable any of these");
											}
											else
											{
												// The task posts in the background and decides in
												// onPostExecute whether to leave the screen.
												new UpdateCheckupToServer().execute();
											}
										}
										else
										{
											// Offline edit: overwrites the latest local row, then
											// returns to OldSubjectActivity with the registration
											// number so that screen reloads the same patient.
											editCheckupData();
											Toast toast = Toast.makeText(getBaseContext(), "Updated in local database successfully", Toast.LENGTH_LONG);
											toast.show();
											Intent backToMain= new Intent(context, OldSubjectActivity.class);
											// The "barcode" extra carries the registration number
											// back to OldSubjectActivity.
											backToMain.putExtra("barcode", regNoVal);
											startActivity(backToMain);
											finish();
										}
									}
									else
									{
										// New record: when FileManager.isOnline reports a
										// connection, the readings go to the server first and are
										// stored locally as "Delivered" only after the server
										// accepts them.
										if(FileManager.isOnline(context))
										{
											// Same WiFi-plus-mobile-data guard as the online edit
											// path.
											if(FileManager.isWiFiEnabled(context)&&FileManager.isMobileDataEnabled(context))
											{
												FileManager.showRedToast(context, "You have enabled both WiFi and Mobile Data. Please disable any of these");
											}
											else
											{
												// The task saves to the database itself on success,
												// so nothing is stored here.
												new SaveCheckupToServer().execute();
											}
										}
										else
										{
											// No connection: the row is stored with status
											// "Undelivered" so it can be told apart from rows the
											// server has accepted.
											saveCheckupData("Undelivered");
											FileManager.showGreenToast(context, "Check up data saved locally!");
											Intent ii =new Intent(context, OldSubjectActivity.class);
											ii.putExtra("barcode", regNoVal);
											startActivity(ii);				
											finish();
										}
									}
								}
								break;
		}
	}
	
	/*Checking or unchecking the boxes in the main menu*/
	public void changeCheck()
	{
/*Checking whether each checkup group has values
 *If none, letting the box unchecked
 *Otherwise checking the boxes by setting their backgroud color to light green*/
        
/*Getting the SharedPreference value and saving into local variable*/
        prevHeight= SharedPref.getHeight(context);
        // Reads the same SharedPref keys as onRestart; it is posted from onCreate in update mode
        // so the tiles reflect the record being edited once the grid has views.
        prevWeight= SharedPref.getWeight(context);
		
		prevDonorStat= SharedPref.getDonorPrefStatus(context);
		prevBlType= SharedPref.getBlType(context);
		prevOxyBlood= SharedPref.getOxyBlood(context);
		prevBlSystol= SharedPref.getBpSystol(context);
		prevBlDiastol= SharedPref.getBpDiastol(context);
		prevPostpran= SharedPref.getPostprandial(context);
		prevDonorStat= SharedPref.getDonorPrefStatus(context);
		prevGlucose= SharedPref.getBlGlucose(context);
		
		prevHemoglobin= SharedPref.getBlHem(context);
		prevCholesterol= SharedPref.getBlCholesterol(context);
		prevBTemp= SharedPref.getBodyTemp(context);
		prevSmoking= SharedPref.getSmokingVal(context);
		prevUricAcid= SharedPref.getUricAcidVal(context);
		prevHbsAg= SharedPref.getHbsAgVal(context);
		prevAddTest= SharedPref.getAddTestVal(context);
		
		
		prevPulse= SharedPref.getPulseRate(context);
		prevArrh=  SharedPref.getArrhythmia(context);
		
		prevUriGlucose= SharedPref.getUrinaryGlucose(context);
		prevUriProtein= SharedPref.getUrinaryProtein(context);
		prevUriUrobil= SharedPref.getUrinaryUrobil(context);
		
		prevWaist= SharedPref.getWaist(context);
		prevHip= SharedPref.getHip(context);
/*Changing the box of the checkup types whichever are valued*/
		
		if((prevHeight==null)&&(prevWeight==null))
		{
			// White marks a tile with no stored reading and "#ccffcc" marks one with at least one;
			// the conditions match onRestart tile for tile.
			gridView.getChildAt(0).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			gridView.getChildAt(0).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		if((prevWaist==null)&&(prevHip==null))
		{
			gridView.getChildAt(1).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			// Waist or hip present turns tile 1 green.
			gridView.getChildAt(1).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		if((prevBlType==null)&&(prevOxyBlood==null)&&(prevBlSystol==null)&&(prevBlDiastol==null)&&(prevGlucose==null)&&(prevCholesterol==null)&&(prevDonorStat==null))
		{
			gridView.getChildAt(2).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			// Any one of the seven blood-related fields turns tile 2 green.
			gridView.getChildAt(2).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		
		if((prevPulse==null)&&(prevArrh==null))
		{
			gridView.getChildAt(3).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			// Pulse rate or arrhythmia turns tile 3 green.
			gridView.getChildAt(3).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		
		if((prevUriGlucose==null)&&(prevUriProtein==null))
		{
			gridView.getChildAt(4).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			// Urinary glucose or protein turns tile 4 green.
			gridView.getChildAt(4).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
		
		if((prevBTemp==null)&&(prevSmoking==null)&&(prevUricAcid==null)&&(prevHbsAg==null)&&(prevAddTest==null))
		{
			gridView.getChildAt(5).setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		else
		{
			// Any of the five miscellaneous fields turns tile 5 green.
			gridView.getChildAt(5).setBackgroundColor(Color.parseColor("#ccffcc"));
		}
	}
	
		
	
	// Overall status, the largest of the six group status values; it is saved with each database
	// row and sent as "overall_health_status", so changeWStat must have run before a submit.
	int wStatVal=0;
	/*Changes the layout of Overall Status*/
	private void changeWStat()
	{
/*Change the color of image status of the emoticons*/
		hStat1.setAlpha(50);
		// Every icon is dimmed again first so a lower status after an edit does not leave an
		// earlier icon lit.
		hStat2.setAlpha(50);
		hStat3.setAlpha(50);
		hStat4.setAlpha(50);
		
		// Reset so the maximum is taken from the current statuses only; a stored value of 0 or
		// below keeps the overall status at 0.
		wStatVal=0;
		
		// Each data-entry activity stores its own group status; they are read into locals and
		// compared below.
		int bmiStatVal= SharedPref.getBmiStatVal(context);
		int whrStatVal= SharedPref.getWhrStatVal(context);
		int bloodStatVal= SharedPref.getBlStatVal(context);
		int rateStatVal= SharedPref.getRateStatVal(context);
		int uriStatVal= SharedPref.getUriStatVal(context);
		int otherStatVal= SharedPref.getOtherStatVal(context);
		
		
		// Running maximum over the six groups; for example BMI 2, blood 3 and the rest 0 give
		// wStatVal 3.
		if(bmiStatVal>wStatVal)
		{
			wStatVal= bmiStatVal;
		}
		if(whrStatVal>wStatVal)
		{
			wStatVal= whrStatVal;
		}
		if(bloodStatVal>wStatVal)
		{
			wStatVal= bloodStatVal;
		}
		if(rateStatVal>wStatVal)
		{
			wStatVal= rateStatVal;
		}
		if(uriStatVal>wStatVal)
		{
			wStatVal= uriStatVal;
		}
		if(otherStatVal>wStatVal)
		{
			wStatVal= otherStatVal;
		}
		
		
		// Values 1 to 4 light the matching icon at full opacity; 0 or any value above 4 leaves all
		// four dimmed.
		if(wStatVal==1)
		{
			hStat1.setAlpha(255);
		}
		else if(wStatVal==2)
		{
			hStat2.setAlpha(255);
		}
		else if(wStatVal==3)
		{
			hStat3.setAlpha(255);
		}
		else if(wStatVal==4)
		{
			hStat4.setAlpha(255);
		}
	}

	/*Preview dialog*/
	private void showPreview()
	{
		// The dialog and the SMS builder are final because the button listeners below use them
		// after this method returns.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.checkup_preview);
 
		dialog.setTitle("Checkup Preview: "+fullNameVal);
		
		// Starts with the registration number; each reading that is shown also appends
		// ",key=value", giving a body such as "reg=…,BMI=22.5,bp=120/80".
		final StringBuilder smsText = new StringBuilder();
		
		smsText.append("reg="+regNoVal);
		
		/* Textviews for displaying values in the preview window*/		
		TextView heightTv, weightTv, bmiTv, waistTv, hipTv, whrTv, btypeTv, oxyBloodTv, bpTv, bglucoseTv,
		bhemTv, pRateTv, arrTv, ugTv, upTv, uuTv, bTempTv, smokingTv, cholesterolTv, uricAcidTv, hbsAgTv, addTestTv;
		
		heightTv= (TextView) dialog.findViewById(R.id.heightVal);
		weightTv= (TextView) dialog.findViewById(R.id.weightVal);
		bmiTv= (TextView) dialog.findViewById(R.id.bmiVal);
		// The BMI and WHR texts are set to the default color explicitly rather than left to the
		// layout.
		bmiTv.setTextColor(getResources().getColor(R.color.def_text_color));
		waistTv= (TextView) dialog.findViewById(R.id.waistVal);
		hipTv= (TextView) dialog.findViewById(R.id.hipVal);
		whrTv= (TextView) dialog.findViewById(R.id.whrVal);
		// Same default color for the WHR value.
		whrTv.setTextColor(getResources().getColor(R.color.def_text_color));
		btypeTv= (TextView) dialog.findViewById(R.id.bTypeVal);
		oxyBloodTv= (TextView) dialog.findViewById(R.id.oxyBloodVal);
		bpTv= (TextView) dialog.findViewById(R.id.bpVal);
		bglucoseTv= (TextView) dialog.findViewById(R.id.bglucoseVal);
		bhemTv= (TextView) dialog.findViewById(R.id.bhemVal);
		pRateTv= (TextView) dialog.findViewById(R.id.pRateVal);
		arrTv= (TextView) dialog.findViewById(R.id.arrVal);
		ugTv= (TextView) dialog.findViewById(R.id.uGlucoseVal);
		upTv= (TextView) dialog.findViewById(R.id.uProteinVal);
		uuTv= (TextView) dialog.findViewById(R.id.uUrobilVal);
		bTempTv= (TextView) dialog.findViewById(R.id.bTempVal);
		smokingTv= (TextView) dialog.findViewById(R.id.smokingVal);
		cholesterolTv= (TextView) dialog.findViewById(R.id.cholesterolVal);
		uricAcidTv= (TextView) dialog.findViewById(R.id.uricAcidVal);
		hbsAgTv= (TextView) dialog.findViewById(R.id.hbsAgVal);
		addTestTv= (TextView) dialog.findViewById(R.id.addTestVal);
		
		/* Gettin value of each type of checkups*/
		checkupValueAsign();
	
		
		// A reading is shown only when it is non-null and non-empty; height, weight, waist and hip
		// appear on screen but are not added to the SMS.
		if((heightVal!=null)&&(!(heightVal.equals(""))))
		{
			heightTv.setText(" "+heightVal);	
		}
		
		if((weightVal!=null)&&(!(weightVal.equals(""))))
		{
			weightTv.setText(" "+weightVal);			
		}
		
		// BMI is both shown and added to the SMS body.
		if((bmiVal!=null)&&(!(bmiVal.equals(""))))
		{
			bmiTv.setText(" "+bmiVal);		
			smsText.append(",BMI="+bmiVal);
			Log.e("BMISMS", bmiVal);
		}
		
		if((waistVal!=null)&&(!(waistVal.equals(""))))
		{
			waistTv.setText(" "+waistVal);		
		}
		
		if((hipVal!=null)&&(!(hipVal.equals(""))))
		{
			hipTv.setText(" "+hipVal);
		}
		// The waist-hip ratio is both shown and added to the SMS body.
		if((whrVal!=null)&&(!(whrVal.equals(""))))
		{
			whrTv.setText(" "+whrVal);
			smsText.append(",WHR="+whrVal);
		}
		
		// Blood group is shown but kept out of the SMS body.
		if((btypeVal!=null)&&(!(btypeVal.equals(""))))
		{
			btypeTv.setText(" "+btypeVal);
		}
		
		if((oxyBloodVal!=null)&&(!(oxyBloodVal.equals(""))))
		{
			oxyBloodTv.setText(" "+oxyBloodVal);
			smsText.append(",SpO2="+oxyBloodVal);
		}
		
		// Blood pressure needs both values and prints as systolic/diastolic, for example 120/80.
		if((bpSystolVal!=null)&&(bpDiastolVal!=null)&&(!(bpSystolVal.equals("")))&&(!(bpDiastolVal.equals(""))))
		{
			bpTv.setText(" "+bpSystolVal+"/"+bpDiastolVal);
			smsText.append(",bp="+bpSystolVal+"/"+bpDiastolVal);
		}
		
		// Glucose needs both the reading and the postprandial flag and prints as value(flag); with
		// either missing, neither appears.
		if((bglucoseVal!=null)&&(postpranVal!=null)&&(!(bglucoseVal.equals("")))&&(!(postpranVal.equals(""))))
		{
			bglucoseTv.setText(" "+bglucoseVal+"("+postpranVal+")");
			smsText.append(",bg="+bglucoseVal+"("+postpranVal+")");
		}
		
		if((bhVal!=null)&&(!(bhVal.equals(""))))
		{
			bhemTv.setText(" "+bhVal);
			smsText.append(",bh="+bhVal);
		}
		
		if((pRateVal!=null)&&(!(pRateVal.equals(""))))
		{
			pRateTv.setText(" "+pRateVal);
			smsText.append(",Pulse="+pRateVal);
		}
		
		// The SMS key is spelled "Arrythmia" exactly as written here.
		if((arrVal!=null)&&(!(arrVal.equals(""))))
		{
			arrTv.setText(" "+arrVal);
			smsText.append(",Arrythmia="+arrVal);
		}
		
		if((uGlucoseVal!=null)&&(!(uGlucoseVal.equals(""))))
		{
			ugTv.setText(" "+uGlucoseVal);
			smsText.append(",UriGlucose="+uGlucoseVal);
		}
		
		if((uProteinVal!=null)&&(!(uProteinVal.equals(""))))
		{
			upTv.setText(" "+uProteinVal);
			smsText.append(",UriProtein="+uProteinVal);
		}
		
		if((uUrobilVal!=null)&&(!(uUrobilVal.equals(""))))
		{
			uuTv.setText(" "+uUrobilVal);
			smsText.append(",UriUrobil="+uUrobilVal);	
		}
		
		// The stored temperature is treated as Celsius and shown in Fahrenheit: 37 gives 37 × 1.8
		// + 32 = 98.6. A value that Double.valueOf cannot parse throws here.
		if((btemVal!=null)&&(!(btemVal.equals(""))))
		{
			/* Formatting Fahrenheit to two decimal places */
			DecimalFormat df2 = new DecimalFormat("###.##");
			/* Converting into fahrenheit */
			Double far = Double.valueOf(btemVal) * 1.8 + 32;	
			// "###.##" keeps at most two decimals and drops trailing zeros, so 36.5 gives 97.7;
			// this formatter uses the default locale, so its decimal separator follows the device
			// setting.
			bTempTv.setText(" "+ df2.format(far));
			smsText.append(",temperature="+df2.format(far));
		}
		
		if((smokingVal!=null)&&(!(smokingVal.equals(""))))
		{
			smokingTv.setText(" "+smokingVal);
			smsText.append(",Smoker?="+smokingVal);
		}
		
		if((bCholesterolVal!=null)&&(!(bCholesterolVal.equals(""))))
		{
			cholesterolTv.setText(" "+bCholesterolVal);
			smsText.append(",BCholesterol="+bCholesterolVal);
		}
		
		if((uricAcidVal!=null)&&(!(uricAcidVal.equals(""))))
		{
			uricAcidTv.setText(" "+uricAcidVal);
			smsText.append(",UricAcid="+uricAcidVal);
		}
		
		// HbsAg and the additional test are shown but left out of the SMS body.
		if((hbsAgVal!=null)&&(!(hbsAgVal.equals(""))))
		{
			hbsAgTv.setText(" "+hbsAgVal);
		}
		
		if((addTestVal!=null)&&(!(addTestVal.equals(""))))
		{
			addTestTv.setText(" "+addTestVal);
		}
		
		
		// Builds the text report from the same fields and hands it to FileManager.createPDF under
		// the patient's full name; this must run before the print button can find a file.
		savePreviewAsText();
		
		Button dialogButton = (Button) dialog.findViewById(R.id.okBtn);
		
		// OK deletes the report file before closing, so printing only works while this dialog is
		// open after a fresh preview.
		dialogButton.setOnClickListener(new View.OnClickListener() {
					 @Override
					public void onClick(View v) {
						 // The name matches the "<full name>.pdf" file that printAsPdf looks for.
						 FileManager.deleteFile(context, fullNameVal + ".pdf");
						 dialog.dismiss();
					}
					});
		
		
		Button printButton= (Button) dialog.findViewById(R.id.printPrevBtn);
		
		printButton.setOnClickListener(new View.OnClickListener() {
			
			
				@Override
				public void onClick(View arg0) {
					// requestPermissions is asynchronous, so printAsPdf runs at once whether or
					// not the user has answered the prompt yet.
					if (shouldAskPermissions()) 
					{
						askPermissions();
	                }
					printAsPdf();
				}
		});
		
		Button smsButton= (Button) dialog.findViewById(R.id.smsPrevBtn);
		smsButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				// The doctor's number comes from SharedPref; when none is stored, a toast replaces
				// the send.
				if(SharedPref.getDoctorMobile(context)!=null)
				{
				String phoneNo = SharedPref.getDoctorMobile(context);
				String sms = smsText.toString();
				// Any exception from the permission request or from SmsManager is caught and
				// reported with a retry toast.
				try {
					if (shouldAskPermissions()) {
						askPermissions();
	                }
					SmsManager smsManager = SmsManager.getDefault();
					// Sent as a single text message with no delivery or sent intents, so the "SMS
					// Sent" toast only confirms the hand-off to SmsManager.
					smsManager.sendTextMessage(phoneNo, null, sms, null, null);
					Toast.makeText(getApplicationContext(), "SMS Sent to "+phoneNo,
							Toast.LENGTH_LONG).show();
				  } catch (Exception e) {
						Toast.makeText(getApplicationContext(),
						"SMS sending failed, please try again later!",
						Toast.LENGTH_LONG).show();
						e.printStackTrace();
				  }
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"You haven't set any doctor's number",
							Toast.LENGTH_LONG).show();
				}
			}
		});
		
		// The dialog stays open until OK deletes the report file and dismisses it.
		dialog.show();
	}
	
	// Opens "<full name>.txt" from the external storage root in any app that can view plain text,
	// or shows a toast when the file or a viewer is absent.
	private void lastPrintJob() 
	{
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		File file = new File(extStorageDirectory + "/" + fullNameVal+ ".txt");
		if(file.exists())
		{
			String type = "text/plain";
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri data = Uri.fromFile(file);
			intent.setDataAndType(data, type);
			Intent chooser = Intent.createChooser(intent, "Complete Action Using");
			// Querying the chooser intent tells whether any app can take it before startActivity
			// is called.
			List<ResolveInfo> activities = getPackageManager().queryIntentActivities(chooser, 0);
			if (activities.size() > 0) 
			{
				startActivity(chooser);
			}
			else
			{
				Toast.makeText(this, "No application available to open this file", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(this, "Prescription isn't saved yet!", Toast.LENGTH_LONG).show();
		}
	}
	
	// Opens "<full name>.pdf" from the external storage root through a chooser; a missing file
	// gives the "isn't saved yet" toast and no matching app gives the "no application" toast.
	private void printAsPdf()
	{
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		File file = new File(extStorageDirectory + "/" + fullNameVal+ ".pdf");
		if(file.exists())
		{
			String type = "application/pdf";
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri data = Uri.fromFile(file);
			intent.setDataAndType(data, type);
			Intent chooser = Intent.createChooser(intent, "Complete Action Using");
			// A non-empty result is needed before starting the chooser; with none, a toast is
			// shown instead.
			List<ResolveInfo> activities = getPackageManager().queryIntentActivities(chooser, 0);
			if (activities.size() > 0) 
			{
				startActivity(chooser);
			}
			else
			{
				Toast.makeText(this, "No application available to open this file", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(this, "Health data isn't saved yet!", Toast.LENGTH_LONG).show();
		}
	}
	
	
	
	// Composes the printable report: a header, the patient name, today's date as yyyy-MM-dd, one
	// padded line per present reading with its unit and the reference range in parentheses, a
	// signature gap and a footer taken from SharedPref. The result goes to FileManager.createPDF.
	private void savePreviewAsText()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = sdf.format(new Date());
		StringBuilder sb = new StringBuilder();
		
		// Every line ends with the platform line separator so the layout survives in whatever
		// FileManager writes.
		sb.append("                  CareLink: PORTABLE HEALTH CLINIC" + System.getProperty("line.separator"));
		sb.append("    A Northwind Healthcare Initiative For Unreached Community" + System.getProperty("line.separator"));
		sb.append("===================================================");
		sb.append(System.getProperty("line.separator"));
		sb.append(System.getProperty("line.separator"));
		
		sb.append("Patient Name: " + fullNameVal + System.getProperty("line.separator"));
		sb.append("Checkup Date: " + currentDate + System.getProperty("line.separator"));
		sb.append(System.getProperty("line.separator"));
		
		// Each line is written only for a non-null, non-empty reading, so missing tests leave no
		// blank row.
		if((heightVal!=null)&&(!(heightVal.equals(""))))
		{
			sb.append("Height                            : " + heightVal + " cm" + System.getProperty("line.separator"));
		}
		
		if((weightVal!=null)&&(!(weightVal.equals(""))))
		{
			sb.append("Weight                           : " + weightVal + " kg" + System.getProperty("line.separator"));
		}
		
		if((bmiVal!=null)&&(!(bmiVal.equals(""))))
		{
			sb.append("BMI                                : " + bmiVal + " (18.5 - 25)" + System.getProperty("line.separator"));
		}
		
		if((waistVal!=null)&&(!(waistVal.equals(""))))
		{
			sb.append("Waist                              : " + waistVal + " cm" + System.getProperty("line.separator"));
		}
		
		if((hipVal!=null)&&(!(hipVal.equals(""))))
		{
			sb.append("Hip                                  : " + hipVal + " cm" + System.getProperty("line.separator"));
		}
		
		if((whrVal!=null)&&(!(whrVal.equals(""))))
		{
			sb.append("Waist Hip Ratio             : " + whrVal + " (M < 0.90, F < 0.85)" + System.getProperty("line.separator"));
		}
		
		if((btypeVal!=null)&&(!(btypeVal.equals(""))))
		{
			sb.append("Blood Type                    : " + btypeVal + System.getProperty("line.separator"));
		}
		
		if((oxyBloodVal!=null)&&(!(oxyBloodVal.equals(""))))
		{
			sb.append("Oxygenation of Blood : " + oxyBloodVal + " % (98.5 - 100)" + System.getProperty("line.separator"));
		}
		
		// Pressure needs both parts, as in the preview.
		if((bpSystolVal!=null)&&(bpDiastolVal!=null)&&(!(bpSystolVal.equals("")))&&(!(bpDiastolVal.equals(""))))
		{
			sb.append("Blood Pressure             : " + bpSystolVal+"/"+bpDiastolVal + " mmHg (90-139, 60-89)" + System.getProperty("line.separator"));
		}
		
		// Glucose prints the postprandial flag in parentheses after the value, in mmol/l.
		if((bglucoseVal!=null)&&(postpranVal!=null)&&(!(bglucoseVal.equals("")))&&(!(postpranVal.equals(""))))
		{
			sb.append("Blood Glucose               : " + bglucoseVal+" ("+postpranVal+") mmol/l (FBS ≤ 5.5, PBS ≤ 7.7)" + System.getProperty("line.separator"));
		}
		
		if((bhVal!=null)&&(!(bhVal.equals(""))))
		{
			sb.append("Blood Hemoglobin       : " + bhVal + " g/dl (≤ 12)" + System.getProperty("line.separator"));
		}
		
		if((pRateVal!=null)&&(!(pRateVal.equals(""))))
		{
			sb.append("Pulse Rate                      : " + pRateVal + " beats/min (60 - 100)" + System.getProperty("line.separator"));
		}
		
		if((arrVal!=null)&&(!(arrVal.equals(""))))
		{
			sb.append("Arrythmia                       : " +arrVal + System.getProperty("line.separator"));
		}
		
		if((uGlucoseVal!=null)&&(!(uGlucoseVal.equals(""))))
		{
			sb.append("Urinary Glucose            : " + uGlucoseVal + " (+/-)" + System.getProperty("line.separator"));
		}
		
		if((uProteinVal!=null)&&(!(uProteinVal.equals(""))))
		{
			sb.append("Urinary Protein             : " + uProteinVal + " (+/-)" + System.getProperty("line.separator"));
		}
		
		if((uUrobilVal!=null)&&(!(uUrobilVal.equals(""))))
		{
			sb.append("Urinary Urobilinogen                            : " + uUrobilVal + " (+/-)" + System.getProperty("line.separator"));
		}
		
		// Same Celsius-to-Fahrenheit conversion as the preview: 36.6 gives 97.88.
		if((btemVal!=null)&&(!(btemVal.equals(""))))
		{
			/* Formatting Fahrenheit to two decimal places */
			DecimalFormat df2 = new DecimalFormat("###.##");
			/* Converting into fahrenheit */
			Double far = Double.valueOf(btemVal) * 1.8 + 32;	
			sb.append("Body Temperature       : "+ df2.format(far)+"F (98.2 - 98.6)"
					+ System.getProperty("line.separator"));
		}
		
		if((smokingVal!=null)&&(!(smokingVal.equals(""))))
		{
			sb.append("Smoking Habit              : " + smokingVal + System.getProperty("line.separator"));
		}
		
		if((bCholesterolVal!=null)&&(!(bCholesterolVal.equals(""))))
		{
			sb.append("Blood Cholesterol        : " + bCholesterolVal + " mg/dL" + System.getProperty("line.separator"));
		}
		
		if((uricAcidVal!=null)&&(!(uricAcidVal.equals(""))))
		{
			sb.append("Uric Acid                        : "+ uricAcidVal + " mg/dl" + System.getProperty("line.separator"));
		}
		
		if((hbsAgVal!=null)&&(!(hbsAgVal.equals(""))))
		{
			sb.append("HbsAg                            : " + hbsAgVal + System.getProperty("line.separator"));
		}
		

		sb.append(System.getProperty("line.separator"));
		sb.append(System.getProperty("line.separator"));
		sb.append("Authorized Signature: "+ System.getProperty("line.separator"));
		sb.append(System.getProperty("line.separator"));
		sb.append(System.getProperty("line.separator"));
		sb.append(System.getProperty("line.separator"));
		// Each footer field falls back to a fixed placeholder when SharedPref holds null for it.
		if(SharedPref.getFooterTitle(context)!=null)
		{
			sb.append(SharedPref.getFooterTitle(context) + System.getProperty("line.separator"));
		}
		else
		{
			sb.append("Demo Clinic" + System.getProperty("line.separator"));
		}
		
		if(SharedPref.getFooterAddress(context)!=null)
		{
			sb.append(SharedPref.getFooterAddress(context)+ System.getProperty("line.separator"));
		}
		else
		{
			sb.append("Demo Address, Dhaka 2000" + System.getProperty("line.separator"));
		}
		
		if(SharedPref.getFooterMobile(context)!=null)
		{
			// Unlike the other footer lines, no line separator follows the phone number, so it
			// ends the text.
			sb.append("Phone:" + SharedPref.getFooterMobile(context));
		}
		else
		{
			sb.append("Phone:01XX-XXX-XXXX");
		}
		
		
		
		String textBody = sb.toString();
		
		// fullNameVal names the output file, so two patients with the same full name share one
		// file.
		FileManager.createPDF(textBody, fullNameVal);
	}
	
	/*Opening profile dialog*/
	private void showProfile()
	{
		// Shows the patient's stored identity fields; its OK button builds the registration card
		// PDF, opens it and then closes the dialog.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom_profile);
 
		dialog.setTitle("Personal Information");
		
		/* Textviews for profile values*/
		TextView nameDialog, regNameDialog, dobDialog, sexDialog, addressDialog, mobileDialog, nameDialogTitle, regNameDialogTitle, 
		dobDialogTitle, sexDialogTitle, addressDialogTitle, mobileDialogTitle;
		
		nameDialog= (TextView) dialog.findViewById(R.id.nameVal);
		
		dobDialog= (TextView) dialog.findViewById(R.id.dobVal);
		
		sexDialog= (TextView) dialog.findViewById(R.id.sexVal);
		
		regNameDialog= (TextView) dialog.findViewById(R.id.regNameVal);
		
		addressDialog= (TextView) dialog.findViewById(R.id.addressVal);
		
		mobileDialog= (TextView) dialog.findViewById(R.id.mobileVal);
		
		nameDialogTitle= (TextView) dialog.findViewById(R.id.nameTitle);
		
		dobDialogTitle= (TextView) dialog.findViewById(R.id.dobTitle);
		
		sexDialogTitle= (TextView) dialog.findViewById(R.id.sexTitle);
		
		regNameDialogTitle= (TextView) dialog.findViewById(R.id.regNameTitle);
		
		addressDialogTitle= (TextView) dialog.findViewById(R.id.addressTitle);
		
		mobileDialogTitle= (TextView) dialog.findViewById(R.id.mobileTitle);
		
		// Title texts are set in code, each with a leading space to match the padded values.
		nameDialogTitle.setText(" Name");
		dobDialogTitle.setText(" Date of Birth");
		sexDialogTitle.setText(" Sex");
		regNameDialogTitle.setText(" Registered By");
		addressDialogTitle.setText(" Address");
		mobileDialogTitle.setText(" Mobile");
		
		nameDialog.setText(" "+fullNameVal);
		
		dobDialog.setText(" "+dobVal);
		
		// "m" shows Male; any other stored value shows Female.
		if(sexVal.equals("m"))
		{
			sexDialog.setText(" Male");
		}
		else
			sexDialog.setText(" Female");
		// registrarVal is already turned into capitalized words by userValueAssign.
		regNameDialog.setText(" "+registrarVal);
		
		addressDialog.setText(" "+addressVal);
		
		mobileDialog.setText(" "+mobileVal);
		
		
		
		Button dialogButton = (Button) dialog.findViewById(R.id.okBtn);
		
		dialogButton.setOnClickListener(new View.OnClickListener() {
					 @Override
					public void onClick(View v) {
						 
						 // Builds the registration card and opens it before the dialog is
						 // dismissed.
						 printAsPdfReg();
						
						 dialog.dismiss();
					}
					});
		 
		
		dialog.show();
	}
	
	
	// True from API 23 on, where dangerous permissions must be granted at run time.
	protected boolean shouldAskPermissions() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    

    // Asks for storage read and write and SMS sending in one prompt under request code 200; the
    // answer arrives later, after the calling code has continued.
    @TargetApi(23)
    protected void askPermissions() {
        String[] permissions = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.SEND_SMS"
        };
        int requestCode = 200;
        requestPermissions(permissions, requestCode);
    }
    
    /*Assigning values to variables for preview and saving*/
    private void checkupValueAsign()
    {
    	// Refreshes every reading field from SharedPref; getters give null for readings never
    	// entered.
    	heightVal= SharedPref.getHeight(context);
    	weightVal= SharedPref.getWeight(context);
    	bmiVal= SharedPref.getBMI(context);
    	waistVal= SharedPref.getWaist(context);
    	hipVal= SharedPref.getHip(context);
    	whrVal= SharedPref.getWHRatio(context);
    	btypeVal= SharedPref.getBlType(context);
    	oxyBloodVal= SharedPref.getOxyBlood(context);
    	bpSystolVal= SharedPref.getBpSystol(context);
    	bpDiastolVal= SharedPref.getBpDiastol(context);
    	bglucoseVal= SharedPref.getBlGlucose(context);
    	postpranVal= SharedPref.getPostprandial(context);
    	bhVal= SharedPref.getBlHem(context);
    	bCholesterolVal= SharedPref.getBlCholesterol(context);
    	uGlucoseVal= SharedPref.getUrinaryGlucose(context);
    	uProteinVal= SharedPref.getUrinaryProtein(context);
    	uUrobilVal= SharedPref.getUrinaryUrobil(context);
    	pRateVal= SharedPref.getPulseRate(context);
    	arrVal= SharedPref.getArrhythmia(context);
    	btemVal= SharedPref.getBodyTemp(context);
    	smokingVal= SharedPref.getSmokingVal(context);
    	uricAcidVal= SharedPref.getUricAcidVal(context);
    	hbsAgVal= SharedPref.getHbsAgVal(context);
    	addTestVal= SharedPref.getAddTestVal(context);
    	// Donor preference is loaded for saving and posting but not shown in the preview.
    	isDonorVal= SharedPref.getDonorPrefStatus(context);
    	
    	
    	
    	// hasNoValue becomes true when every listed reading is null. Height, weight, waist, hip,
    	// smoking, the additional test and donor preference are not in the list, so for example a
    	// checkup with only smoking entered still counts as empty.
    	if((bmiVal==null)&&(whrVal==null)&&(oxyBloodVal==null)&&(bpSystolVal==null)&&(bpDiastolVal==null)&&(bglucoseVal==null)
    			&&(postpranVal==null)&&(bhVal==null)&&(bCholesterolVal==null)&&(uGlucoseVal==null)&&(uProteinVal==null)
    			&&(btypeVal==null)&&(uUrobilVal==null)&&(pRateVal==null)&&(arrVal==null)&&(btemVal==null)
    			&&(uricAcidVal==null)&&(hbsAgVal==null))
    	{
    		hasNoValue= true;
    	}
    	
    }
	   
	/*Saving the Check up data into the database*/
	
	private void saveCheckupData(String statusVal)
	{
		
		/*creating an object of the database*/			
		DatabaseHandler db = new DatabaseHandler(context);
		
		/*Getting current date and time*/
		String currentDateandTime = FileManager.getSystemDateTime();
		
		/* Inserting into database*/
		db.addCheckUpData(new CheckUpItem(regNoVal, currentDateandTime, heightVal, weightVal,
				bmiVal, waistVal, hipVal, whrVal, btemVal, oxyBloodVal, bpSystolVal, bpDiastolVal,
				bglucoseVal, postpranVal, bhVal, bCholesterolVal, uGlucoseVal, uProteinVal, uUrobilVal,
				pRateVal, arrVal, uricAcidVal, hbsAgVal, addTestVal, String.valueOf(wStatVal), statusVal, SharedPref.getUserName(context),
				btypeVal, isDonorVal, smokingVal));
		// Closed after the single insert; the row holds the current date-time from FileManager,
		// the listed readings, wStatVal as text, the status label passed in ("Delivered" after the
		// server accepts, "Undelivered" when offline) and the logged-in user name.
		db.close();
		
	}
	
	
	/*Updating the Check up data in the database*/
	
	private void editCheckupData()
	{
			/*creating an object of the database*/			
			DatabaseHandler db = new DatabaseHandler(context);
			
			// The row id of the latest checkup is kept in SharedPref and parsed with
			// Integer.parseInt, so a null or non-numeric value throws before the edit.
			String rowIdVal= SharedPref.getChkRowId(context); 			
			
			/* Editing the last entry from database*/
			db.editLastCheckup(new CheckUpItem(Integer.parseInt(rowIdVal), regNoVal, null, 
					heightVal, weightVal,bmiVal, waistVal, hipVal, whrVal, btemVal, 
					oxyBloodVal, bpSystolVal, bpDiastolVal,
					bglucoseVal, postpranVal, bhVal, bCholesterolVal, uGlucoseVal, 
					uProteinVal, uUrobilVal,
					pRateVal, arrVal, uricAcidVal, hbsAgVal, addTestVal, String.valueOf(wStatVal), 
					"Undelivered", SharedPref.getUserName(context),
					btypeVal, isDonorVal, smokingVal));
			// The edit passes a null date and resets the status to "Undelivered", marking the
			// edited row as not yet sent.
			db.close();
			
	}
	
	
	/*Getting values for user info*/
	private void userValueAssign()
	{
		// Patient identity fields come from SharedPref, filled by whichever screen selected this
		// patient.
		regNoVal= SharedPref.getRegNo(context);
		fullNameVal= SharedPref.getFullName(context);
		sexVal= SharedPref.getSex(context);
		
		
		dobVal= SharedPref.getDob(context);
		/*cutting date into parts*/
		int yearPart= Integer.valueOf(dobVal.substring(0, 4));
		// The date of birth must be at least ten characters in year-month-day order: "1990-07-15"
		// gives year 1990, month 7, day 15; a shorter string throws
		// StringIndexOutOfBoundsException.
		int monthPart= Integer.valueOf(dobVal.substring(5, 7));
		int datePart= Integer.valueOf(dobVal.substring(8, 10));
		
		/*Passing the date parts and calculating the age of user*/
		ageVal= FileManager.calculateAge(yearPart, monthPart, datePart);
		
		addressVal= SharedPref.getAddress(context);
		mobileVal= SharedPref.getMobile(context);
		registrarVal= SharedPref.getRegistrar(context);
		// Underscores become spaces and the result is title-cased: "field_worker" becomes "field
		// worker" and then "Field Worker".
		registrarVal = registrarVal.replaceAll("_", " ").toLowerCase();
		registrarVal = WordUtils.capitalize(registrarVal);
		Log.e("regvalo Uper",registrarVal );
	}

	/*Overriding the default action of key press for back event*/
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// Back returns to OldSubjectActivity for the same patient, finishes this screen and hides
		// the soft keyboard, consuming the key; every other key goes to the framework.
		boolean value = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			
			Intent old =new Intent(context, OldSubjectActivity.class);
			old.putExtra("barcode", regNoVal);
    	    startActivity(old);
    	    finish();
    	    // The keyboard is hidden with HIDE_IMPLICIT_ONLY, so one opened explicitly by the user
    	    // stays up.
    	    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
		} 
		else {
			value = super.onKeyUp(keyCode, event);
		}
		return value;
	}
	
	// Writes an A4 registration card with 10-point margins to "<full name>.pdf" at the external
	// storage root: a title row with the logo and heading, a "Registration Card" row, three rows
	// of patient fields and barcode, and a footer with the preparer and signature.
	public void createPDF() throws FileNotFoundException, DocumentException {
		
		Document doc = new Document(PageSize.A4, 10, 10, 10, 10);
		
		
		 try {
			 
			    // Same path that printAsPdfReg checks afterwards, so the card replaces any earlier
			    // file for that name.
			    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+fullNameVal+".pdf");
				FileOutputStream fOut = new FileOutputStream(file);
				// Binding the writer before open is required by iText; elements added after open
				// stream into fOut.
				PdfWriter.getInstance(doc, fOut);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		 		String currentDate = sdf.format(new Date());
				
				doc.open();
				
				 // A two-column table at full width with 20:45 relative widths.
				 PdfPTable pt= new PdfPTable(2);
				 
				 pt.setWidthPercentage(100f);
				 
				 
				 float[] fl=new float[2];
				 
				 
				 fl[0]=20f;
				 fl[1]=45f;
				 
				 pt.setWidths(fl);
				         cell = new PdfPCell();
				         cell.setBorder(Rectangle.NO_BORDER);
				         
				         // The logo drawable is re-encoded to PNG bytes because iText's
				         // Image.getInstance takes an image byte array, not a Bitmap.
				         Drawable d = getResources().getDrawable(R.drawable.login_logo);

				         BitmapDrawable bitDw = ((BitmapDrawable) d);

				         Bitmap bitmap = bitDw.getBitmap();

				         ByteArrayOutputStream stream = new ByteArrayOutputStream();
				         bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				         byte[] bitmapdata = stream.toByteArray();
				         
				         /*CreateBarcode*/
				         String text = regNoVal;
				         Log.e("barcode test",regNoVal);
				         MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
				         
				         // Encodes the registration number as CODABAR with 20 by 40 size hints;
				         // content CODABAR cannot encode makes encode throw, which the outermost
				         // catch prints.
				         BitMatrix bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.CODABAR, 20,40);
				         BarcodeEncoder encoder= new BarcodeEncoder();
				         Bitmap barcodebit= encoder.createBitmap(bitMatrix);
				         ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
				         // PNG is lossless, so the quality argument of 50 does not change the
				         // bytes.
				         barcodebit.compress(Bitmap.CompressFormat.PNG, 50, stream2);
				             
				         barcode_image = Image.getInstance(stream2.toByteArray());
				         barcode_image.setAbsolutePosition(450, 642);

				         try {
						         bgImage = Image.getInstance(bitmapdata);
						         bgImage.setAbsolutePosition(450, 642);
				         
				         // Title row: logo in the narrow left cell and heading in the wider right
				         // cell at a 2:5 width ratio.
				         PdfPTable titletable=new PdfPTable(2);
				         titletable.setWidths(new int[]{2,5});
				         
				         cell=new PdfPCell(new Phrase());
				         // setBorderWidth sets all four sides, and the per-side calls after it
				         // override them; here the left cell ends with no right border so the two
				         // title cells read as one box.
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(1);
				         cell.setBorderWidthRight(0);
				         cell.setBorderWidthTop(1);
				         cell.setBorderWidthBottom(1);
				         
				         cell.addElement(bgImage);
				         cell.setPaddingLeft(10f);
				         cell.setPaddingTop(5f);
				         cell.setPaddingBottom(5f);
				         // A fixed height keeps the logo cell from growing with the image size.
				         cell.setFixedHeight(90f);
				         titletable.addCell(cell);
				         
				         titletable.setWidthPercentage(100);
				         
				         // Right half of the title box, with no left border so it joins the logo
				         // cell.
				         cell=new PdfPCell();
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(0);
				         cell.setBorderWidthRight(1);
				         cell.setBorderWidthTop(1);
				         cell.setBorderWidthBottom(1);
				         // Alignment on the cell applies to text-mode content; the paragraphs
				         // added below carry their own right alignment and indentation.
				         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				         Paragraph header_title = new Paragraph("CareLink:Portable Health Clinic", FontFactory.getFont(FontFactory
				                           .TIMES_BOLD, 16));
				           header_title.setIndentationRight(5);
				           header_title.setAlignment(Element.ALIGN_RIGHT);

				           Paragraph header_title1 = new Paragraph("Sample Medical Office", FontFactory.getFont(
				                            FontFactory.TIMES, 12));
				           header_title1.setAlignment(Element.ALIGN_RIGHT);
				           header_title1.setIndentationRight(5);
				           Paragraph header_title2= new Paragraph("1 Example Road, Sample City 0000", FontFactory.getFont(
				                    FontFactory.TIMES, 12));
				           header_title2.setAlignment(Element.ALIGN_RIGHT);
				           header_title2.setIndentationRight(5);
				           Paragraph header_title3= new Paragraph("000-0000-0000", FontFactory.getFont(
				                    FontFactory.TIMES, 12));
				           header_title3.setAlignment(Element.ALIGN_RIGHT);
				           header_title3.setIndentationRight(5);
				           
				         cell.addElement(header_title);
				         cell.addElement(header_title1);
				         cell.addElement(header_title2);
				         cell.addElement(header_title3);
				         titletable.addCell(cell);
				         
				         titletable.setWidthPercentage(100);
				         
				         // A single full-width row with the card heading, bottom and side borders
				         // only so it continues the title box.
				         PdfPTable registrationTex= new PdfPTable(1);
				         
				         cell=new PdfPCell(new Phrase("Registration Card", FontFactory.getFont(FontFactory
		                           .TIMES_BOLD, 16)));
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(1);
				         cell.setBorderWidthRight(1);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(1);
				         cell.setFixedHeight(45f);
				         cell.setPaddingTop(10f);
				         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				         
				         registrationTex.addCell(cell);
				         
				         registrationTex.setWidthPercentage(100);
				         
				         // Three-column rows at 6:6:5 widths; the first and third rows draw the
				         // outer left and right borders so the stacked rows form one frame.
				         PdfPTable registrationBody= new PdfPTable(3);
				         registrationBody.setWidths(new int[]{6,6,5});
				         
				         cell= new PdfPCell();
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(1);
				         cell.setBorderWidthRight(0);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(0);
				         cell.setPaddingLeft(4f);
				         Phrase pid = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
				         
				         pid.add("Patient ID      : "+regNoVal);
					     
					     cell.addElement(pid);
					     
				         registrationBody.addCell(cell);
				         registrationBody.setWidthPercentage(100);
				         
				         cell= new PdfPCell();
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(0);
				         cell.setBorderWidthRight(0);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(0);
				         cell.setPaddingLeft(5f);
				         
				         Phrase gender = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
				         
				         if(sexVal.equals("m"))
				         {
				        	 gender.add("Gender    : Male");
				         }
				         else
				         	gender.add("Gender    : Female");
					     
					     cell.addElement(gender);
					      
				         registrationBody.addCell(cell);
				         registrationBody.setWidthPercentage(100);
				        
				         // Third column holds the barcode image with only a right border.
				         cell= new PdfPCell();
				         cell.setBorderWidth(0);
				         cell.setBorderWidthLeft(0);
				         cell.setBorderWidthRight(1);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(0);
				         cell.setFixedHeight(40f);
				         
				         
				         cell.setPaddingLeft(15f);
				         // setImage fills the cell with the barcode, scaled to the cell.
				         cell.setImage(barcode_image);
				  
				         
				         
				         registrationBody.addCell(cell);
				         registrationBody.setWidthPercentage(100);
				         
				         // Second row: patient name, mobile number and an empty third cell that
				         // keeps the right border going.
				         PdfPTable registrationBody2= new PdfPTable(3);
				         registrationBody2.setWidths(new int[]{6,6,5});
				         
				         cell= new PdfPCell();
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(1);
				         cell.setBorderWidthRight(0);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(0);
				         cell.setPaddingLeft(4f);
				         Phrase pname = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
					     pname.add("Patient Name : "+fullNameVal);
					     
					     cell.addElement(pname);
					     
				         registrationBody2.addCell(cell);
				         registrationBody2.setWidthPercentage(100);
				         
				         cell= new PdfPCell();
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(0);
				         cell.setBorderWidthRight(0);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(0);
				         cell.setPaddingLeft(14f);
				         
				         Phrase mobile = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
				         
				         mobile.add("Mobile     : "+mobileVal);
			
					     
					     cell.addElement(mobile);
					      
				         registrationBody2.addCell(cell);
				         registrationBody2.setWidthPercentage(100);
				        
				         // The blank phrase gives the third cell content so it renders at its
				         // fixed height.
				         cell= new PdfPCell();
				         cell.setBorderWidth(0);
				         cell.setBorderWidthLeft(0);
				         cell.setBorderWidthRight(1);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(0);
				         cell.setFixedHeight(40f);
				         
				         
				        Phrase blank = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
				         
				         blank.add("  ");
				         
				         cell.addElement(blank);
				         
				         registrationBody2.addCell(cell);
				         registrationBody2.setWidthPercentage(100);
				         
				         // Third row: age, today's date as the registration date and a fixed fee
				         // line.
				         PdfPTable registrationBody3= new PdfPTable(3);
				         registrationBody3.setWidths(new int[]{6,6,5});
				         
				         cell= new PdfPCell();
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(1);
				         cell.setBorderWidthRight(0);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(0);
				         cell.setPaddingLeft(4f);
				         
				         
				         Phrase age = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
				         
				          age.add("Age                : "+ ageVal);
					     
					     cell.addElement(age);
					      
				         registrationBody3.addCell(cell);
				         registrationBody3.setWidthPercentage(100);
				         
				         cell= new PdfPCell();
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(0);
				         cell.setBorderWidthRight(0);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(0);
				         
				         Phrase registrationDate = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
				         
				         registrationDate.add("Reg. Date : "+ currentDate);
					     
					     cell.addElement(registrationDate);
					      
				         registrationBody3.addCell(cell);
				         registrationBody3.setWidthPercentage(100);
				         
				         
				         
				         cell= new PdfPCell();
				         cell.setBorderWidth(0);
				         cell.setBorderWidthLeft(0);
				         cell.setBorderWidthRight(1);
				         cell.setBorderWidthTop(0);
				         cell.setBorderWidthBottom(0);
				         cell.setFixedHeight(40f);
				         
				         
				         cell.setPaddingLeft(15f);
				         
				         Phrase registrationFee = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
				         
				         // The fee text is the constant "0".
				         registrationFee.add("Registration Fee: " +"0");
				         
				         cell.addElement(registrationFee);
				        
				         registrationBody3.addCell(cell);
				         registrationBody3.setWidthPercentage(100);
				         
				         
				         // Footer at 6:2 widths: preparer name on the left and signature label on
				         // the right.
				         PdfPTable foterTable= new PdfPTable(2);
				         foterTable.setWidths(new int[]{6,2});
				         
				         cell= new PdfPCell();
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(1);
				         cell.setBorderWidthRight(0);
				         cell.setBorderWidthTop(1);
				         cell.setBorderWidthBottom(1);
				         cell.setFixedHeight(40f);
				         cell.setPaddingTop(17f);
				         cell.setPaddingLeft(4f);
				         
				         Phrase preparedBy = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
				         
				         preparedBy.add("Prepared By: "+registrarVal);
					     
					     cell.addElement(preparedBy);
					     
				         foterTable.addCell(cell);
				         foterTable.setWidthPercentage(100);
				         
				         cell= new PdfPCell();
				         cell.setBorderWidth(3);
				         cell.setBorderWidthLeft(0);
				         cell.setBorderWidthRight(1);
				         cell.setBorderWidthTop(1);
				         cell.setBorderWidthBottom(1);
				         cell.setFixedHeight(50f);
				         cell.setPaddingTop(17f);
				         cell.setPaddingLeft(4f);
				         
				         Phrase authorizeSign = new Phrase("", FontFactory.getFont(FontFactory.TIMES, 15)); 
				         
				         authorizeSign.add("Authorised Signature");
					     
					     cell.addElement(authorizeSign);
					     
				         foterTable.addCell(cell);
				         foterTable.setWidthPercentage(100);
				         
				         
				         // The tables are added top to bottom in the order they appear on the
				         // card, then the document is closed to flush the file.
				         doc.add(titletable);
				         doc.add(registrationTex);
				         doc.add(registrationBody);
				         doc.add(registrationBody2);
				         doc.add(registrationBody3);
				         doc.add(foterTable);
				         doc.close();
	            Toast.makeText(getApplicationContext(), "created PDF", Toast.LENGTH_LONG).show();
	        } catch (DocumentException de) {
	            Log.e("PDFCreator", "DocumentException:" + de);
	            
	        } catch (IOException e1) {
	            Log.e("PDFCreator", "ioException:" + e1);
	          
	        }
	 		finally
	        {
	            doc.close();
	        }
		 } catch(Exception e){
			 e.printStackTrace();
		 }
	 }
	
// Requests permissions, builds the registration card, then opens it through a chooser; because the
// permission prompt is asynchronous, the first run on a fresh install may find no file and show
// the "isn't saved yet" toast.
public void printAsPdfReg() {
		
		
		if (shouldAskPermissions()) 
		{
			askPermissions();
        }
		
		try 
		{
			// createPDF catches its own exceptions internally, so these handlers only cover the
			// checked exceptions its signature declares.
			createPDF();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		
		// The file is checked again here because createPDF may have failed silently.
		String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
		File file = new File(extStorageDirectory + "/" + fullNameVal+ ".pdf");
		if(file.exists())
		{
			String type = "application/pdf";
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri data = Uri.fromFile(file);
			intent.setDataAndType(data, type);
			Intent chooser = Intent.createChooser(intent, "Complete Action Using");
			List<ResolveInfo> activities = getPackageManager().queryIntentActivities(chooser, 0);
			if (activities.size() > 0) 
			{
				startActivity(chooser);
			}
			else
			{
				Toast.makeText(this, "No application available to open this file", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			Toast.makeText(this, "Health data isn't saved yet!", Toast.LENGTH_LONG).show();
		}
	}
	

	/*Background task saving the check up info to the server*/
	class SaveCheckupToServer extends AsyncTask<String, String, String> {
		
		/**
		 * Shows a non-cancelable progress dialog stored in pDialog, a field shared with
		 * UpdateCheckupToServer, and dismissed in onPostExecute on both outcomes.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context,R.style.MyTheme);
			pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialog.setCancelable(false);
			pDialog.show();
			
		}

		/*Sending the check up info*/
		protected String doInBackground(String... args)
		{			
			// The US symbols keep a decimal point in the values sent, whatever the device locale.
			DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
			String currentTimeDate= FileManager.getSystemDateTime();		
			String paramBTemp = null;
			String paramBGlucose= null;
			/* Formatting Fahrenheit to two decimal places */
			if((btemVal!=null)&&(!(btemVal.equals(""))))
			{
				// Temperature is sent in Fahrenheit: 37.2 gives 98.96.
				paramBTemp = String.valueOf(df2.format((Double.valueOf(btemVal)* 1.8)+32)) ;
			}			
			/*Formatting mmol/ to mg/dl and casting into string*/
			if((bglucoseVal!=null)&&(!(bglucoseVal.equals(""))))
			{
				// Glucose is converted from mmol/l to mg/dl by multiplying by 18: 5.5 gives 99 and
				// 7.7 gives 138.6.
				paramBGlucose= String.valueOf(df2.format(Double.valueOf(bglucoseVal)*18));
			}
			
			
			// The API key is read from SharedPref and sent like every other field.
			String apiKey= SharedPref.getApiKey(context);
			
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// Every value is Base64-encoded with NO_WRAP from the platform default charset, so
			// "120" goes out as "MTIw" with no trailing newline.
			params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("barcode", Base64.encodeToString(regNoVal.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("checkup_date", Base64.encodeToString(currentTimeDate.getBytes(), Base64.NO_WRAP)));
		
			// Optional readings are added only when non-null; unlike the preview, an empty string
			// is still sent, while temperature and glucose skip empty values because they are
			// converted first.
			if(heightVal!=null)
			{
				params.add(new BasicNameValuePair("height", Base64.encodeToString(heightVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(weightVal!=null)
			{
				params.add(new BasicNameValuePair("weight", Base64.encodeToString(weightVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bmiVal!=null)
			{
				params.add(new BasicNameValuePair("bmi", Base64.encodeToString(bmiVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(waistVal!=null)
			{
				params.add(new BasicNameValuePair("waist", Base64.encodeToString(waistVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(hipVal!=null)
			{
				params.add(new BasicNameValuePair("hip", Base64.encodeToString(hipVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(whrVal!=null)
			{
				params.add(new BasicNameValuePair("waist_hip_ratio", Base64.encodeToString(whrVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(paramBTemp!=null)
			{
				params.add(new BasicNameValuePair("temperature", Base64.encodeToString(paramBTemp.getBytes(), Base64.NO_WRAP)));
			}
			
			if(oxyBloodVal!=null)
			{
				params.add(new BasicNameValuePair("oxigen_blood", Base64.encodeToString(oxyBloodVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bpSystolVal!=null)
			{
				params.add(new BasicNameValuePair("blood_sys", Base64.encodeToString(bpSystolVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bpDiastolVal!=null)
			{
				params.add(new BasicNameValuePair("blood_dia", Base64.encodeToString(bpDiastolVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(paramBGlucose!=null)
			{
				params.add(new BasicNameValuePair("blood_sugar", Base64.encodeToString(paramBGlucose.getBytes(), Base64.NO_WRAP)));
			}
			
			if(postpranVal!=null)
			{
				params.add(new BasicNameValuePair("blood_glucose_status", Base64.encodeToString(postpranVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bhVal!=null)
			{
				params.add(new BasicNameValuePair("blood_hemoglobin", Base64.encodeToString(bhVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bCholesterolVal!=null)
			{
				params.add(new BasicNameValuePair("cholesterol", Base64.encodeToString(bCholesterolVal.getBytes(), Base64.NO_WRAP)));				
			}
			
			if(uGlucoseVal!=null)
			{
				params.add(new BasicNameValuePair("urine_sugar", Base64.encodeToString(uGlucoseVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(uProteinVal!=null)
			{
				params.add(new BasicNameValuePair("urine_protein", Base64.encodeToString(uProteinVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(uUrobilVal!=null)
			{
				params.add(new BasicNameValuePair("urinary_urobilinogen", Base64.encodeToString(uUrobilVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(pRateVal!=null)
			{
				params.add(new BasicNameValuePair("pulse_ratio", Base64.encodeToString(pRateVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(arrVal!=null)
			{
				params.add(new BasicNameValuePair("rhythm", Base64.encodeToString(arrVal.getBytes(), Base64.NO_WRAP)));					
			}
			
			
			if(uricAcidVal!=null)
			{
				params.add(new BasicNameValuePair("uric_acid", Base64.encodeToString(uricAcidVal.getBytes(), Base64.NO_WRAP)));				
			}
			
			if(hbsAgVal!=null)
			{
				params.add(new BasicNameValuePair("hbsag", Base64.encodeToString(hbsAgVal.getBytes(), Base64.NO_WRAP)));				
			}
			
			if(isDonorVal!=null)
			{
				params.add(new BasicNameValuePair("donor", Base64.encodeToString(isDonorVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(btypeVal!=null)
			{
				params.add(new BasicNameValuePair("blood_group", Base64.encodeToString(btypeVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(smokingVal!=null)
			{
				params.add(new BasicNameValuePair("smoking_val", Base64.encodeToString(smokingVal.getBytes(), Base64.NO_WRAP)));
			}
			
			// Overall status is sent on every request, 0 when no group has a status.
			params.add(new BasicNameValuePair("overall_health_status", Base64.encodeToString(String.valueOf(wStatVal).getBytes(), Base64.NO_WRAP)));
			// The logged-in user name is sent as the registering person.
			params.add(new BasicNameValuePair("register_name", Base64.encodeToString(SharedPref.getUserName(context).getBytes(), Base64.NO_WRAP))); 
			
			/* Checking whether the server is reachable */
			boolean isServerOkay= FileManager.isConnectedToServer(saveCheckup_url, 30000);
			if(isServerOkay)
			{
				// getting JSON Object
				JSONObject json = jsonParser.makeHttpRequest(saveCheckup_url, "POST", params);
		
		        try {
					
				    // success and message are stored in fields because doInBackground returns null
				    // and onPostExecute reads the result from them.
				    success = json.getInt(TAG_SUCCESS);
				    
				    message= json.getString(TAG_MESSAGE);
				} 
		
		        catch (JSONException e) 
		        {
								e.printStackTrace();
								// A reply without the expected keys is reported as an internal
								// server error.
								message= "Internal Server Error. Please try again";
				}
			}
			else
			{
				message= "Could not connect to the server for saving check up info! Please try later.";
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url)
		{
			
			// On success the local row is written as "Delivered" before leaving for
			// OldSubjectActivity with the same registration number; on any other value the screen
			// stays so the user can retry.
			if(success==1)
			{
				FileManager.showGreenToast(context, "Check-up record saved successfully!");
				// Stored only after the server accepts the record, so the "Delivered" label
				// matches what the server holds.
				saveCheckupData("Delivered");
				pDialog.dismiss();
				//Back to Old Subject Main menu
				Intent i =new Intent(context, OldSubjectActivity.class);
				i.putExtra("barcode", regNoVal);
				startActivity(i);				
				finish();
				
			}
			else
			{
				Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG);
				// Colors the toast's default view red; Toast.getView returns that view only for
				// toasts built with makeText.
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
				pDialog.dismiss();
			}
			
		}
	}
	
	/** Updating the check up info **/
	class UpdateCheckupToServer extends AsyncTask<String, String, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Same non-cancelable progress dialog as the save task, sharing the pDialog field.
			pDialog = new ProgressDialog(context,R.style.MyTheme);
			pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			pDialog.setCancelable(false);
			pDialog.show();
			
		}

		/*Sending the updated check up info*/
		protected String doInBackground(String... args)
		{			
			// The same US-locale formatting as the save task, so both endpoints receive identical
			// number formats.
			DecimalFormat df2 = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US));
			String currentTimeDate= FileManager.getSystemDateTime();		
			String paramBTemp = null;
			String paramBGlucose= null;
			/* Formatting Fahrenheit to two decimal places */
			if((btemVal!=null)&&(!(btemVal.equals(""))))
			{
				// Same Celsius-to-Fahrenheit conversion: 38 gives 100.4.
				paramBTemp = String.valueOf(df2.format((Double.valueOf(btemVal)* 1.8)+32)) ;
			}			
			/*Formatting mmol/ to mg/dl and casting into string*/
			if((bglucoseVal!=null)&&(!(bglucoseVal.equals(""))))
			{
				// Same mmol/l to mg/dl conversion: 6 gives 108.
				paramBGlucose= String.valueOf(df2.format(Double.valueOf(bglucoseVal)*18));
			}
			
			String apiKey= SharedPref.getApiKey(context);
			// The id of the checkup being edited, kept in SharedPref; getBytes on a null id throws
			// here.
			String rowIdVal= SharedPref.getChkRowId(context);
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// Building Parameters
			
	  		params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(), Base64.NO_WRAP)));
	  		// The "id" field is what sets this request apart from the save request; the remaining
	  		// fields follow the same optional rules.
	  		params.add(new BasicNameValuePair("id", Base64.encodeToString(rowIdVal.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("barcode", Base64.encodeToString(regNoVal.getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("checkup_date", Base64.encodeToString(currentTimeDate.getBytes(), Base64.NO_WRAP)));
	  		
			// As in the save task, each optional reading is added only when non-null.
			if(heightVal!=null)
			{
				params.add(new BasicNameValuePair("height", Base64.encodeToString(heightVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(weightVal!=null)
			{
				params.add(new BasicNameValuePair("weight", Base64.encodeToString(weightVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bmiVal!=null)
			{
				params.add(new BasicNameValuePair("bmi", Base64.encodeToString(bmiVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(waistVal!=null)
			{
				params.add(new BasicNameValuePair("waist", Base64.encodeToString(waistVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(hipVal!=null)
			{
				params.add(new BasicNameValuePair("hip", Base64.encodeToString(hipVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(whrVal!=null)
			{
				params.add(new BasicNameValuePair("waist_hip_ratio", Base64.encodeToString(whrVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(paramBTemp!=null)
			{
				params.add(new BasicNameValuePair("temperature", Base64.encodeToString(paramBTemp.getBytes(), Base64.NO_WRAP)));
			}
			
			if(oxyBloodVal!=null)
			{
				params.add(new BasicNameValuePair("oxigen_blood", Base64.encodeToString(oxyBloodVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bpSystolVal!=null)
			{
				params.add(new BasicNameValuePair("blood_sys", Base64.encodeToString(bpSystolVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bpDiastolVal!=null)
			{
				params.add(new BasicNameValuePair("blood_dia", Base64.encodeToString(bpDiastolVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(paramBGlucose!=null)
			{
				params.add(new BasicNameValuePair("blood_sugar", Base64.encodeToString(paramBGlucose.getBytes(), Base64.NO_WRAP)));
			}
			
			if(postpranVal!=null)
			{
				params.add(new BasicNameValuePair("blood_glucose_status", Base64.encodeToString(postpranVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bhVal!=null)
			{
				params.add(new BasicNameValuePair("blood_hemoglobin", Base64.encodeToString(bhVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(bCholesterolVal!=null)
			{
				params.add(new BasicNameValuePair("cholesterol", Base64.encodeToString(bCholesterolVal.getBytes(), Base64.NO_WRAP)));				
			}
			
			if(uGlucoseVal!=null)
			{
				params.add(new BasicNameValuePair("urine_sugar", Base64.encodeToString(uGlucoseVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(uProteinVal!=null)
			{
				params.add(new BasicNameValuePair("urine_protein", Base64.encodeToString(uProteinVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(uUrobilVal!=null)
			{
				params.add(new BasicNameValuePair("urinary_urobilinogen", Base64.encodeToString(uUrobilVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(pRateVal!=null)
			{
				params.add(new BasicNameValuePair("pulse_ratio", Base64.encodeToString(pRateVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(arrVal!=null)
			{
				params.add(new BasicNameValuePair("rhythm", Base64.encodeToString(arrVal.getBytes(), Base64.NO_WRAP)));					
			}
			
			
			if(uricAcidVal!=null)
			{
				params.add(new BasicNameValuePair("uric_acid", Base64.encodeToString(uricAcidVal.getBytes(), Base64.NO_WRAP)));				
			}
			
			if(hbsAgVal!=null)
			{
				params.add(new BasicNameValuePair("hbsag", Base64.encodeToString(hbsAgVal.getBytes(), Base64.NO_WRAP)));				
			}
			
			if(isDonorVal!=null)
			{
				params.add(new BasicNameValuePair("donor", Base64.encodeToString(isDonorVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(btypeVal!=null)
			{
				params.add(new BasicNameValuePair("blood_group", Base64.encodeToString(btypeVal.getBytes(), Base64.NO_WRAP)));
			}
			
			if(smokingVal!=null)
			{
				params.add(new BasicNameValuePair("smoking_val", Base64.encodeToString(smokingVal.getBytes(), Base64.NO_WRAP)));
			}
			
			// Overall status and user name are sent on every update.
			params.add(new BasicNameValuePair("overall_health_status", Base64.encodeToString(String.valueOf(wStatVal).getBytes(), Base64.NO_WRAP)));
			params.add(new BasicNameValuePair("register_name", Base64.encodeToString(SharedPref.getUserName(context).getBytes(), Base64.NO_WRAP))); 	
		
					
			/* Checking whether the server is reachable */
			boolean isServerOkay= FileManager.isConnectedToServer(updateCheckup_url, 30000);
			if(isServerOkay)
			{
				// getting JSON Object
				JSONObject json = jsonParser.makeHttpRequest(updateCheckup_url, "POST", params);
		
		        try {
					
				    // The reply's success code and message drive onPostExecute.
				    success = json.getInt(TAG_SUCCESS);
				    
				    message= json.getString(TAG_MESSAGE);
				} 
		
		        catch (JSONException e) 
		        {
								// On a reply without the expected keys only the stack trace is
								// printed, so message keeps whatever value it already held.
								e.printStackTrace();
				}
			}
			else
			{
				// An unreachable server leaves success as it was and sets this text for the
				// failure toast.
				message= "Could not connect to the server for updating last check up info! Please try later.";
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url)
		{
			
			// On success the server's own message is shown in green and the screen returns to
			// OldSubjectActivity; no local database row is touched on this path.
			if(success==1)
			{
				FileManager.showGreenToast(context, message);
				pDialog.dismiss();
				//Back to Old Subject Main menu
				Intent i =new Intent(context, OldSubjectActivity.class);
				i.putExtra("barcode", regNoVal);
				startActivity(i);				
				finish();
				
			}
			else
			{
				// Failure keeps the user on this screen with the message in a red toast so the
				// update can be retried.
				Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_LONG);
				toast.getView().setBackgroundColor(Color.RED);
				toast.show();
				pDialog.dismiss();
			}
			
		}
	}
}
