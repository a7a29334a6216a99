package com.jaltetix.phc_health;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;
import com.itextpdf.text.Image;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This screen fetches the prescription for checkup urlPart1 from the server and passes the parsed
 * fields to printBlackEnAsPdf.
 */
public class PrescriptionWebView extends Activity {


	private static String presCall_url = "https://health-api.example/api/phc_api/prescription_except_client/";
	/**
	 * The task below uses this for its progress dialog and for reading shared preferences.
	 */
	private final Context context = this;
	String checkupId, prescription_Id,checkupDate, createDate, jsonChkId, presCreateDateVal, prescriptionId; 
	String heightVal, weightVal, bmiVal, waistVal, hipVal, whRatioVal;
	String btempVal, oxyBloodVal, bpSysVal, bpDiaVal, bglocVal, bhemogVal, bglocTyp;
	String uriglucVal,uriprotVal,uriphVal,prateVal, arrtyVal, bcholVal, buricAcidVal, hbsVal, colStsVal;
    String drDegreeVal, drFullNameVal,drRegNoVal, drSignVal;
    String ccName, drugName,drugType, drugSize, drugDoze, drugInstruction, drugDuration, drugDurationUnit,specialInstruction;
	String adviceEn, testName, extraSymptomVal, extraAdviceVal;
	/**
	 * This is shown in the error toast. It stays empty if the reply could not be parsed.
	 */
	String message = "";
	int success = 0;
	
	JSONparser jsonParser = new JSONparser();
    private ProgressDialog pDialog;
	JSONArray pDataList = null, drInfoList=null, presInfoList = null, ccInfoList = null,
					 drugInfoList=null, adviceInfoList = null, testInfoList = null;
	private String urlPart1;
	private Image dr_sign_image;
	
			
			
