/*
 * Drives the login screen under Robolectric against a live server. The first-run question's Yes
 * fills the local user and site tables, its No closes the app, and a sync whose reply has no JSON
 * closes it with an error toast. Other tests close the screen during a sync, log in as staff to
 * reach the home screen with the server's statistics, try a wrong password, and reach an
 * unreachable login server. Waits idle the main looper until a toast or dialog changes, so toasts
 * are reset between steps. Static URL fields are swapped by reflection and put back in finally.
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L1-L4: first-run sync, the health worker's login on the old screen, the staff home's statistics. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void serverUp() {
        // Every test talks to the server, so each one first waits until it answers.
        Screen.waitForServer();
    }

    private LoginActivity openLogin() {
        return Screen.open(LoginActivity.class, new Intent());
    }

    /**
     * Checks the first-run question's title before answering; idling the main looper runs what the
     * button posted, such as starting the sync or finishing the screen.
     */
    private void answer(int which) {
        AlertDialog dialog = (AlertDialog) Screen.dialog();
        assertEquals("Not ready to initiate!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunSyncYesFillsTheLocalUserAndSiteTables() {
        LoginActivity login = openLogin();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The sync does not finish within the click, so the test idles until its toast appears.
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Your application is ready to use now both offline and online!", ShadowToast.getTextOfLatestToast());
        DatabaseHandler db = new DatabaseHandler(login);
        assertTrue(db.getUserCount() > 0);
        // At least one user and two sites must now be in the local database, and the screen stays
        // open for the login.
        assertTrue(db.getSiteCount() >= 2);
        assertFalse(login.isFinishing());
    }

    @Test
    public void firstRunSyncNoClosesTheApp() {
        LoginActivity login = openLogin();
        answer(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(login.isFinishing());
        // Answering No leaves the site table empty.
        assertEquals(0, new DatabaseHandler(login).getSiteCount());
    }

    @Test
    public void firstRunSyncWithNoJsonInTheReplySaysSoAndCloses() throws Exception {
        // sync_url is a private static field. It is pointed at a path whose reply holds no JSON
        // and put back in finally, so later tests get the real address even if an assertion fails.
        Field url = LoginActivity.class.getDeclaredField("sync_url");
        url.setAccessible(true);
        Object real = url.get(null);
        url.set(null, "https://clinic-portal.example/api/phc_api/no_such_list/");
        try {
            LoginActivity login = openLogin();
            answer(DialogInterface.BUTTON_POSITIVE);
            Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Internal Server Error. Please try again", ShadowToast.getTextOfLatestToast());
            assertTrue(login.isFinishing());
        } finally {
            url.set(null, real);
        }
    }

    @Test
    public void screenClosedDuringTheSyncLeavesNoProgressUp() {
        // Syncing first makes the screen open without the first-run question, so the sync icon can
        // be tapped. The ActivityController lets the test destroy the screen while the progress
        // dialog is up.
        syncedLogin();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, new Intent())
                .create().start().postCreate(null).resume();
        screen.get().findViewById(R.id.loadSyncDataIv).performClick();
        Dialog progress = Screen.dialog();
        screen.pause().stop().destroy();
        // The progress dialog must be gone once the screen is destroyed; the wait after it lets
        // the sync finish and show its toast within this test.
        assertFalse(progress.isShowing());
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private LoginActivity syncedLogin() {
        LoginActivity login = openLogin();
        answer(DialogInterface.BUTTON_POSITIVE);
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Reset so that logIn's wait for a toast does not return at once on the sync's toast.
        ShadowToast.reset();
        return login;
    }

    private void logIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.editTextLoginUser)).setText(user);
        ((EditText) login.findViewById(R.id.editTextLoginPassword)).setText(password);
        // The login handler is called directly, with a null view in place of the tapped button.
        login.performLogin(null);
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void staffLoginOpensTheStaffHomeWithTheServersStatistics() throws Exception {
        LoginActivity login = syncedLogin();
        logIn(login, "staff1", "staff123");

        assertTrue(login.isFinishing());
        assertTrue(SharedPref.getLoginStatus(login));
        Activity home = Screen.follow(login);
        assertEquals(CheckupMainActivity.class, home.getClass());
        TextView basic = home.findViewById(R.id.textViewBasicCheckupCountData);
        // The statistics are read only once no dialog is showing, after the home screen's loading
        // ends.
        Screen.idleUntil(() -> Screen.dialog() == null);
        System.out.println(Screen.describe(home));

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("apikey", "YOUR_API_KEY"));
        params.add(new BasicNameValuePair("username", "staff1"));
        // The same statistics are fetched here straight from the server for the same user, so the
        // test compares against what the server holds rather than fixed numbers. The member count
        // shown must be male plus female patients.
        JSONObject stats = new JSONparser().makeHttpRequest(
                "https://api.example/apiv2/ghealth_dashboard_statistics_staff/", "POST", params);
        int members = stats.getInt("total_patients_male") + stats.getInt("total_patients_female");
        assertTrue(members > 0);
        assertEquals(String.valueOf(members),
                ((TextView) home.findViewById(R.id.textViewMemberCountData)).getText().toString());
        assertEquals(stats.getString("total_basic_checkup"), basic.getText().toString());
        // The welcome line carries the staff member's name from the login.
        assertEquals("Welcome Karim Ahmed",
                ((TextView) home.findViewById(R.id.textViewWelcomeStaff)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = syncedLogin();
        logIn(login, "staff1", "not-the-password");

        assertFalse(login.isFinishing());
        assertFalse(SharedPref.getLoginStatus(login));
        assertEquals("Invalid username or password!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAFailedLoginAndAResyncAnUnreachableLoginServerOpensNothing() throws Exception {
        syncedLogin();
        LoginActivity login = openLogin(); // users and sites are here: no question, the sync icon shows
        logIn(login, "staff1", "not-the-password");
        // The failed login's toast is cleared so the resync's wait sees only its own toast.
        ShadowToast.reset();
        login.findViewById(R.id.loadSyncDataIv).performClick();
        Screen.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User & Site Data is loaded successfully!!", ShadowToast.getTextOfLatestToast());

        // login_url is swapped for an address with a port the test expects no answer on, then
        // restored in finally right after the attempt.
        Field url = LoginActivity.class.getDeclaredField("login_url");
        url.setAccessible(true);
        Object real = url.get(null);
        url.set(null, "https://demo.clinic-portal.example:9/api/sign_in/");
        ShadowToast.reset();
        try {
            logIn(login, "staff1", "staff123");
        } finally {
            url.set(null, real);
        }
        assertEquals("Could not connect to the login server! Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SharedPref.getLoginStatus(login));
    }

    @Test
    public void jsonParserGivesNullWhenTheServerCannotBeReached() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("apikey", "YOUR_API_KEY"));
        // makeHttpRequest gives null, not an exception, when no connection can be made.
        assertNull(new JSONparser().makeHttpRequest("https://api.example:9/apiv2/nothing/", "POST", params));
    }
}
