/*
 * Records three urine test results (glucose, protein and urobilinogen), each picked from a fixed
 * list of symbols, stores them through SharedPref and shows each on its button with a text, colour
 * and icon. onCreate hides the urobilinogen button but still restores and paints all three buttons
 * from the stored values. A tap opens showSingleChoiceDialog, which picks the list by the title
 * string; each choice is saved and repainted at once. Leaving through the main menu button or the
 * back key saves the largest of the three statuses and uriStatVal as the urinary status, then
 * finishes.
 */
package com.jaltetix.phc_health.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.jaltetix.phc_health.R;
import com.jaltetix.phc_health.utils.SharedPref;

import java.util.Arrays;

public class UrinaryDataActivity extends Activity implements View.OnClickListener {

    Button uGlucose;
    Button uProtein;
    Button uUrobil;
    Button mainMenu;

    String prevUriGlucose;
    String prevUriProtein;
    String prevUriUrobil;
    String selectedVal;

    final Context context = this;

    /**
     * These strings must match the texts the change methods compare against, and indexOf on them
     * preselects a stored value; the urobilinogen list has no "-" entry.
     */
    final CharSequence[] ugItems = {"-", "+-", "+", "++", "+++", "++++"};
    final CharSequence[] upItems = {"-", "+-", "+", "++", "+++"};
    final CharSequence[] uuItems = {"+-", "+", "++", "+++"};

