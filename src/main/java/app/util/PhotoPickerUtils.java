package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.rennevio.ygproject.App;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

/**
 * Picks images through the Matisse picker (thumbnails through GlideImageEngine) and crops them through the system
 * crop screen.
 */
public class PhotoPickerUtils {

    /**
     * Opens the picker for up to maxCount images; the result comes back to the activity under
     * requestCode, its Uris read by Matisse.obtainResult and its paths by obtainPaths.
     */
    public static void openPicker(Activity activity, int maxCount, int requestCode) {
        Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(maxCount).imageEngine(new GlideImageEngine()).forResult(requestCode);
    }

    /**
     * The file paths of the images in a picker result.
     */
    public static List<String> obtainPaths(Intent data) {
        return Matisse.obtainPathResult(data);
    }

    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * A square crop of the image, written as a new file of the same type into the external cache. Null when the
     * system has no crop screen.
     */
    public static Intent getCropIntent(Uri uri, String suffix) {
        Context context = App.getContext();
        boolean png = "png".equals(suffix);
        File output = new File(context.getExternalCacheDir(), "crop_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", (png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG).toString());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
