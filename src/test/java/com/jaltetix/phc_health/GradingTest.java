/*
 * Checks, under Robolectric, that each category screen and FileManager.setAllStatus grade the same
 * stored readings alike at every band edge. Each case clears the stored checkup, stores one
 * reading through SharedPref, opens the screen and leaves it by its main-menu button, and reads
 * the group status the screen stored. It then runs setAllStatus on the same preferences and reads
 * the status again. Readings outside the plausible range must also leave the save prompt up. Other
 * tests drive the input dialogs by hand to check unit conversion, how a later entry replaces an
 * earlier one, refusal of a lone point, and decimal points under a comma locale.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.jaltetix.phc_health.data.BMIActivity;
import com.jaltetix.phc_health.data.BloodDataActivity;
import com.jaltetix.phc_health.data.OtherDataActivity;
import com.jaltetix.phc_health.data.RateActivity;
import com.jaltetix.phc_health.data.UrinaryDataActivity;
import com.jaltetix.phc_health.data.WaistHipActivity;
import com.jaltetix.phc_health.utils.FileManager;
import com.jaltetix.phc_health.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.function.ToIntFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The six category screens' grading at the band edges: the group status a screen stores when it is left
 * (1 normal ... 4 worst) must be the one FileManager.setAllStatus gives the same readings, as the
 * checkup home recomputes them when a checkup is edited.
 */
@RunWith(RobolectricTestRunner.class)
public class GradingTest {

    /**
     * Every SharedPref and FileManager call uses this application context, so what a screen stores
     * is what the test reads back.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen on the stored readings, leaves it by "mainMenu", returns the group status it stored. */
    int screen(Class<? extends Activity> type, ToIntFunction<Context> status) {
        // The status is read only after the mainMenu click, since the screen stores it when it is
        // left; the isFinishing check fails the case if the click did not close the screen.
        Activity screen = Screen.open(type, new Intent());
        screen.findViewById(R.id.mainMenu).performClick();
        assertTrue(screen.isFinishing());
        return status.applyAsInt(app);
    }

    /** Stores one reading, checks the screen's status and setAllStatus's for it. */
    void grades(int expected, Class<? extends Activity> type, ToIntFunction<Context> status, Runnable reading) {
        // Clearing first isolates each case: without it a reading from an earlier case would still
        // be stored and could change the group status being checked.
        SharedPref.clearData(app);
        reading.run();
        assertEquals("screen", expected, screen(type, status));
        // setAllStatus recomputes the status from the stored readings alone and overwrites the
        // screen's value, so the second assertion compares the two paths on the same input.
        FileManager.setAllStatus(app);
        assertEquals("setAllStatus", expected, status.applyAsInt(app));
    }

    /** A reading out of the plausible range: the prompt to keep it, and its band's status as setAllStatus gives it. */
    void abnormal(int expected, Class<? extends Activity> type, ToIntFunction<Context> status, Runnable reading) {
        grades(expected, type, status, reading);
        // The message is read from the latest dialog after both status checks; the out-of-range
        // reading is still graded, and the prompt must be showing as well.
        assertEquals("Do you want to save data ?", shadowOf((AlertDialog) Screen.dialog()).getMessage().toString());
    }

    /** Taps the button, types the value into each field of the dialog it opens, taps Done; returns the dialog. */
    AlertDialog type(Activity screen, int button, String value) {
        screen.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        // Dialogs use different input ids, so every known id is tried and only those present are
        // filled; a dialog with two fields gets the same value in both.
        for (int field : new int[]{R.id.editTextDialogUserInput, R.id.editTextInputOne, R.id.editTextInputTwo,
                R.id.editTextInputSpecial, R.id.etNumberInput})
            if (dialog.findViewById(field) != null) ((EditText) dialog.findViewById(field)).setText(value);
        // The neutral button is the dialog's Done; the dialog is returned so a caller can check
        // whether Done closed it.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        return dialog;
    }

    /**
     * Shorthand for a case graded by the blood screen's group status.
     */
    void blood(int expected, Runnable reading) {
        grades(expected, BloodDataActivity.class, SharedPref::getBlStatVal, reading);
    }

