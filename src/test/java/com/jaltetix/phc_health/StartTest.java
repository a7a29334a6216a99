/*
 * Opens the app as the home screen does: the package's launch intent names the launcher activity,
 * which is started and then followed to the screen it opens. That screen is printed. On a fresh
 * install the launcher is expected to finish itself and hand over to LoginActivity, which must
 * show "Not ready to initiate!".
 */
package com.jaltetix.phc_health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the manifest's launcher, as the user opens the app; prints what is on the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOnAFreshInstallOpensLoginAskingForTheFirstSync() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast is unchecked because Class.forName gives a Class<?>; the test relies on the
        // manifest naming an Activity.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

        Activity home = Screen.open(launcher, launch);
        Activity login = Screen.follow(home);
        String screen = Screen.describe(login);
        System.out.println(screen);

        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(screen, screen.contains("Not ready to initiate!"));
    }
}
