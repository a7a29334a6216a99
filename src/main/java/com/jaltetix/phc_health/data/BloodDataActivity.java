/*
 * Records blood readings (type, donor preference, oxygen saturation, pressure, glucose,
 * hemoglobin, cholesterol), keeps each in SharedPref and shows each on its own button with a
 * status icon. onCreate reads the stored values and redraws the buttons through the change...Btn
 * methods. Button clicks open dialogs that check the input, write it to SharedPref first and then
 * call the same change...Btn method. Those methods set a status field per measure from 1 to 4,
 * with 0 meaning no reading. Leaving through the menu button or the back key stores the highest of
 * these as the overall blood status and then finishes.
 */
package com.jaltetix.phc_health.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.utils.SharedPref;
import com.jaltetix.phc_health.utils.Validation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/**
 * InflateParams is suppressed because each dialog layout is inflated with a null parent. The
 * AlertDialog gives the view its parent once setView attaches it.
 */
@SuppressLint("InflateParams")
public class BloodDataActivity extends Activity implements View.OnClickListener {
    /**
     * The activity itself is the context for every SharedPref call and every dialog builder, so
     * all dialogs attach to this activity's window.
     */
    final Context context = this;
    private Context mContext;
    /**
     * The prev fields hold what SharedPref returned the last time onCreate or a dialog read them.
     * The empty-input branches use them to decide whether there is a stored entry to clear, which
     * is why each dialog re-reads them when it opens.
     */
    String prevBlType, selectedVal, prevOxyBlood;
    String prevBlSystol, prevBlDiastol, prevPostpran, prevGlucose;
    String prevHemoglobin, prevCholesterol, prevDonorStat;
    /**
     * This order is the order of rows in the blood type dialog, and indexOf on this array picks
     * the preselected row. A stored type must equal one of these strings exactly to be
     * preselected.
     */
    final CharSequence[] blTypeItems = {
            "A+", "A-", "B+", "B-",
            "O+", "O-", "AB+", "AB-"
    };
    /**
     * One status per measure, from 1 (normal icon) to 4 (severe icon), with 0 for no reading.
     * bloodStatVal starts at 0 and is only ever raised by the folds on exit, so it ends as the
     * largest status at the moment of leaving. For example, oxygen 2 and pressure 3 with the rest
     * 0 gives 3.
     */
    int bloodStatVal = 0, oxyStat = 0, bpStat = 0, bgStat = 0,
            bhStat = 0, bcStat = 0;

    /**
     * bpAbnormalImg is made visible by changeBlPressureBtn for out-of-range pressure. The reset
     * branches of the dialogs hide whichever of these images is visible.
     */
    ImageView oxyAbnormalImg, bpAbnormalImg, bgAbnormalImage;
    ImageView blHemAbnormalImage;
    Button blType, oxyBlood, blPressure, blGlucose;
    Button blHemoglobin, blCholesterol, mainMenu;
    CheckBox donorCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below can only be found after setContentView has inflated this layout.
        setContentView(R.layout.blood_data_layout);

        blType = (Button) findViewById(R.id.blTypeBtn);
        oxyBlood = (Button) findViewById(R.id.oxyBloodBtn);
        blPressure = (Button) findViewById(R.id.blPressureBtn);
        blGlucose = (Button) findViewById(R.id.blGlucoseBtn);
        blHemoglobin = (Button) findViewById(R.id.blHemoglobinBtn);
        blCholesterol = (Button) findViewById(R.id.blCholesterolBtn);
        mainMenu = (Button) findViewById(R.id.mainMenu);
        donorCheck = (CheckBox) findViewById(R.id.blTypeCheckbox);
        oxyAbnormalImg = (ImageView) findViewById(R.id.ob_abnormal_img);
        bpAbnormalImg = (ImageView) findViewById(R.id.bp_abnormal_img);
        blHemAbnormalImage = (ImageView) findViewById(R.id.bh_abnormal_img);
        bgAbnormalImage = (ImageView) findViewById(R.id.bglucose_abnormal_img);

        // Blood Type Button
        blType.setOnClickListener(this);
        // This color marks a measure with nothing stored. Each change method switches its button
        // to a second color once a value is shown, and each reset branch restores this one.
        blType.setBackgroundColor(Color.parseColor("#EBFA98"));

        // Donor Preference Check box
        donorCheck.setOnClickListener(this);

        // Oxygenation of Blood Button
        oxyBlood.setOnClickListener(this);
        oxyBlood.setBackgroundColor(Color.parseColor("#EBFA98"));

        // Blood Pressure Button
        blPressure.setOnClickListener(this);
        blPressure.setBackgroundColor(Color.parseColor("#EBFA98"));