    @Test
    public void bmi() {
        // Height 100 makes the BMI equal to the weight: 24.99 / (100 / 100)² = 24.99. Each pair
        // therefore sits just below or on a band edge, e.g. 24.99 → 1, 25 → 2, 35 → 4.
        SharedPref.setSex(app, "m");
        String[][] cases = {{"24.99", "1"}, {"25", "2"}, {"29.99", "2"}, {"30", "3"}, {"34.99", "3"}, {"35", "4"}};
        for (String[] c : cases)
            grades(Integer.parseInt(c[1]), BMIActivity.class, SharedPref::getBmiStatVal, () -> {
                SharedPref.setHeight(app, "100");
                SharedPref.setWeight(app, c[0]);
            });
    }

    @Test
    public void waistHipRatioBySex() {
        // Hip 100 makes the ratio waist / 100, so 89 gives 0.89 and 90 gives 0.90. For men the
        // edge is 0.90; for women it is 0.85, so 84 → 1 and 85 → 2.
        for (String[] c : new String[][]{{"m", "89", "1"}, {"m", "90", "2"}, {"f", "84", "1"}, {"f", "85", "2"}}) {
            SharedPref.setSex(app, c[0]);
            grades(Integer.parseInt(c[2]), WaistHipActivity.class, SharedPref::getWhrStatVal, () -> {
                SharedPref.setWaist(app, c[1]);
                SharedPref.setHip(app, "100");
            });
        }
    }

