/*
 * Shows a screen where the user enters waist and hip measurements in centimetres, each through a
 * number dialog, and stores them through SharedPref. On start and after each save it reads the
 * stored measurements, sex and waist-hip ratio back from SharedPref. It uses them to label the
 * buttons, flag measurements out of range and pick a normal or sick image for the ratio. The
 * ratio's status code, kept in whrStatVal, is written back to SharedPref only when the user leaves
 * through the main-menu button or the back key.
 */
package com.jaltetix.phc_health.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.utils.SharedPref;
import com.jaltetix.phc_health.utils.Validation;

public class WaistHipActivity extends Activity implements View.OnClickListener{
	
	ImageView whrImage, wAbnormalImg, hAbnormalImg;
	Button waist, hip, mainMenu;
	TextView whrTv;
	final Context context = this;
	String prevWaist, prevHip;
	/**
	 * Ratio status saved on exit: 0 when no ratio is stored or it was just cleared, 1 when the
	 * ratio is below the threshold for the stored sex, 2 when it is at or above it.
	 */
	int whrStatVal = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waist_hip_layout);
        
        waist = (Button) findViewById(R.id.waistBtn);
    	hip = (Button) findViewById(R.id.hipBtn);
    	mainMenu = (Button) findViewById(R.id.mainMenu);
    	
    	whrTv = (TextView) findViewById(R.id.waistHipRViewTv);
    	whrImage = (ImageView) findViewById(R.id.waistHipRViewImg);
    	wAbnormalImg = (ImageView) findViewById(R.id.waist_abnormal_img);
    	hAbnormalImg = (ImageView) findViewById(R.id.hip_abnormal_img);
    	
    	// This colour marks a button with no stored value; the other colour set below marks one
    	// that holds a value.
    	waist.setBackgroundColor(Color.parseColor("#EBFA98"));
    	hip.setBackgroundColor(Color.parseColor("#EBFA98"));
    	
    	waist.setOnClickListener(this);
    	hip.setOnClickListener(this);
    	mainMenu.setOnClickListener(this);
    	
    	prevWaist = SharedPref.getWaist(context);
		if(prevWaist != null) {
			waist.setText(" Waist " + prevWaist + " cm");
			waist.setBackgroundColor(Color.parseColor("#F781F3"));
			// Stored values must parse as numbers, or Double.valueOf throws. A waist outside 40 to
			// 110 cm shows the warning icon, e.g. 115 or 35, while 40 and 110 themselves do not.
			if(Double.valueOf(prevWaist) > 110 || Double.valueOf(prevWaist) < 40) {
				wAbnormalImg.setVisibility(View.VISIBLE);
			}
		}
		prevHip = SharedPref.getHip(context);
		if(prevHip != null) {
			hip.setText(" Hip " + prevHip + " cm");
			hip.setBackgroundColor(Color.parseColor("#F781F3"));
			// Same check for hip, with a 40 to 120 cm range.
			if(Double.valueOf(prevHip) > 120 || Double.valueOf(prevHip) < 40) {
				hAbnormalImg.setVisibility(View.VISIBLE);
			}
		}
		String prevWhRatio = SharedPref.getWHRatio(context);
		String sexVal = SharedPref.getSex(context);
		if(prevWhRatio != null) {
			// sexVal must be non-null whenever a ratio is stored, since equals is called on it.
			// Only "m" uses the 0.9 cut-off and any other value uses 0.85, so a ratio of 0.88
			// gives status 1 for "m" and status 2 otherwise.
			if(sexVal.equals("m")) {
				if(Double.valueOf(prevWhRatio) < 0.9) {
					whrStatVal = 1;
					whrImage.setImageResource(R.drawable.normal);
				} else {
					whrStatVal = 2;
					whrImage.setImageResource(R.drawable.sick);
				}
			} else {
				if(Double.valueOf(prevWhRatio) < 0.85) {
					whrStatVal = 1;
					whrImage.setImageResource(R.drawable.normal);
				} else {
					whrStatVal = 2;
					whrImage.setImageResource(R.drawable.sick);
				}
			}
			whrTv.setText("Your Waist-Hip Ratio is " + prevWhRatio + " ");
		}
	}
	
	@Override
	public void onClick(View v) {
    	switch (v.getId()) {
          case R.id.waistBtn:
        	  showInputDialog("Waist");
             break;
          case R.id.hipBtn:
        	  showInputDialog("Hip");
             break;
          case R.id.mainMenu:
        	  // In this class, this branch and the back key are the only places that save
        	  // whrStatVal, so leaving the screen any other way keeps the previously saved status.
        	  SharedPref.setWhrStatVal(context, whrStatVal);
       		  finish();
             break;	
        }
	}
	
    /**
     * Builds a number-entry dialog for btn, which is "Waist" or otherwise treated as hip. It
     * re-reads both values from SharedPref rather than using the fields, so the prefill reflects
     * the latest save.
     */
    @SuppressLint("InflateParams")
	private void showInputDialog(final String btn) {
		// get number_input.xml view
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.number_input, null);
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setView(promptsView);
		
		final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
		// prefill with the stored value
		prevWaist = SharedPref.getWaist(context);
		prevHip = SharedPref.getHip(context);
		if(btn.equals("Waist")) {
			if (prevWaist != null){
				userInput.setText(prevWaist);
			}
		} else {
			if (prevHip != null){
				userInput.setText(prevHip);
			}
		}
		// Not cancelable, so Done is the only way out; the null listener is there only so the
		// neutral button exists.
		alertDialogBuilder.setCancelable(false).setTitle(btn + " in cm")
				.setNeutralButton("Done", null);

 
				// create alert dialog
				final AlertDialog alertDialog = alertDialogBuilder.create();
				// show it
				alertDialog.show();
				
				// if button is clicked, close the custom dialog
				alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
				        // The listener is attached after show() because getButton returns null
				        // before then, and replacing it keeps the button from closing the dialog
				        // on its own. The dialog closes only when wantToCloseDialog is set.
				        @Override
						public void onClick(View v)
				        {
				        	Boolean wantToCloseDialog = false; 
				            String inputVal = userInput.getText().toString();
				            // Empty input clears data. It first clears the stored ratio, resetting
				            // the status to 0 and blanking the ratio text and image, then clears
				            // only this button's measurement and restores its default label and
				            // colour.
				            if(inputVal.equals("")) {
				            	wantToCloseDialog = true;
								String whr = SharedPref.getWHRatio(context);
								if(whr != null) {
									SharedPref.clearSingleData(context,"Waist-Hip Ratio");
									whrTv.setText("");
									whrImage.setImageBitmap(null);
									whrStatVal = 0;
								}
				            	if(btn.equals("Waist")) {
									if(SharedPref.getWaist(context) != null) {
										// btn's text, "Waist" or "Hip", is passed as the key to
										// clear.
										SharedPref.clearSingleData(context, btn);
										waist.setBackgroundColor(Color.parseColor("#EBFA98"));
										waist.setText(R.string.waist_btn_txt);
										if(wAbnormalImg.getVisibility() == View.VISIBLE) {
											wAbnormalImg.setVisibility(View.GONE);
										}
									}
				            	} else {
									if(SharedPref.getHip(context) != null) {
										SharedPref.clearSingleData(context, btn);
										hip.setBackgroundColor(Color.parseColor("#EBFA98"));
										hip.setText(R.string.hip_btn_txt);
										if(hAbnormalImg.getVisibility() == View.VISIBLE) {
											hAbnormalImg.setVisibility(View.GONE);
										}
									}
				            	}
				            } else if(Validation.isNumber(inputVal)) {
				            	if(btn.equals("Waist")) {
					            	waist.setText(" Waist " + inputVal + " cm");
						            waist.setBackgroundColor(Color.parseColor("#F781F3"));
						            SharedPref.setWaist(context, inputVal);
						            if(Double.valueOf(inputVal) > 110 || Double.valueOf(inputVal) < 40) {
										wAbnormalImg.setVisibility(View.VISIBLE);
										// Out-of-range prompt: Yes only closes it and keeps the
										// stored value. No reopens the input dialog, prefilled
										// with that same stored value so it can be corrected.
										final AlertDialog.Builder builder = new AlertDialog.Builder(
												WaistHipActivity.this);
										builder.setMessage("Do you want to save data ?")
												.setCancelable(false)
												.setPositiveButton(
														"Yes",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	final DialogInterface dialog,
																	final int id) {
																dialog.cancel();
															}
														} )
												.setNegativeButton(
														"No",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int id) {
																showInputDialog("Waist");
																	 
															}
														} );
										final AlertDialog alert = builder
												.create();
										alert.show();
									} else {
										wAbnormalImg.setVisibility(View.GONE);
									}
				            	} else {	 
				            		// Mirrors the waist path, but stores the value before updating
				            		// the label and checks against a 40 to 120 cm range.
				            		SharedPref.setHip(context,inputVal);
				            		hip.setText(" Hip " + inputVal + " cm");
					            	hip.setBackgroundColor(Color.parseColor("#F781F3"));
					            	if(Double.valueOf(inputVal) > 120 || Double.valueOf(inputVal) < 40) {
										hAbnormalImg.setVisibility(View.VISIBLE);
										final AlertDialog.Builder builder = new AlertDialog.Builder(
												WaistHipActivity.this);
										builder.setMessage("Do you want to save data ?")
												.setCancelable(false)
												.setPositiveButton(
														"Yes",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	final DialogInterface dialog,
																	final int id) {
																dialog.cancel();
															}
														} )
												.setNegativeButton(
														"No",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int id) {
																showInputDialog("Hip");   
															}
														} );
										final AlertDialog alert = builder
												.create();
										alert.show();
									} else {
										hAbnormalImg.setVisibility(View.GONE);
									}
				            	}
				            	// The ratio is re-read from SharedPref, not computed here, and the
				            	// thresholds are the same as in onCreate. When no ratio is stored,
				            	// the previous text, image and status are left as they were.
				            	String prevWhRatio = SharedPref.getWHRatio(context);
				        		String sexVal = SharedPref.getSex(context);
				        		if(prevWhRatio != null) {
				        			if(sexVal.equals("m")) {
				        				if(Double.valueOf(prevWhRatio) < 0.9) {
				        					whrStatVal = 1;
                                            whrImage.setImageResource(R.drawable.normal);
				        				} else {
				        					whrStatVal = 2;
                                            whrImage.setImageResource(R.drawable.sick);
				        				}
				        			} else {
				        				if(Double.valueOf(prevWhRatio) < 0.85) {
				        					whrStatVal = 1;
                                            whrImage.setImageResource(R.drawable.normal);
				        				} else {
				        					whrStatVal = 2;
                                            whrImage.setImageResource(R.drawable.sick);
				        				}
				        			}
				        			whrTv.setText("Your Waist-Hip Ratio is " + prevWhRatio + " ");
				        		}
				            	// The dialog closes after any save. Text that is no number (a lone
				            	// point) is not stored and leaves it open. The out-of-range prompt is
				            	// a separate dialog, shown on top.
				            	wantToCloseDialog = true;
				            }
				            if(wantToCloseDialog)
				            alertDialog.dismiss();
				        }
				    });
	}
	
	/**
	 * Method overriding hardware back button to store warning level of waist-to-hip ratio
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		// Back works like the main-menu button: it saves the status, finishes and consumes the
		// event. Other keys go to default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK ) {
			SharedPref.setWhrStatVal(context, whrStatVal);
    		finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
