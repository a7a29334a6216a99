/*
 * Exercises member and family registration, the family list, the local data screen and the
 * registration card under Robolectric against a live server, both online and with the network
 * removed. Most tests run the first-run sync and staff login through home, then pick a New Member
 * option by its list position with choose. The forms are driven through helpers that find buttons
 * by their shown text. Online results are checked by querying the server directly with Base64
 * parameters, and offline ones by reading the local database through DatabaseHandler. Registration
 * numbers, titles and dates are made unique from System.nanoTime, so repeated runs do not collide
 * with earlier server records.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.jaltetix.phc_health.model.Family;
import com.jaltetix.phc_health.utils.CheckUpItem;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.RegistrationItem;
import com.jaltetix.phc_health.utils.SharedPref;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R1-R8: members, families and the local data screen, online and offline, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Values written to the siteName setting. At AUTO_SITE the server assigns the barcode and the
     * registration-number row is hidden; at TYPED_SITE the number is typed or scanned.
     */
    static final String AUTO_SITE = "1", TYPED_SITE = "2";
    /**
     * Positions of the options in the New Member dialog's list, in that order; choose clicks the
     * item at this index.
     */
    static final int FAMILY = 0, FAMILY_LIST = 1, REG_ONLY = 2, REG_CHECKUP = 3, REG_SURVEY = 4;

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void onMobileData() {
        // Each test needs the server, so it waits until it answers before changing the network
        // state.
        Screen.waitForServer();
        // the device is online on mobile data only (the app refuses to send with WiFi and mobile data both on)
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    private void offline() {
        // With no active network the app sees the device as offline and keeps new records locally.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** First-run sync, staff1's login, the site (and registration-number prefix) chosen in the settings: the staff home. */
    private CheckupMainActivity home(String site, String prefix) {
        // Answers Yes to the first-run question and waits for the sync's toast, so the local user
        // and site tables are filled before the login.
        LoginActivity login = Screen.open(LoginActivity.class, new Intent());
        ((AlertDialog) Screen.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        ((EditText) login.findViewById(R.id.editTextLoginUser)).setText("staff1");
        ((EditText) login.findViewById(R.id.editTextLoginPassword)).setText("staff123");
        login.performLogin(null);
        // Waiting for the login screen to finish waits for the login to succeed.
        Screen.idleUntil(login::isFinishing);
        // The settings are committed before the home screen is followed, so it reads the chosen
        // site and prefix; commit writes at once, which apply does not.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("siteName", site)
                .putString("regNoPrefix", prefix).commit();
        CheckupMainActivity home = (CheckupMainActivity) Screen.follow(login);
        // Waits for the home screen's loading dialog to close, and clears the login toasts so
        // later waits see only new ones.
        Screen.idleUntil(() -> Screen.dialog() == null);
        ShadowToast.reset();
        return home;
    }

    /** New Member → the dialog's choice → Ok: the screen it opens. */
    private Activity choose(CheckupMainActivity home, int choice) {
        home.findViewById(R.id.cardViewNewMember).performClick();
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        // clickOnItem only selects the option; it takes effect when Ok is pressed, and idling runs
        // the start of the next screen.
        shadowOf(dialog).clickOnItem(choice);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Screen.follow(home);
    }

    private static View find(View root, String text) {
        // Depth-first over the view tree: returns the first TextView, buttons included, whose
        // whole text equals the given text, or null if none does. Partial matches do not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        // isShown also requires every parent to be visible, so a label inside a collapsed section
        // fails here instead of being clicked.
        assertTrue("no view shows " + text, view != null && view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Fills the required fields with the form's own helpers (default password, date of birth from age) and saves. */
    private void fillAndSave(RegistrationOnlyActivity form, String regNo, String first) {
        // A null regNo leaves the field alone, for sites where the server gives the number.
        if (regNo != null) type(form, R.id.regNoEditText, regNo);
        type(form, R.id.firstNameEditText, first);
        type(form, R.id.lastNameEditText, "Test");
        click(form, "Default Password");
        // The age is typed before "Date of Birth from Age" is pressed because that button reads
        // it; with no age it only shows "Set Age".
        type(form, R.id.ageEditText, "30");
        click(form, "Date of Birth from Age");
        type(form, R.id.mobileEditText, "01711223344");
        click(form, "Save");
    }

    private static void waitForToast(String text) {
        // Passes once any toast with exactly this text has been shown since the last reset, even
        // if others followed it.
        Screen.idleUntil(() -> ShadowToast.showedToast(text));
    }

    private JSONObject post(String url, String... kv) throws Exception {
        List<NameValuePair> params = new ArrayList<>();
        // kv alternates names and values; an odd count throws on the missing last value.
        for (int i = 0; i < kv.length; i += 2) params.add(new BasicNameValuePair(kv[i], kv[i + 1]));
        return new JSONparser().makeHttpRequest(url, "POST", params);
    }

    private JSONObject serverMember(String barcode) throws Exception {
        JSONObject json = post("https://phc-server.example/api/phc_api/phc_android_patient_details/", "barcode", b64(barcode));
        // success 1 means the server knows the barcode, and the first profile is returned;
        // otherwise null. A null reply from an unreachable server throws here.
        return json.getInt("success") == 1 ? json.getJSONArray("profile").getJSONObject(0) : null;
    }

    private RegistrationOnlyActivity form(String site, String prefix, int choice) {
        return (RegistrationOnlyActivity) choose(home(site, prefix), choice);
    }

    /** The local DB's status of a row picked by one column. */
    private String status(String table, String column, String value) {
        // Only the value is a bound parameter; the table and column are pasted into the SQL. The
        // cursor is closed by try-with-resources, and the status of the first matching row is
        // returned, or null when none matches.
        try (Cursor c = new DatabaseHandler(app).getReadableDatabase()
                .rawQuery("SELECT status FROM " + table + " WHERE " + column + " = ?", new String[]{value})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private SubmitLocalData localData() {
        // The local data screen is opened from a TYPED_SITE home by its card.
        CheckupMainActivity home = home(TYPED_SITE, null);
        home.findViewById(R.id.cardViewLocalDB).performClick();
        return (SubmitLocalData) Screen.follow(home);
    }

    /** A sync button: waits for the answer's toast. */
    private static void submit(SubmitLocalData screen, int button, String toast) {
        screen.findViewById(button).performClick();
        waitForToast(toast);
    }

    private void localMember(String regNo) {
        // A member kept locally as Undelivered at TYPED_SITE, with the registration number passed
        // in three of the fields.
        new DatabaseHandler(app).addSubject(new RegistrationItem("", regNo, regNo, "", "123456",
                "2026-01-02 10:00:00", "", "Local", regNo, "m", "u", "", "", "", "1990-01-02", "36", "Dhaka",
                "staff1", "01711223344", TYPED_SITE, "Undelivered"));
    }

    private void localCheckup(String regNo, String date) {
        // Only the fields that the sync and status tests use are set, and the status starts as
        // Undelivered.
        CheckUpItem checkup = new CheckUpItem();
        checkup.set_reg_no(regNo);
        checkup.set_checkup_date(date);
        checkup.set_height("160");
        checkup.set_weight("60");
        checkup.set_status("Undelivered");
        checkup.setRegister_name("staff1");
        new DatabaseHandler(app).addCheckUpData(checkup);
    }

    /** An undelivered survey as the survey screen stores it: Base64 barcode, api key, 24 Base64 answers. */
    private void localSurvey(String barcode) {
        // The values are stored already encoded: 26 pairs in all, made up of the barcode, the api
        // key and question_no_0 to question_no_23.
        List<NameValuePair> answers = new ArrayList<>();
        answers.add(new BasicNameValuePair("barcode", b64(barcode)));
        answers.add(new BasicNameValuePair("api_key", b64("key")));
        for (int i = 0; i < 24; i++) answers.add(new BasicNameValuePair("question_no_" + i, b64("answer " + i)));
        new DatabaseHandler(app).addSurvey(answers, "Undelivered");
    }

    static String b64(String text) {
        // NO_WRAP keeps the encoded text on one line with no trailing newline; the bytes are taken
        // in the platform's default charset.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    static String unique(int digits) {
        // nanoTime is zero-padded to 19 characters and only the last digits are kept: for
        // "0000012345678901234", unique(6) is substring(13), "901234".
        return String.format("%019d", System.nanoTime()).substring(19 - digits);
    }

    /** A fresh typed registration number (10 characters; not all digits, so the server's own barcodes are left alone). */
    static String typed() {
        return "P" + unique(9);
    }

    @Test
    public void registrationOnlineAtAnAutoBarcodeSiteGetsTheServersBarcodeAndOpensTheProfileSearch() throws Exception {
        // At an auto-barcode site the registration-number row is hidden, and no number is typed.
        RegistrationOnlyActivity form = form(AUTO_SITE, null, REG_ONLY);
        assertEquals(View.GONE, form.findViewById(R.id.withBarLay).getVisibility());
        String name = "Auto" + unique(6);
        fillAndSave(form, null, name);
        Screen.idleUntil(form::isFinishing);

        // On success the form finishes and starts the profile search with the server's 10-digit
        // barcode, which a toast also shows.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(OldSubjectActivity.class.getName(), next.getComponent().getClassName());
        String barcode = next.getStringExtra("barcode");
        assertTrue(barcode, barcode.matches("\\d{10}"));
        assertTrue(ShadowToast.showedToast(barcode));
        assertEquals(name + " Test", serverMember(barcode).getString("fullname"));
        // The local copy is kept as Delivered, with the barcode as its user name.
        RegistrationItem local = new DatabaseHandler(app).getSubject(barcode);
        assertEquals("Delivered", local.getStatus());
        assertEquals(barcode, local.getUsername());
    }

    @Test
    public void registrationFollowedByCheckupOnlineKeepsTheTypedBarcodeWithItsPrefix() throws Exception {
        RegistrationOnlyActivity form = form(TYPED_SITE, "P", REG_CHECKUP);
        // The prefix setting is shown beside the field, and scanning is disabled here.
        assertEquals("P", text(form, R.id.regPrefixTv));
        assertFalse(form.findViewById(R.id.barcodeScanBtn).isEnabled());
        String barcode = typed();
        // Only the nine digits after "P" are typed; the stored and sent registration number must
        // carry the prefix in front.
        fillAndSave(form, barcode.substring(1), "Typed");
        Screen.idleUntil(form::isFinishing);

        assertEquals(CheckUpHome.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(barcode, SharedPref.getRegNo(app));
        assertEquals("Typed Test", serverMember(barcode).getString("fullname"));
        assertEquals("Delivered", new DatabaseHandler(app).getSubject(barcode).getStatus());
    }

    @Test
    public void registrationFollowedByMedicalHistoryOnlineOpensTheSurveyForTheNewMember() throws Exception {
        RegistrationOnlyActivity form = form(AUTO_SITE, null, REG_SURVEY);
        fillAndSave(form, null, "Survey" + unique(6));
        Screen.idleUntil(form::isFinishing);

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(serverMember(next.getStringExtra("barcode")));
    }

    @Test
    public void registrationOfflineIsStoredUndeliveredAndTheFormClearsForTheNext() throws Exception {
        CheckupMainActivity home = home(TYPED_SITE, null);
        offline();
        RegistrationOnlyActivity form = (RegistrationOnlyActivity) choose(home, REG_ONLY);
        // The default-user box starts checked, so the user name need not be typed.
        assertTrue(((CheckBox) form.findViewById(R.id.defUserCheckBox)).isChecked());
        String regNo = typed();
        fillAndSave(form, regNo, "Offline");

        // Offline, the form stays open for the next member and clears its fields; the record is
        // kept Undelivered, and the server has no such member.
        waitForToast("Member saved locally!");
        assertFalse(form.isFinishing());
        assertEquals("", text(form, R.id.regNoEditText));
        assertEquals("", text(form, R.id.firstNameEditText));
        RegistrationItem local = new DatabaseHandler(app).getSubject(regNo);
        assertEquals("Undelivered", local.getStatus());
        assertEquals(regNo, local.getUsername());
        assertNull(serverMember(regNo));
    }

    @Test
    public void registrationFollowedByCheckupOfflineOpensTheCheckupForTheStoredMember() {
        CheckupMainActivity home = home(TYPED_SITE, null);
        offline();
        RegistrationOnlyActivity form = (RegistrationOnlyActivity) choose(home, REG_CHECKUP);
        String regNo = typed();
        fillAndSave(form, regNo, "Offline");

        waitForToast("Member saved locally!");
        // With checkup chosen, the offline save still moves on to the checkup for the locally
        // stored number.
        assertTrue(form.isFinishing());
        assertEquals(CheckUpHome.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(regNo, SharedPref.getRegNo(app));
        assertEquals("Undelivered", new DatabaseHandler(app).getSubject(regNo).getStatus());
    }

    @Test
    public void scanStartsTheScannerWhoseResultFillsAnEmptyRegistrationNumberOnly() {
        RegistrationOnlyActivity form = form(TYPED_SITE, null, REG_ONLY);
        click(form, "Scan");
        ShadowActivity.IntentForResult scan = shadowOf(form).getNextStartedActivityForResult();
        // The scan is started for result with request code 0, and the scanner's result is fed back
        // by hand.
        assertEquals(0, scan.requestCode);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(form).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "1000000042"));
        assertEquals("1000000042", text(form, R.id.regNoEditText));

        // A typed number is kept: a later scan result does not overwrite a field that is not
        // empty.
        type(form, R.id.regNoEditText, "1000000043");
        click(form, "Scan");
        scan = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "1000000044"));
        assertEquals("1000000043", text(form, R.id.regNoEditText));
    }

    @Test
    public void incompleteFormsAndTakenRegistrationNumbersAreRefused() {
        CheckupMainActivity home = home(TYPED_SITE, null);
        RegistrationOnlyActivity form = (RegistrationOnlyActivity) choose(home, REG_ONLY);
        // Saving an empty form is refused with a toast.
        click(form, "Save");
        assertEquals("Please Provide All Information", ShadowToast.getTextOfLatestToast());

        // The server already holds 1000000001, as the other tests that use it expect; online it
        // refuses the number, and nothing is stored locally.
        fillAndSave(form, "1000000001", "Taken");
        waitForToast("Registration Number Already Exists!");
        assertFalse(form.isFinishing());
        assertEquals(0, new DatabaseHandler(app).getRegistrationDataCount());

        // Offline, the check is made against the local table: the seeded row with the same number
        // makes the save fail, and the count stays at 1.
        offline();
        String regNo = typed();
        localMember(regNo);
        ShadowToast.reset();
        // Only the number is retyped; the other fields still hold what fillAndSave typed.
        type(form, R.id.regNoEditText, regNo);
        click(form, "Save");
        assertEquals("Registration Number Already Exists!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DatabaseHandler(app).getRegistrationDataCount());
    }

    @Test
    public void formDefaultsFillUserNamePasswordAddressAndDummyEmail() {
        // The Default Address button reads this setting, which is committed before the form opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("defaultAddress", "Golapganj, Sylhet").commit();
        RegistrationOnlyActivity form = form(TYPED_SITE, "55", REG_ONLY);
        String part = unique(8);
        EditText regNo = form.findViewById(R.id.regNoEditText);
        // Focus is moved into the registration-number field and away again, as a user would,
        // before the dummy-email option is checked.
        regNo.requestFocus();
        regNo.setText(part);
        form.findViewById(R.id.firstNameEditText).requestFocus();
        assertEquals(View.VISIBLE, form.findViewById(R.id.dummyEmailCheckBox).getVisibility());

        click(form, "Default User Name");
        // The defaults build on the prefix: the user name is "55" plus the typed digits, the
        // password is fixed and locked, and the email is that user name at domain.com.
        assertEquals("55" + part, text(form, R.id.userNameEditText));
        click(form, "Default Password");
        assertEquals("123456", text(form, R.id.passwordEditText));
        assertFalse(form.findViewById(R.id.passwordEditText).isEnabled());
        click(form, "Default Address");
        assertEquals("Golapganj, Sylhet", text(form, R.id.addressEditText));

        assertNotEquals(View.VISIBLE, form.findViewById(R.id.expandableLayout).getVisibility());
        click(form, "More Information");
        assertEquals(View.VISIBLE, form.findViewById(R.id.expandableLayout).getVisibility());
        click(form, "Use Registration No as Email");
        assertEquals("55" + part + "@domain.com", text(form, R.id.emailEditText));
    }

    @Test
    public void ageGivesTheBirthDateAndTheDatePickerGivesTheAge() {
        RegistrationOnlyActivity form = form(TYPED_SITE, null, REG_ONLY);
        // Without an age, the button only asks for one.
        click(form, "Date of Birth from Age");
        assertEquals("Set Age", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ageEditText, "30");
        click(form, "Date of Birth from Age");
        LocalDate today = LocalDate.now();
        // Age 30 gives today's month and day 30 years back, written as year-month-day with
        // two-digit month and day.
        assertEquals(String.format("%d-%02d-%02d", today.getYear() - 30, today.getMonthValue(), today.getDayOfMonth()),
                text(form, R.id.birthDtEditText));

        // born 30 years before tomorrow: the 30th birthday is still to come
        LocalDate born = today.plusDays(1).minusYears(30);
        form.findViewById(R.id.birthDtEditText).performClick();
        DatePickerDialog picker = (DatePickerDialog) Screen.dialog();
        // DatePickerDialog months count from zero, hence the minus one.
        picker.updateDate(born.getYear(), born.getMonthValue() - 1, born.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(born.toString(), text(form, R.id.birthDtEditText));
        // The age is recomputed from the picked date: with the birthday falling tomorrow,
        // Period.between gives 29.
        assertEquals(String.valueOf(Period.between(born, today).getYears()), text(form, R.id.ageEditText));
    }

    @Test
    public void backAsksBeforeQuittingAndHomeGoesBackToTheStaffHome() {
        RegistrationOnlyActivity form = form(TYPED_SITE, null, REG_ONLY);
        // onKeyDown is called directly with a Back key-down event.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) Screen.dialog();
        assertTrue(Screen.describe(form).contains("Are you sure you want to quit?"));
        // Answering No to the quit question keeps the form open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());

        click(form, "Home");
        assertTrue(form.isFinishing());
        assertEquals(CheckupMainActivity.class, Screen.follow(form).getClass());

        // A second form is opened directly, and Yes on the same question closes it.
        RegistrationOnlyActivity again = Screen.open(RegistrationOnlyActivity.class, new Intent());
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) Screen.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    /** staff1's families as the server lists them: title by id. */
    private Map<String, String> serverFamilies() throws Exception {
        // The user id and api key stored at login are sent Base64-encoded, and the reply's
        // family_info array becomes a map from family_id to family_title.
        JSONArray list = post("https://api-server.example/api/phc_api/family_list/", "user_id", b64(SharedPref.getUserId(app)),
                "api_key", b64(SharedPref.getApiKey(app))).getJSONArray("family_info");
        Map<String, String> titles = new HashMap<>();
        for (int i = 0; i < list.length(); i++)
            titles.put(list.getJSONObject(i).getString("family_id"), list.getJSONObject(i).getString("family_title"));
        return titles;
    }

    private FamilyRegistrationActivity saveFamily(CheckupMainActivity home, String title) {
        FamilyRegistrationActivity family = (FamilyRegistrationActivity) choose(home, FAMILY);
        type(family, R.id.familyTitleEt, title);
        type(family, R.id.contactPersonEt, "Rahim Uddin");
        type(family, R.id.noteEt, "Near the school");
        click(family, "Save Family");
        return family;
    }

    private static View row(FamilyListActivity list, int position) {
        ListView rows = list.findViewById(R.id.familyListView);
        Screen.idleUntil(() -> rows.getAdapter() != null);
        // The adapter is set only after the list loads; populateItems lays out the rows so
        // getChildAt can return them.
        shadowOf(rows).populateItems();
        return rows.getChildAt(position);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void familyOnlineIsStoredByTheServerAndItsFirstMemberJoinsIt() throws Exception {
        CheckupMainActivity home = home(AUTO_SITE, null);
        String title = "House " + unique(6);
        FamilyRegistrationActivity family = saveFamily(home, title);
        // The family form shows the chosen site's name.
        assertEquals("Site Dhaka North PHC", text(family, R.id.siteTextView));
        waitForToast("A new family registered successfully!");

        // After saving, the family form starts the member form with the new family's id as an
        // extra.
        RegistrationOnlyActivity form = (RegistrationOnlyActivity) Screen.follow(family);
        String familyId = form.getIntent().getStringExtra("familyId");
        assertEquals(title, serverFamilies().get(familyId));
        fillAndSave(form, null, "Member");
        Screen.idleUntil(form::isFinishing);
        String barcode = shadowOf(form).getNextStartedActivity().getStringExtra("barcode");
        // The member saved from that form is stored locally under the same family id.
        assertEquals(familyId, new DatabaseHandler(app).getSubject(barcode).getFamily_id());

        // Back on the family screen, a second family while the server is unreachable is told so in red.
        Object had = CheckupTest.url(FamilyRegistrationActivity.class, "fReg_url", "https://api-server.example:9/");
        try {
            click(family, "Save Family");
            waitForToast("Could not connect to the login server! Please try again later.");
            // The failure toast has a red background.
            assertEquals(Color.RED, ((ColorDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor());
        } finally {
            CheckupTest.url(FamilyRegistrationActivity.class, "fReg_url", had);
        }
    }

    @Test
    public void familySavedOfflineSyncsFirstAndItsMemberFollowsWithTheServersFamilyId() throws Exception {
        CheckupMainActivity home = home(TYPED_SITE, null);
        offline();
        String title = "Local " + unique(6);
        FamilyRegistrationActivity family = saveFamily(home, title);
        assertEquals("Family saved locally!", ShadowToast.getTextOfLatestToast());
        RegistrationOnlyActivity form = (RegistrationOnlyActivity) Screen.follow(family);
        String localId = form.getIntent().getStringExtra("familyId");
        // A family saved offline gets a local id made of "local" followed by digits.
        assertTrue(localId, localId.matches("local\\d+"));
        String regNo = typed();
        fillAndSave(form, regNo, "Member");
        waitForToast("Member saved locally. Please sync family of this member before sending it remotely");
        DatabaseHandler db = new DatabaseHandler(app);
        assertEquals(localId, db.getSubject(regNo).getFamily_id());

        home.findViewById(R.id.cardViewLocalDB).performClick();
        SubmitLocalData local = (SubmitLocalData) Screen.follow(home);
        local.findViewById(R.id.submitRegBtn).performClick();
        // A member whose family is not yet on the server is held back until the families are sent.
        assertEquals("Please submit all family data at first!", ShadowToast.getTextOfLatestToast());
        submit(local, R.id.submitFamilyBtn, "1 family record(s) are delivered");
        // Sending the family replaces the member's local family id with the server's, so the
        // member can then be sent too.
        String serverId = db.getSubject(regNo).getFamily_id();
        assertEquals(title, serverFamilies().get(serverId));
        assertEquals(0, db.getUndFamilyDataCount());
        submit(local, R.id.submitRegBtn, "1 registration(s) are delivered");
        assertEquals("Delivered", db.getSubject(regNo).getStatus());
        assertEquals("Member Test", serverMember(regNo).getString("fullname"));
    }

    @Test
    public void familyListOnlineShowsTheServersFamiliesNewestFirstAndAddsAMember() throws Exception {
        CheckupMainActivity home = home(AUTO_SITE, null);
        String title = "Listed " + unique(6);
        // The family is created straight on the server, so the list must show it first, as the
        // newest.
        String id = post("https://api-server.example/api/phc_api/api_family_insert_android", "user_name", b64("staff1"),
                "household_name", b64(title), "family_note", b64("note")).getString("family_server_id");

        FamilyListActivity list = (FamilyListActivity) choose(home, FAMILY_LIST);
        View first = row(list, 0);
        assertEquals(id, rowText(first, R.id.tvFamilyListId));
        assertEquals(title, rowText(first, R.id.tvFamilyListTitle));
        first.findViewById(R.id.btnAddMember).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RegistrationOnlyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("familyId"));
    }

    @Test
    public void familyListOfflineShowsTheLocalFamiliesNewestFirstAndAddsAMember() {
        CheckupMainActivity home = home(TYPED_SITE, null);
        offline();
        saveFamily(home, "Older family");
        saveFamily(home, "Newer family");

        FamilyListActivity list = (FamilyListActivity) choose(home, FAMILY_LIST);
        assertEquals("Newer family", rowText(row(list, 0), R.id.tvFamilyListTitle));
        assertEquals("Older family", rowText(row(list, 1), R.id.tvFamilyListTitle));
        row(list, 0).findViewById(R.id.btnAddMember).performClick();
        // The second family saved offline gets the id local2, which the Add Member button passes
        // on.
        assertEquals("local2", shadowOf(list).getNextStartedActivity().getStringExtra("familyId"));
    }

    @Test
    public void localDatabaseStatusCountsEachTableAndItsUndeliveredRecords() {
        SubmitLocalData local = localData();
        localMember(typed());
        localCheckup("1000000001", "2024-06-15 10:00:00");
        localSurvey("1000000001");
        DatabaseHandler db = new DatabaseHandler(app);
        // Of these two families one counts as undelivered, so the totals are 2 and 1.
        db.addFamily(new Family(0, "", "Waiting", "", "note", TYPED_SITE, "staff1", "2024-06-15 10:00:00"));
        db.addFamily(new Family(0, "12", "Synced", "", "note", TYPED_SITE, "staff1", "2024-06-15 10:00:00"));

        click(local, "Local Database Status");
        String shown = Screen.describe(local);
        for (String line : new String[]{"Total Registered Members: 1", "Total Undelivered Registration Records: 1",
                "Total Checkup Records: 1", "Total Undelivered Checkup Records: 1", "Total Family Records: 2",
                "Total Undelivered Family Records: 1", "Total Survey Records: 1", "Total Undelivered Survey Records: 1"})
            assertTrue(shown, shown.contains(line));
        // The OK button closes the status dialog, leaving none showing.
        Screen.dialog().findViewById(R.id.dbStatOkBtn).performClick();
        assertNull(Screen.dialog());
    }

    @Test
    public void checkupsAndSurveysSyncToTheServerAndBecomeDelivered() throws Exception {
        SubmitLocalData local = localData();
        // The checkup date is what finds the row afterwards, so its time is made unique: six
        // digits "123456" become "12:34:56".
        String date = "2024-07-01 " + unique(6).replaceAll("(..)(..)(..)", "$1:$2:$3");
        localCheckup("1000000001", date);
        localSurvey("1000000001");

        submit(local, R.id.submitCheckupBtn, "1 checkup record(s) are delivered");
        assertEquals("Delivered", status("checkUpData", "checkup_date", date));
        // The server's checkup list for the member must contain that date.
        assertTrue(post("https://phc-server.example/api/phc_api/phc_android_checkup_id_list/", "barcode", b64("1000000001"))
                .toString().contains(date));
        submit(local, R.id.submitSurveyBtn, "Data sent successfully ...");
        assertEquals(0, new DatabaseHandler(app).getUndSurveyDataCount());
        // Once the survey is sent, a second press finds nothing undelivered.
        local.findViewById(R.id.submitSurveyBtn).performClick();
        assertEquals("No Undelivered survey data available to submit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedRecordsBecomeProblematicAndARefusedSurveyStaysUndelivered() {
        SubmitLocalData local = localData();
        String unknown = typed();
        // The server already holds 1000000001, so the local copy is refused as a duplicate; the
        // checkup and survey belong to a number the server does not know.
        localMember("1000000001");
        localCheckup(unknown, "2024-07-02 09:00:00");
        localSurvey(unknown);

        submit(local, R.id.submitRegBtn, "0 registration(s) are delivered & 1 are duplicate");
        assertEquals("Problematic", status("registrationData", "reg_no", "1000000001"));
        submit(local, R.id.submitCheckupBtn, "0 checkup record(s) are delivered & 1 are problematic");
        assertEquals("Problematic", status("checkUpData", "reg_no", unknown));
        submit(local, R.id.submitSurveyBtn, "Data couldn't be saved ! Please try later.");
        // A refused survey is not marked Problematic; it stays among the undelivered.
        assertEquals(1, new DatabaseHandler(app).getUndSurveyDataCount());
    }

    @Test
    public void clearingTheLocalDatabaseKeepsOnlyTheFamiliesThenHomeLeaves() {
        SubmitLocalData local = localData();
        localMember(typed());
        localCheckup("1000000001", "2024-06-15 10:00:00");
        localSurvey("1000000001");
        DatabaseHandler db = new DatabaseHandler(app);
        db.addFamily(new Family(0, "", "Waiting", "", "note", TYPED_SITE, "staff1", "2024-06-15 10:00:00"));

        // Clearing asks first; Yes removes registrations, checkups and surveys but keeps the
        // family table.
        click(local, "Clear Local Database");
        assertTrue(Screen.describe(local).contains("Are you sure you want to clear the local database?"));
        ((AlertDialog) Screen.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All Data are removed from local database", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getRegistrationDataCount() + db.getCheckupDataCount() + db.getSurveyDataCount());
        assertEquals(1, db.getFamilyDataCount());

        click(local, "Home");
        assertTrue(local.isFinishing());
        assertEquals(CheckupMainActivity.class, Screen.follow(local).getClass());
    }

    @Test
    public void registrationCardShowsTheStoredPatientAndPrintsTheCardAsPdf() throws Exception {
        // getActivityInfo throws if RegistrationCard is not a declared activity.
        app.getPackageManager().getActivityInfo(new ComponentName(app, RegistrationCard.class), 0);
        String name = "Card " + unique(6);
        SharedPref.setRegNo(app, "1000000001");
        SharedPref.setFullName(app, name);
        SharedPref.setSex(app, "f");
        SharedPref.setDob(app, "1990-12-15");
        SharedPref.setMobile(app, "01811000003");
        SharedPref.setRegistrar(app, "staff_one");

        RegistrationCard card = Screen.open(RegistrationCard.class, new Intent());
        String shown = Screen.describe(card);
        // The age shown is the whole years from the birthday to today.
        int age = Period.between(LocalDate.of(1990, 12, 15), LocalDate.now()).getYears();
        for (String line : new String[]{"Registration No : 1000000001", "Name : " + name, "Age : " + age, "Sex :Female",
                "Mobile : 01811000003", "Birthday : 1990-12-15"})
            assertTrue(shown, shown.contains(line));

        click(card, "Print Registration Card");
        assertTrue(ShadowToast.showedToast("created PDF"));
        // The PDF is written to external storage under the patient's full name, and its first five
        // bytes must be the "%PDF-" header.
        File pdf = new File(Environment.getExternalStorageDirectory(), name + ".pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), 0, 5).equals("%PDF-"));
        // No app can open the PDF here, so the latest toast says so.
        assertEquals("No application available to open this file", ShadowToast.getTextOfLatestToast());

        click(card, "Survey");
        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1000000001", next.getStringExtra("barcode"));

        // a typed registration number may hold letters, which Codabar cannot encode: the card opens without a barcode
        SharedPref.setRegNo(app, "P123456789");
        assertTrue(Screen.describe(Screen.open(RegistrationCard.class, new Intent())).contains("Registration No : P123456789"));
    }
}