    @Test
    public void bloodOxygenPressureGlucoseHemoglobinCholesterol() {
        // Oxygen grades downward: 96 and above is 1, and each edge is tested on both sides, e.g.
        // 95.9 → 2, 92.9 → 3, 89.9 → 4.
        String[][] oxygen = {{"96", "1"}, {"95.9", "2"}, {"93", "2"}, {"92.9", "3"}, {"90", "3"}, {"89.9", "4"}};
        for (String[] c : oxygen) blood(Integer.parseInt(c[1]), () -> SharedPref.setOxyBlood(app, c[0]));
        // Each row is systolic, diastolic, status; the worse of the two values sets the status. So
        // 129/84 → 1, 120/85 → 2 from the diastolic alone, and 120/110 → 4.
        String[][] pressure = {{"129", "84", "1"}, {"130", "60", "2"}, {"120", "85", "2"}, {"140", "89", "3"},
                {"179", "109", "3"}, {"180", "80", "4"}, {"220", "80", "4"}, {"120", "110", "4"}, {"120", "140", "4"}};
        for (String[] c : pressure) blood(Integer.parseInt(c[2]), () -> SharedPref.setBloodPressure(app, c[0], c[1]));
        // The second column is the glucose type, and FBS and PBS have their own edges: 11.11 is 4
        // as FBS but 3 as PBS, and 7.6 is still 1 as PBS.
        String[][] glucose = {{"5.4", "FBS", "1"}, {"5.6", "FBS", "2"}, {"7", "FBS", "3"}, {"11.11", "FBS", "4"},
                {"7.6", "PBS", "1"}, {"8", "PBS", "2"}, {"11.11", "PBS", "3"}, {"16.67", "PBS", "4"},
                {"20.5", "FBS", "4"}, {"31", "PBS", "4"}};
        for (String[] c : glucose) blood(Integer.parseInt(c[2]), () -> SharedPref.setBloodGlucose(app, c[0], c[1]));
        String[][] hemoglobin = {{"12", "1"}, {"11.9", "2"}, {"10", "2"}, {"9.9", "3"}, {"8", "3"}, {"7.9", "4"}, {"6", "4"}};
        for (String[] c : hemoglobin) blood(Integer.parseInt(c[1]), () -> SharedPref.setBloodHemoglobin(app, c[0]));
        // Cholesterol edges: 200 → 1, 201 → 2, 226 → 3, 240 → 4.
        String[][] cholesterol = {{"200", "1"}, {"201", "2"}, {"225", "2"}, {"226", "3"}, {"239", "3"}, {"240", "4"}, {"300", "4"}};
        for (String[] c : cholesterol) blood(Integer.parseInt(c[1]), () -> SharedPref.setBloodCholesterol(app, c[0]));

        // Out-of-range readings are still graded: oxygen 87 → 4, oxygen 101 → 1, hemoglobin 5.9 →
        // 4. Each one also leaves the save prompt showing.
        abnormal(4, BloodDataActivity.class, SharedPref::getBlStatVal, () -> SharedPref.setOxyBlood(app, "87"));
        abnormal(1, BloodDataActivity.class, SharedPref::getBlStatVal, () -> SharedPref.setOxyBlood(app, "101"));
        abnormal(4, BloodDataActivity.class, SharedPref::getBlStatVal, () -> SharedPref.setBloodHemoglobin(app, "5.9"));
        // Systolic 221 over 80 is graded 4 like 220 over 80; the next line checks that it also
        // leaves the save prompt.
        blood(4, () -> SharedPref.setBloodPressure(app, "221", "80"));
        assertEquals("Do you want to save data ?", shadowOf((AlertDialog) Screen.dialog()).getMessage().toString());
        SharedPref.clearData(app);
        // A fasting glucose of 2.9 makes the screen store 1 and show the "Please Enter right data"
        // toast; setAllStatus is not checked for this reading.
        SharedPref.setBloodGlucose(app, "2.9", "FBS");
        assertEquals(1, screen(BloodDataActivity.class, SharedPref::getBlStatVal));
        assertEquals("Please Enter right data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bloodTypeAndTheDonorAnswerAreShownAgain() {
        // The stored blood type and donor answer must come back when the screen opens: the button
        // text begins with a space, and a "Yes" answer checks the box.
        SharedPref.setBloodType(app, "O+");
        SharedPref.setDonorPrefStatus(app, "Yes");
        Activity screen = Screen.open(BloodDataActivity.class, new Intent());
        assertEquals(" Blood Type O+", ((Button) screen.findViewById(R.id.blTypeBtn)).getText().toString());
        CheckBox donor = screen.findViewById(R.id.blTypeCheckbox);
        assertTrue(donor.isChecked());
        // Unchecking stores "No" at once, before the screen is left, and a freshly opened screen
        // shows the box unchecked.
        donor.performClick();
        assertEquals("No", SharedPref.getDonorPrefStatus(app));
        assertFalse(((CheckBox) Screen.open(BloodDataActivity.class, new Intent()).findViewById(R.id.blTypeCheckbox)).isChecked());
    }

    @Test
    public void pulseAndArrhythmia() {
        // Pulse 60 to 99 → 1; 50 to 59 and 100 to 119 → 2; 120 to 130 → 3.
        String[][] pulse = {{"60", "1"}, {"99", "1"}, {"59", "2"}, {"50", "2"}, {"100", "2"}, {"119", "2"}, {"120", "3"}, {"130", "3"}};
        for (String[] c : pulse)
            grades(Integer.parseInt(c[1]), RateActivity.class, SharedPref::getRateStatVal, () -> SharedPref.setPulseRate(app, c[0]));
        // Arrhythmia is graded in its own case: "Normal" → 1 and "Others" → 3.
        grades(1, RateActivity.class, SharedPref::getRateStatVal, () -> SharedPref.setArrhythmia(app, "Normal"));
        grades(3, RateActivity.class, SharedPref::getRateStatVal, () -> SharedPref.setArrhythmia(app, "Others"));
        // Outside 50 to 130 the pulse is still graded 3, and the save prompt is left showing.
        abnormal(3, RateActivity.class, SharedPref::getRateStatVal, () -> SharedPref.setPulseRate(app, "49"));
        abnormal(3, RateActivity.class, SharedPref::getRateStatVal, () -> SharedPref.setPulseRate(app, "131"));
    }

    @Test
    public void urinaryGlucoseProteinUrobilinogen() {
        // Glucose and protein share one scale: "-" → 1, "+-" → 2, "+" and "++++" → 3. Each reading
        // is graded in its own cleared case.
        String[][] cases = {{"-", "1"}, {"+-", "2"}, {"+", "3"}, {"++++", "3"}};
        for (String[] c : cases) {
            grades(Integer.parseInt(c[1]), UrinaryDataActivity.class, SharedPref::getUriStatVal, () -> SharedPref.setUrinaryGlucose(app, c[0]));
            grades(Integer.parseInt(c[1]), UrinaryDataActivity.class, SharedPref::getUriStatVal, () -> SharedPref.setUrinaryProtein(app, c[0]));
        }
        // Urobilinogen differs: "+-" is still normal, and only "+" gives 3.
        grades(1, UrinaryDataActivity.class, SharedPref::getUriStatVal, () -> SharedPref.setUrinaryUrobil(app, "+-"));
        grades(3, UrinaryDataActivity.class, SharedPref::getUriStatVal, () -> SharedPref.setUrinaryUrobil(app, "+"));
    }

    /** Types a body temperature in the unit chosen, as the user does, and leaves the screen. */
    void temperature(int expected, String value, boolean fahrenheit) {
        // Unlike grades, the reading goes through the dialog: the unit is chosen first, then the
        // value is typed, and Done stores it.
        SharedPref.clearData(app);
        Activity screen = Screen.open(OtherDataActivity.class, new Intent());
        screen.findViewById(R.id.bTempBtn).performClick();
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        ((RadioButton) dialog.findViewById(fahrenheit ? R.id.unitTwo : R.id.unitOne)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.etNumberInput)).setText(value);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        screen.findViewById(R.id.mainMenu).performClick();
        assertEquals("screen " + value, expected, SharedPref.getOtherStatVal(app));
        // As in grades, setAllStatus must then agree with the status the screen stored.
        FileManager.setAllStatus(app);
        assertEquals("setAllStatus " + value, expected, SharedPref.getOtherStatVal(app));
    }

