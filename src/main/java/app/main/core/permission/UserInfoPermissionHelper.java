package app.main.core.permission;

import android.Manifest;

import com.rennevio.ygproject.activity.UserInfoActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission for picking a new avatar on the profile screen.
 */
public final class UserInfoPermissionHelper {
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Both held: the picker opens at once; otherwise the answer comes back through
     * onRequestPermissionsResult.
     */
    public static void pickHeaderWithPermissionCheck(UserInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.openPhotoPicker();
            return;
        }
        // Request code 1 must match the check in onRequestPermissionsResult.
        target.requestPermissions(STORAGE_PERMISSIONS, 1);
    }

    public static void onRequestPermissionsResult(UserInfoActivity target, int requestCode, int[] grantResults) {
        if (requestCode != 1) {
            return;
        }
        // The picker opens only if every requested permission was granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.openPhotoPicker();
        }
    }
}