			//********************************************AsyncTask for get the prescription************//
			class PresBlackEnFromServer extends AsyncTask<String, String, String>{
	     	  
	    	 
			    @Override
			    protected void onPreExecute() {
			        super.onPreExecute();
			        pDialog = new ProgressDialog(context, R.style.MyTheme);
			        pDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			        // The dialog cannot be dismissed by the user. It stays up until onPostExecute
			        // closes it.
			        pDialog.setCancelable(false);
			        pDialog.show();
			        
			    }
	   			
	    		
	    		// Creating post Values
	    		protected String doInBackground(String... args) { 
	    			
	    		       
	    			    // Building Parameters
	    			    List<NameValuePair> params = new ArrayList<NameValuePair>();
	    			    String apiKey = SharedPref.getApiKey(context);
	    				// Spaces become underscores and the name is lowercased, e.g. "Main Office"
	    				// becomes "main_office".
	    				String re = SharedPref.getRegistrar(context).replaceAll(" ", "_").toLowerCase();
	    			    // Every parameter is sent Base64-encoded. NO_WRAP keeps the encoded value
	    			    // on one line.
	    			    params.add(new BasicNameValuePair("api_key", Base64.encodeToString(apiKey.getBytes(),Base64.NO_WRAP)));
    					params.add(new BasicNameValuePair("username", Base64.encodeToString(re.getBytes(),Base64.NO_WRAP)));

	    			    // urlPart1 must be set before the task runs. A null value throws here on
	    			    // the background thread.
	    			    params.add(new BasicNameValuePair("checkup_id", Base64.encodeToString(urlPart1.getBytes(), Base64.NO_WRAP)));
	    			    
	    			    Log.e(urlPart1, "checkup ID");
	    			    
	    				
	    				// Reachability is checked first. If it fails, no request is sent and the
	    				// fixed message below is shown.
	    				boolean isServerOkay = FileManager.isConnectedToServer(presCall_url, 30000);
						if(isServerOkay==true){
						
		    				// getting JSON Object
		    			    JSONObject json = jsonParser.makeHttpRequest(presCall_url, "POST", params);

		
		    	  	    // Checking for SUCCESS TAG
		    			    try {
		    					// Every array below is read before success is checked, so a reply
		    					// missing any of these keys ends in the catch below with message
		    					// left unchanged.
		    					success = json.getInt("success");
		    					String signatureImageFile=json.getString("signature_image_file");
		    					Log.e(signatureImageFile, "Sttt");
								
		    					pDataList=json.getJSONArray("checkup_info");
		    					Log.d("checkup", pDataList.toString());
		    					
		    					drInfoList=json.getJSONArray("doctor_info");
		    					Log.e("Dr info", drInfoList.toString());

		    					presInfoList=json.getJSONArray("prescription_info");
		    					Log.e("prescription", presInfoList.toString());
		    					
		    					ccInfoList=json.getJSONArray("cc_info");
		    					Log.e("CC", ccInfoList.toString());
		    					
		    					drugInfoList=json.getJSONArray("drug_info");
		    					Log.e("Drug", drugInfoList.toString());
						
		    					adviceInfoList=json.getJSONArray("advice_info");
		    					Log.e("Advice", adviceInfoList.toString());
		    					
		    					testInfoList=json.getJSONArray("test_info");
		    					Log.e("Test", testInfoList.toString());
		    				
		    					
		    					
								
		    		    		    if (success == 1) {
		    		    		    	
		    		    		    	pDataList=json.getJSONArray("checkup_info");

		    		    				// Each pass overwrites the same fields, so only the last
		    		    				// entry's values remain. An empty array leaves the fields
		    		    				// as they were: null on the first run, or the previous
		    		    				// run's values after that.
		    		    				for(int i=0; i<pDataList.length(); i++)	{		    
		    		    			    	JSONObject sites = pDataList.getJSONObject(i); 
		    		    			    	

		    				                
		    		    			    	checkupDate=sites.getString("checkup_date");
		    		    			    	jsonChkId=sites.getString("user_id");
		    		    			    	heightVal=sites.getString("height");
		    		    			    	weightVal=sites.getString("weight");
		    		    			    	bmiVal=sites.getString("bmi");
		    		    			    	waistVal=sites.getString("waist");
		    		    			    	hipVal=sites.getString("hip");
		    		    			    	whRatioVal=sites.getString("waist_hip_ratio");
		    		    			    	
		    		    			    	btempVal=sites.getString("temperature");
		    		    			    	oxyBloodVal=sites.getString("oxygen_of_blood");
		    		    			    	bpSysVal=sites.getString("bp_sys");
		    		    			    	bpDiaVal=sites.getString("bp_dia");
		    		    			    	bglocVal=sites.getString("blood_glucose");
		    		    			    	bglocTyp=sites.getString("blood_glucose_type");
		    		    			    	bhemogVal=sites.getString("blood_hemoglobin");
		    		    			    				    		    			    	
		    		    			    	uriglucVal=sites.getString("urinary_glucose");
		    		    			    	uriprotVal=sites.getString("urinary_protein");
		    		    			    	uriphVal=sites.getString("urinary_ph");
		    		    			    	
		    		    			    	prateVal=sites.getString("pulse_rate");
		    		    			    	arrtyVal=sites.getString("arrhythmia");
		    		    			    	bcholVal=sites.getString("cholesterol");
		    		    			    	buricAcidVal=sites.getString("uric_acid");
		    		    			    	hbsVal=sites.getString("hbsag");
		    		    			    	colStsVal=sites.getString("color_status");
		    		    			    	
		    		    			    	createDate=sites.getString("create_date");
		    		    			    	prescriptionId=sites.getString("prescription_id");
		    		    			    	
		    		    				}
		    		    				
		    		    				// The same arrays are read again from the reply, replacing
		    		    				// the references taken above with equal content.
		    		    				presInfoList=json.getJSONArray("prescription_info");
		    		    				for(int i=0; i<presInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = presInfoList.getJSONObject(i);
		    		    			    	prescription_Id=sites.getString("prescription_id");
		    		    			    	checkupId=sites.getString("checkup_id");
		    		    			    	extraSymptomVal=sites.getString("extra_symptom");
		    		    			    	extraAdviceVal=sites.getString("extra_advice");
		    		    			    	presCreateDateVal=sites.getString("create_date");
		    		    			    	
		    		    			    	// keep only the date part, drop the time
		    		    			    	int posi = presCreateDateVal.indexOf(" ");
		    		    			    	// A value with no space is kept whole.
		    		    			    	if (posi != -1) {
		    		    			    		presCreateDateVal = presCreateDateVal.substring(0, posi);
		    		    			    	}
		    		    			    	
		    		    				}
		    		    				
		    		    				
		    		    				drInfoList=json.getJSONArray("doctor_info");
		    		    				for(int i=0; i<drInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites= drInfoList.getJSONObject(i);
		    		    			    	drSignVal=sites.getString("signature_file");
		    		    			    	
		    		    			    	drFullNameVal=sites.getString("fullname");
		    		    			    	drDegreeVal=sites.getString("degree");
		    		    			    	drRegNoVal=sites.getString("bma_reg_no");
		    		    			    	
		    		    				}
		    		    				
		    		    				ccInfoList=json.getJSONArray("cc_info");
		    		    				for(int i=0; i<ccInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = ccInfoList.getJSONObject(i);
		    		    			    	ccName=sites.getString("cc_name");
		    		    			    	
		    		    				}
		    		    				
		    		    				
		    		    				drugInfoList=json.getJSONArray("drug_info");
		    		    				for(int i=0; i<drugInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = drugInfoList.getJSONObject(i);
		    		    			    	drugName=sites.getString("drug_name");
		    		    			    	drugType=sites.getString("drug_type");
		    		    			    	drugSize=sites.getString("drug_size");
		    		    			    	drugDoze=sites.getString("drug_doze");
		    		    			    	drugInstruction=sites.getString("drug_instruction");
		    		    			    	drugDuration=sites.getString("duration");
		    		    			    	drugDurationUnit=sites.getString("duration_unit");
		    		    			    	specialInstruction=sites.getString("special_instruction");
		    		    			    		    		    			    	
		    		    			    	
		    		    				}
		    		    				
		    				                
		    		    				adviceInfoList=json.getJSONArray("advice_info");
		    		    				for(int i=0; i<adviceInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = adviceInfoList.getJSONObject(i);
		    		    			    	adviceEn=sites.getString("advice_en");
		    		    			    		    		    			    	
		    		    				}
		    		    				
		    		    				
		    		    				testInfoList=json.getJSONArray("test_info");
		    		    				for(int i=0; i<testInfoList.length(); i++)	{		    
		    		    			    	JSONObject sites = testInfoList.getJSONObject(i);
		    		    			    	testName=sites.getString("test_name");
		    		    			    		    		    			    	
		    		    			    	
		    		    				}
		    		    				
				   
		    		    				
				                try{
				                		// decode the doctor's signature into an image for the PDF
				                		if(!signatureImageFile.equals(" ")){

				                			byte[] decodedString = Base64.decode(signatureImageFile, Base64.DEFAULT);
				                		
				                		// BitmapFactory returns null for bytes it cannot decode.
				                		// The compress call then throws, and the catch below
				                		// swallows it, so no signature image is set.
				                		Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				                		ByteArrayOutputStream drsinstream = new ByteArrayOutputStream();
				                		// PNG is lossless, so Android ignores the quality value of
				                		// 30 here.
				                		decodedByte.compress(Bitmap.CompressFormat.PNG, 30, drsinstream);
				                		byte[] drsinarr = drsinstream.toByteArray();

				                		decodedString=drsinarr;
				                			
				                		
				                		dr_sign_image = Image.getInstance(decodedString);	                	   		
				                		// This is an absolute position on the PDF page, in iText
				                		// user units.
				                		dr_sign_image.setAbsolutePosition(450, 642);
				                		dr_sign_image.scaleToFit(100, 200);
				                		
				                		dr_sign_image.setWidthPercentage(100f);
				                		// scalePercent is applied last and works from the image's
				                		// own size, so the final size is half the raw bitmap. It
				                		// is not half of the scaleToFit result.
				                		dr_sign_image.scalePercent(50f);
				                	
				                		}

				                } 
				                	catch (Exception ex){
				                		Log.e("MyApp", ex.getMessage());
				                	} 
		    		    				
		    			
		    		    		    }
		    					else{
		    						
					                    // request failed: get the server's message
		    						message=json.getString("message");
		    					}    				
		    				} 
			    
		    			    catch (JSONException e) 
		    			    {
		    			         e.printStackTrace();
		    			    }
				}
				else{
					
					message="Couldn't connect to the server for getting prescription date list! Please try later.";
				}
	    			
	    			// The result is unused, because onPostExecute reads the fields set above
	    			// rather than its argument.
	    			return null;
	    		
	    		
	    		}

				    @Override
				    protected void onPostExecute(String file_url) {
				    
				    	pDialog.dismiss();
				    	
				    	// success is a field that is only set when a reply is parsed. If the
				    	// server was unreachable it keeps its earlier value, which starts at 0, so
				    	// the message toast is shown.
				    	if (success == 1) {
		    		    	
				    			printBlackEnAsPdf();		    		    	
				    			
				    			
		    		    }
		    		    else if(success==0){
		    		    	 //Display Error message on toast 
							
							Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
						  	View toastView = toast.getView(); 		  	    
						  	toastView.setBackgroundColor(Color.RED);
						  	toast.show();
		    		    	pDialog.dismiss();
		    		    }
		    		    else {
		    		    	Toast toast = Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT);
						  	View toastView = toast.getView(); 		  	    
						  	toastView.setBackgroundColor(Color.RED);
						  	toast.show();	    		    	
		    		    	pDialog.dismiss();
		    		    }						
				    	
				    	
				}

				
			}



	
}
