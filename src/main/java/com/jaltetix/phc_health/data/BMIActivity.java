/*
 * Lets the user enter height in centimetres and weight in kilograms through a numeric dialog, and
 * shows the stored BMI with an image for its band. onCreate restores stored values, gives each
 * field the set or unset background and shows a warning icon for out-of-range values.
 * showInputDialog collects new input, saves or clears it in SharedPref, and refreshes the BMI
 * view. The BMI is read from SharedPref and not computed in this class. The band code in
 * bmiStatVal is written back to SharedPref when the user leaves through the back key or the main
 * menu button.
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

@SuppressLint("InflateParams")
public class BMIActivity extends Activity implements View.OnClickListener {

    /**
     * The activity itself, kept final so the anonymous dialog listeners can pass it to SharedPref
     * calls.
     */
    final Context context = this;
    Button height, weight, mainMenu;
    /**
     * Stored height and weight strings; each is null while SharedPref holds no value for it.
     */
    String prevWeight, prevHeight;
    TextView bmiTv;
    ImageView bmiImage, hAbnormalImg, wAbnormalImg;
    /**
     * Band code for the current BMI: 0 with no BMI, 1 below 25, 2 from 25 up to 30, 3 from 30 up
     * to 35, and 4 from 35 on.
     */
    int bmiStatVal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmi_layout);

        height = findViewById(R.id.heightBtn);
        weight = findViewById(R.id.weightBtn);
        mainMenu = findViewById(R.id.mainMenu);
        bmiTv = findViewById(R.id.bmiViewTv);
        bmiImage = findViewById(R.id.bmiViewImg);

        hAbnormalImg = findViewById(R.id.height_abnormal_img);
        wAbnormalImg = findViewById(R.id.weight_abnormal_img);

        // This colour marks an unset field; the buttons switch to #F781F3 once a value is stored.
        height.setBackgroundColor(Color.parseColor("#EBFA98"));
        weight.setBackgroundColor(Color.parseColor("#EBFA98"));


        height.setOnClickListener(this);
        weight.setOnClickListener(this);
        mainMenu.setOnClickListener(this);

        prevHeight = SharedPref.getHeight(context);
        if (prevHeight != null) {
            height.setText(" Height " + prevHeight + " cm");
            height.setBackgroundColor(Color.parseColor("#F781F3"));

            // Flag a height outside the normal range
            if (Double.valueOf(prevHeight) > 200 || Double.valueOf(prevHeight) < 100) {
                // Example: a stored 95 or 210 shows the icon and 170 hides it, while the bounds
                // 100 and 200 count as normal.
                hAbnormalImg.setVisibility(View.VISIBLE);
            } else {
                hAbnormalImg.setVisibility(View.GONE);
            }
        }
        prevWeight = SharedPref.getWeight(context);
        if (prevWeight != null) {
            weight.setText(" Weight " + prevWeight + " kg");
            weight.setBackgroundColor(Color.parseColor("#F781F3"));

            // Flag a weight outside the normal range
            if (Double.valueOf(prevWeight) > 100 || Double.valueOf(prevWeight) < 25) {
                // A stored 20 or 101 shows the icon; any value from 25 through 100 hides it.
                wAbnormalImg.setVisibility(View.VISIBLE);
            } else {
                wAbnormalImg.setVisibility(View.GONE);
            }
        }
        String prevBmi = SharedPref.getBMI(context);
        if (prevBmi != null) {
            // Example: a stored 27.4 fails the first test and meets the second, giving band 2 and
            // the sick image. Only band 1 also colours the text green.
            if (Double.valueOf(prevBmi) < 25) {
                bmiStatVal = 1;
                bmiImage.setImageResource(R.drawable.normal);
                bmiTv.setBackgroundColor(Color.GREEN);
            } else if (Double.valueOf(prevBmi) >= 25 && Double.valueOf(prevBmi) < 30) {
                bmiStatVal = 2;
                bmiImage.setImageResource(R.drawable.sick);
            } else if (Double.valueOf(prevBmi) >= 30 && Double.valueOf(prevBmi) < 35) {
                bmiStatVal = 3;
                bmiImage.setImageResource(R.drawable.worried);
            } else {
                bmiStatVal = 4;
                bmiImage.setImageResource(R.drawable.severe_sick);
            }
            bmiTv.setText("Your BMI is " + prevBmi + " ");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saving bmiStatVal before finish keeps the stored band in step with what the screen
        // showed. Returning true consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPref.setBmiStatVal(context, bmiStatVal);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heightBtn:
                // The label picks which stored value the dialog edits and forms its title, "Height
                // in cm" or "Weight in kg".
                showInputDialog("Height");
                break;

            case R.id.weightBtn:
                showInputDialog("Weight");
                break;

            case R.id.mainMenu:
                SharedPref.setBmiStatVal(context, bmiStatVal); // Save bmiStatVal before leaving
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Opens the input dialog for "Height" or "Weight"; any label other than "Height" is handled as
     * weight. It rereads both stored values first, because earlier dialogs may have changed them
     * since onCreate, and prefills the field with the matching one.
     */
    private void showInputDialog(String btn) {

        prevHeight = SharedPref.getHeight(context);
        prevWeight = SharedPref.getWeight(context);

        final String button = btn;
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View promptView = layoutInflaterAndroid.inflate(R.layout.number_input, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        final EditText userInput = (EditText) promptView
                .findViewById(R.id.editTextDialogUserInput);

        if (button.equals("Height")) {
            if (prevHeight != null)
                userInput.setText(prevHeight);
        } else {
            if (prevWeight != null)
                userInput.setText(prevWeight);
        }


        // Not cancelable, so back or an outside touch cannot close it; only the Done handler below
        // does.
        if (button.equals("Height")) {
            alertDialogBuilder
                    .setCancelable(false)
                    .setTitle(button + " in cm").setNeutralButton("Done", null);
        } else {
            alertDialogBuilder
                    .setCancelable(false)
                    .setTitle(button + " in kg").setNeutralButton("Done", null);
        }

        // The Done button is created with a null listener and gets its own listener only after
        // show(), because getButton returns null before the dialog is shown. A listener set this
        // way does not dismiss the dialog by itself.
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        Button cButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        cButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean wantToCloseDialog = false;
                String inputVal = userInput.getText().toString();
                // Empty input clears the stored value. The BMI is dropped and bmiStatVal reset to
                // 0 whichever field is cleared, then the matching field returns to its unset
                // colour and label and loses its warning icon.
                if (inputVal.equals("")) {
                    wantToCloseDialog = true;
                    String bmi = SharedPref.getBMI(context);
                    if (bmi != null) {
                        SharedPref.clearSingleData(context, "BMI");
                        bmiTv.setText("");
                        bmiImage.setImageBitmap(null);
                        bmiStatVal = 0;
                    }
                    if (button.equals("Height")) {
                        if (SharedPref.getHeight(context) != null) {
                            // The label string itself is passed as the key to remove.
                            SharedPref.clearSingleData(context, button);
                            height.setBackgroundColor(Color.parseColor("#EBFA98"));
                            height.setText(getResources().getString(R.string.height_btn_txt));

                            if (hAbnormalImg.getVisibility() == View.VISIBLE) {
                                hAbnormalImg.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (SharedPref.getWeight(context) != null) {
                            SharedPref.clearSingleData(context, button);
                            weight.setBackgroundColor(Color.parseColor("#EBFA98"));
                            weight.setText(getResources().getString(R.string.weight_btn_txt));

                            if (wAbnormalImg.getVisibility() == View.VISIBLE) {
                                wAbnormalImg.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (Validation.isNumber(inputVal)) {
                    if (button.equals("Height")) {
                        height.setText("Height " + inputVal + " cm");
                        height.setBackgroundColor(Color.parseColor("#F781F3"));
                        // The height is saved before the range check, so an out-of-range value
                        // stays stored whichever warning button is pressed.
                        SharedPref.setHeight(context, inputVal);

                        // Flag a height outside the normal range
                        if (Double.valueOf(inputVal) > 200 || Double.valueOf(inputVal) < 100) {
                            // Example: 95 shows the icon and a warning. Yes only closes the
                            // warning, while No reopens the input dialog prefilled with the
                            // already saved 95.
                            hAbnormalImg.setVisibility(View.VISIBLE);

                            AlertDialog.Builder builder = new AlertDialog.Builder(BMIActivity.this);
                            builder.setMessage("Do you want to save data ?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            showInputDialog("Height");
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            hAbnormalImg.setVisibility(View.GONE);
                        }
                    } else {
                        SharedPref.setWeight(context, inputVal);
                        weight.setText("Weight " + inputVal + " kg");
                        weight.setBackgroundColor(Color.parseColor("#F781F3"));

                        // Flag a weight outside the normal range
                        if (Double.valueOf(inputVal) > 100 || Double.valueOf(inputVal) < 25) {
                            // Example: 110 or 20 triggers the warning. The weight is already
                            // saved, so No reopens the dialog showing that value for correction.
                            wAbnormalImg.setVisibility(View.VISIBLE);

                            AlertDialog.Builder builder = new AlertDialog.Builder(BMIActivity.this);
                            builder.setMessage("Do you want to save data ?")
                                    .setCancelable(false)
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    })
                                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            showInputDialog("Weight");
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            wAbnormalImg.setVisibility(View.GONE);
                        }
                    }
                    // This is set on both input paths, so the dialog closes after every Done with
                    // a number. Text that is no number (a lone point) is not stored and leaves the
                    // dialog open. A range warning stays open on its own.
                    wantToCloseDialog = true;
                    // The BMI is reread from SharedPref after saving and sorted into the same
                    // bands as in onCreate; for example, 31.0 gives band 3 and the worried image.
                    // With no stored BMI the view is left as it was.
                    String bmi = SharedPref.getBMI(context);
                    if (bmi != null) {
                        if (Double.valueOf(bmi) < 25) {
                            bmiStatVal = 1;
                            bmiImage.setImageResource(R.drawable.normal);
                        } else if (Double.valueOf(bmi) >= 25 && Double.valueOf(bmi) < 30) {
                            bmiStatVal = 2;
                            bmiImage.setImageResource(R.drawable.sick);
                        } else if (Double.valueOf(bmi) >= 30 && Double.valueOf(bmi) < 35) {
                            bmiStatVal = 3;
                            bmiImage.setImageResource(R.drawable.worried);
                        } else {
                            bmiStatVal = 4;
                            bmiImage.setImageResource(R.drawable.severe_sick);
                        }
                        bmiTv.setText("Your BMI is " + bmi + " ");
                    }
                }
                if (wantToCloseDialog)
                    alertDialog.dismiss();
            }
        });
    }
}
