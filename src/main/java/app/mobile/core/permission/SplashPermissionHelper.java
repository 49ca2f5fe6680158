package app.mobile.core.permission;

import android.Manifest;

import com.rennevio.ygproject.activity.SplashActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Splash permission helper: the phone state permission feeds the device id used by initSdks.
 */
public final class SplashPermissionHelper {
    public static final String[] PHONE_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE};

    /**
     * Held already: the SDKs start at once; otherwise the system dialog runs and the answer comes
     * back through onPermissionResult.
     */
    public static void requestPermissions(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PHONE_PERMISSIONS)) {
            target.initSdks();
            return;
        }
        // Request code 0 must match the check in onPermissionResult.
        target.requestPermissions(PHONE_PERMISSIONS, 0);
    }

    /**
     * Granted: the SDKs start with the device id. Denied: a visitor login runs without one.
     */
    public static void onPermissionResult(SplashActivity target, int requestCode, int[] grantResults) {
        if (requestCode != 0) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.initSdks();
        } else {
            target.requestLogin();
        }
    }

    /**
     * The review state is known: the splash waits out its 2 seconds, then opens the next page.
     */
    public static void navigateNext(SplashActivity target) {
        target.startSplashTimer();
    }
}
