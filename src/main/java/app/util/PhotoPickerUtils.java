package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.rennevio.ygproject.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images through the system gallery and crops them through the system crop screen.
 */
public class PhotoPickerUtils {

    /**
     * Opens the gallery; the result comes back to the activity under requestCode. More than one image
     * may be picked when maxCount is above 1.
     */
    public static void openPicker(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The file paths of the images in a gallery result: each of its clip items, or its single uri.
     */
    public static List<String> obtainPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    paths.add(FileUtils.getPathFromUri(clip.getItemAt(i).getUri()));
                }
            }
        } else if (data.getData() != null) {
            paths.add(FileUtils.getPathFromUri(data.getData()));
        }
        return paths;
    }

    public static Uri getFileUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    /**
     * A square crop of the image, written as a new file of the same type into the cache. Null when the
     * system has no crop screen.
     */
    public static Intent getCropIntent(Uri uri, String suffix) {
        Context context = App.getContext();
        boolean png = "png".equals(suffix);
        File output = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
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
