/*
 * Lets the user record a pulse rate and an arrhythmia choice, stores both through SharedPref, and
 * shows each on its button with a text, colour and icon. onCreate reads the stored values and
 * paints the buttons through changePRateBtn and changeArrBtn, which also set prStat and arrStat.
 * Tapping a button opens a number dialog or a single-choice dialog that saves the value and
 * repaints the button. Leaving through the main menu button or the back key saves the largest of
 * prStat, arrStat and rateStatVal as the rate status, then finishes.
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

import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.utils.SharedPref;
import com.jaltetix.phc_health.utils.Validation;

import java.util.Arrays;

@SuppressLint("InflateParams")
public class RateActivity extends Activity implements View.OnClickListener {

    Button pRate;
    Button arrhythmia;
    Button mainMenu;
    ImageView prAbnormalImg;

    String prevPulse;
    String prevArrh;
    String selectedVal;

    final Context context = this;

    /**
     * Order matters: indexOf on this array preselects the stored choice, and changeArrBtn treats
     * only the exact text "Normal" as status 1.
     */
    final CharSequence[] arrItems = {"Normal", "Others"};
    /**
     * Computed only on exit as the largest status seen; it stays 0 when neither reading was set.
     */
    int rateStatVal = 0;
    /**
     * 0 means no pulse recorded; changePRateBtn sets 1 to 4 and an emptied input resets it to 0.
     */
    int prStat = 0; // for Pulse Rate
    /**
     * 0 means no choice made; changeArrBtn sets 1 for "Normal" and 3 for anything else.
     */
    int arrStat = 0; //for Arrhythmia


    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_data_layout);

        pRate = (Button) findViewById(R.id.pRateBtn);
        arrhythmia = (Button) findViewById(R.id.arrhythmiaBtn);
        mainMenu = (Button) findViewById(R.id.mainMenu);
        prAbnormalImg = (ImageView) findViewById(R.id.pr_abnormal_img);

        // Yellow marks an unset reading; changePRateBtn and changeArrBtn switch a button to pink
        // once a value exists.
        pRate.setBackgroundColor(Color.parseColor("#EBFA98"));
        arrhythmia.setBackgroundColor(Color.parseColor("#EBFA98"));

        pRate.setOnClickListener(this);
        arrhythmia.setOnClickListener(this);
        mainMenu.setOnClickListener(this);

        // Restoring goes through the same repaint methods, so a stored pulse below 50 or above 130
        // also pops the confirm dialog when the screen opens.
        prevPulse = SharedPref.getPulseRate(context);
        if (prevPulse != null) {
            changePRateBtn(prevPulse);
        }
        prevArrh = SharedPref.getArrhythmia(context);
        if (prevArrh != null) {
            changeArrBtn(prevArrh);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.pRateBtn:
                showInputDialog("Pulse Rate");
                break;

            case R.id.arrhythmiaBtn:
                showSingleChoiceDialog("Arrythmia");
                break;

            case R.id.mainMenu:

                // Takes the maximum. For example, prStat 2 and arrStat 3 save 3. onKeyDown repeats
                // the same steps for the back key.
                if (prStat > rateStatVal) {
                    rateStatVal = prStat;
                }
                if (arrStat > rateStatVal) {
                    rateStatVal = arrStat;
                }
                SharedPref.setRateStatVal(context, rateStatVal);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * btn only sets the title. selectedItem stays -1, meaning nothing is checked, when no choice
     * is stored or the stored text is not in arrItems.
     */
    private void showSingleChoiceDialog(String btn) {

        int selectedItem = -1;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        prevArrh = SharedPref.getArrhythmia(context);
        if (prevArrh != null) {
            selectedItem = Arrays.asList(arrItems).indexOf(prevArrh);
        }
        alertDialog.setTitle(btn);

        alertDialog.setSingleChoiceItems(arrItems, selectedItem,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each tap saves and repaints at once, so leaving the dialog does not undo
                        // a choice.
                        selectedVal = (String) arrItems[which];
                        SharedPref.setArrhythmia(context, selectedVal);
                        changeArrBtn(selectedVal);
                    }
                });

        alertDialog.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only closes the dialog, because the choice was already saved when it was tapped.
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Opens a number dialog prefilled with the stored pulse. setCancelable(false) stops the back
     * key and outside taps from closing it, so Done is the only way out.
     */
    private void showInputDialog(String btn) {

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.number_input, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set number_input.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);

        // Looked up in the inflated view, not the activity layout, because the field lives in the
        // dialog.
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);


        prevPulse = SharedPref.getPulseRate(context);
        if (prevPulse != null) {
            userInput.setText(prevPulse);
        }

        // set dialog title
        alertDialogBuilder
                .setCancelable(false)
                .setTitle(btn + " in beats/min")

                .setNeutralButton("Done", null);

        // create() and show() must come before getButton, which returns the button only once the
        // dialog is showing.
        final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // The button only exists after show(); its own handler decides when to dismiss
        Button neutral = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEUTRAL);

        neutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Boolean wantToCloseDialog = false;
                String inputVal = userInput.getText().toString();
                // An empty field clears the saved pulse and restores the button's first look. The
                // dialog closes in both branches; text that is no number (a lone point) is not
                // stored and leaves it open.
                if (inputVal.equals("")) {
                    wantToCloseDialog = true;

                    if (SharedPref.getPulseRate(context) != null) {
                        // btn, the title text passed in, is the key handed to clearSingleData.
                        // prStat returns to 0 so the rate status ignores the cleared pulse.
                        SharedPref.clearSingleData(context, btn);
                        prStat = 0;
                        pRate.setBackgroundColor(Color.parseColor("#EBFA98"));
                        pRate.setText(R.string.pr_btn_txt);
                        pRate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pulse, 0, 0, 0);

                        if (prAbnormalImg.getVisibility() == View.VISIBLE) {
                            prAbnormalImg.setVisibility(View.GONE);
                        }
                    }

                } else if (Validation.isNumber(inputVal)) {
                    // changePRateBtn may open a confirm dialog. show() does not block, so the
                    // save below has already run before the user answers it.
                    changePRateBtn(inputVal);
                    SharedPref.setPulseRate(context, inputVal);
                    wantToCloseDialog = true;
                }

                if (wantToCloseDialog)
                    alertDialog.dismiss();
            }
        });
    }

    /**
     * value must parse as a number, or Double.valueOf throws. Worked cases: 72 gives 1 and the
     * normal icon. 55 or 110 gives 2 and the sick icon. 125 gives 3 and the worried icon.
     */
    private void changePRateBtn(String value) {
        // The text and pink background are set for every value before the ranges pick the status
        // and icon.
        pRate.setText(" Pulse Rate " + value + " beats/min");
        pRate.setBackgroundColor(Color.parseColor("#F781F3"));
        // The ranges are half-open: 60 counts as normal, 100 and 50 give status 2, 120 and 49.9
        // give status 3.
        if (Double.valueOf(value) >= 60 && Double.valueOf(value) < 100) {
            prStat = 1;
            pRate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pulse, 0, R.drawable.normal, 0);
        } else if ((Double.valueOf(value) >= 50 && Double.valueOf(value) < 60)
                || (Double.valueOf(value) >= 100 && Double.valueOf(value) < 120)) {
            prStat = 2;
            pRate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pulse, 0, R.drawable.sick, 0);

        } else if (Double.valueOf(value) < 50 || Double.valueOf(value) >= 120) {
            prStat = 3;
            pRate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pulse, 0, R.drawable.worried, 0);
        } else {
            // Reached only when every comparison above is false, which holds for a value that
            // parses to NaN.
            prStat = 4;
            pRate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pulse, 0, R.drawable.severe_sick, 0);
        }

        // Below 50 or above 130 replaces the icon above with the abnormal one, keeping status 3,
        // then asks to confirm. For example, 140 or 45 ends here. It also runs from onCreate when
        // a stored value is out of range.
        if (Double.valueOf(value) < 50 || Double.valueOf(value) > 130) {
            pRate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pulse, 0, R.drawable.abnormal, 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to save data ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Yes only closes the prompt; the value is already on the button and,
                            // from the input dialog, already saved.
                            dialog.cancel();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // No reopens the input dialog, prefilled from SharedPref, so the user can
                    // replace the value.
                    showInputDialog("Pulse Rate");
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        }
    }

    /**
     * There is no status 2 here: "Normal" gives 1 and the normal icon, and any other text, such as
     * "Others", gives 3 and the worried icon.
     */
    private void changeArrBtn(String value) {
        arrhythmia.setText(" Arrhythmia " + value);
        arrhythmia.setBackgroundColor(Color.parseColor("#F781F3"));
        if (value.equals("Normal")) {
            arrStat = 1;
            arrhythmia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrh, 0, R.drawable.normal, 0);
        } else {
            arrStat = 3;
            arrhythmia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrh, 0, R.drawable.worried, 0);
        }
    }

    /**
     * The back key saves the status the same way the main menu button does. Returning true
     * consumes the key so the default back handling does not also run; other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (prStat > rateStatVal) {
                rateStatVal = prStat;
            }
            if (arrStat > rateStatVal) {
                rateStatVal = arrStat;
            }
            SharedPref.setRateStatVal(context, rateStatVal);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