        // Blood Glucose Button
        blGlucose.setOnClickListener(this);
        blGlucose.setBackgroundColor(Color.parseColor("#EBFA98"));

        // Blood Hemoglobin Button
        blHemoglobin.setOnClickListener(this);
        blHemoglobin.setBackgroundColor(Color.parseColor("#EBFA98"));

        // Blood Cholesterol Button
        blCholesterol.setOnClickListener(this);
        blCholesterol.setBackgroundColor(Color.parseColor("#EBFA98"));

        // Main Menu Button
        mainMenu.setOnClickListener(this);

        // Check previous blood type and set status
        prevBlType = SharedPref.getBlType(context);
        // The donor checkbox is restored only inside this check, so a donor choice saved while no
        // blood type is stored is not shown when the screen reopens.
        if (prevBlType != null) {
            changeBlTypeBtn(prevBlType);
            prevDonorStat = SharedPref.getDonorPrefStatus(context);
            // Calling equals on the literal means a null or "No" status simply leaves the box
            // unchecked.
            donorCheck.setChecked("Yes".equals(prevDonorStat));
        }

        // Check previous Oxyblood and set status
        prevOxyBlood = SharedPref.getOxyBlood(context);
        if (prevOxyBlood != null) {
            changeOxyBloodBtn(prevOxyBlood);
        }

        // Check Blood Pressure and set status
        prevBlSystol = SharedPref.getBpSystol(context);
        prevBlDiastol = SharedPref.getBpDiastol(context);
        // Both halves must be stored for the pressure to be drawn. A lone systolic or diastolic
        // value leaves the button in its empty state.
        if (prevBlSystol != null && prevBlDiastol != null) {
            changeBlPressureBtn(prevBlSystol, prevBlDiastol);
        }

        // Check Blood Glucose and set status
        prevPostpran = SharedPref.getPostprandial(context);
        prevGlucose = SharedPref.getBlGlucose(context);
        if (prevPostpran != null && prevGlucose != null) {
            // changeBlGlucoseBtn parses the value with Double.valueOf, which throws on an empty
            // string, so an empty stored glucose leaves the button undrawn.
            if (!prevGlucose.equals("")) {
                changeBlGlucoseBtn(prevPostpran, prevGlucose);
            }
        }

        // Check previous Hemoglobin and set status
        prevHemoglobin = SharedPref.getBlHem(context);
        if (prevHemoglobin != null) {
            // Like the oxygen method, this can open a confirmation prompt while the screen is
            // still opening if the stored value is out of range.
            changeHemoglobinBtn(prevHemoglobin);
        }

