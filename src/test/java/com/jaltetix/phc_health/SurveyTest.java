/*
 * Drives the PHC survey and the Covid self-assessment through their real screens under
 * Robolectric, against the server the app calls. The tests check what the screens show, what the
 * local database and the SurveyAns preferences hold, and what the server answers. Before each test
 * the server must be reachable, and a signed-in health worker is stored in SharedPref. S1 reaches
 * SurveyActivity from a patient found on OldSubjectActivity, or opens it with a barcode extra,
 * then moves the pager by finger swipes or direct jumps and submits through the confirm dialog. S2
 * starts CovidSurveyActivity from a member's dashboard or from OldSubjectActivity and steps its
 * pages with per-question Next and Previous buttons, whose controls are looked up by name.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaltetix.phc_health.utils.BaseString;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.RegistrationItem;
import com.jaltetix.phc_health.utils.SharedPref;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1 the PHC survey (SurveyActivity), S2 the Covid self-assessment (CovidSurveyActivity). */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test: screens that call the server are opened only once it answers, and
     * the stored login stands for a health worker who has already signed in.
     */
    @Before
    public void serverUpAndStaffLoggedIn() {
        Screen.waitForServer();
        SharedPref.setLoginAndUser(app, "staff1", "staff123", "staff1@phc.example", "phc-staff1-7f3a9c", "1", "Karim Ahmed");
    }

    // ------------------------------------------------------------------ S1 helpers

    /** Finds a patient on OldSubjectActivity as the health worker does. */
    private static OldSubjectActivity findPatient(String regNo) {
        OldSubjectActivity old = Screen.open(OldSubjectActivity.class, new Intent());
        ((EditText) old.findViewById(R.id.enterRegNo)).setText(regNo);
        // The handler is called with a null view, so the test relies on submitRegNo not using its
        // argument.
        old.submitRegNo(null);
        // The survey button turning visible marks a found patient, so the test waits on that
        // rather than on a fixed time.
        Screen.idleUntil(() -> old.findViewById(R.id.survey).getVisibility() == View.VISIBLE);
        return old;
    }

    private static SurveyActivity openSurvey(OldSubjectActivity old) {
        // The handler gets the survey button as the clicked view, and the screen it starts is
        // returned as a SurveyActivity.
        old.showSurvey(old.findViewById(R.id.survey));
        return (SurveyActivity) Screen.follow(old);
    }

    /** Swipes the pager a page forward or back with the finger, low on the page; true when the page changed. */
    private static boolean swipe(View pager, boolean forward) {
        // The page before the gesture; the result is compared against it, so a swipe the pager
        // refuses returns false.
        int before = ((CustomViewPager) pager).getCurrentItem();
        long down = SystemClock.uptimeMillis();
        // The finger starts at 90% of the width and moves 8% per step toward the other edge. On a
        // 1000 px pager a forward swipe runs from x 900 down to 100, and a backward one from 100
        // up to 900.
        float from = pager.getWidth() * (forward ? 0.9f : 0.1f), step = pager.getWidth() * (forward ? -0.08f : 0.08f);
        // Twelve events: DOWN at i 0, MOVE for i 1 to 10, UP at 11. Math.min makes the UP reuse
        // the last MOVE's x, so the release adds no extra travel.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event carries the same down time, as one gesture needs.
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    from + Math.min(i, 10) * step, pager.getHeight() - 5f, 0));
            // Ten milliseconds between events gives the moves a measurable speed and lets
            // main-thread work run between them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // A second of idle time lets the settling scroll run before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // the frame that ends the settling scroll (Robolectric does not draw)
        return ((CustomViewPager) pager).getCurrentItem() != before;
    }

    /** The question label of the page that holds a control. */
    private static String label(Activity a, int control) {
        // Assumes the control sits directly in the page layout that also holds the quetionNo
        // TextView; a control nested deeper would not find it there.
        return ((TextView) ((View) a.findViewById(control).getParent()).findViewById(R.id.quetionNo)).getText().toString();
    }

    /** Ticks a control and returns the label of its page. */
    private static String tick(Activity a, int control) {
        // performClick toggles a check box, so ticking the same control twice unticks it, which
        // the Q6 and Q7 tests use.
        a.findViewById(control).performClick();
        return label(a, control);
    }

    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    /** Submit on the last page, then OK in the dialog; waits for the result toast. */
    private static void send(SurveyActivity survey) {
        // The submit button is on the last page, so callers bring the pager there first.
        survey.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Do you want to send data ?", shadowOf(Screen.dialog()).getTitle().toString());
        // Clearing earlier toasts makes the wait below end only on a toast raised by this send,
        // not on one shown while answering.
        ShadowToast.reset();
        Screen.dialog().findViewById(R.id.btnOk).performClick();
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** The local DB's survey rows as "status barcode q1 … q13a", the answers decoded, newest last. */
    private List<String> surveys() {
        List<String> rows = new ArrayList<>();
        // Rows are read in id order, so the newest survey comes last.
        try (Cursor c = new DatabaseHandler(app).getReadableDatabase().rawQuery("SELECT * FROM survey ORDER BY id", null)) {
            while (c.moveToNext()) {
                // The status is read by name and put first; the loop then covers columns 1 to
                // count − 2, which leaves out the first and the last column.
                StringBuilder row = new StringBuilder(c.getString(c.getColumnIndex("status")));
                for (int i = 1; i < c.getColumnCount() - 1; i++) {
                    // Each answer column holds Base64 text. An unanswered question decodes to a
                    // single space, as the expected rows show.
                    row.append('|').append(new String(Base64.decode(c.getString(i), Base64.DEFAULT)));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    private String answer(String key) {
        // Answers are kept under their question label, such as "Question No:1"; null means nothing
        // is held for that question.
        return app.getSharedPreferences("SurveyAns", Context.MODE_PRIVATE).getString(key, null);
    }

    // ------------------------------------------------------------------ S1

    @Test
    public void surveyOfAFoundPatientIsSentStoredDeliveredAndReturnsToThePatient() {
        // Patient 1000000001 must be known to the server, because the send below is expected to be
        // delivered.
        SurveyActivity survey = openSurvey(findPatient("1000000001"));
        View pager = survey.findViewById(R.id.surveyPager);
        List<String> labels = new ArrayList<>();

        // Swiping forward from an unanswered page is refused.
        assertFalse("page 1 must be answered first", swipe(pager, true));
        labels.add(tick(survey, R.id.checkYesQ1));
        assertTrue(swipe(pager, true));
        // Once an answer is given the pager moves forward only, so going back fails.
        assertFalse("an answer lets the user go forward only", swipe(pager, false));
        // The page after Q1 is labelled Question No:4, and Q2 and Q3 stay blank in the stored row.
        labels.add(tick(survey, R.id.check3hrQ4));
        assertTrue(swipe(pager, true));
        labels.add(tick(survey, R.id.checkYesQ5));
        // A Yes to Q5 blocks the page until the medicine's name is typed.
        assertFalse("Yes needs the medicine's name", swipe(pager, true));
        type(survey, R.id.editq5, "Metformin");
        assertTrue(swipe(pager, true));
        labels.add(tick(survey, R.id.checkAQ6));
        type(survey, R.id.editq6A2, "Upazila Health Complex");
        assertTrue(swipe(pager, true));
        type(survey, R.id.editq7a, "Typhoid");
        // Q7 is answered by text alone, so its label is read from the text field's page.
        labels.add(label(survey, R.id.editq7a));
        assertTrue(swipe(pager, true));
        labels.add(tick(survey, R.id.checkNoQ8));
        assertTrue(swipe(pager, true));
        labels.add(tick(survey, R.id.checkDontQ9));
        assertTrue(swipe(pager, true));
        labels.add(tick(survey, R.id.checkYesQ10));
        assertTrue(swipe(pager, true));
        labels.add(tick(survey, R.id.checkNoQ11));
        assertTrue(swipe(pager, true));
        labels.add(tick(survey, R.id.checkYesQ12));
        type(survey, R.id.editq12, "Dust");
        // Index 9 is the last page, where the submit button is found.
        assertEquals(9, ((CustomViewPager) pager).getCurrentItem());
        // The labels confirm which question was on screen at each step, so a reordered or newly
        // skipped page changes this list.
        assertEquals("[Question No:1, Question No:4, Question No:5, Question No:6, Question No:7, Question No:8, "
                + "Question No:9, Question No:10, Question No:11, Question No:12]", labels.toString());

        send(survey);

        assertEquals("Data sent successfully ...", ShadowToast.getTextOfLatestToast());
        List<String> rows = surveys();
        assertEquals(1, rows.size());
        // The one stored row holds the status, the barcode, and then every decoded answer in
        // column order, with a single space where nothing was answered; Q2 and Q3, never shown,
        // are blank.
        assertEquals("Delivered|1000000001|1| | |3|1|Metformin|1|Upazila Health Complex|2| |2| |Typhoid|2|2|2|99|1|2| "
                + "|1|Dust| | ", rows.get(0));
        // A delivered survey closes the screen and returns to the patient's page with the same
        // barcode.
        assertTrue(survey.isFinishing());
        Activity back = Screen.follow(survey);
        assertEquals(OldSubjectActivity.class, back.getClass());
        assertEquals("1000000001", back.getIntent().getStringExtra("barcode"));
        // After sending, the answers are removed from SurveyAns, so the next survey starts empty.
        assertNull("the answers are cleared", answer("Question No:1"));
    }

    @Test
    public void unreachableServerKeepsTheAnswersAndStoresNothing() throws Exception {
        // survey_url is a static field of CustomPagerAdapter. Reflection points it at an address
        // where the test expects the connection to fail.
        Field url = CustomPagerAdapter.class.getDeclaredField("survey_url");
        url.setAccessible(true);
        // The real value is saved and restored in finally; otherwise the static field would stay
        // changed for later tests.
        Object real = url.get(null);
        url.set(null, "https://survey.example:9/api/phc_api/phc_android_survey/");
        try {
            // Opened directly with the barcode extra, because no patient lookup is needed when
            // nothing reaches the server.
            SurveyActivity survey = Screen.open(SurveyActivity.class, new Intent().putExtra("barcode", "1000000001"));
            tick(survey, R.id.checkNoQ1);
            // Swipes until a swipe no longer moves the pager, which must leave it on the page with
            // the submit button.
            while (swipe(survey.findViewById(R.id.surveyPager), true)) {
            }
            send(survey);

            assertEquals("Couldn't connect to the server ! Please check internet connection.",
                    ShadowToast.getTextOfLatestToast());
            // A failed connection keeps the screen open and keeps the answer "2" (No) in
            // SurveyAns, and writes nothing to the local survey table.
            assertFalse(survey.isFinishing());
            assertEquals("2", answer("Question No:1"));
            assertTrue(surveys().isEmpty());
        } finally {
            url.set(null, real);
        }
    }

    @Test
    public void surveyTheServerRefusesIsStoredUndelivered() {
        // A registration number the server does not hold: 9 followed by the nanosecond clock
        // modulo 10^9. For example, a remainder of 123456789 gives 9123456789. It is not
        // zero-padded, so a smaller remainder gives a shorter number.
        String regNo = "9" + (System.nanoTime() % 1000000000L);
        // The patient is stored only in the local database, as Undelivered, so the lookup can find
        // it there alone.
        new DatabaseHandler(app).addSubject(new RegistrationItem("", regNo, regNo, "", "pw", "2024-06-01", "Karim",
                "Offline", "Patient", "f", "m", "", "", "O+", "1990-01-01", "34", "Dhaka", "staff1", "01700000000", "1",
                "Undelivered"));
        SurveyActivity survey = openSurvey(findPatient(regNo));
        tick(survey, R.id.checkYesQ1);
        while (swipe(survey.findViewById(R.id.surveyPager), true)) {
        }
        send(survey);

        // The server answers but refuses the number, so the survey is kept locally as Undelivered
        // with Q1's Yes stored as 1, and the answers are still cleared.
        assertEquals("Data couldn't be saved ! Please try later.", ShadowToast.getTextOfLatestToast());
        assertTrue(surveys().get(0).startsWith("Undelivered|" + regNo + "|1| "));
        assertNull(answer("Question No:1"));
        // Even after a refusal the screen returns to the same patient.
        assertEquals(regNo, Screen.follow(survey).getIntent().getStringExtra("barcode"));
    }

    @Test
    public void q7NoIllnessUntickedComesBackUnticked() {
        SurveyActivity survey = Screen.open(SurveyActivity.class, new Intent().putExtra("barcode", "1000000001"));
        CustomViewPager pager = survey.findViewById(R.id.surveyPager);
        // setCurrentItem jumps straight to index 4, Q7's page, skipping the swipe checks on the
        // earlier pages.
        pager.setCurrentItem(4, false);
        // An always-true condition lets pending main-thread work, such as building the page, run
        // before its views are looked up.
        Screen.idleUntil(() -> true);
        tick(survey, R.id.checkNotQ7);
        // Q7's "not" box stores 99.
        assertEquals("99", answer("Question No:7"));
        tick(survey, R.id.checkNotQ7);
        // Unticking leaves Q7 with no answer, and the screen asks for one.
        assertEquals("Please choose one answer", ShadowToast.getTextOfLatestToast());

        // A second SurveyActivity shows the saved answers again. The box must come back unticked,
        // so unticking must have removed the 99.
        SurveyActivity again = Screen.open(SurveyActivity.class, new Intent().putExtra("barcode", "1000000001"));
        ((CustomViewPager) again.findViewById(R.id.surveyPager)).setCurrentItem(4, false);
        Screen.idleUntil(() -> true);
        assertFalse(((CheckBox) again.findViewById(R.id.checkNotQ7)).isChecked());
    }

    @Test
    public void q6OptionsUntickedOrReplacedByDontKnowAreNotSentAsChosen() {
        SurveyActivity survey = Screen.open(SurveyActivity.class, new Intent().putExtra("barcode", "1000000001"));
        CustomViewPager pager = survey.findViewById(R.id.surveyPager);
        // Index 3 is Q6's page; each option has a choice key (6A1, 6B1, and so on) and a text key
        // (6A2, 6B2, and so on).
        pager.setCurrentItem(3, false);
        Screen.idleUntil(() -> true);
        tick(survey, R.id.checkAQ6);
        type(survey, R.id.editq6A2, "Upazila Health Complex");
        tick(survey, R.id.checkBQ6);
        type(survey, R.id.editq6B2, "Pharmacy");
        // Unticking A while B stays ticked sets A's choice to 2 and blanks its text to a single
        // space.
        tick(survey, R.id.checkAQ6);
        assertEquals("A unticked while B stays", "2", answer("Question No:6A1"));
        assertEquals(" ", answer("Question No:6A2"));

        // Ticking D must clear A, B and C. The stored row shows 2 and a blank text for each, so
        // B's "Pharmacy" is not sent as chosen.
        tick(survey, R.id.checkDQ6);
        // Jumps to the last page, where submit is. Earlier pages were never answered, so their
        // columns stay blank.
        pager.setCurrentItem(9, false);
        Screen.idleUntil(() -> true);
        send(survey);

        assertEquals("Data sent successfully ...", ShadowToast.getTextOfLatestToast());
        List<String> rows = surveys();
        // Six blanks for Q1 to Q5 and Q5's text, then 2 and a blank for each of 6A, 6B and 6C.
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).startsWith("Delivered|1000000001| | | | | | |2| |2| |2| |"));
    }

    // ------------------------------------------------------------------ S2 helpers

    private static JSONObject post(String url, String... pairs) {
        // pairs alternates name and value; an odd count makes the last name throw
        // ArrayIndexOutOfBoundsException.
        List<NameValuePair> params = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        return new JSONparser().makeHttpRequest(url, "POST", params);
    }

    /** A new member signed up and signed in: the account LoginActivityNew hands the dashboard. */
    private static JSONObject newMember(String sex) throws Exception {
        // Each call uses a new e-mail built from the nanosecond clock, so sign-up is not refused
        // for an address already held.
        JSONObject up = post(BaseString.serverUrlPrefixNew + "member_sign_up/", "apikey", BaseString.NEW_API_KEY,
                "fullname", "Covid Tester", "email", "covid" + System.nanoTime() + "@phc.example", "mobile", "01700000001",
                "password", "pw123", "gender", sex);
        // The barcode returned by sign-up serves as the user name for sign-in. The account object
        // is what the dashboard later receives as user_info.
        return post("https://portal.example/apiv2/member_sign_in/", "username", up.getString("barcode"),
                "password", "pw123").getJSONObject("account");
    }

    /** A man registered online by the health worker; returns his barcode. */
    private static String newMan() throws Exception {
        String[] fields = {"first_name", "Rafiq", "last_name", "Islam", "sex", "m", "date_of_birth", "1980-02-03",
                "address", "Mirpur", "mobile", "01700000002", "register_name", "staff1", "user_site", "1"};
        // Only the values, at odd indices, are Base64-encoded without line breaks; the field names
        // stay plain.
        for (int i = 1; i < fields.length; i += 2) {
            fields[i] = Base64.encodeToString(fields[i].getBytes(), Base64.NO_WRAP);
        }
        // The server's answer carries the barcode it assigned to the new registration.
        return post("https://health-api.example/api/phc_api/phc_android_reginfo_api/", fields).getString("barcode");
    }

    /** The member's assessments as the server holds them (the covid history the app reads). */
    private static JSONArray covidHistory(String username) throws Exception {
        return post("https://health-api.example/apiv2/ghealth_covid_history_member", "apikey", "YOUR_API_KEY",
                "username", username).getJSONArray("covid_history");
    }

    /**
     * Control ids are built from strings such as radioAnsQ142, so they are looked up by name. An
     * unknown name gives 0, and findViewById then returns null.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.jaltetix.phc_health");
    }

    private static int page() {
        // Read from CovidSurveyActivity's static field rather than from an instance.
        return CovidSurveyActivity.viewPager.getCurrentItem();
    }

    /** On the page shown, picks option `choice` (1 No, 2 Yes, 3 Don't know; 0 none) and presses Next. */
    private static void next(Activity a, int choice) {
        // Questions count from 1 and pages from 0. On page 13 the controls are radioAnsQ14… and
        // buttonNextCovidQ14, and choice 2 there is radioAnsQ142.
        int q = page() + 1;
        // Choice 0 presses Next alone, keeping whatever the page already holds or what the test
        // typed.
        if (choice > 0) {
            a.findViewById(id("radioAnsQ" + q + choice)).performClick();
        }
        a.findViewById(id("buttonNextCovidQ" + q)).performClick();
        Screen.idleUntil(() -> true);
    }

    /** Fills the detail block of the page shown: "Same", "4 to 6 days". */
    private static void details(Activity a) {
        // Index 1 of each sub group is its second option.
        int q = page() + 1;
        ((RadioGroup) a.findViewById(id("layoutSub1AnsQ" + q))).getChildAt(1).performClick();
        ((RadioGroup) a.findViewById(id("layoutSub2AnsQ" + q))).getChildAt(1).performClick();
    }

    /** A device on WiFi only: the app refuses to send while both WiFi and mobile data are on. */
    private CovidSurveyActivity covidFromDashboard(JSONObject account) {
        // mobile_data 0 turns mobile data off in the secure settings, so the app's both-networks
        // check lets the send through.
        Settings.Secure.putInt(app.getContentResolver(), "mobile_data", 0);
        // user_info carries the signed-in account as JSON text.
        PatientDashboardActivity dashboard = Screen.open(PatientDashboardActivity.class,
                new Intent().putExtra("user_info", account.toString()));
        dashboard.findViewById(R.id.textViewCovidAssessment).performClick();
        return (CovidSurveyActivity) Screen.follow(dashboard);
    }

    private static CovidResultActivity result(CovidSurveyActivity covid) {
        // Waits for the survey screen to finish before taking the screen it started.
        Screen.idleUntil(covid::isFinishing);
        return (CovidResultActivity) Screen.follow(covid);
    }

    private static int colour(Activity result) {
        // The dot is identified by the drawable resource it was created from, which shows the
        // colour chosen.
        return shadowOf(((ImageView) result.findViewById(R.id.imageViewCovidResult)).getDrawable()).getCreatedFromResId();
    }

    private static String advice(Activity result) {
        return ((TextView) result.findViewById(R.id.textViewCovidAdvice)).getText().toString();
    }

    // ------------------------------------------------------------------ S2

    @Test
    public void covidFromTheDashboardShowsTheServersColourAndAdvice() throws Exception {
        JSONObject member = newMember("f");
        CovidSurveyActivity covid = covidFromDashboard(member);

        // Swiping does not move these pages.
        assertFalse("the pages move by Next and Previous only", swipe(CovidSurveyActivity.viewPager, true));
        // Q1 No, Q2 Yes, then Q3 to Q8 No.
        next(covid, 1);
        next(covid, 2);
        for (int q = 3; q <= 8; q++) {
            next(covid, 1);
        }
        // A woman reaches index 8, the pregnancy page; a man skips it (see the next test).
        assertEquals("a woman is asked about pregnancy", 8, page());
        for (int q = 9; q <= 13; q++) {
            next(covid, 1);
        }
        // On page 13, Q14 gets Yes with its details and a temperature of 104. The app is expected
        // to send that in Celsius: (104 − 32) × 5/9 = 40.
        covid.findViewById(R.id.radioAnsQ142).performClick();
        details(covid);
        type(covid, R.id.editTextTemperatureQ14, "104");
        // Choice 0, because the answer and temperature are already set.
        next(covid, 0);
        for (int q = 15; q <= 22; q++) {
            // Q15 to Q19 No, Q20 to Q22 option 2.
            next(covid, q < 20 ? 1 : 2);
        }

        CovidResultActivity result = result(covid);
        // Under the server's rule, fever gives 2 points, diabetes 1 and a temperature of 38 or
        // more 2. The total of 5 falls in 3 to 5, yellow, colour 3, which matches color_status
        // below.
        assertEquals(R.drawable.large_yellow_dot, colour(result));
        assertTrue(advice(result), advice(result).startsWith("Moderate risk."));
        assertTrue(advice(result), advice(result).contains("Findings: fever, diabetes, temperature 40"));
        // The server holds exactly this one assessment for the new member.
        JSONArray held = covidHistory(member.getString("username"));
        assertEquals(1, held.length());
        assertEquals("3", held.getJSONObject(0).getString("color_status"));
        // The dashboard button closes the result screen.
        result.findViewById(R.id.buttonSwitchDashboard).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void maleFromOldSubjectSkipsPregnancyAndAnIncompleteDetailBlockHoldsThePage() throws Exception {
        // Registered on the server, so findPatient can look him up by barcode.
        String barcode = newMan();
        // Mobile data is turned off, as covidFromDashboard does, so the send is not refused.
        Settings.Secure.putInt(app.getContentResolver(), "mobile_data", 0);
        OldSubjectActivity old = findPatient(barcode);
        old.showCovidCheckUp(old.findViewById(R.id.covidCheckupBtn));
        CovidSurveyActivity covid = (CovidSurveyActivity) Screen.follow(old);

        // Eight No answers end at index 9, one past Q9's page, because a man skips the pregnancy
        // page.
        for (int q = 1; q <= 8; q++) {
            next(covid, 1);
        }
        assertEquals(9, page());
        // Previous on Q10 also skips the pregnancy page and lands back on index 7.
        covid.findViewById(R.id.buttonPreviousCovidQ10).performClick();
        assertEquals(7, page());
        // Q8's earlier No is still selected, so pressing Next alone moves on.
        next(covid, 0);
        assertEquals(9, page());
        // No pregnant key is sent for a man.
        assertFalse(CovidSurveyActivity.jsonObject.has("pregnant"));
        next(covid, 1);
        next(covid, 1);
        // Q12 Yes without its detail block keeps the pager on index 11.
        next(covid, 2);
        assertEquals("Yes without its details stays", 11, page());
        details(covid);
        next(covid, 0);
        assertEquals(12, page());

        ((ViewGroup) CovidSurveyActivity.viewPager.getParent()).getChildAt(0).performClick();
        // The click above, on the first child of the pager's parent, ends the assessment with what
        // was answered. Fatigue alone is 1 point under the server's rule, which gives light
        // yellow, colour 2.
        CovidResultActivity result = result(covid);
        assertEquals(R.drawable.large_light_yellow_dot, colour(result));
        assertTrue(advice(result), advice(result).endsWith("Findings: fatigue."));
        assertEquals("2", covidHistory(barcode).getJSONObject(0).getString("color_status"));
    }

    @Test
    public void quittingAtOnceSendsNoSymptom() throws Exception {
        // Quitting on the first page sends no Yes answer. Zero points is green, colour 1, and the
        // advice carries no findings list.
        CovidSurveyActivity covid = covidFromDashboard(newMember("f"));
        ((ViewGroup) CovidSurveyActivity.viewPager.getParent()).getChildAt(0).performClick();

        CovidResultActivity result = result(covid);
        assertEquals(R.drawable.large_green_dot, colour(result));
        assertFalse(advice(result), advice(result).contains("Findings"));
    }

    @Test
    public void covidNextReadsTheFieldsAsTheyStandAndANonNumberTemperatureHoldsThePage() throws Exception {
        CovidSurveyActivity covid = covidFromDashboard(newMember("f"));
        for (int q = 1; q <= 13; q++) {
            next(covid, 1);
        }
        covid.findViewById(R.id.radioAnsQ142).performClick();
        details(covid);
        // A lone dot is not a number, so Next stays on index 13.
        type(covid, R.id.editTextTemperatureQ14, ".");
        next(covid, 0);
        assertEquals(13, page());
        // 100.4 is sent as 38.0 in Celsius: (100.4 − 32) × 5/9 = 38.0, which is exactly the
        // server's fever threshold.
        type(covid, R.id.editTextTemperatureQ14, "100.4");
        next(covid, 0);
        for (int q = 15; q <= 19; q++) {
            next(covid, 1);
        }
        // Oxygen 92 is typed and Next pressed, then the page is revisited and changed to 97. Only
        // the value standing at the last Next may be sent; 92 would make the result red under the
        // server's rule.
        covid.findViewById(R.id.radioAnsQ201).performClick();
        type(covid, R.id.editTextOxyBloodQ20, "92");
        next(covid, 0);
        covid.findViewById(R.id.buttonPreviousCovidQ21).performClick();
        type(covid, R.id.editTextOxyBloodQ20, "97");
        next(covid, 0);
        // Blood pressure follows the same pattern: 150/95 is replaced by 120/80 after going back.
        covid.findViewById(R.id.radioAnsQ211).performClick();
        type(covid, R.id.editTextSystolicQ21, "150");
        type(covid, R.id.editTextDiastolicQ21, "95");
        next(covid, 0);
        covid.findViewById(R.id.buttonPreviousCovidQ22).performClick();
        type(covid, R.id.editTextSystolicQ21, "120");
        type(covid, R.id.editTextDiastolicQ21, "80");
        next(covid, 0);
        covid.findViewById(R.id.radioAnsQ221).performClick();
        type(covid, R.id.editTextBloodGlucoseQ22, "9.1");
        // With mobile data on as well as WiFi, Next on the last page is refused with the toast
        // below, and nothing is sent.
        Settings.Secure.putInt(app.getContentResolver(), "mobile_data", 1);
        next(covid, 0);
        assertEquals("You have enabled both WiFi and Mobile Data. Please disable any of these",
                ShadowToast.getTextOfLatestToast());
        // The glucose is changed while the send is refused, so the later send must carry 6.4, not
        // 9.1.
        type(covid, R.id.editTextBloodGlucoseQ22, "6.4");
        Settings.Secure.putInt(app.getContentResolver(), "mobile_data", 0);
        next(covid, 0);

        result(covid);
        // jsonObject is CovidSurveyActivity's static record of what was sent.
        JSONObject sent = CovidSurveyActivity.jsonObject;
        assertEquals(38.0, sent.getDouble("temperature"), 0.01);
        assertEquals("97", sent.getString("oxygen_of_blood"));
        assertEquals("120/80", sent.getString("bp_sys") + "/" + sent.getString("bp_dia"));
        assertEquals("6.4", sent.getString("blood_glucose"));
    }
}