    /**
     * Statuses are 0 when unset. The change methods set 1 for the lowest entry, 2 for "+-" in
     * glucose and protein, and 3 otherwise.
     */
    int uriStatVal = 0;
    int ugStat = 0; // for Urinary Glucose
    int upStat = 0; // for Urinary Protein
    int uuStat = 0; // for Urobilinogen

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.urinary_data_layout);

        uGlucose = (Button) findViewById(R.id.uGlucoseBtn);
        uProtein = (Button) findViewById(R.id.uProteinBtn);
        uUrobil = (Button) findViewById(R.id.uUrobilBtn);
        // Hidden from view, yet its stored value is still restored below and uuStat still counts
        // toward uriStatVal.
        uUrobil.setVisibility(View.GONE);
        mainMenu = (Button) findViewById(R.id.mainMenu);

        // Yellow marks an unset reading; each change method turns its button pink once a value
        // exists.
        uGlucose.setBackgroundColor(Color.parseColor("#EBFA98"));
        uProtein.setBackgroundColor(Color.parseColor("#EBFA98"));
        uUrobil.setBackgroundColor(Color.parseColor("#EBFA98"));

        uGlucose.setOnClickListener(this);
        uProtein.setOnClickListener(this);
        uUrobil.setOnClickListener(this);
        mainMenu.setOnClickListener(this);

        // Each stored value repaints its button and sets its status, so leaving right away still
        // saves the right maximum.
        prevUriGlucose = SharedPref.getUrinaryGlucose(context);
        if (prevUriGlucose != null) {
            changeUGlucoseBtn(prevUriGlucose);
        }

        prevUriProtein = SharedPref.getUrinaryProtein(context);
        if (prevUriProtein != null) {
            changeUProteinBtn(prevUriProtein);
        }

        prevUriUrobil = SharedPref.getUrinaryUrobil(context);
        if (prevUriUrobil != null) {
            changeUUrobilBtn(prevUriUrobil);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.uGlucoseBtn:
                showSingleChoiceDialog("Urinary Glucose");
                break;

            case R.id.uProteinBtn:
                showSingleChoiceDialog("Urinary Protein");
                break;

            case R.id.uUrobilBtn:
                showSingleChoiceDialog("Urinary Urobilinogen");
                break;

            case R.id.mainMenu:
                // Takes the maximum. For example, ugStat 1, upStat 3 and uuStat 0 save 3.
                // onKeyDown repeats the same steps for the back key.
                if (ugStat > uriStatVal) {
                    uriStatVal = ugStat;
                }
                if (upStat > uriStatVal) {
                    uriStatVal = upStat;
                }
                if (uuStat > uriStatVal) {
                    uriStatVal = uuStat;
                }
                SharedPref.setUriStatVal(context, uriStatVal);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * btn must equal one of the two titles tested below; any other string, including the
     * urobilinogen title, falls to the last branch.
     */
    private void showSingleChoiceDialog(String btn) {

        prevUriGlucose = SharedPref.getUrinaryGlucose(context);
        int selectedItem = -1;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(btn);
        // The three branches differ only in the item list, the SharedPref getter and setter, and
        // the repaint method. selectedItem stays -1 when no value is stored or the stored text is
        // not in the list.
        if (btn.equals("Urinary Glucose")) {
            prevUriGlucose = SharedPref.getUrinaryGlucose(context);
            if (prevUriGlucose != null) {
                selectedItem = Arrays.asList(ugItems).indexOf(prevUriGlucose);
            }
            alertDialog.setSingleChoiceItems(ugItems, selectedItem,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Each tap saves and repaints at once, so Done only has to close the
                            // dialog.
                            selectedVal = (String) ugItems[which];
                            SharedPref.setUrinaryGlucose(context, selectedVal);
                            changeUGlucoseBtn(selectedVal);
                        }
                    });

            alertDialog.setPositiveButton("Done",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertDialog.show();

        } else if (btn.equals("Urinary Protein")) {
            prevUriProtein = SharedPref.getUrinaryProtein(context);
            if (prevUriProtein != null) {
                selectedItem = Arrays.asList(upItems).indexOf(prevUriProtein);
            }
            alertDialog.setSingleChoiceItems(upItems, selectedItem,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            selectedVal = (String) upItems[which];
                            SharedPref.setUrinaryProtein(context, selectedVal);
                            changeUProteinBtn(selectedVal);
                        }
                    });

            alertDialog.setPositiveButton("Done",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertDialog.show();

        } else {
            // Urobilinogen branch: it uses uuItems, whose first entry "+-" is the normal reading.
            prevUriUrobil = SharedPref.getUrinaryUrobil(context);
            if (prevUriUrobil != null) {
                selectedItem = Arrays.asList(uuItems).indexOf(prevUriUrobil);
            }
            alertDialog.setSingleChoiceItems(uuItems, selectedItem,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            selectedVal = (String) uuItems[which];
                            SharedPref.setUrinaryUrobil(context, selectedVal);
                            changeUUrobilBtn(selectedVal);
                        }
                    });

            alertDialog.setPositiveButton("Done",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            alertDialog.show();
        }
    }

    /**
     * "-" gives 1 and the normal icon, "+-" gives 2 and the sick icon, and any other text, such as
     * "+" through "++++", gives 3 and the worried icon.
     */
    private void changeUGlucoseBtn(String value) {
        uGlucose.setText(" Urinary Glucose " + value);
        uGlucose.setBackgroundColor(Color.parseColor("#F781F3"));
        if (value.equals("-")) {
            ugStat = 1;

            uGlucose.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.uglucose, 0, R.drawable.normal, 0);

        } else if (value.equals("+-")) {
            ugStat = 2;

            uGlucose.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.uglucose, 0, R.drawable.sick, 0);

        } else {
            ugStat = 3;

            uGlucose.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.uglucose, 0, R.drawable.worried, 0);

        }
    }

    /**
     * Same mapping as glucose: "-" is 1, "+-" is 2, and "+" through "+++" or any other text is 3.
     */
    private void changeUProteinBtn(String value) {
        uProtein.setText(" Urinary Protein " + value);
        uProtein.setBackgroundColor(Color.parseColor("#F781F3"));
        if (value.equals("-")) {
            upStat = 1;

            uProtein.setCompoundDrawablesWithIntrinsicBounds(R.drawable.u_protein,
                    0, R.drawable.normal, 0);

        } else if (value.equals("+-")) {
            upStat = 2;

            uProtein.setCompoundDrawablesWithIntrinsicBounds(R.drawable.u_protein,
                    0, R.drawable.sick, 0);

        } else {
            upStat = 3;

            uProtein.setCompoundDrawablesWithIntrinsicBounds(R.drawable.u_protein,
                    0, R.drawable.worried, 0);

        }
    }

    /**
     * There is no status 2 here: "+-" gives 1 and the normal icon, and any other text, such as
     * "++", gives 3 with the sick icon instead of the worried one.
     */
    private void changeUUrobilBtn(String value) {
        uUrobil.setText(" Urinary Urobilinogen " + value);
        uUrobil.setBackgroundColor(Color.parseColor("#F781F3"));
        if (value.equals("+-")) {
            uuStat = 1;
            uUrobil.setCompoundDrawablesWithIntrinsicBounds(R.drawable.u_urobil, 0,
                    R.drawable.normal, 0);

        } else {
            uuStat = 3;
            uUrobil.setCompoundDrawablesWithIntrinsicBounds(R.drawable.u_urobil, 0,
                    R.drawable.sick, 0);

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
            if (ugStat > uriStatVal) {
                uriStatVal = ugStat;
            }
            if (upStat > uriStatVal) {
                uriStatVal = upStat;
            }
            if (uuStat > uriStatVal) {
                uriStatVal = uuStat;
            }
            SharedPref.setUriStatVal(context, uriStatVal);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
