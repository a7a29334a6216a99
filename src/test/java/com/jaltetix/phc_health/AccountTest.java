/*
 * Robolectric tests that drive the screens against a running server through login, language,
 * sign-up, both dashboards, document upload, settings and staff logout. Screen.waitForServer is
 * called before each test. Each test opens screens through Screen helpers, fills views and clicks,
 * then waits with Screen.idleUntil for the background task's toast, dialog or finish. Data the
 * server keeps between runs is made unique with System.nanoTime. Values the server computes, such
 * as statistics, are checked against a direct request made through JSONparser rather than against
 * fixed numbers.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltetix.phc_health.model.Appointment;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.SharedPref;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L5-L11: settings, staff logout, the new login screen, language, sign-up, the doctor's and the patient's dashboards. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The toast that answers a member or doctor login; openDashboard expects it in both cases.
     */
    static final String WELCOME = "Welcome to Medora Portable Health Clinic (PHC)!";

    @Before
    public void serverUp() {
        // Runs before every test, so no test sends requests until Screen.waitForServer returns.
        Screen.waitForServer();
    }

    /**
     * Opens a new login screen with an empty intent; other screens are opened through Screen.open
     * the same way.
     */
    private static LoginActivityNew loginScreen() {
        return Screen.open(LoginActivityNew.class, new Intent());
    }

    /** Fills the login screen, presses Login and returns the text of the toast that answers. */
    private static String logIn(LoginActivityNew login, String user, String password, boolean staff, boolean remember) {
        // Cleared first so that idleUntil waits for the answer to this click, not for a toast left
        // over from an earlier step.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText(user);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBoxHealthWorker)).setChecked(staff);
        ((CheckBox) login.findViewById(R.id.checkBoxRememberMe)).setChecked(remember);
        login.findViewById(R.id.buttonLoginNew).performClick();
        // The login request runs on a background task, so the looper is run until a toast appears.
        Screen.idleUntil(() -> ShadowToast.getLatestToast() != null);
        return toast();
    }

    /** The last toast's text: a plain toast's, or the app's own alert toast's. */
    private static String toast() {
        // The app's alert toast has a view with textViewToast and a plain toast does not, so a
        // null here means the plain text is read. Trimming lets padded texts such as " Please
        // choose a document first! " match the bare sentence.
        TextView custom = ShadowToast.getLatestToast().getView().findViewById(R.id.textViewToast);
        return (custom != null ? custom.getText() : ShadowToast.getTextOfLatestToast()).toString().trim();
    }

    /**
     * Logs in without the health worker box and checks that the login screen finished and started
     * the expected dashboard. It then waits until no dialog shows, so the statistics request has
     * ended before the test reads any counts.
     */
    private static <T extends Activity> T openDashboard(Class<T> type, String user, String password) {
        LoginActivityNew login = loginScreen();
        assertEquals(WELCOME, logIn(login, user, password, false, false));
        assertTrue(login.isFinishing());
        Activity next = Screen.follow(login);
        assertEquals(type, next.getClass());
        Screen.idleUntil(() -> Screen.dialog() == null);
        return type.cast(next);
    }

    /**
     * Logs in with the health worker box ticked; a staff login has its own success toast and leads
     * to CheckupMainActivity.
     */
    private static CheckupMainActivity staffHome() {
        LoginActivityNew login = loginScreen();
        assertEquals("You have logged in successfully!", logIn(login, "staff1", "staff123", true, false));
        CheckupMainActivity home = (CheckupMainActivity) Screen.follow(login);
        Screen.idleUntil(() -> Screen.dialog() == null);
        return home;
    }

    /**
     * Returns the intent the click started, or null when it started nothing.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Posts apikey and username to a statistics endpoint through the app's own JSONparser, giving
     * the values the dashboard should show.
     */
    private static JSONObject ask(String url, String username) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("apikey", "YOUR_API_KEY"));
        params.add(new BasicNameValuePair("username", username));
        return new JSONparser().makeHttpRequest(url, "POST", params);
    }

    /**
     * Sends a back key-down; the result is true when the screen handles the key itself.
     */
    private static boolean pressBack(Activity screen) {
        return screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    // ---------------------------------------------------------------- L7 login

    @Test
    public void healthWorkerBoxLogsInAsStaffAndOpensTheStaffHome() {
        CheckupMainActivity home = staffHome();

        // A staff login stores the login flag and the user name and fills the local site table
        // with at least two sites.
        assertTrue(SharedPref.getLoginStatus(home));
        assertEquals("staff1", SharedPref.getUserName(home));
        assertTrue(new DatabaseHandler(home).getSiteCount() >= 2);
        assertEquals("Welcome Karim Ahmed", text(home, R.id.textViewWelcomeStaff));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivityNew login = loginScreen();

        // The refusal text comes from the server; the screen stays open and starts nothing.
        assertEquals("Invalid username or password!", logIn(login, "1000000001", "wrong", false, false));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void staffAccountWithoutTheBoxIsToldToTickItAndAnUnreachableServerIsSaidSo() throws Exception {
        // A staff account used without the health worker box is refused with a hint toast.
        LoginActivityNew login = loginScreen();
        assertEquals("If you are a health worker, then please press the checkbox of health worker before signing in",
                logIn(login, "staff1", "staff123", false, false));
        assertFalse(login.isFinishing());

        // The staff login URL is a private static field, so reflection swaps in an address nothing
        // answers on; the finally block restores it so later tests reach the server again.
        Field url = LoginActivityNew.class.getDeclaredField("login_url_health_worker");
        url.setAccessible(true);
        Object real = url.get(null);
        url.set(null, "https://portal.example:9/api/sign_in/");
        try {
            assertEquals("Could not connect to the login server! Please try again later.",
                    logIn(login, "staff1", "staff123", true, false));
        } finally {
            url.set(null, real);
        }
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed connection must leave the stored login flag false.
        assertFalse(SharedPref.getLoginStatus(login));
    }

    @Test
    public void loginScreenClosedWhileSigningInLeavesNoProgressUp() {
        // Built step by step through the controller so the screen can be destroyed while its login
        // request is still running.
        ActivityController<LoginActivityNew> screen = Robolectric.buildActivity(LoginActivityNew.class, new Intent())
                .create().start().postCreate(null).resume();
        ((EditText) screen.get().findViewById(R.id.editTextUsername)).setText("1000000001");
        ((EditText) screen.get().findViewById(R.id.editTextPassword)).setText("member123");
        screen.get().findViewById(R.id.buttonLoginNew).performClick();
        Dialog progress = Screen.dialog();
        // Destroying the screen while the request is running must already have dismissed the
        // progress dialog.
        screen.pause().stop().destroy();
        assertFalse(progress.isShowing());
        // Waiting for the toast lets the background task end before the next test starts.
        Screen.idleUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void rememberMePreFillsTheNextLoginAndUntickedForgets() {
        // With remember me ticked, a successful login stores the user name and password, so the
        // next login screen opens with them filled in.
        logIn(loginScreen(), "1000000001", "member123", false, true);

        LoginActivityNew again = loginScreen();
        assertEquals("1000000001", ((EditText) again.findViewById(R.id.editTextUsername)).getText().toString());
        assertEquals("member123", ((EditText) again.findViewById(R.id.editTextPassword)).getText().toString());

        // A login with the box unticked clears the saved credentials even when the password is
        // wrong, so a later login screen starts empty.
        logIn(again, "1000000001", "wrong", false, false);
        assertEquals("", ((EditText) loginScreen().findViewById(R.id.editTextUsername)).getText().toString());
    }

    // ---------------------------------------------------------------- L8 language

    @Test
    public void chosenLanguageIsAppliedWhenTheScreenIsCreatedAgain() {
        LoginActivityNew login = loginScreen();
        // The language link opens a chooser; picking item 1 stores index 1 as the selected
        // language and finishes the login screen so it can be created again.
        login.findViewById(R.id.textViewChangeLanguage).performClick();
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        assertEquals("Choose your language", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.isFinishing());
        assertEquals(1, SharedPref.getSelectedLang(login));
        // The screen started after the finish is a new login screen, whose locale BaseActivity
        // must have set; index 1 is expected to give bn.
        Activity again = Screen.follow(login);
        assertEquals(LoginActivityNew.class, again.getClass());
        assertEquals("bn", again.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // the language is the screens', not the JVM's: a request reaches the server with its date in Latin digits
        DoctorAppointmentActivity form = Screen.open(DoctorAppointmentActivity.class, new Intent().putExtra("username", "1000000001"));
        // nanoTime makes the complaint unique, so appointments left on the server by earlier runs
        // cannot match.
        String complaint = "Headache " + System.nanoTime();
        ((EditText) form.findViewById(R.id.editTextProblemDetail)).setText(complaint);
        form.findViewById(R.id.radioLow).performClick();
        form.findViewById(R.id.buttonSetPreferredDateTime).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // Picks a date two days ahead at 09:05 in the form's date and time pickers before
        // submitting.
        Screen.pickDateTime(day, 9, 5);
        form.findViewById(R.id.buttonAppointment).performClick();
        Screen.idleUntil(form::isFinishing);
        AppointmentListActivity list = (AppointmentListActivity) Screen.follow(form);
        // Formatted with Locale.US so the expected date has Latin digits whatever the screens'
        // locale; the pattern then only needs two seconds digits after 09:05:.
        String day9h05 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()) + " 09:05:";
        String[] sent = new String[1];
        // Polls the appointment list, which loads in the background, until the complaint appears;
        // sent is a one-slot array because a lambda may only capture effectively final locals.
        Screen.idleUntil(() -> {
            for (Appointment a : list.appointmentList)
                if (a.getProblemDetail().equals(complaint)) sent[0] = a.getDetailData().optString("preferred_time");
            return sent[0] != null;
        });
        assertTrue(sent[0], sent[0].matches(day9h05 + "\\d\\d"));
    }

    // ---------------------------------------------------------------- L9 sign-up

    private static SignupActivity signUpScreen(LoginActivityNew login) {
        login.findViewById(R.id.buttonSignUp).performClick();
        // The sign-up screen is started for a result with request code 99 and is opened from that
        // same intent.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(99, asked.requestCode);
        return (SignupActivity) Screen.open(SignupActivity.class, asked.intent);
    }

    /**
     * Fills every field, chooses female, submits and waits for the toast that answers.
     */
    private static void fillSignUp(SignupActivity signup, String name, String email) {
        ((EditText) signup.findViewById(R.id.editTextSignupFullName)).setText(name);
        ((EditText) signup.findViewById(R.id.editTextSignupEmail)).setText(email);
        ((EditText) signup.findViewById(R.id.editTextSignupMobile)).setText("01911000000");
        ((EditText) signup.findViewById(R.id.editTextSignupPassword)).setText("secret9");
        signup.findViewById(R.id.radioSignupFemale).performClick();
        ShadowToast.reset();
        signup.findViewById(R.id.buttonSignupSubmit).performClick();
        Screen.idleUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void signUpCreatesAMemberWhoseBarcodeLandsInTheLoginAndWhoCanLogIn() {
        LoginActivityNew login = loginScreen();
        SignupActivity signup = signUpScreen(login);
        String name = "Salma Khatun " + System.nanoTime();
        fillSignUp(signup, name, "salma" + System.nanoTime() + "@phc.example");

        assertTrue(signup.isFinishing());
        assertEquals(99, shadowOf(signup).getResultCode());
        Intent result = shadowOf(signup).getResultIntent();
        String barcode = result.getStringExtra("barcode");
        // The barcode the server returns is expected to be ten digits.
        assertTrue(barcode, barcode.matches("\\d{10}"));
        assertEquals("Your account is created! Your username is " + barcode, toast());

        // Hands the sign-up result to the login screen as a returning activity would; the login
        // screen must copy the barcode into the user name and leave the password empty.
        shadowOf(login).receiveResult(new Intent(login, SignupActivity.class), 99, result);
        assertEquals(barcode, ((EditText) login.findViewById(R.id.editTextUsername)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.editTextPassword)).getText().toString());

        // The new member can log in with the sign-up password and lands on the member dashboard,
        // which greets the name entered at sign-up.
        assertEquals(WELCOME, logIn(login, barcode, "secret9", false, false));
        Activity dashboard = Screen.follow(login);
        assertEquals(PatientDashboardActivity.class, dashboard.getClass());
        assertEquals("Welcome " + name + "!", text(dashboard, R.id.textViewPatientWelcome));
    }

    @Test
    public void signUpRefusesMissingFieldsAndARegisteredEmail() {
        SignupActivity signup = signUpScreen(loginScreen());
        // An empty form fails validate, which shows the padded toast that toast trims.
        signup.findViewById(R.id.buttonSignupSubmit).performClick();
        assertEquals("Please provide all the information!", toast());

        // The email is already registered on the server, so SignupActivity shows the server's
        // message and does not finish.
        fillSignUp(signup, "Rahima Again", "rahima@phc.example");
        assertEquals("This email is already registered!", toast());
        assertFalse(signup.isFinishing());
    }

    // ---------------------------------------------------------------- L10 doctor dashboard

    @Test
    public void doctorLogsInToTheDashboardWithTheServersStatistics() throws Exception {
        DoctorDashboardActivity dashboard = openDashboard(DoctorDashboardActivity.class, "doctor1", "doctor123");

        assertEquals("Welcome Dr. Nusrat Jahan!", text(dashboard, R.id.textViewDoctorWelcome));
        // The statistics fetched directly must match the dashboard; the positive-count check keeps
        // both sides from agreeing on an empty or zero answer.
        JSONObject stats = ask("https://health-api.example/apiv2/dashboard_statistics_staff/", "doctor1");
        assertEquals(stats.getString("total_patients_female"), text(dashboard, R.id.textViewFemalePatientCountData));
        assertEquals(stats.getString("total_patients_male"), text(dashboard, R.id.textViewMalePatientCountData));
        assertEquals(stats.getString("total_basic_checkup"), text(dashboard, R.id.textViewBasicCheckupCountData));
        assertTrue(Integer.parseInt(text(dashboard, R.id.textViewFemalePatientCountData)) > 0);

        // The appointment card opens the list in doctor mode with the doctor's user name.
        Intent appointments = click(dashboard, R.id.cardViewDoctorAppointment);
        assertEquals(AppointmentListActivity.class.getName(), appointments.getComponent().getClassName());
        assertTrue(appointments.getBooleanExtra("isDoctor", false));
        assertEquals("doctor1", appointments.getStringExtra("username"));

        // Back is handled and the dashboard stays open; only the logout link finishes it and
        // starts the login screen.
        assertTrue(pressBack(dashboard));
        assertFalse(dashboard.isFinishing());
        assertEquals(LoginActivityNew.class.getName(),
                click(dashboard, R.id.textViewDoctorLogout).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    // ---------------------------------------------------------------- L11 patient dashboard

    @Test
    public void memberLogsInToTheDashboardWithTheServersStatisticsAndCardsOpenTheirScreens() throws Exception {
        PatientDashboardActivity dashboard = openDashboard(PatientDashboardActivity.class, "1000000001", "member123");

        assertEquals("Welcome Rahima Begum!", text(dashboard, R.id.textViewPatientWelcome));
        JSONObject stats = ask("https://portal.example/apiv2/dashboard_statistics_member/", "1000000001");
        assertEquals(stats.getString("total_basic_checkup"), text(dashboard, R.id.textViewCheckupData));
        assertEquals(stats.getString("total_covid_checkup"), text(dashboard, R.id.textViewCovidData));
        assertEquals(stats.getString("total_available_doctor"), text(dashboard, R.id.textViewDoctorData));
        assertTrue(Integer.parseInt(text(dashboard, R.id.textViewCheckupData)) >= 1);

        // Each card or link is checked for the screen it starts and the extras that screen reads.
        // The covid survey gets gender and email, and uploads, appointments and both history views
        // get username. iscovid tells the two history views apart.
        Intent covid = click(dashboard, R.id.textViewCovidAssessment);
        assertEquals(CovidSurveyActivity.class.getName(), covid.getComponent().getClassName());
        assertEquals("f", covid.getStringExtra("gender"));
        assertEquals("rahima@phc.example", covid.getStringExtra("email"));
        Intent upload = click(dashboard, R.id.layoutUploadDocument);
        assertEquals(DocumentUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("1000000001", upload.getStringExtra("username"));
        Intent appointments = click(dashboard, R.id.layoutDoctorAppointment);
        assertEquals(AppointmentListActivity.class.getName(), appointments.getComponent().getClassName());
        assertTrue(appointments.getBooleanExtra("isPatient", false));
        assertEquals("1000000001", appointments.getStringExtra("username"));
        Intent covidHistory = click(dashboard, R.id.cardCovidAssessment);
        assertEquals(CheckupHistoryActivity.class.getName(), covidHistory.getComponent().getClassName());
        assertTrue(covidHistory.getBooleanExtra("iscovid", false));
        assertEquals("1000000001", covidHistory.getStringExtra("username"));
        Intent history = click(dashboard, R.id.cardCheckupHistory);
        assertEquals(CheckupHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertFalse(history.getBooleanExtra("iscovid", false));
        assertEquals("1000000001", history.getStringExtra("username"));

        assertTrue(pressBack(dashboard));
        assertFalse(dashboard.isFinishing());
        assertEquals(LoginActivityNew.class.getName(), click(dashboard, R.id.textViewLogout).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }

    /** Opens a dashboard, leaves and resumes it, then turns it, each before its statistics come. */
    private static Activity pausedAndTurned(Class<? extends Activity> type, String user) throws Exception {
        // The dashboards read the user from a user_info JSON extra, so building that extra opens
        // them without a login.
        String info = new JSONObject().put("username", user).put("fullname", "Someone").put("gender", "f")
                .put("email", user + "@phc.example").toString();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, new Intent().putExtra("user_info", info))
                .create().start().postCreate(null).resume();
        Dialog first = Screen.dialog();
        // Each pause or recreate while statistics load must dismiss the current progress dialog;
        // resume shows a new one, which recreate must dismiss in turn.
        screen.pause().resume();
        assertFalse(first.isShowing());
        Dialog second = Screen.dialog();
        screen.recreate();
        assertFalse(second.isShowing());
        Screen.idleUntil(() -> Screen.dialog() == null);
        return screen.get();
    }

    @Test
    public void dashboardsLeftOrTurnedWhileTheStatisticsLoadLeaveNoProgressUp() throws Exception {
        // Both dashboards must still show server statistics once the interrupted loads are over.
        assertTrue(Integer.parseInt(text(pausedAndTurned(DoctorDashboardActivity.class, "doctor1"), R.id.textViewFemalePatientCountData)) > 0);
        assertTrue(Integer.parseInt(text(pausedAndTurned(PatientDashboardActivity.class, "1000000001"), R.id.textViewCheckupData)) >= 1);
    }

    @Test
    public void documentUploadSendsTheChosenFileToTheServer() throws Exception {
        PatientDashboardActivity dashboard = openDashboard(PatientDashboardActivity.class, "1000000001", "member123");
        dashboard.findViewById(R.id.layoutUploadDocument).performClick();
        DocumentUploadActivity upload = (DocumentUploadActivity) Screen.follow(dashboard);

        // Uploading before a file is chosen is refused with a toast and sends no request.
        upload.findViewById(R.id.buttonUploadDocument).performClick();
        assertEquals("Please choose a document first!", toast());

        upload.findViewById(R.id.buttonChooseDocument).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File file = new File(upload.getFilesDir(), "blood-report.pdf");
        // Writes 1234 zero bytes to app storage. The server's reply is expected to name the file
        // and that exact size, so the 1648-character Base64 body must decode back to the original
        // length.
        Files.write(file.toPath(), new byte[1234]);
        Uri uri = Uri.fromFile(file);
        // Feeds the picker's result back with the file Uri, from which the activity takes the name
        // it shows.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("blood-report.pdf", text(upload, R.id.textViewDocumentName));

        ShadowToast.reset();
        upload.findViewById(R.id.buttonUploadDocument).performClick();
        Screen.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Document blood-report.pdf (1234 bytes) uploaded successfully", toast());
        // A successful upload finishes the screen.
        assertTrue(upload.isFinishing());
    }

    // ---------------------------------------------------------------- L5 settings, L6 logout

    /** Taps a preference as the list does and returns the dialog it opens. */
    private static AlertDialog tap(SettingsActivity settings, String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        // Finds the preference's position in the root adapter and clicks it there, as a tap on the
        // list would, which opens its dialog.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (key.equals(((android.preference.Preference) screen.getRootAdapter().getItem(i)).getKey())) {
                screen.onItemClick(null, null, i, i);
            }
        }
        return (AlertDialog) Screen.dialog();
    }

    @SuppressWarnings("deprecation")
    private static void type(SettingsActivity settings, String key, String value) {
        AlertDialog dialog = tap(settings, key);
        ((EditTextPreference) settings.findPreference(key)).getEditText().setText(value);
        // The positive button saves the typed text; idling the looper lets the dialog's handlers
        // run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("deprecation")
    public void settingsOfferTheSyncedSitesAndKeepWhatTheOtherScreensRead() {
        CheckupMainActivity home = staffHome();
        home.findViewById(R.id.cardViewExistingMember).performClick();
        // Until the settings are complete, the staff home refuses to open the existing member
        // screen.
        assertEquals("Please complete the default settings!", toast());
        home.findViewById(R.id.buttonSettings).performClick();
        // The settings button finishes the staff home and starts SettingsActivity.
        assertTrue(home.isFinishing());
        SettingsActivity settings = (SettingsActivity) Screen.follow(home);

        // The site choices come from the synced sites; each entry value is a site's server id, and
        // the chosen site is expected to have 2.
        ListPreference site = (ListPreference) settings.findPreference("siteName");
        List<CharSequence> names = Arrays.asList(site.getEntries());
        int sylhet = names.indexOf("Sylhet Rural PHC");
        assertTrue(names.toString(), names.indexOf("Dhaka North PHC") >= 0 && sylhet >= 0);
        assertEquals("2", site.getEntryValues()[sylhet].toString());
        AlertDialog sites = tap(settings, "siteName");
        sites.getListView().performItemClick(null, sylhet, sylhet);
        sites.dismiss(); // the tap posts this dismiss on the dialog's view, which does not run here
        shadowOf(Looper.getMainLooper()).idle();
        type(settings, "regNoPrefix", "SYL");
        type(settings, "doctorMobile", "01711999999");
        type(settings, "companyName", "Medora PHC");
        type(settings, "defaultAddress", "Golapganj, Sylhet");
        // Tapping the checkbox preference ticks it, which getUserDefaultPreference then reports as
        // true.
        tap(settings, "isDefaultChecked");

        // SharedPref reads each saved setting back; getLocId returns the chosen entry value, which
        // the local database maps back to the site name.
        assertEquals("2", SharedPref.getLocId(settings));
        assertEquals("SYL", SharedPref.getRegNoPrefix(settings));
        assertEquals("01711999999", SharedPref.getDoctorMobile(settings));
        assertEquals("Medora PHC", SharedPref.getFooterTitle(settings));
        assertEquals("Golapganj, Sylhet", SharedPref.getDefaultAddress(settings));
        assertTrue(SharedPref.getUserDefaultPreference(settings));
        assertEquals("Sylhet Rural PHC", new DatabaseHandler(settings).getSiteNameById("2"));

        // Back from settings leads to a screen whose existing member card now opens
        // OldSubjectActivity.
        assertTrue(pressBack(settings));
        Activity back = Screen.follow(settings);
        assertEquals(OldSubjectActivity.class.getName(),
                click(back, R.id.cardViewExistingMember).getComponent().getClassName());
    }

    @Test
    public void staffLogoutClearsLoginPatientAndSettingsAndBackAsksFirst() {
        CheckupMainActivity home = staffHome();
        // Back on the staff home asks before quitting; the negative button keeps the screen open.
        assertTrue(pressBack(home));
        Dialog ask = Screen.dialog();
        assertEquals("Are you sure you want to quit?", shadowOf((AlertDialog) ask).getMessage().toString());
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(home.isFinishing());

        // A site and a registration number are stored first, so the logout can be seen clearing
        // them along with the login flag and the user name.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("siteName", "1").commit();
        SharedPref.setRegNo(home, "1000000001");
        Intent next = click(home, R.id.textViewHealthWorkerLogout);

        assertTrue(home.isFinishing());
        assertFalse(SharedPref.getLoginStatus(home));
        assertNull(SharedPref.getUserName(home));
        assertNull(SharedPref.getRegNo(home));
        assertNull(SharedPref.getLocId(home));
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }
}
