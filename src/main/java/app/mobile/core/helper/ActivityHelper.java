package app.mobile.core.helper;

import android.Manifest;
import android.os.Build;

import com.rennevio.ygproject.activity.MainActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission check for MainActivity's visitor login: below Android 10 the device id is the IMEI,
 * which needs the phone-state permission; from Android 10 it is the OAID, which needs none.
 */
public final class ActivityHelper {
    public static final String[] PHONE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    public static void loginWithPermissionCheck(MainActivity target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || PermissionUtils.hasSelfPermissions(target, PHONE_PERMISSIONS)) {
            target.requestDeviceIds();
            return;
        }
        // Request code 1 must match the check in onRequestPermissionsResult.
        target.requestPermissions(PHONE_PERMISSIONS, 1);
    }

    public static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        if (requestCode != 1) {
            return;
        }
        // The visitor login runs only if the permission was granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.requestDeviceIds();
        }
    }

}