        // Check previous Blood Cholesterol and set status
        prevCholesterol = SharedPref.getBlCholesterol(context);
        if (prevCholesterol != null) {
            changeCholesterolBtn(prevCholesterol);
        }
    }

    @Override
    public void onClick(View v) {
        // Each measure opens the dialog that matches how many inputs it needs. The title string
        // passed in also picks the branch inside showInputDialog, so it has to match the
        // comparisons there exactly.
        switch (v.getId()) {
            case R.id.blTypeBtn:
                String bldType = "Blood Type";
                showSingleChoiceDialog(bldType);
                break;
            case R.id.blTypeCheckbox:
                // The donor choice is saved on every tap as the text Yes or No, with no dialog and
                // no effect on the blood status.
                boolean checked = ((CheckBox) v).isChecked();
                if (checked) {
                    prevDonorStat = "Yes";
                } else {
                    prevDonorStat = "No";
                }
                SharedPref.setDonorPrefStatus(context, prevDonorStat);
                break;
            case R.id.oxyBloodBtn:
                String oxyblood = "Oxygenation of Blood";
                showInputDialog(oxyblood);
                break;
            case R.id.blPressureBtn:
                String bldPressure = "Blood Pressure";
                showDoubleInputDialog(bldPressure);
                break;
            case R.id.blGlucoseBtn:
                String bglucose = "Blood Glucose";
                showSpecialDoubleInputDialog(bglucose);
                break;
            case R.id.blHemoglobinBtn:
                String bldHemoglobin = "Blood Hemoglobin";
                showInputDialog(bldHemoglobin);
                break;
            case R.id.blCholesterolBtn:
                String bldCholesterol = "Blood Cholesterol";
                showInputDialog(bldCholesterol);
                break;
            case R.id.mainMenu:
                // Takes the largest of the five measure statuses. Blood type and donor choice have
                // no status and do not count. For example, oxygen 2, pressure 4, glucose 0,
                // hemoglobin 1 and cholesterol 3 gives 4.
                if (oxyStat > bloodStatVal)
                    bloodStatVal = oxyStat;
                if (bpStat > bloodStatVal)
                    bloodStatVal = bpStat;
                if (bgStat > bloodStatVal)
                    bloodStatVal = bgStat;
                if (bhStat > bloodStatVal)
                    bloodStatVal = bhStat;
                if (bcStat > bloodStatVal)
                    bloodStatVal = bcStat;

                // Written before finish() ends the activity. The back key path in onKeyDown does
                // the same steps.
                SharedPref.setBloodStatVal(context, bloodStatVal);
                finish();
                break;
        }
    }

    /**
     * Asks for glucose with a measurement-time spinner and a unit choice. The value reaches
     * SharedPref and changeBlGlucoseBtn in mmol/l, so mg/dl input is converted first. Done stays
     * open on input that is not a number.
     */
    private void showSpecialDoubleInputDialog(final String btn) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.special_double_input, null);
        final Spinner postprandial = (Spinner) promptsView
                .findViewById(R.id.spinnerInputOne);
        // Re-read here rather than taken from onCreate, so any change saved since is picked up.
        // The reset branch below uses these fields to decide which stored entries to clear.
        prevPostpran = SharedPref.getPostprandial(context);
        if (prevPostpran != null) {
            // The cast assumes the spinner's adapter is an ArrayAdapter of strings. getPosition
            // looks up the stored text among its items to select the saved measurement time.
            postprandial.setSelection(((ArrayAdapter<String>) postprandial
                    .getAdapter()).getPosition(prevPostpran));
        }

        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextInputSpecial);
        prevGlucose = SharedPref.getBlGlucose(context);
        if (prevGlucose != null) {
            // The stored value is in mmol/l whichever unit was picked when it was entered.
            userInput.setText(prevGlucose);
        }

        final RadioButton unitOneRB = (RadioButton) promptsView.findViewById(R.id.unitOneBg);
        // The first button stands for mmol/l and the second for mg/dl. In the Done handler,
        // anything other than the first being checked counts as mg/dl, including neither being
        // checked.
        unitOneRB.setText("mmol/l");
        final RadioButton unitTwoRB = (RadioButton) promptsView.findViewById(R.id.unitTwoBg);
        unitTwoRB.setText("mg/dl");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);

        alertDialogBuilder
                .setCancelable(false)
                .setTitle(btn)
                .setNeutralButton("Done", null);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        // getButton returns the button only after show() has built the dialog's views, so this
        // listener must be attached after that call.
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Boolean wantToCloseDialog = false;
                        String postpranVal, glucoseVal;
                        postpranVal = postprandial.getSelectedItem().toString();
                        glucoseVal = userInput.getText().toString();
                        // If either the spinner choice or the glucose field is empty, the measure
                        // is reset and the stored entries are cleared. The dialog then closes. Text
                        // that is no number (a lone point) is not stored and leaves it open.
                        if (glucoseVal.equals("") || postpranVal.equals("") || postpranVal == null) {
                            wantToCloseDialog = true;
                            blGlucose.setBackgroundColor(Color.parseColor("#EBFA98"));
                            blGlucose.setText(R.string.bglucose_btn_txt);
                            bgStat = 0;
                            blGlucose.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.bl_glucose, 0, 0, 0);
                            if (bgAbnormalImage.getVisibility() == View.VISIBLE) {
                                bgAbnormalImage.setVisibility(View.GONE);
                            }
                            if (prevPostpran != null) {
                                // These keys name the two glucose entries in SharedPref. Each is
                                // cleared only if it was stored when the dialog opened, but the
                                // button and bgStat are reset in every case.
                                SharedPref.clearSingleData(context, "Postprandial");
                            }

                            if (prevGlucose != null) {
                                SharedPref.clearSingleData(context, "Blood Glucose");
                            }
                        } else if (Validation.isNumber(glucoseVal)) {
                            SharedPref.setBloodGlucose(context,
                                    glucoseVal, postpranVal);
                            changeBlGlucoseBtn(postpranVal, glucoseVal);
                            // With mmol/l checked, the typed value is stored and drawn unchanged.
                            // Otherwise the value is divided by 18 below before being stored.
                            if (unitOneRB.isChecked()) {
                                SharedPref.setBloodGlucose(context,
                                        glucoseVal, postpranVal);
                                changeBlGlucoseBtn(postpranVal, glucoseVal);
                            } else {
                                DecimalFormat df2 = new DecimalFormat("###.##",
                                        DecimalFormatSymbols.getInstance(Locale.US));
                                // Converts mg/dl to mmol/l by dividing by 18, and "###.##" keeps
                                // at most two decimals with no trailing zeros. For example, 126
                                // gives "7" and 100 gives "5.56". The converted text, not the
                                // typed value, is what gets stored and shown, with a point whatever
                                // the device's language, as it is read back as a number.
                                String changedGVal = String.valueOf(df2.format(Double.valueOf(glucoseVal) / 18));
                                SharedPref.setBloodGlucose(context,
                                        changedGVal, postpranVal);
                                changeBlGlucoseBtn(postpranVal, changedGVal);
                            }
                            wantToCloseDialog = true;
                        }
                        if (wantToCloseDialog)
                            alertDialog.dismiss();
                    }
                });
    }

    /**
     * Handles the three single-value measures. The title decides which stored value is prefilled,
     * which unit is added to the dialog title, and which store and button method run on Done. Any
     * title other than the oxygen and hemoglobin ones is handled as cholesterol.
     */
    private void showInputDialog(final String btn) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.number_input, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);

        // Only the plain btn text is compared, here and in the Done handler, not the title with
        // its unit added.
        if (btn.equals("Oxygenation of Blood")) {
            alertDialogBuilder
                    .setCancelable(false)
                    .setTitle(btn + " in %")
                    .setNeutralButton("Done",
                            null
                    );

            // Re-read when the dialog opens. The empty-input branch below clears and resets oxygen
            // only when this value was non-null, so an empty Done on a measure with nothing stored
            // leaves the button as it is.
            prevOxyBlood = SharedPref.getOxyBlood(context);
            if (prevOxyBlood != null) {
                userInput.setText(prevOxyBlood);
            }
        } else if (btn.equals("Blood Hemoglobin")) {
            alertDialogBuilder
                    .setCancelable(false)
                    .setTitle(btn + " in g/dl")
                    .setNeutralButton("Done",
                            null
                    );

            prevHemoglobin = SharedPref.getBlHem(context);
            if (prevHemoglobin != null) {
                userInput.setText(prevHemoglobin);
            }
        } else {
            alertDialogBuilder
                    .setCancelable(false)
                    .setTitle(btn + " in mg/dl")
                    .setNeutralButton("Done",
                            null
                    );

            prevCholesterol = SharedPref.getBlCholesterol(context);
            if (prevCholesterol != null) {
                userInput.setText(prevCholesterol);
            }
        }

        final AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        // The same pattern as the glucose dialog: the listener is set on the shown dialog's button
        // so that rejected input keeps the dialog open.
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Boolean wantToCloseDialog = false;
                        String inputVal = userInput.getText().toString();
                        // An empty field closes the dialog and clears that measure. The reset
                        // happens only if a value was stored when the dialog opened. Otherwise the
                        // button is left as it is. Text that is no number (a lone point) is not
                        // stored and leaves the dialog open.
                        if (inputVal.equals("")) {
                            wantToCloseDialog = true;
                            if (btn.equals("Oxygenation of Blood")) {
                                if (prevOxyBlood != null) {
                                    // btn itself is the SharedPref key here, so the title text and
                                    // the stored entry's key are the same string. Renaming the
                                    // title changes which entry is cleared.
                                    SharedPref.clearSingleData(context, btn);
                                    oxyStat = 0;
                                    oxyBlood.setBackgroundColor(Color.parseColor("#EBFA98"));
                                    oxyBlood.setText(R.string.ob_btn_txt);
                                    oxyBlood.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.oxyblood, 0, 0, 0);
                                    if (oxyAbnormalImg.getVisibility() == View.VISIBLE) {
                                        oxyAbnormalImg.setVisibility(View.GONE);
                                    }
                                }
                            } else if (btn.equals("Blood Hemoglobin")) {
                                if (prevHemoglobin != null) {
                                    SharedPref.clearSingleData(context, btn);
                                    bhStat = 0;
                                    blHemoglobin.setBackgroundColor(Color.parseColor("#EBFA98"));
                                    blHemoglobin.setText(R.string.bh_btn_txt);
                                    blHemoglobin.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.hemoglobin, 0, 0, 0);
                                    if (blHemAbnormalImage.getVisibility() == View.VISIBLE) {
                                        blHemAbnormalImage.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (prevCholesterol != null) {
                                    SharedPref.clearSingleData(context, btn);
                                    bcStat = 0;
                                    blCholesterol.setBackgroundColor(Color.parseColor("#EBFA98"));
                                    blCholesterol.setText(R.string.bc_btn_txt);
                                    blCholesterol.setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.cholesterol, 0, 0, 0);
                                }
                            }
                        } else if (Validation.isNumber(inputVal)) {
                            if (btn.equals("Oxygenation of Blood")) {
                                // Stored before the button is redrawn, so the value is already
                                // saved if an out-of-range prompt appears. That prompt's No button
                                // reopens this dialog prefilled with the saved value.
                                SharedPref.setOxyBlood(context,
                                        inputVal);
                                changeOxyBloodBtn(inputVal);
                            } else if (btn.equals("Blood Hemoglobin")) {
                                SharedPref.setBloodHemoglobin(context,
                                        inputVal);
                                changeHemoglobinBtn(inputVal);
                            } else {
                                SharedPref.setBloodCholesterol(context,
                                        inputVal);
                                changeCholesterolBtn(inputVal);
                            }
                            wantToCloseDialog = true;
                        }
                        if (wantToCloseDialog)
                            alertDialog.dismiss();
                    }
                });
    }

    /**
     * Shows the eight blood types as a single-choice list with the stored type checked. A tap
     * saves at once, and Done only closes the dialog.
     */
    private void showSingleChoiceDialog(String btn) {
        final CharSequence[] items = blTypeItems;
        // -1 leaves every row unchecked. indexOf also returns -1 when the stored text is not in
        // the list, which gives the same result.
        int selectedItem = -1;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        prevBlType = SharedPref.getBlType(context);
        if (prevBlType != null) {
            selectedItem = Arrays.asList(blTypeItems).indexOf(prevBlType);
        }
        alertDialog.setTitle(btn);
        alertDialog.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each tap overwrites the stored type and redraws the button. The last tap before
                // the dialog closes is what is kept, even if it is dismissed without pressing
                // Done.
                selectedVal = (String) items[which];
                SharedPref.setBloodType(context, selectedVal);
                changeBlTypeBtn(selectedVal);
            }
        });
        alertDialog.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Asks for systolic and diastolic values together and stores them as a pair. Done closes only
     * when a field is empty or both fields are numbers.
     */
    private void showDoubleInputDialog(final String btn) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.double_number_input, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        final EditText systolInput = (EditText) promptsView
                .findViewById(R.id.editTextInputOne);
        // Each half is re-read when the dialog opens. The empty branch below uses these reads to
        // decide which stored half to clear.
        prevBlSystol = SharedPref.getBpSystol(context);
        if (prevBlSystol != null) {
            systolInput.setText(prevBlSystol);
        }
        final EditText diastolInput = (EditText) promptsView
                .findViewById(R.id.editTextInputTwo);
        prevBlDiastol = SharedPref.getBpDiastol(context);
        if (prevBlDiastol != null) {
            diastolInput.setText(prevBlDiastol);
        }
        alertDialogBuilder
                .setCancelable(false)
                .setTitle(btn + " in mm Hg")
                .setNeutralButton("Done",
                        null
                );

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        Boolean wantToCloseDialog = false;
                        String systolVal, diastolVal;
                        systolVal = systolInput.getText().toString();
                        diastolVal = diastolInput.getText().toString();
                        // One empty field is enough to drop both readings. A half-entered pressure
                        // is never kept. A field that is no number (a lone point) keeps the dialog
                        // open and stores nothing.
                        if (systolVal.equals("") || diastolVal.equals("")) {
                            wantToCloseDialog = true;
                            // Each stored half is cleared only if it existed when the dialog
                            // opened, while the button, bpStat and the warning image are reset in
                            // every case.
                            if (prevBlSystol != null) {
                                SharedPref.clearSingleData(context, "Systolic");
                            }

                            if (prevBlDiastol != null) {
                                SharedPref.clearSingleData(context, "Diastolic");
                            }
                            blPressure.setBackgroundColor(Color.parseColor("#EBFA98"));
                            bpStat = 0;
                            blPressure.setText(R.string.bp_btn_txt);
                            blPressure.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.bp, 0, 0, 0);
                            if (bpAbnormalImg.getVisibility() == View.VISIBLE) {
                                bpAbnormalImg.setVisibility(View.GONE);
                            }
                        } else if (Validation.isNumber(systolVal)
                                && Validation.isNumber(diastolVal)) {
                            wantToCloseDialog = true;
                            // Stored before changeBlPressureBtn runs, so an out-of-range warning
                            // prompt comes after the pair is already saved.
                            SharedPref.setBloodPressure(context,
                                    systolVal, diastolVal);
                            changeBlPressureBtn(systolVal, diastolVal);
                        }
                        if (wantToCloseDialog)
                            alertDialog.dismiss();
                    }
                });
    }

    /**
     * Only the text and color change. Blood type has no status and plays no part in bloodStatVal.
     */
    private void changeBlTypeBtn(String value) {
        blType.setText(" Blood Type " + value);
        blType.setBackgroundColor(Color.parseColor("#F781F3"));
    }

    /**
     * Grades saturation in percent from high to low: 96 or more gives 1, from 93 up to 96 gives 2,
     * from 90 up to 93 gives 3, and below 90 gives 4. For example, 94.5 gives 2 and 89 gives 4.
     * Double.valueOf throws NumberFormatException on text that does not parse.
     */
    private void changeOxyBloodBtn(String inputVal) {
        oxyBlood.setText(" Oxygenation of Blood "
                + inputVal
                + " %");
        oxyBlood.setBackgroundColor(Color.parseColor("#F781F3"));

        if (Double.valueOf(inputVal) >= 96) {
            oxyStat = 1;
            oxyBlood.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oxyblood, 0,
                    R.drawable.normal, 0);
        } else if (Double.valueOf(inputVal) >= 93
                && Double.valueOf(inputVal) < 96) {
            oxyStat = 2;
            oxyBlood.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oxyblood, 0,
                    R.drawable.sick, 0);
        } else if (Double.valueOf(inputVal) >= 90
                && Double.valueOf(inputVal) < 93) {
            oxyStat = 3;
            oxyBlood.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oxyblood, 0,
                    R.drawable.worried, 0);
        } else if (Double.valueOf(inputVal) < 90) {
            oxyStat = 4;
            oxyBlood.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oxyblood, 0,
                    R.drawable.severe_sick, 0);
        }

        // Outside 88 to 100 % this check runs after the bands and replaces their icon with the
        // abnormal one, keeping their status. It also asks for confirmation. Because onCreate calls
        // this with the stored value, the prompt shows again each time the screen opens with such a
        // reading.
        if (Double.valueOf(inputVal) > 100 || Double.valueOf(inputVal) < 88) {
            oxyBlood.setCompoundDrawablesWithIntrinsicBounds(R.drawable.oxyblood, 0,
                    R.drawable.abnormal, 0);
            // Yes only closes this prompt and keeps what was stored. No reopens the oxygen input,
            // which re-reads and prefills that stored value.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to save data ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            showInputDialog("Oxygenation of Blood");
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Receives values already in mmol/l, which is why the label always shows that unit. The
     * fasting bands apply only when postpranVal equals FBS exactly, and every other spinner value
     * uses the non-fasting bands.
     */
    private void changeBlGlucoseBtn(String postpranVal, String glucoseVal) {
        blGlucose.setText(" Blood Glucose "
                + glucoseVal + " " + "(" + postpranVal + ")"
                + " mmol/l");
        blGlucose.setBackgroundColor(Color.parseColor("#F781F3"));
        if (postpranVal.equals("FBS")) {
            // Fasting bands: below 3 gives 1 and above 20 gives 4, with the abnormal icon and a
            // toast. Below 5.56 gives 1, from 5.56 up to 7 gives 2, from 7 up to 11.11 gives 3, and
            // 11.11 or more gives 4.
            if (Double.valueOf(glucoseVal) < 3 || Double.valueOf(glucoseVal) > 20) {
                bgStat = Double.valueOf(glucoseVal) < 3 ? 1 : 4;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.abnormal, 0);
                // The toast warns but does not stop anything: the value was stored before this
                // method runs, and the dialog still closes afterwards.
                Toast toast = Toast.makeText(getApplicationContext(), "Please Enter right data", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                View view = toast.getView();
                view.setBackgroundColor(Color.RED);
                toast.show();
            } else if (Double.valueOf(glucoseVal) < 5.56) {
                bgStat = 1;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.normal, 0);
            } else if (Double.valueOf(glucoseVal) >= 5.56
                    && Double.valueOf(glucoseVal) < 7) {
                bgStat = 2;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.sick, 0);
            } else if (Double.valueOf(glucoseVal) >= 7
                    && Double.valueOf(glucoseVal) < 11.11) {
                bgStat = 3;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.worried, 0);
            } else if (Double.valueOf(glucoseVal) >= 11.11) {
                bgStat = 4;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.severe_sick, 0);
            }
        } else {
            // Non-fasting bands: below 3 gives 1 and above 30 gives 4, with a toast. Below 7.78
            // gives 1, from 7.78 up to 11.11 gives 2, from 11.11 up to 16.67 gives 3, and 16.67 or
            // more gives 4.
            if (Double.valueOf(glucoseVal) < 3 || Double.valueOf(glucoseVal) > 30) {
                bgStat = Double.valueOf(glucoseVal) < 3 ? 1 : 4;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.abnormal, 0);
                Toast toast = Toast.makeText(getApplicationContext(), "Please Enter right data", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                View view = toast.getView();
                view.setBackgroundColor(Color.RED);
                toast.show();
            } else if (Double.valueOf(glucoseVal) < 7.78) {
                bgStat = 1;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.normal, 0);
            } else if (Double.valueOf(glucoseVal) >= 7.78
                    && Double.valueOf(glucoseVal) < 11.11) {
                bgStat = 2;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.sick, 0);
            } else if (Double.valueOf(glucoseVal) >= 11.11
                    && Double.valueOf(glucoseVal) < 16.67) {
                bgStat = 3;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.worried, 0);
            } else if (Double.valueOf(glucoseVal) >= 16.67) {
                bgStat = 4;
                blGlucose.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bl_glucose, 0,
                        R.drawable.severe_sick, 0);
            }
        }
    }

    /**
     * Draws the pair, shows the warning image and a prompt when either half is outside 70 to 220
     * over 50 to 140, then grades each half and keeps the worse grade. For example, 230/150 shows
     * the prompt and both halves grade 4.
     */
    private void changeBlPressureBtn(String systolVal, String diastolVal) {
        blPressure.setText(" Blood Pressure " + systolVal + "/"
                + diastolVal + " mm Hg");
        blPressure.setBackgroundColor(Color.parseColor("#F781F3"));
        if (Double.valueOf(systolVal) < 70 || Double.valueOf(diastolVal) < 50
                || Double.valueOf(systolVal) > 220
                || Double.valueOf(diastolVal) > 140) {
            // This image sits apart from the status icon set at the end. It stays until a later
            // reading is in range or the pressure is cleared.
            bpAbnormalImg.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(BloodDataActivity.this);
            builder.setMessage("Do you want to save data ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The reopened dialog re-reads both halves from SharedPref, so it
                            // shows the pair just saved, ready to be corrected.
                            showDoubleInputDialog("Blood Pressure");
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            bpAbnormalImg.setVisibility(View.GONE);
        }

        int sysHStatus, diasHStatus;

        // Systolic bands: below 130 gives 1, from 130 up to 140 gives 2, and from 140 up to 180
        // gives 3. 180 and above gives 4. Values below 70 are already caught by the first band.
        if (Double.valueOf(systolVal) < 130) {
            sysHStatus = 1;
        } else if (Double.valueOf(systolVal) >= 130
                && Double.valueOf(systolVal) < 140) {
            sysHStatus = 2;
        } else if (Double.valueOf(systolVal) >= 140
                && Double.valueOf(systolVal) < 180) {
            sysHStatus = 3;
        } else if (Double.valueOf(systolVal) < 70
                || Double.valueOf(systolVal) > 220) {
            sysHStatus = 4;
        } else {
            sysHStatus = 4;
        }

        // Diastolic bands: below 85 gives 1, from 85 up to 90 gives 2, and from 90 up to 110 gives
        // 3. 110 and above gives 4.
        if (Double.valueOf(diastolVal) < 85) {
            diasHStatus = 1;
        } else if (Double.valueOf(diastolVal) >= 85
                && Double.valueOf(diastolVal) < 90) {
            diasHStatus = 2;
        } else if (Double.valueOf(diastolVal) >= 90
                && Double.valueOf(diastolVal) < 110) {
            diasHStatus = 3;
        } else if (Double.valueOf(diastolVal) < 50
                || Double.valueOf(diastolVal) > 140) {
            diasHStatus = 4;
        } else {
            diasHStatus = 4;
        }

        // The worse of the two readings decides. For example, 150/95 gives 3 and 3, so the status
        // is 3. 190/80 gives 4 and 1, so the status is 4.
        if (sysHStatus > diasHStatus) {
            bpStat = sysHStatus;
        } else {
            bpStat = diasHStatus;
        }

        // bpStat is the larger of two grades that each run from 1 to 4. The cases for 1 to 4 show
        // the normal, sick, worried and severe icons in that order.
        switch (bpStat) {
            case 1:
                blPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bp, 0,
                        R.drawable.normal, 0);
                break;
            case 2:
                blPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bp, 0,
                        R.drawable.sick, 0);
                break;
            case 3:
                blPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bp, 0,
                        R.drawable.worried, 0);
                break;
            case 4:
                blPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bp, 0,
                        R.drawable.severe_sick, 0);
                break;
            case 5:
                blPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bp, 0,
                        R.drawable.abnormal, 0);
                AlertDialog.Builder builder = new AlertDialog.Builder(BloodDataActivity.this);
                builder.setMessage("Do you want to save data ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                showDoubleInputDialog("Blood Pressure");
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
                break;
            case 6:
                blPressure.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bp, 0,
                        R.drawable.abnormal, 0);
                break;
        }
    }

    /**
     * Grades hemoglobin in g/dl from high to low: 12 or more gives 1, from 10 up to 12 gives 2,
     * from 8 up to 10 gives 3, and the separate check below gives 4 under 8. For example, 11 gives
     * 2 and 7.5 gives 4.
     */
    private void changeHemoglobinBtn(String inputVal) {
        blHemoglobin.setText(" Blood Hemoglobin "
                + inputVal
                + " g/dl");
        blHemoglobin.setBackgroundColor(Color.parseColor("#F781F3"));
        if (Double.valueOf(inputVal) >= 12) {
            bhStat = 1;
            blHemoglobin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hemoglobin, 0,
                    R.drawable.normal, 0);
        } else if (Double.valueOf(inputVal) >= 10
                && Double.valueOf(inputVal) < 12) {
            bhStat = 2;
            blHemoglobin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hemoglobin, 0,
                    R.drawable.sick, 0);
        } else if (Double.valueOf(inputVal) >= 8
                && Double.valueOf(inputVal) < 10) {
            bhStat = 3;
            blHemoglobin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hemoglobin, 0,
                    R.drawable.worried, 0);
        }

        // Kept apart from the chain above, so any value under 8, including one that later gets the
        // abnormal icon, ends with status 4.
        if (Double.valueOf(inputVal) < 8) {
            bhStat = 4;
            blHemoglobin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hemoglobin, 0,
                    R.drawable.severe_sick, 0);
        }

        // Above 18 or below 6 g/dl, the abnormal icon replaces the earlier ones, whose status
        // stays, and a confirmation prompt appears. "No" reopens the hemoglobin input.
        if (Double.valueOf(inputVal) > 18 || Double.valueOf(inputVal) < 6) {
            blHemoglobin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hemoglobin, 0,
                    R.drawable.abnormal, 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to save data ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            showInputDialog("Blood Hemoglobin");
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Grades cholesterol in mg/dl: 200 or less gives 1, above 200 up to 225 gives 2, and above 225
     * up to 240 gives 3. A range check and a final check for 240 or more then run in that order,
     * and each can replace the status and icon set before it.
     */
    private void changeCholesterolBtn(String inputVal) {
        blCholesterol.setText(" Blood Cholesterol "
                + inputVal + " mg/dl");
        blCholesterol.setBackgroundColor(Color.parseColor("#F781F3"));
        if (Double.valueOf(inputVal) <= 200) {
            bcStat = 1;
            blCholesterol.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.cholesterol, 0, R.drawable.normal, 0);
        } else if (Double.valueOf(inputVal) > 200
                && Double.valueOf(inputVal) <= 225) {
            bcStat = 2;
            blCholesterol.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.cholesterol, 0, R.drawable.sick, 0);
        } else if (Double.valueOf(inputVal) > 225
                && Double.valueOf(inputVal) <= 240) {
            bcStat = 3;
            blCholesterol.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.cholesterol, 0, R.drawable.worried, 0);
        }

        // Outside 120 to 300 mg/dl the abnormal icon and a confirmation prompt appear. No reopens
        // the cholesterol input prefilled with the value that is already stored.
        if (Double.valueOf(inputVal) < 120 || Double.valueOf(inputVal) > 300) {
            bcStat = 1;
            blCholesterol.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.cholesterol, 0, R.drawable.abnormal, 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to save data ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            showInputDialog("Blood Cholesterol");
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }

        // Runs last. 240 itself, which the third band also covers, ends at 4. So does 310, which
        // first gets the abnormal icon and the prompt and then has that icon replaced by the
        // severe one.
        if (Double.valueOf(inputVal) >= 240) {
            bcStat = 4;
            blCholesterol.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.cholesterol, 0, R.drawable.severe_sick, 0);
        }
    }

    /**
     * Handles the back key like the main menu button: it folds the statuses into bloodStatVal,
     * stores the result and finishes. Returning true consumes the key, so the default back
     * handling does not run as well. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (oxyStat > bloodStatVal)
                bloodStatVal = oxyStat;
            if (bpStat > bloodStatVal)
                bloodStatVal = bpStat;
            if (bgStat > bloodStatVal)
                bloodStatVal = bgStat;
            if (bhStat > bloodStatVal)
                bloodStatVal = bhStat;
            if (bcStat > bloodStatVal)
                bloodStatVal = bcStat;

            SharedPref.setBloodStatVal(context, bloodStatVal);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
