/*
 * End-to-end Robolectric tests of the clinic app's checkup screens, run against a live server.
 * Each test registers a patient on the server or inserts one into the local database, then finds
 * that patient through OldSubjectActivity and drives CheckUpHome and its category screens.
 * Readings are entered through the screens' dialogs, then the checkup is submitted, previewed or
 * edited. Results are checked through toasts, started intents, generated PDFs, sent SMS, the local
 * DatabaseHandler and the server's latest-checkup answer. The helpers read Robolectric's per-app
 * shadows, so each one sees the most recent toast, dialog or started activity, and calls must
 * follow the order the screens run in.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.jaltetix.phc_health.data.OtherDataActivity;
import com.jaltetix.phc_health.data.RateActivity;
import com.jaltetix.phc_health.utils.CheckUpItem;
import com.jaltetix.phc_health.utils.DatabaseHandler;
import com.jaltetix.phc_health.utils.JSONparser;
import com.jaltetix.phc_health.utils.RegistrationItem;
import com.jaltetix.phc_health.utils.SharedPref;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C8: find a patient, a new checkup, preview/PDF/SMS, profile and card, submit, edit, doctor call, prescription dates. */
@RunWith(RobolectricTestRunner.class)
public class CheckupTest {

    /**
     * Base that the registration and latest-checkup helpers append their endpoint to; the tests
     * that seed a server checkup post to a different base written inline.
     */
    static final String API = "https://phc-server.example/api/phc_api/";
    /**
     * Used for permissions, default preferences, system services and every DatabaseHandler the
     * tests open.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedInStaff() {
        Screen.waitForServer();
        // Granted before every test so the PDFs written under external storage and the SMS to the
        // doctor are not refused for lack of a runtime permission.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.SEND_SMS");
        // The register name "staff1" reappears as " Staff1" in the profile dialog, and the stored
        // full name is the file name of every PDF the tests read.
        SharedPref.setLoginAndUser(app, "staff1", "staff123", "staff1@phc.example", "phc-staff1-7f3a9c", "1", "Karim Ahmed");
    }

    // ------------------------------------------------------------------ helpers

    /** A form POST as the app sends it (values Base64). */
    static JSONObject post(String url, String... kv) {
        List<NameValuePair> params = new ArrayList<>();
        // Reads kv two at a time as name then value, so ("barcode", "X", "api_key", "k") gives two
        // pairs; an odd count throws at kv[i + 1]. NO_WRAP keeps each encoded value on one line
        // with no trailing newline.
        for (int i = 0; i < kv.length; i += 2)
            params.add(new BasicNameValuePair(kv[i], Base64.encodeToString(kv[i + 1].getBytes(), Base64.NO_WRAP)));
        // Whatever JSONparser returns is handed back; callers read fields such as "barcode",
        // "success" or "latest_checkup_info" from it.
        return new JSONparser().makeHttpRequest(url, "POST", params);
    }

    /** A new member on the server; returns its barcode. */
    static String newMember(String sex) throws Exception {
        // The nanoTime remainder (0 to 99999 for a non-negative clock) varies the last name
        // between runs; getString throws if the answer carries no barcode, which fails the test.
        return post(API + "phc_android_reginfo_api/", "first_name", "Test", "last_name", "Patient" + System.nanoTime() % 100000,
                "sex", sex, "date_of_birth", "1980-06-15", "address", "Mirpur, Dhaka", "mobile", "01900000001",
                "register_name", "staff1", "user_site", "1").getString("barcode");
    }

    static JSONObject latestOnServer(String barcode) throws Exception {
        // Tests read latest_checkup_info[0] for the stored row, or expect success 0 when the
        // server holds no checkup for the barcode.
        return post(API + "phc_android_latest_checkup_details/", "barcode", barcode, "api_key", "k");
    }