    @Test
    public void temperatureInEitherUnitIsStoredInCelsius() {
        // 98.6 F is (98.6 − 32) × 5 / 9 = 37 C, stored as "37" and graded 2. 98.5 F is about 36.94
        // C and stays 1, and 99.5 F is 37.5 C, which gives 3.
        temperature(1, "98.5", true);
        temperature(2, "98.6", true);
        assertEquals("37", SharedPref.getBodyTemp(app));
        temperature(3, "99.5", true);
        temperature(1, "36.9", false);
        temperature(2, "37", false);
        temperature(3, "37.5", false);

        // 102.3 F is about 39.06 C: it is graded 3 but lies outside the plausible range, so the
        // save prompt shows.
        temperature(3, "102.3", true);
        assertEquals("Do you want to save data ?", shadowOf((AlertDialog) Screen.dialog()).getMessage().toString());
        // 100.4 F is exactly 38 C and is stored as "38". Reopening still shows 100.4 with the F
        // unit checked, both on the button and in the dialog.
        temperature(3, "100.4", true);
        assertEquals("38", SharedPref.getBodyTemp(app));
        Activity again = Screen.open(OtherDataActivity.class, new Intent());
        assertEquals(" Body Temperature 100.4 F", ((Button) again.findViewById(R.id.bTempBtn)).getText().toString());
        again.findViewById(R.id.bTempBtn).performClick();
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.unitTwo)).isChecked());
        assertEquals("100.4", ((EditText) dialog.findViewById(R.id.etNumberInput)).getText().toString());
    }

    @Test
    public void uricAcidBySexAndHbsAg() {
        // Uric acid edges depend on sex: men 7 → 1, 7.5 → 3, 8 → 4; women 5.9 → 1, 6.5 → 3, 7 → 4.
        for (String[] c : new String[][]{{"m", "7", "1"}, {"m", "7.5", "3"}, {"m", "8", "4"}, {"f", "5.9", "1"}, {"f", "6.5", "3"}, {"f", "7", "4"}}) {
            SharedPref.setSex(app, c[0]);
            grades(Integer.parseInt(c[2]), OtherDataActivity.class, SharedPref::getOtherStatVal, () -> SharedPref.setUricAcidVal(app, c[1]));
        }
        // 12.5 is graded 4 and 2.4 is graded 1, and both leave the save prompt.
        abnormal(4, OtherDataActivity.class, SharedPref::getOtherStatVal, () -> SharedPref.setUricAcidVal(app, "12.5"));
        abnormal(1, OtherDataActivity.class, SharedPref::getOtherStatVal, () -> SharedPref.setUricAcidVal(app, "2.4"));
        // HBsAg is graded in its own case: Positive → 4 and Negative → 1.
        grades(4, OtherDataActivity.class, SharedPref::getOtherStatVal, () -> SharedPref.setHbsAgVal(app, "Positive"));
        grades(1, OtherDataActivity.class, SharedPref::getOtherStatVal, () -> SharedPref.setHbsAgVal(app, "Negative"));

        SharedPref.setSex(app, "m");
        SharedPref.clearData(app);
        Activity screen = Screen.open(OtherDataActivity.class, new Intent());
        // Typing 9, above the male edge of 8, and then 3 must leave status 1. The later entry
        // replaces the earlier one, both for the screen and in what setAllStatus reads.
        type(screen, R.id.uricAcidBtn, "9");
        type(screen, R.id.uricAcidBtn, "3");
        screen.findViewById(R.id.mainMenu).performClick();
        assertEquals(1, SharedPref.getOtherStatVal(app));
        FileManager.setAllStatus(app);
        assertEquals(1, SharedPref.getOtherStatVal(app));
    }

    @Test
    public void aLonePointIsNotStoredAndKeepsItsDialogOpen() {
        // Each row is the screen, the button that opens the dialog, and the preference key in
        // "CheckUpData" that the reading would be stored under; the key also labels the
        // assertions.
        SharedPref.setSex(app, "m");
        Object[][] cases = {{BMIActivity.class, R.id.heightBtn, "Height"}, {BMIActivity.class, R.id.weightBtn, "Weight"},
                {WaistHipActivity.class, R.id.waistBtn, "Waist"}, {WaistHipActivity.class, R.id.hipBtn, "Hip"},
                {BloodDataActivity.class, R.id.oxyBloodBtn, "Oxygenation of Blood"},
                {BloodDataActivity.class, R.id.blPressureBtn, "Systolic"},
                {BloodDataActivity.class, R.id.blGlucoseBtn, "Blood Glucose"}, {RateActivity.class, R.id.pRateBtn, "Pulse Rate"},
                {OtherDataActivity.class, R.id.bTempBtn, "Body Temperature"}, {OtherDataActivity.class, R.id.uricAcidBtn, "Uric Acid"}};
        for (Object[] c : cases) {
            SharedPref.clearData(app);
            // The array holds mixed types, so the screen class is cast back from Object.
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) c[0];
            // Done must not close the dialog when the input is a lone ".", and nothing may be
            // stored under the key.
            assertTrue((String) c[2], type(Screen.open(type, new Intent()), (int) c[1], ".").isShowing());
            assertNull((String) c[2], app.getSharedPreferences("CheckUpData", Context.MODE_PRIVATE).getString((String) c[2], null));
            Screen.open(type, new Intent());
        }
    }

    @Test
    public void numbersAreStoredWithAPointInALanguageThatWritesAComma() {
        // The default locale is saved and put back in finally, so a failure does not leave a
        // comma-writing locale for later tests.
        Locale before = Locale.getDefault();
        // Germany writes decimals with a comma, so locale-dependent formatting would give "5,56";
        // every stored number must still use a point.
        Locale.setDefault(Locale.GERMANY);
        try {
            SharedPref.setSex(app, "m");
            Activity blood = Screen.open(BloodDataActivity.class, new Intent());
            blood.findViewById(R.id.blGlucoseBtn).performClick();
            AlertDialog dialog = (AlertDialog) Screen.dialog();
            ((RadioButton) dialog.findViewById(R.id.unitTwoBg)).setChecked(true);
            ((EditText) dialog.findViewById(R.id.editTextInputSpecial)).setText("100");
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            assertEquals("5.56", SharedPref.getBlGlucose(app));
            blood.findViewById(R.id.mainMenu).performClick();
            assertEquals(2, SharedPref.getBlStatVal(app));
            Screen.open(BloodDataActivity.class, new Intent());

            // 70 kg at 170 cm gives 70 / 1.7² = 24.22, and 80 / 95 gives 0.842, stored as "0.84".
            // Each screen is then opened on the stored values.
            SharedPref.setHeight(app, "170");
            SharedPref.setWeight(app, "70");
            assertEquals("24.22", SharedPref.getBMI(app));
            Screen.open(BMIActivity.class, new Intent());
            SharedPref.setWaist(app, "80");
            SharedPref.setHip(app, "95");
            assertEquals("0.84", SharedPref.getWHRatio(app));
            Screen.open(WaistHipActivity.class, new Intent());

            // 101.3 F is (101.3 − 32) × 5 / 9 = 38.5 C; when the dialog is reopened it must show
            // "101.3", not "101,3".
            temperature(3, "101.3", true);
            assertEquals("38.5", SharedPref.getBodyTemp(app));
            Screen.open(OtherDataActivity.class, new Intent()).findViewById(R.id.bTempBtn).performClick();
            assertEquals("101.3", ((EditText) Screen.dialog().findViewById(R.id.etNumberInput)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}
