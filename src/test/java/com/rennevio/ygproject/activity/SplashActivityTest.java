/*
 * Runs the splash screen under three starting states: no login, a stored login, and a denied
 * phone-state permission. The helper startedAfterTwoSeconds waits until the splash has either made
 * its countdown timer or already opened a page. If the timer exists, it advances the clock by 2000
 * ms and returns the intent that was started. signOut removes the token and the visitor flag, so
 * the splash has to perform a visitor login.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.util.MmkvStore;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The splash logs in as a visitor or keeps a stored login, and opens the next page no sooner than 2 s. */
public class SplashActivityTest extends AppTestBase {

    private static Intent startedAfterTwoSeconds(SplashActivity s) {
        Intent[] next = new Intent[1];
        // The lambda writes into an array because captured locals must be effectively final.
        waitFor(() -> s.countDownTimer != null || (next[0] = nextStarted()) != null);
        if (next[0] != null) {
            // The answers took longer than 2 s (a cold test JVM): the page opened at once.
            return next[0];
        }
        // Answered within 2 s: the timer waits out the rest.
        assertNull(nextStarted());
        // Advancing the fake clock by 2000 ms lets the timer fire without real waiting.
        advance(2000);
        return nextStarted();
    }

    private static void signOut() {
        MmkvStore.getInstance().remove("app_token");
        MmkvStore.getInstance().remove("is_visitor");
    }

    @Test
    public void visitorLoginOpensWeChatLogin() {
        signOut();
        // A fixed ANDROID_ID gives the visitor login a device id to send.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "i7splash");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent next = startedAfterTwoSeconds(launch(SplashActivity.class));
        assertEquals(WeChatLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_start_main", false));
        assertTrue(MmkvStore.getInstance().getBoolean("is_visitor"));
        assertTrue(server.store().user(MmkvStore.getInstance().getString("app_token")).visitor);
        // A visitor login sets the visitor flag, yet App.loggedIn stays false.
        assertFalse(App.loggedIn);
    }

    @Test
    public void storedLoginOpensMain() throws Exception {
        String token = signIn("13700000073").getString("token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent next = startedAfterTwoSeconds(launch(SplashActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, MmkvStore.getInstance().getString("app_token"));
    }

    @Test
    public void deniedPhonePermissionLogsInWithoutDeviceId() {
        signOut();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity s = launch(SplashActivity.class);
        // With the permission denied, the splash asks for READ_PHONE_STATE first, and no login
        // happens until an answer arrives.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(s).getLastRequestedPermission().requestedPermissions[0]);
        nextStarted(); // the system's permission dialog
        // Delivers the denial by hand with request code 0, as the system dialog would, so the
        // splash goes on without a device id.
        s.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent next = startedAfterTwoSeconds(s);
        assertEquals(WeChatLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MmkvStore.getInstance().getBoolean("is_visitor"));
    }
}