    static String toastAfter(Runnable action) {
        // Cleared first so a toast from an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        action.run();
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    static void click(Activity activity, int id) {
        // Clicks the view directly, so only its click listener runs.
        activity.findViewById(id).performClick();
    }

    static OldSubjectActivity find(String barcode, String expectedToast) {
        // Each call opens a fresh lookup screen; the expected toast tells a server hit from a hit
        // in the device database.
        OldSubjectActivity old = Screen.open(OldSubjectActivity.class, new Intent());
        ((EditText) old.findViewById(R.id.enterRegNo)).setText(barcode);
        assertEquals(expectedToast, toastAfter(() -> click(old, R.id.okBtnOldSub)));
        return old;
    }

    /** CheckUpHome as OldSubjectActivity started it, kept by its controller to come back to it. */
    static ActivityController<CheckUpHome> home(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // screen started, not this one again.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CheckUpHome.class.getName(), next.getComponent().getClassName());
        // Built from the very intent OldSubjectActivity started, so CheckUpHome gets the extras
        // that decide between a new checkup and an edit; setup runs create, start and resume.
        ActivityController<CheckUpHome> home = Robolectric.buildActivity(CheckUpHome.class, next).setup();
        // The grid must hold all six tiles before tile indices 0 to 5 are used by category and
        // ticked.
        Screen.idleUntil(() -> ((GridView) home.get().findViewById(R.id.checkupGrid)).getChildCount() == 6);
        return home;
    }

    /** Taps a grid tile, lets {@code onScreen} fill the category screen, leaves it by "mainMenu", returns home. */
    static void category(ActivityController<CheckUpHome> home, int tile, java.util.function.Consumer<Activity> onScreen) {
        GridView grid = home.get().findViewById(R.id.checkupGrid);
        // Position and id are both the tile index, as the grid's item listener receives them.
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        // Home is paused as it would be when the category screen covers it.
        home.pause();
        // The category screen is whatever home started last.
        Activity screen = Screen.follow(home.get());
        onScreen.accept(screen);
        // mainMenu must finish the category screen, which the next assertion checks.
        click(screen, R.id.mainMenu);
        assertTrue(screen.isFinishing());
        // Home goes through stop, restart and resume as on a real return, so whatever it does on
        // coming back runs before callers check ticks and face.
        home.stop().restart().resume();
    }

    /** Taps a reading's button, types the values into the dialog's fields in order, taps Done. */
    static void type(Activity screen, int button, String... values) {
        click(screen, button);
        // The dialog is the one the reading's button just opened.
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        List<EditText> fields = new ArrayList<>();
        // Fields come out in the view tree's depth-first order, which fixes which value lands
        // where: "150", "95" fill the first and second fields of the blood-pressure dialog.
        collect(dialog.getWindow().getDecorView(), EditText.class, fields);
        // Surplus fields stay untouched; more values than fields throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        // The neutral button is the dialog's Done, which stores the typed values on the screen.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        // Pre-order: a matching parent is added before any of its children.
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
    }

    static void pulse(ActivityController<CheckUpHome> home, String value) {
        // Tile 3 is the screen that holds the pulse-rate button.
        category(home, 3, s -> type(s, R.id.pRateBtn, value));
    }

    static boolean ticked(CheckUpHome home, int tile) {
        View cell = ((GridView) home.findViewById(R.id.checkupGrid)).getChildAt(tile);
        // Only a ColorDrawable of exactly that light green counts; a null, differently coloured or
        // non-colour background reads as not ticked.
        return cell.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) cell.getBackground()).getColor() == Color.parseColor("#ccffcc");
    }

    /** The face CheckUpHome lights: 1 normal ... 4 severe, 0 none. */
    static int face(CheckUpHome home) {
        // Order matters: index i stands for grade i + 1.
        int[] ids = {R.id.hStatusImgNormal, R.id.hStatusImgWorried, R.id.hStatusImgSick, R.id.hStatusImgSevSick};
        int lit = 0;
        for (int i = 0; i < ids.length; i++)
            if (((ImageView) home.findViewById(ids[i])).getImageAlpha() == 255) lit = i + 1;
        return lit;
    }

    /** The device on mobile data alone, as the app asks before it sends a checkup. */
    void wifiOff() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
    }

    void offline() {
        // With no active network the submit path keeps the checkup on the device, as the offline
        // test expects.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A device with an app that views PDFs: the system chooser resolves. */
    void pdfViewer() {
        // Robolectric's package manager resolves no intent by default, so without this entry a
        // chooser intent would find no activity to handle it.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ChooserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
    }

    /** The PDF the screen opened through the chooser. */
    static Intent opened(Activity a) {
        // Expects the screen's last start to be a chooser that wraps an ACTION_VIEW of a PDF; the
        // wrapped intent is returned so callers can check its URI.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        return view;
    }

    static File pdf(String name) {
        // Reports and cards are looked up by name at the root of external storage, and tests name
        // them after the logged-in staff member's full name.
        return new File(Environment.getExternalStorageDirectory(), name + ".pdf");
    }

    /** Page 1 of a PDF: its text, where each text chunk starts (x), and how many images it draws. */
    static final class Page implements RenderListener {
        /**
         * All text chunks of page 1 joined in drawing order, used for contains checks.
         */
        final StringBuilder text = new StringBuilder();
        /**
         * Start x of each distinct chunk text; putIfAbsent keeps the first occurrence, so a
         * repeated chunk never moves its recorded position.
         */
        final Map<String, Float> x = new HashMap<>();
        /**
         * Counted by renderImage; the card tests expect two.
         */
        int images;

        Page(File pdf) throws Exception {
            // Only page 1 is parsed, and each text chunk and image on it is passed to this
            // listener.
            new PdfReaderContentParser(new PdfReader(pdf.getPath())).processContent(1, this);
        }

        float x(String start) {
            // HashMap order is unspecified, so when several chunks share the prefix, which x comes
            // back is not fixed; callers pass prefixes that match one chunk.
            for (Map.Entry<String, Float> e : x.entrySet()) if (e.getKey().startsWith(start)) return e.getValue();
            // The failure message carries the whole page text to show what was drawn instead.
            throw new AssertionError(start + " not in " + text);
        }

        public void renderText(TextRenderInfo info) {
            text.append(info.getText());
            // Component 0 of the baseline's start vector is its x coordinate.
            x.putIfAbsent(info.getText(), info.getBaseline().getStartPoint().get(0));
        }

        public void renderImage(ImageRenderInfo info) {
            images++;
        }

        /**
         * Required by RenderListener; block boundaries play no part in these checks.
         */
        public void beginTextBlock() {
        }

        /**
         * Required by RenderListener like beginTextBlock.
         */
        public void endTextBlock() {
        }
    }

    static String text(Activity a, int id) {
        // Works on any TextView subclass, Buttons included, as the Update label check uses.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Points a screen's server address elsewhere (a closed port: the server is unreachable); returns the one it had. */
    static Object url(Class<?> screen, String field, Object value) throws Exception {
        // getDeclaredField finds only a field declared on that class itself, and get(null) and
        // set(null) work only for static fields.
        java.lang.reflect.Field url = screen.getDeclaredField(field);
        // Needed because the screens keep these addresses in non-public fields.
        url.setAccessible(true);
        Object had = url.get(null);
        url.set(null, value);
        // The old value is returned so callers can restore it in a finally block and later tests
        // reach the real server.
        return had;
    }

    // ------------------------------------------------------------------ C1

    @Test
    public void findPatientShowsTheProfileAndTheActions() throws Exception {
        String barcode = newMember("m");
        // A barcode the server knows yields this toast; a barcode only in the device database
        // yields the "locally" variant.
        OldSubjectActivity old = find(barcode, "Registration ID exists!");

        assertTrue(text(old, R.id.regTextView).endsWith(barcode));
        // newMember("m") must show as "Male", so the screen maps the sex code to a word.
        assertTrue(text(old, R.id.sexTextView).endsWith("Male"));
        assertTrue(text(old, R.id.dobTextView).endsWith("1980-06-15"));
        for (int id : new int[]{R.id.newCheckupBtn, R.id.covidCheckupBtn, R.id.lastCheckupBtn, R.id.prescriptionBtn,
                R.id.survey, R.id.docCall, R.id.regCardBtn, R.id.personalInfoLayout})
            assertEquals(View.VISIBLE, old.findViewById(id).getVisibility());
        // Once a patient is found, the OK button hides and the patient actions show in its place.
        assertEquals(View.GONE, old.findViewById(R.id.okBtnOldSub).getVisibility());

        click(old, R.id.covidCheckupBtn);
        Intent covid = shadowOf(old).getNextStartedActivity();
        // The COVID screen gets the barcode under "username" and the raw sex code under "gender".
        assertEquals(barcode, covid.getStringExtra("username"));
        assertEquals("m", covid.getStringExtra("gender"));
    }

    // ------------------------------------------------------------------ C2, C5

    @Test
    public void newCheckupGradesEachCategoryAndSubmitsToTheServer() throws Exception {
        String barcode = newMember("f");
        OldSubjectActivity old = find(barcode, "Registration ID exists!");
        click(old, R.id.newCheckupBtn);
        ActivityController<CheckUpHome> home = home(old);
        // Face 0 means no reading has been graded yet.
        assertEquals(0, face(home.get()));

        category(home, 2, s -> {
            type(s, R.id.blPressureBtn, "150", "95");
            // A blood pressure of 150/95 with hemoglobin 7.5 must light the most severe face, 4.
            type(s, R.id.blHemoglobinBtn, "7.5");
        });
        assertTrue(ticked(home.get(), 2));
        // Only the category that got readings is ticked; tile 0 stays plain.
        assertFalse(ticked(home.get(), 0));
        assertEquals(4, face(home.get()));

        // With both WiFi and mobile data on, submit is refused and the screen stays open; turning
        // WiFi off lets the same submit go through.
        assertEquals("You have enabled both WiFi and Mobile Data. Please disable any of these",
                toastAfter(() -> click(home.get(), R.id.submit)));
        assertFalse(home.get().isFinishing());
        wifiOff();
        assertEquals("Check-up record saved successfully!", toastAfter(() -> click(home.get(), R.id.submit)));
        Intent back = shadowOf(home.get()).getNextStartedActivity();
        // After saving, the app returns to the lookup screen carrying the barcode.
        assertEquals(barcode, back.getStringExtra("barcode"));
        JSONObject row = latestOnServer(barcode).getJSONArray("latest_checkup_info").getJSONObject(0);
        assertEquals("150", row.getString("bp_sys"));
        assertEquals("7.5", row.getString("blood_hemoglobin"));
        // color_status on the server equals the face grade shown on screen.
        assertEquals("4", row.getString("color_status"));
        // Readings never typed arrive as JSON null, not as empty strings.
        assertTrue(row.isNull("height"));
        // A copy is kept in the device database, marked as delivered.
        assertEquals("Delivered", new DatabaseHandler(app).getLastCheckup(barcode).get_status());
    }

    // ------------------------------------------------------------------ C3

    @Test
    public void previewShowsTheReadingsMakesThePdfAndTextsTheDoctor() throws Exception {
        pdfViewer();
        // The preview's SMS goes to the number stored under the "doctorMobile" preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("doctorMobile", "01711000099").commit();
        String barcode = newMember("m");
        OldSubjectActivity old = find(barcode, "Registration ID exists!");
        click(old, R.id.newCheckupBtn);
        ActivityController<CheckUpHome> home = home(old);
        pulse(home, "72");
        category(home, 5, s -> {
            click(s, R.id.bTempBtn);
            AlertDialog dialog = (AlertDialog) Screen.dialog();
            ((RadioButton) dialog.findViewById(R.id.unitTwo)).setChecked(true);
            ((EditText) dialog.findViewById(R.id.etNumberInput)).setText("100.4");
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            assertEquals(" Body Temperature 100.4 F", ((Button) s.findViewById(R.id.bTempBtn)).getText().toString());
        });

        click(home.get(), R.id.preview);
        Dialog preview = Screen.dialog();
        assertEquals(" 100.4", ((TextView) preview.findViewById(R.id.bTempVal)).getText().toString());
        assertEquals(" 72", ((TextView) preview.findViewById(R.id.pRateVal)).getText().toString());
        // The preview writes this file as soon as it opens, before any of its buttons is pressed.
        File report = pdf(SharedPref.getFullName(app));
        String text = new Page(report).text.toString();
        assertTrue(text, text.contains("CareLink: PORTABLE HEALTH CLINIC"));
        assertTrue(text, text.contains("Body Temperature       : 100.4F"));
        assertTrue(text, text.contains("Pulse Rate                      : 72 beats/min"));

        preview.findViewById(R.id.printPrevBtn).performClick();
        // The print button opens the same file the preview wrote, by file path.
        assertEquals(report.getPath(), opened(home.get()).getData().getPath());

        assertEquals("SMS Sent to 01711000099", toastAfter(() -> preview.findViewById(R.id.smsPrevBtn).performClick()));
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("01711000099", sms.getDestinationAddress());
        // The SMS packs the barcode, pulse and temperature into one comma-separated line.
        assertEquals("reg=" + barcode + ",Pulse=72,temperature=100.4", sms.getText());

        // OK deletes the report file, so the PDF exists only while the preview is open.
        preview.findViewById(R.id.okBtn).performClick();
        assertFalse(report.exists());
    }

    // ------------------------------------------------------------------ C4

    @Test
    public void profileAndBothRegistrationCardsArePdfsWithTheBarcodeAndTheLogo() throws Exception {
        pdfViewer();
        String barcode = newMember("f");
        OldSubjectActivity old = find(barcode, "Registration ID exists!");
        File card = pdf(SharedPref.getFullName(app));

        click(old, R.id.regCardBtn);
        // The registration card is opened through a content URI, unlike the profile PDF, which is
        // opened by file path.
        assertEquals("content", opened(old).getData().getScheme());
        Page page = new Page(card);
        // Two images per the test name: the barcode and the logo.
        assertEquals(2, page.images);
        assertTrue(page.text.toString(), page.text.toString().contains("Patient ID      : " + barcode));
        // the second row has the first row's column widths: "Mobile" (padding 14) right of "Gender" (padding 5)
        assertEquals(page.x("Gender") + 9, page.x("Mobile"), 1);
        // Deleted so the profile PDF written later at the same path is a new file; assertTrue also
        // proves the card was written.
        assertTrue(card.delete());

        click(old, R.id.newCheckupBtn);
        ActivityController<CheckUpHome> home = home(old);
        click(home.get(), R.id.profileBtn);
        Dialog profile = Screen.dialog();
        assertEquals(" Female", ((TextView) profile.findViewById(R.id.sexVal)).getText().toString());
        // The register name shows capitalised as " Staff1" though it was stored as "staff1".
        assertEquals(" Staff1", ((TextView) profile.findViewById(R.id.regNameVal)).getText().toString());
        assertEquals(" 1980-06-15", ((TextView) profile.findViewById(R.id.dobVal)).getText().toString());
        // OK on the profile dialog writes the profile PDF and opens it.
        profile.findViewById(R.id.okBtn).performClick();
        assertEquals(card.getPath(), opened(home.get()).getData().getPath());
        page = new Page(card);
        assertEquals(2, page.images);
        assertTrue(page.text.toString(), page.text.toString().contains("CareLink:Portable Health Clinic"));
        assertTrue(page.text.toString(), page.text.toString().contains("Gender    : Female"));
    }

    // ------------------------------------------------------------------ C5, C6 offline

    @Test
    public void offlineCheckupIsStoredUndeliveredAndItsEditUpdatesTheLocalRecord() throws Exception {
        String barcode = newMember("m");
        OldSubjectActivity old = find(barcode, "Registration ID exists!");
        // The network is removed before the checkup starts, so its submit takes the local path.
        offline();
        click(old, R.id.newCheckupBtn);
        ActivityController<CheckUpHome> home = home(old);
        pulse(home, "80");
        assertEquals("Check up data saved locally!", toastAfter(() -> click(home.get(), R.id.submit)));
        DatabaseHandler db = new DatabaseHandler(app);
        CheckUpItem row = db.getLastCheckup(barcode);
        assertEquals("Undelivered", row.get_status());
        assertEquals("80", row.get_rate());
        // success 0 shows that nothing reached the server.
        assertEquals(0, latestOnServer(barcode).getInt("success"));

        // After the local save the app starts the lookup screen again, and that screen is followed
        // here.
        OldSubjectActivity again = (OldSubjectActivity) Screen.follow(home.get());
        click(again, R.id.lastCheckupBtn);
        ActivityController<CheckUpHome> edit = home(again);
        // Opened from a stored checkup, the submit button turns into "Update".
        assertEquals("Update", text(edit.get(), R.id.submit));
        assertTrue(ticked(edit.get(), 3));
        assertFalse(ticked(edit.get(), 0));
        // Pulse 80 alone grades as face 1, and pulse 125 as face 3.
        assertEquals(1, face(edit.get()));
        pulse(edit, "125");
        assertEquals(3, face(edit.get()));
        assertEquals("Updated in local database successfully", toastAfter(() -> click(edit.get(), R.id.submit)));
        CheckUpItem edited = db.getLastCheckup(barcode);
        // An update rewrites the same row: same id, same checkup date, new pulse and grade, and it
        // stays undelivered.
        assertEquals(row.get_id(), edited.get_id());
        assertEquals(row.get_checkup_date(), edited.get_checkup_date());
        assertEquals("125", edited.get_rate());
        assertEquals("3", edited.get_color_status());
        assertEquals("Undelivered", edited.get_status());
    }

    // ------------------------------------------------------------------ C6 online

    @Test
    public void todaysLastCheckupIsLoadedFromTheServerEditedAndUpdatedThere() throws Exception {
        String barcode = newMember("f");
        // Seeded with the current time so the server treats it as today's checkup; the server
        // takes "pulse_ratio" in and gives back "pulse_rate".
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        assertEquals(1, post("https://clinic-api.example/api/phc_api/phc_android_checkupinfo_api/", "api_key", "k",
                "barcode", barcode, "checkup_date", now, "temperature", "100.4", "pulse_ratio", "125",
                "overall_health_status", "3", "register_name", "staff1").getInt("success"));
        OldSubjectActivity found = find(barcode, "Registration ID exists!");
        // a reading typed in a new checkup left with Back is no part of the edit
        click(found, R.id.newCheckupBtn);
        ActivityController<CheckUpHome> abandoned = home(found);
        category(abandoned, 2, s -> type(s, R.id.blCholesterolBtn, "245"));
        // Back leaves the new checkup without a submit, so its cholesterol reading must not show
        // up in the edit.
        abandoned.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        OldSubjectActivity old = (OldSubjectActivity) Screen.follow(abandoned.get());

        // The last checkup comes from the server, and its tiles follow the stored fields: pulse
        // and temperature ticked, the untouched categories not.
        assertEquals("Today's Last Check Up of " + barcode + " is found!", toastAfter(() -> click(old, R.id.lastCheckupBtn)));
        ActivityController<CheckUpHome> edit = home(old);
        assertTrue(ticked(edit.get(), 3));
        assertTrue(ticked(edit.get(), 5));
        assertFalse(ticked(edit.get(), 0));
        assertFalse(ticked(edit.get(), 2));
        // Face 3 matches the stored overall_health_status.
        assertEquals(3, face(edit.get()));
        category(edit, 5, s -> assertEquals(" Body Temperature 100.4 F", ((Button) s.findViewById(R.id.bTempBtn)).getText().toString()));
        pulse(edit, "80");
        wifiOff();
        assertEquals("Checkup data updated successfully", toastAfter(() -> click(edit.get(), R.id.submit)));
        // A successful update returns to the lookup screen with the barcode.
        assertEquals(barcode, shadowOf(edit.get()).getNextStartedActivity().getStringExtra("barcode"));
        JSONObject row = latestOnServer(barcode).getJSONArray("latest_checkup_info").getJSONObject(0);
        assertEquals("80", row.getString("pulse_rate"));
        // Unchanged readings keep their server values, and cholesterol from the abandoned checkup
        // stays null.
        assertEquals("100.4", row.getString("temperature"));
        assertTrue(row.isNull("height"));
        assertTrue(row.isNull("cholesterol"));
    }

    @Test
    public void unreachableServerOpensNoEmptyEditAndKeepsTheEditOnItsScreen() throws Exception {
        String barcode = newMember("m");
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        post("https://clinic-api.example/api/phc_api/phc_android_checkupinfo_api/", "api_key", "k",
                "barcode", barcode, "checkup_date", now, "pulse_ratio", "72", "overall_health_status", "1", "register_name", "staff1");
        OldSubjectActivity old = find(barcode, "Registration ID exists!");

        // The screen's static lookup address is swapped for one that refuses connections; the
        // finally block restores it even if the assertion fails.
        Object real = url(OldSubjectActivity.class, "lastCheckup_url", "https://phc-server.example:9/");
        try {
            assertEquals("Couldn't connect to the server for getting the last check up! Please try later.",
                    toastAfter(() -> click(old, R.id.lastCheckupBtn)));
        } finally {
            url(OldSubjectActivity.class, "lastCheckup_url", real);
        }
        // A failed fetch starts no edit screen, so no empty edit opens.
        assertNull(shadowOf(old).getNextStartedActivity());

        // The same button succeeds again once the real address is back.
        assertEquals("Today's Last Check Up of " + barcode + " is found!", toastAfter(() -> click(old, R.id.lastCheckupBtn)));
        ActivityController<CheckUpHome> edit = home(old);
        pulse(edit, "80");
        wifiOff();
        // The update address is swapped the same way for the failing submit.
        real = url(CheckUpHome.class, "updateCheckup_url", "https://clinic-api.example:9/");
        try {
            assertEquals("Could not connect to the server for updating last check up info! Please try later.",
                    toastAfter(() -> click(edit.get(), R.id.submit)));
        } finally {
            url(CheckUpHome.class, "updateCheckup_url", real);
        }
        // After a failed update the edit stays on its screen with its readings, so the retry below
        // can send them.
        assertFalse("the edit stays on its screen", edit.get().isFinishing());
        assertEquals("Checkup data updated successfully", toastAfter(() -> click(edit.get(), R.id.submit)));
        assertEquals("80", latestOnServer(barcode).getJSONArray("latest_checkup_info").getJSONObject(0).getString("pulse_rate"));
    }

    // ------------------------------------------------------------------ L4: staff home left and resumed

    @Test
    public void staffHomeResumedWhileItsDashboardLoadsIsNotLeftBlocked() {
        // Holds all AsyncTask background work until runAll, so the whole lifecycle round below
        // runs while the dashboard load is still pending.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<CheckupMainActivity> staffHome = Robolectric.buildActivity(CheckupMainActivity.class).setup();
        // Pause, stop, restart, start and resume all happen before any background result arrives.
        staffHome.pause().stop().restart().start().resume();
        background.runAll();
        // Idling the main looper delivers the background results to the screen.
        shadowOf(Looper.getMainLooper()).idle();
        // Every dialog ever shown must be dismissed by now, progress dialogs included.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse("a progress dialog blocks the screen", shown.isShowing());
        // The member count must have been filled from the loaded data, not left at "0".
        assertFalse(text(staffHome.get(), R.id.textViewMemberCountData).equals("0"));
    }

    // ------------------------------------------------------------------ C7, C8

    @Test
    public void doctorCallIsSent() throws Exception {
        OldSubjectActivity old = find(newMember("m"), "Registration ID exists!");
        // A server-known patient gets this toast; a patient known only to the device gets a
        // not-found toast.
        assertEquals("Call Request Sent", toastAfter(() -> click(old, R.id.docCall)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void prescriptionListsTheCheckupDatesAndPrintsTheChosenOne() {
        // Depends on a member with this fixed ID on the server who has a checkup at the time
        // selected below, and whose checkup id is 1.
        OldSubjectActivity old = find("1000000001", "Registration ID exists!");
        click(old, R.id.prescriptionBtn);
        // The first press loads the dates into the spinner and turns the button into "Print
        // Prescription"; the second press prints.
        Screen.idleUntil(() -> old.findViewById(R.id.dateSpinner).getVisibility() == View.VISIBLE);
        assertEquals("Print Prescription", text(old, R.id.prescriptionBtn));
        Spinner dates = old.findViewById(R.id.dateSpinner);
        // The date is picked by its text, so its position in the list does not matter.
        dates.setSelection(((ArrayAdapter<String>) dates.getAdapter()).getPosition("2024-05-10 10:30:00"));
        click(old, R.id.prescriptionBtn);
        Intent print = shadowOf(old).getNextStartedActivity();
        assertEquals(PrescriptionWebView.class.getName(), print.getComponent().getClassName());
        // The chosen checkup's id reaches PrescriptionWebView under the "Check Up Id" key.
        assertEquals("1", print.getStringExtra("Check Up Id"));
    }

    // ------------------------------------------------------------------ local lookup, server refusal

    @Test
    public void patientRegisteredOnlyOnThisDeviceIsFoundLocallyAndTheServerRefusesItsCheckup() {
        // For a non-negative clock the suffix runs from 100000000 to 999999999, so a remainder of
        // 5 gives "9100000005": ten digits starting with 9.
        String barcode = "9" + (100000000 + System.nanoTime() % 900000000);
        DatabaseHandler db = new DatabaseHandler(app);
        // Added only to the device database, marked undelivered, so the server does not know this
        // barcode.
        db.addSubject(new RegistrationItem("", barcode, barcode, "", "", "2026-01-05", "", "Laila", "Khan", "f", "", "", "",
                "", "1992-03-04", "34", "Banani, Dhaka", "staff_1", "01700000002", "1", "Undelivered"));
        OldSubjectActivity old = find(barcode, "Registration ID exists locally!");
        assertTrue(text(old, R.id.nameTextView).endsWith("Laila"));
        assertTrue(text(old, R.id.dobTextView).endsWith("1992-03-04"));
        // A doctor call needs the server, which does not know this patient.
        assertEquals("Registration number not found!", toastAfter(() -> click(old, R.id.docCall)));

        click(old, R.id.newCheckupBtn);
        ActivityController<CheckUpHome> home = home(old);
        pulse(home, "72");
        wifiOff();
        // The server refuses the checkup and names the barcode; the screen stays open.
        assertEquals("Registration number " + barcode + " not found!", toastAfter(() -> click(home.get(), R.id.submit)));
        assertFalse(home.get().isFinishing());
        // A refused checkup is not kept on the device either.
        assertNull(db.getLastCheckup(barcode));
    }
}
