/*
 * Lets the user record five extra checkup entries: body temperature, smoking, uric acid, HbsAg and
 * a free-text additional test. Each entry is a button that opens a dialog. Every dialog writes its
 * value to SharedPref at once, and a change*Btn method then relabels and recolours the button. For
 * temperature, uric acid and HbsAg that method also sets a status from 1 (normal) to 4 (severe)
 * with a matching icon. onCreate restores stored values through the same change*Btn methods, so
 * the buttons match what is stored. Leaving through the main menu button or the back key stores
 * the highest of the three statuses as one value and finishes the activity.
 */
package com.jaltetix.phc_health.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.utils.BaseString;
import com.jaltetix.phc_health.utils.SharedPref;
import com.jaltetix.phc_health.utils.Validation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/**
 * InflateParams is suppressed because every dialog layout is inflated with a null parent; the
 * dialog gives the view its parent once it is set with setView.
 */
@SuppressLint("InflateParams")
public class OtherDataActivity extends Activity implements View.OnClickListener,
        BaseString.TempUnit {

    /**
     * Each entry button both opens its dialog and shows the stored value. #EBFA98 marks an empty
     * entry and #F781F3 a filled one.
     */
    private Button mainMenu, bTemp, smoking, uricAcid, hbsAg, addTest;
    /**
     * Marker beside the body temperature button; it is hidden when the temperature entry is
     * cleared.
     */
    private ImageView btAbnormaImage;
    /**
     * The activity itself, held in a field so the anonymous listeners can hand it to SharedPref
     * and to the dialog builders.
     */
    private final Context context = this;
    /**
     * Copies of stored values, re-read each time a dialog opens. prevBTemp, prevUricAcid and
     * prevAddTest decide whether an empty Done clears a stored entry. selectedVal holds the last
     * row picked in a single-choice dialog.
     */
    private String prevSmoking, selectedVal, prevHbsAg, prevAddTest, prevUricAcid,
            prevBTemp;
    /**
     * These exact strings are stored as the answer, found again with indexOf to preselect a row,
     * and compared with "No" in changeSmokingBtn.
     */
    private final CharSequence[] smokeItems = {"Yes", "No"};
    /**
     * These exact strings are stored as the answer, found again with indexOf to preselect a row,
     * and compared with "Positive" in changeHbsAgBtn.
     */
    private final CharSequence[] hbsItems = {"Positive", "Negative"};
    /**
     * Status scale: 0 means no value, then 1 normal, 2 sick, 3 worried, 4 severe, matching the
     * icons set with each number. otherStatVal is raised only to the largest of the other three
     * when the user leaves.
     */
    private int bTempStat = 0, uricAcidStat = 0, hbsAgStat = 0, otherStatVal = 0;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find no views.
        setContentView(R.layout.other_checkup_layout);

        bTemp = (Button) findViewById(R.id.bTempBtn);
        smoking = (Button) findViewById(R.id.smokingBtn);
        uricAcid = (Button) findViewById(R.id.uricAcidBtn);
        hbsAg = (Button) findViewById(R.id.hbsAgBtn);
        addTest = (Button) findViewById(R.id.addTestBtn);
        mainMenu = (Button) findViewById(R.id.mainMenu);
        btAbnormaImage = (ImageView) findViewById(R.id.btemp_abnormal_img);

        // Every entry button starts in the empty colour; the restore calls further down switch any
        // stored entry to the filled colour.
        bTemp.setOnClickListener(this);
        bTemp.setBackgroundColor(Color.parseColor("#EBFA98"));

        smoking.setOnClickListener(this);
        smoking.setBackgroundColor(Color.parseColor("#EBFA98"));

        uricAcid.setOnClickListener(this);
        uricAcid.setBackgroundColor(Color.parseColor("#EBFA98"));

        hbsAg.setOnClickListener(this);
        hbsAg.setBackgroundColor(Color.parseColor("#EBFA98"));

        addTest.setOnClickListener(this);
        addTest.setBackgroundColor(Color.parseColor("#EBFA98"));

        // The main menu button keeps its layout colour, since it holds no entry.
        mainMenu.setOnClickListener(this);

        prevBTemp = SharedPref.getBodyTemp(context);
        // Body temperature needs a non-empty string because changeBTempBtn parses it. The other
        // entries are restored whenever they are non-null.
        if (prevBTemp != null && !prevBTemp.equals("")) {
            // the stored value is in Celsius whatever unit was typed
            changeBTempBtn(prevBTemp, true);
        }

        // Smoking has no status field, so restoring it changes only the button's text, colour and
        // icon.
        prevSmoking = SharedPref.getSmokingVal(context);
        if (prevSmoking != null) {
            changeSmokingBtn(prevSmoking);
        }

        // A restored uric acid value outside 2.5 to 12 raises the save prompt again each time this
        // screen opens. A stored temperature in the abnormal range above does the same.
        prevUricAcid = SharedPref.getUricAcidVal(context);
        if (prevUricAcid != null) {
            changeUricAcidBtn(prevUricAcid);
        }

        prevHbsAg = SharedPref.getHbsAgVal(context);
        if (prevHbsAg != null) {
            changeHbsAgBtn(prevHbsAg);
        }

        // The additional test entry only changes colour on restore; its text appears only inside
        // its dialog.
        prevAddTest = SharedPref.getAddTestVal(context);
        if (prevAddTest != null) {
            changeAddTestBtn(prevAddTest);
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        // Each entry button opens the dialog for its kind of input: a number with a unit choice, a
        // plain number, a single choice, or free text.
        switch (v.getId()) {
            case R.id.mainMenu:
                // Keeps the largest status; smoking has none and so never counts. For example,
                // bTempStat 2, uricAcidStat 4 and hbsAgStat 1 store 4, and with nothing entered 0
                // is stored.
                if (this.bTempStat > this.otherStatVal) {
                    this.otherStatVal = this.bTempStat;
                }
                if (this.uricAcidStat > this.otherStatVal) {
                    this.otherStatVal = this.uricAcidStat;
                }
                if (this.hbsAgStat > this.otherStatVal) {
                    this.otherStatVal = this.hbsAgStat;
                }
                // The status is written before finish so it is saved before the activity closes.
                SharedPref.setOtherStatVal(context, this.otherStatVal);
                finish();
                break;
            case R.id.bTempBtn:
                showCustomInputDialog("Body Temperature");
                break;
            case R.id.smokingBtn:
                showSingleChoiceDialog("Smoking Habit");
                break;
            case R.id.hbsAgBtn:
                showSingleChoiceDialog("HbsAg");
                break;
            case R.id.addTestBtn:
                showTextAreaDialog("Additional Test");
                break;
            case R.id.uricAcidBtn:
                showInputDialog("Uric Acid");
                break;

        }

    }

    /*
    *
    * Use from Smoking Habit and HbsAg buttons */
    @SuppressWarnings("deprecation")
    private void showSingleChoiceDialog(String btn) {

        // -1 leaves no row checked. indexOf also returns -1 when the stored text matches neither
        // item, so an unknown value shows no selection.
        Integer selectedItem = -1;
        AlertDialog.Builder alertDialog;

            /* get the references of the button and assign it to AlertDialog and set the selected item */
        alertDialog = new AlertDialog.Builder(context);

        // The title picks the list: "Smoking Habit" builds the smoking list, and any other title
        // builds the HbsAg list.
        alertDialog.setTitle(btn);

        if (btn.equals("Smoking Habit")) {
            prevSmoking = SharedPref.getSmokingVal(context);
            if (prevSmoking != null) {
                selectedItem = Arrays.asList(smokeItems).indexOf(prevSmoking);
            }

            alertDialog.setSingleChoiceItems(smokeItems, selectedItem,
                    new DialogInterface.OnClickListener() {

                        // A tap saves at once and relabels the button. The dialog stays open until
                        // Done, so the last row tapped is the one kept.
                        public void onClick(DialogInterface dialog, int which) {
                            //save the data and update in the Smoking Button
                            selectedVal = (String) smokeItems[which];
                            SharedPref.setSmokingVal(context, selectedVal);
                            changeSmokingBtn(selectedVal);
                        }
                    });

            alertDialog.setPositiveButton("Done",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Done only closes the dialog; the choice was already saved when it
                            // was tapped.
                            dialog.cancel();
                        }
                    });
        } else {
            prevHbsAg = SharedPref.getHbsAgVal(context);
            if (prevHbsAg != null) {
                selectedItem = Arrays.asList(hbsItems).indexOf(prevHbsAg);
            }

            alertDialog.setSingleChoiceItems(hbsItems, selectedItem,
                    new DialogInterface.OnClickListener() {

                        // As with smoking, a tap saves the value and updates the HbsAg status at
                        // once; Done only closes.
                        public void onClick(DialogInterface dialog, int which) {
                            //save the data and update in the HbsAg Button
                            selectedVal = (String) hbsItems[which];
                            SharedPref.setHbsAgVal(context, selectedVal);
                            changeHbsAgBtn(selectedVal);
                        }
                    });

            alertDialog.setPositiveButton("Done",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        }

        // The same builder serves both lists; only the items, the stored key and the change method
        // differ.
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }

    /* Input get from the Dialog Input Box */
    @SuppressWarnings("deprecation")
    private void showInputDialog(String btn) {

        // The title also serves as the key cleared on empty input, which is why the caller's exact
        // text matters.
        final String button = btn;
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.number_input, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        // set the input view to the alertdialog builder
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editTextDialogUserInput);


        // Read when the dialog opens. This snapshot, not the value stored at the moment Done is
        // pressed, decides whether empty input clears.
        prevUricAcid = SharedPref.getUricAcidVal(context);

        if (prevUricAcid != null) {
            userInput.setText(prevUricAcid);
        }

        // Not cancelable, so the dialog closes only through Done. The Done listener is null here
        // and replaced after show(), so a press no longer closes the dialog by itself.
        alertDialogBuilder
                .setCancelable(false).setTitle(button + " in mg/dl")
                .setNeutralButton("Done", null);

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
        // getButton returns the button only after show(), hence this order. The listener below
        // dismisses the dialog only when wantToCloseDialog is set.
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Boolean wantToCloseDialog = false;

                        String inputVal = userInput.getText().toString();

                        // Empty input removes the stored entry, using the name passed in ("Uric
                        // Acid") as the key, so callers must pass that exact string. The reset
                        // only happens if a value was stored when the dialog opened. The button
                        // then returns to its empty look and status 0. Text that is no number (a
                        // lone point) is not stored and leaves the dialog open.
                        if (inputVal.equals("")) {
                            wantToCloseDialog = true;

                            if (prevUricAcid != null) {
                                SharedPref.clearSingleData(context, button);
                                uricAcidStat = 0;
                                uricAcid.setBackgroundColor(Color
                                        .parseColor("#EBFA98"));
                                uricAcid.setText(R.string.uacid_btn_txt);
                                uricAcid.setCompoundDrawablesWithIntrinsicBounds
                                        (R.drawable.uricacid, 0, 0, 0);

                            }
                        } else if (Validation.isNumber(inputVal)) {
                                // The text is stored as typed, then changeUricAcidBtn parses it
                                // and may open the save prompt; this dialog is dismissed after
                                // that.
                                SharedPref.setUricAcidVal(context, inputVal);
                                changeUricAcidBtn(inputVal);
                                wantToCloseDialog = true;
                        }

                        if (wantToCloseDialog) {
                            alertDialog.dismiss();
                        }
                    }
                });

    }

    /* Input get from the Dialog Input Box */
    @SuppressWarnings("deprecation")
    private void showCustomInputDialog(String btn) {

        // The title is also the key cleared on empty input; both callers pass "Body Temperature".
        final String button = btn;
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li
                .inflate(R.layout.number_input_unit, null);

        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.etNumberInput);

        // Worked case: with unit F, a stored "37.5" becomes 37.5 × 1.8 + 32 = 99.5 and is shown as
        // "99.5". With any other unit the stored text is shown unchanged.
        prevBTemp = SharedPref.getBodyTemp(context);
        if (prevBTemp != null) {
            // shown in the unit last typed, with a point as it is read back; the stored value is
            // Celsius
            userInput.setText(SharedPref.getBloodTemperatureUnit(context) != F ? prevBTemp
                    : new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US))
                    .format(Double.valueOf(prevBTemp) * 1.8 + 32));
        }

        final RadioButton unitOneRB = (RadioButton) promptsView.findViewById(R.id.unitOne);
        unitOneRB.setText("Celsius");
        final RadioButton unitTwoRB = (RadioButton) promptsView.findViewById(R.id.unitTwo);
        unitTwoRB.setText("Farenheit");

        // Checks the radio button for the unit last saved; any other stored unit leaves both
        // unchecked.
        switch (SharedPref.getBloodTemperatureUnit(context)) {
            case C:
                unitOneRB.setChecked(true);
                break;
            case F:
                unitTwoRB.setChecked(true);
                break;
            default:
                unitOneRB.setChecked(false);
                unitTwoRB.setChecked(false);
                break;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        // set the input view to the alertdialog builder
        alertDialogBuilder.setView(promptsView);

        alertDialogBuilder
                .setCancelable(false).setTitle(button)
                .setNeutralButton("Done", null);

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Boolean wantToCloseDialog = false;

                        String inputVal = userInput.getText().toString();

                        // Empty input clears the entry only if a temperature was stored when the
                        // dialog opened. The button text, icon, colour, status and abnormal marker
                        // then return to their empty state.
                        if (inputVal.equals("")) {
                            wantToCloseDialog = true;

                            if (prevBTemp != null) {
                                SharedPref.clearSingleData(context, button);
                                bTempStat = 0;
                                bTemp.setBackgroundColor(Color
                                        .parseColor("#EBFA98"));
                                bTemp.setText(R.string.btemp_btn_txt);
                                bTemp.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.temparature, 0,
                                        0, 0);
                                if (btAbnormaImage.getVisibility() == View.VISIBLE) {
                                    btAbnormaImage.setVisibility(View.GONE);
                                }
                            }
                        } else if (Validation.isNumber(inputVal)) {
                            // The number is stored in Celsius (a Fahrenheit entry is converted,
                            // written with a point whatever the device's language, as it is read
                            // back as a number), with the unit typed stored beside it. If neither
                            // radio button is checked, the input is treated as Celsius and unit 1
                            // is saved. Text that is no number (a lone point) is not stored and
                            // leaves the dialog open.
                            if (unitTwoRB.isChecked()) {
                                // Worked case: 100.4 F is stored as (100.4 − 32) / 1.8 = 38,
                                // written "38". The button is given the Fahrenheit text with
                                // isCelsius false, so it shows 100.4 F.
                                SharedPref.setBodyTemp(context, new DecimalFormat("###.##",
                                        DecimalFormatSymbols.getInstance(Locale.US))
                                        .format((Double.valueOf(inputVal) - 32) / 1.8));
                                changeBTempBtn(inputVal, false);
                                // The unit is saved after the value; the next time the dialog
                                // opens it uses this unit to convert the stored Celsius value for
                                // display.
                                SharedPref.setBloodTemperatureUnit(context, F);
                                alertDialog.dismiss();
                            } else {
                                // Celsius input is stored unchanged, then graded as Celsius by
                                // changeBTempBtn.
                                SharedPref.setBodyTemp(context, inputVal);
                                changeBTempBtn(inputVal, true);
                                SharedPref.setBloodTemperatureUnit(context, C);
                                alertDialog.dismiss();
                            }

                            wantToCloseDialog = true;
                        }

                        if (wantToCloseDialog) {
                            alertDialog.dismiss();
                        }
                    }
                });

    }

    private void statusIndicator(String value, int showIn) {
        switch (showIn) {
            case 1:
                break;
            case 2:
                break;
        }
    }

    /* Use to showing the text in the Area */
    @SuppressWarnings("deprecation")
    private void showTextAreaDialog(String btn) {

        // The title is the key cleared on empty input, so it must be "Additional Test".
        final String button = btn;
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li
                .inflate(R.layout.text_area_input, null);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        // set the input view to the alertdialog builder
        alertDialogBuilder.setView(promptsView);

        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.textAreaInput);
        // Prefills the box with the stored note so the user edits it rather than starting over.
        prevAddTest = SharedPref.getAddTestVal(context);
        if (prevAddTest != null) {
            userInput.setText(prevAddTest);
        }

        alertDialogBuilder
                .setCancelable(false).setTitle(button)
                .setNeutralButton("Done", null);

        // create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Boolean wantToCloseDialog = false;

                        String inputVal = userInput.getText().toString();

                        // Empty text clears the stored note only if one existed when the dialog
                        // opened. No status changes, since this entry has none.
                        if (inputVal.equals("")) {
                            wantToCloseDialog = true;

                            if (prevAddTest != null) {
                                SharedPref.clearSingleData(context, button);
                                addTest.setBackgroundColor(Color
                                        .parseColor("#EBFA98"));
                                addTest.setText(R.string.addtest_btn_txt);
                            }
                        } else {
                                // Any non-empty text is accepted with no number check; the button
                                // only changes colour.
                                SharedPref.setAddTestVal(context, inputVal);
                                changeAddTestBtn(inputVal);
                                wantToCloseDialog = true;
                        }

                        if (wantToCloseDialog) {
                            alertDialog.dismiss();
                        }
                    }
                });
    }

    /* Change the value of the button If have any data */
    /*
        * use from Body Temperature Button
        * */

    private void changeBTempBtn(String value, Boolean isCelsius) {
        // Uses the default locale's symbols; the result is only displayed, never parsed again.
        DecimalFormat df2 = new DecimalFormat("###.##");
        Double far;
        // far is the Fahrenheit value used for display and grading. Celsius text is converted and
        // Fahrenheit text is used as is. For example, "37.2" in Celsius gives 37.2 × 1.8 + 32 =
        // 98.96, shown as "Body Temperature 98.96 F".
        if (isCelsius) {
            far = (Double.valueOf(value) * 1.8) + 32;
        } else {
            far = Double.valueOf(value);
        }
        bTemp.setText(" Body Temperature " + df2.format(far) + " F");

        bTemp.setBackgroundColor(Color.parseColor("#F781F3"));

        // This first grading compares the raw value with the Celsius bounds 37 and 37.5, whatever
        // unit the value is in.
        if (Double.valueOf(value) < 37) {
            bTempStat = 1;
            bTemp.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.temparature, 0, R.drawable.normal, 0);
        } else if (Double.valueOf(value) >= 37 && Double.valueOf(value) < 37.5) {
            bTempStat = 2;

            bTemp.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.temparature, 0, R.drawable.sick, 0);
        } else if (Double.valueOf(value) >= 37.5) {
            bTempStat = 3;

            bTemp.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.temparature, 0, R.drawable.worried, 0);
        }
        // This grading on far covers every number, so its status and icon replace those set just
        // above. For 37.2 C (98.96 F) it gives status 2 with the sick icon; 99.5 F or more gives
        // status 3.
        if (far < 98.6) {
            bTempStat = 1;

            bTemp.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.temparature, 0, R.drawable.normal, 0);
        } else if (far >= 98.6 && far < 99.5) {
            bTempStat = 2;

            bTemp.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.temparature, 0, R.drawable.sick, 0);
        } else if (far >= 99.5) {
            bTempStat = 3;

            bTemp.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.temparature, 0, R.drawable.worried, 0);
        }
        // Outside 91.4 to 102.2 F (33 to 39 C) the reading is flagged abnormal; the status set
        // above stays. The value is already stored, so "Yes" only closes the prompt. "No" reopens
        // the input dialog, which reads the stored value and unit at that moment.
        if (far < 91.4 || far > 102.2) {
            // The abnormal icon replaces the graded icon, but bTempStat keeps its grade. For
            // example, 40 C (104 F) stays at status 3.
            bTemp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.temparature,
                    0, R.drawable.abnormal, 0);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to save data ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    showCustomInputDialog("Body Temperature");
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /* Change the value of the button If have any data */
    /*
        * use from Uric acid Button
        * */

    private void changeUricAcidBtn(String value) {
        // The stored sex selects the ranges: "m" uses the male table and any other value uses the
        // female table.
        String sexVal;
        // The value is shown exactly as typed, with no rounding.
        uricAcid.setText(" Uric Acid " + value + " mg/dl");
        uricAcid.setBackgroundColor(Color.parseColor("#F781F3"));
        sexVal = SharedPref.getSex(context);
        Log.e("sex", sexVal);
        if (sexVal.equals("m")) {
            // Male ranges: from 2.5 up to 7.0 is normal (1), above 7 and below 8 is worried (3),
            // and 8 or more is severe (4). A value below 2.5 is caught by the abnormal check below.
            if ((Double.valueOf(value) >= 2.5)
                    && (Double.valueOf(value) <= 7.0)) {
                uricAcidStat = 1;
                uricAcid.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.uricacid, 0, R.drawable.normal, 0);
            }
            // The conditions are separate if statements rather than else-ifs, but the male ranges
            // do not overlap, so at most one of them applies.
            if ((Double.valueOf(value) > 7) && (Double.valueOf(value) < 8)) {
                uricAcidStat = 3;
                uricAcid.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.uricacid, 0, R.drawable.worried, 0);
            }
            if ((Double.valueOf(value) >= 8)) {
                uricAcidStat = 4;
                uricAcid.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.uricacid, 0, R.drawable.severe_sick, 0);
            }
            // Above 12 (status 4) or below 2.5 (status 1) overrides the icon with abnormal and
            // asks whether to keep the value. The value is already stored, so "Yes" just closes
            // and "No" reopens the uric acid dialog prefilled with it.
            if ((Double.valueOf(value) > 12)
                    || (Double.valueOf(value) < 2.5)) {
                uricAcidStat = Double.valueOf(value) > 12 ? 4 : 1;
                uricAcid.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.uricacid, 0, R.drawable.abnormal, 0);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Do you want to save data ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // Reopens the uric acid dialog, which reads the already
                                        // stored value and shows it prefilled.
                                        showInputDialog("Uric Acid");
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            // Female ranges: above 2.4 up to 6 is normal (1), above 6 and below 7 is worried (3),
            // and 7 or more is severe (4). Exactly 6 counts as normal because the first branch is
            // tested first.
            if (Double.valueOf(value) > 2.4
                    && Double.valueOf(value) <= 6) {
                uricAcidStat = 1;
                uricAcid.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.uricacid, 0, R.drawable.normal, 0);
            } else if (Double.valueOf(value) >= 6
                    && Double.valueOf(value) < 7) {
                uricAcidStat = 3;
                uricAcid.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.uricacid, 0, R.drawable.worried, 0);
            } else if ((Double.valueOf(value) >= 7)
                    && Double.valueOf(value) > 2.5) {
                uricAcidStat = 4;
                uricAcid.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.uricacid, 0, R.drawable.severe_sick, 0);
            }
            // This check runs after the chain above and wins. For example, 2.45 is first marked
            // normal and then abnormal with status 1, and 13 keeps severe (4) under the abnormal
            // icon.
            if ((Double.valueOf(value) > 12)
                    || (Double.valueOf(value) < 2.5)) {
                uricAcidStat = Double.valueOf(value) > 12 ? 4 : 1;
                uricAcid.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.uricacid, 0, R.drawable.abnormal, 0);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Do you want to save data ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        showInputDialog("Uric Acid");
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /* Change the value of the button If have any data */
    /*
        * use from Smoking Button
        * */
    private void changeSmokingBtn(String value) {
        // Any value other than "No" shows the worried icon. No status field is set, so smoking
        // never affects the combined status.
        smoking.setText(" Smoker? : " + value);
        smoking.setBackgroundColor(Color.parseColor("#F781F3"));

        if (value.equals("No")) {
            smoking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.smoking,
                    0, R.drawable.normal, 0);
        } else {
            smoking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.smoking,
                    0, R.drawable.worried, 0);
        }
    }

    /* Change the value of the button If have any data */
    /*
        * use from HbsAg Button
        * */
    private void changeHbsAgBtn(String value) {
        // "Positive" gives status 4 with the severe icon; any other text gives status 1.
        hbsAg.setText(" HbsAg? : " + value);
        hbsAg.setBackgroundColor(Color.parseColor("#F781F3"));
        if (value.equals("Positive")) {
            hbsAgStat = 4;
            hbsAg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hbsag, 0,
                    R.drawable.severe_sick, 0);
        } else {
            hbsAgStat = 1;
            hbsAg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hbsag, 0,
                    R.drawable.normal, 0);
        }
    }

    /* Change the value of the button If have any data */
    /*
        * use from Additional Test Button
        * */
    private void changeAddTestBtn(String value) {
        // Only marks the button as filled; the note text is not shown on the button.
        addTest.setBackgroundColor(Color.parseColor("#F781F3"));
    }

    @Override
    public boolean
    onKeyDown(int keyCode, KeyEvent event) {
        //handle back press
        boolean isBackEvent = true;
        // The back key runs the same steps as the main menu button: it stores the largest status,
        // then finishes. Returning true marks the key as handled, and every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.bTempStat > this.otherStatVal) {
                this.otherStatVal = this.bTempStat;
            }
            if (this.uricAcidStat > this.otherStatVal) {
                this.otherStatVal = this.uricAcidStat;
            }
            if (this.hbsAgStat > this.otherStatVal) {
                this.otherStatVal = this.hbsAgStat;
            }
            SharedPref.setOtherStatVal(context, this.otherStatVal);
            this.finish();
        } else {
            isBackEvent = super.onKeyDown(keyCode, event);
        }
        return isBackEvent;
    }
}
