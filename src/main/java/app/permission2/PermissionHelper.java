/*
 * Checks the storage read and write permissions for the given fragment. If both are already held,
 * it opens the fragment's image picker at once; otherwise it asks for them with request code 3,
 * and the result handler opens the picker only when PermissionUtils.verifyPermissions accepts the
 * grant results.
 */
package app.permission2;

import android.Manifest;

import com.rennevio.ygproject.fragment.main.MineFragment;

import permissions.dispatcher.PermissionUtils;

public final class PermissionHelper {
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static void requestStoragePermission(MineFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), STORAGE_PERMISSIONS)) {
            target.openImagePicker();
            return;
        }
        target.requestPermissions(STORAGE_PERMISSIONS, 3);
    }

    public static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
        if (requestCode != 3) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.openImagePicker();
        }
    }

}
