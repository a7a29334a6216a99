package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C8: find a patient, a new checkup, preview/PDF/SMS, profile and card, submit, edit, doctor call, prescription dates. */
@RunWith(RobolectricTestRunner.class)
public class CheckupTest {

    static final String API = "http://phc-server.example/api/phc_api/";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedInStaff() {
        Screen.waitForServer();
        SharedPref.setLoginAndUser(app, "staff1", "staff123", "staff1@phc.example", "phc-staff1-7f3a9c", "1", "Karim Ahmed");
    }

    // ------------------------------------------------------------------ helpers

    /** A form POST as the app sends it (values Base64). */
    static JSONObject post(String url, String... kv) {
        List<NameValuePair> params = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2)
            params.add(new BasicNameValuePair(kv[i], Base64.encodeToString(kv[i + 1].getBytes(), Base64.NO_WRAP)));
        return new JSONparser().makeHttpRequest(url, "POST", params);
    }

    /** A new member on the server; returns its barcode. */
    static String newMember(String sex) throws Exception {
        return post(API + "phc_android_reginfo_api/", "first_name", "Test", "last_name", "Patient" + System.nanoTime() % 100000,
                "sex", sex, "date_of_birth", "1980-06-15", "address", "Mirpur, Dhaka", "mobile", "01900000001",
                "register_name", "staff1", "user_site", "1").getString("barcode");
    }

    static JSONObject latestOnServer(String barcode) throws Exception {
        return post(API + "phc_android_latest_checkup_details/", "barcode", barcode, "api_key", "k");
    }

    static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static OldSubjectActivity find(String barcode, String expectedToast) {
        OldSubjectActivity old = Screen.open(OldSubjectActivity.class, new Intent());
        ((EditText) old.findViewById(R.id.enterRegNo)).setText(barcode);
        assertEquals(expectedToast, toastAfter(() -> click(old, R.id.okBtnOldSub)));
        return old;
    }

    /** CheckUpHome as OldSubjectActivity started it, kept by its controller to come back to it. */
    static ActivityController<CheckUpHome> home(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CheckUpHome.class.getName(), next.getComponent().getClassName());
        ActivityController<CheckUpHome> home = Robolectric.buildActivity(CheckUpHome.class, next).setup();
        Screen.idleUntil(() -> ((GridView) home.get().findViewById(R.id.checkupGrid)).getChildCount() == 6);
        return home;
    }

    /** Taps a grid tile, lets {@code onScreen} fill the category screen, leaves it by "mainMenu", returns home. */
    static void category(ActivityController<CheckUpHome> home, int tile, java.util.function.Consumer<Activity> onScreen) {
        GridView grid = home.get().findViewById(R.id.checkupGrid);
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        home.pause();
        Activity screen = Screen.follow(home.get());
        onScreen.accept(screen);
        click(screen, R.id.mainMenu);
        assertTrue(screen.isFinishing());
        home.stop().restart().resume();
    }

    /** Taps a reading's button, types the values into the dialog's fields in order, taps Done. */
    static void type(Activity screen, int button, String... values) {
        click(screen, button);
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        List<EditText> fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), EditText.class, fields);
        for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
    }

    static void pulse(ActivityController<CheckUpHome> home, String value) {
        category(home, 3, s -> type(s, R.id.pRateBtn, value));
    }

    static boolean ticked(CheckUpHome home, int tile) {
        View cell = ((GridView) home.findViewById(R.id.checkupGrid)).getChildAt(tile);
        return cell.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) cell.getBackground()).getColor() == Color.parseColor("#ccffcc");
    }

    /** The face CheckUpHome lights: 1 normal ... 4 severe, 0 none. */
    static int face(CheckUpHome home) {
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
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ------------------------------------------------------------------ C1

    @Test
    public void findPatientShowsTheProfileAndTheActions() throws Exception {
        String barcode = newMember("m");
        OldSubjectActivity old = find(barcode, "Registration ID exists!");

        assertTrue(text(old, R.id.regTextView).endsWith(barcode));
        assertTrue(text(old, R.id.sexTextView).endsWith("Male"));
        assertTrue(text(old, R.id.dobTextView).endsWith("1980-06-15"));
        for (int id : new int[]{R.id.newCheckupBtn, R.id.covidCheckupBtn, R.id.lastCheckupBtn, R.id.prescriptionBtn,
                R.id.survey, R.id.docCall, R.id.regCardBtn, R.id.personalInfoLayout})
            assertEquals(View.VISIBLE, old.findViewById(id).getVisibility());
        assertEquals(View.GONE, old.findViewById(R.id.okBtnOldSub).getVisibility());

        click(old, R.id.covidCheckupBtn);
        Intent covid = shadowOf(old).getNextStartedActivity();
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
        assertEquals(0, face(home.get()));

        category(home, 2, s -> {
            type(s, R.id.blPressureBtn, "150", "95");
            type(s, R.id.blHemoglobinBtn, "7.5");
        });
        assertTrue(ticked(home.get(), 2));
        assertFalse(ticked(home.get(), 0));
        assertEquals(4, face(home.get()));

        assertEquals("You have enabled both WiFi and Mobile Data. Please disable any of these",
                toastAfter(() -> click(home.get(), R.id.submit)));
        assertFalse(home.get().isFinishing());
        wifiOff();
        assertEquals("Check-up record saved successfully!", toastAfter(() -> click(home.get(), R.id.submit)));
        Intent back = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(barcode, back.getStringExtra("barcode"));
        JSONObject row = latestOnServer(barcode).getJSONArray("latest_checkup_info").getJSONObject(0);
        assertEquals("150", row.getString("bp_sys"));
        assertEquals("7.5", row.getString("blood_hemoglobin"));
        assertEquals("4", row.getString("color_status"));
        assertTrue(row.isNull("height"));
        assertEquals("Delivered", new DatabaseHandler(app).getLastCheckup(barcode).get_status());
    }
}
