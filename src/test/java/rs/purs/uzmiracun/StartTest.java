/*
 * Opens the launcher intent under Robolectric and checks which screen the splash screen starts
 * next, depending on whether the server knows profiles for this device and whether it can be
 * reached at all.
 */
package rs.purs.uzmiracun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rs.purs.uzmiracun.activity.ChooseProfileActivity;
import rs.purs.uzmiracun.activity.RegisterActivity;
import rs.purs.uzmiracun.activity.SplashScreenActivity;
import util.AppUtils;

// The launcher asks for this device's profiles and opens the next screen.
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    private SplashScreenActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent, SplashScreenActivity.class);
    }

    // The README's start command runs this: it prints the screen the launcher leads to.
    @Test
    public void launcherReachesNextScreen() {
        // A stale token is saved so the test can show it is cleared when the device has no
        // profile.
        AppUtils.saveToken(app(), "old");
        Intent next = nextStarted(launch());
        System.out.println("Screen reached: " + next.getComponent().getShortClassName());
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppUtils.getToken(app()));
    }

    @Test
    public void deviceWithProfilesOpensProfileChoice() {
        registerDeviceProfile("0641234567", "Петар Петровић");
        Intent next = nextStarted(launch());
        assertEquals(ChooseProfileActivity.class.getName(), next.getComponent().getClassName());
        // The flags start a fresh task, so the splash screen is not left behind.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void unknownHostShowsNoConnectionWhoseButtonAsksAgain() {
        // Kept so the real server's address can be restored after the failed launch.
        String serverUrl = System.getProperty("receipts.url");
        System.setProperty("receipts.url", "http://receipts.invalid/");
        SplashScreenActivity splash = launch();
        Dialog dialog = shownDialog();
        System.setProperty("receipts.url", serverUrl);
        // The client is rebuilt from the restored address, so the button's second attempt reaches
        // the real server instead of the unknown host.
        splash.apiService = api.ApiFactory.getClient(null).getService();
        dialog.findViewById(R.id.dialog_button).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
