package app.main.core.permission;

import android.Manifest;

import com.rennevio.ygproject.activity.InputHelperInfoActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Storage permission for picking the picture of a help request.
 */
public final class ImagePermissionHelper {
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Both held: the picker opens at once; otherwise the answer comes back through
     * onRequestPermissionsResult.
     */
    public static void openPhotoPickerWithPermissionCheck(InputHelperInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.openPhotoPicker();
            return;
        }
        // Request code 2 must match the check in onRequestPermissionsResult.
        target.requestPermissions(STORAGE_PERMISSIONS, 2);
    }

    public static void onRequestPermissionsResult(InputHelperInfoActivity target, int requestCode, int[] grantResults) {
        if (requestCode != 2) {
            return;
        }
        // The picker opens only if every requested permission was granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.openPhotoPicker();
        }
    }
}
