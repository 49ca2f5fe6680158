package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.rennevio.ygproject.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * File names, paths and bytes for picked, uploaded and saved images.
 */
public class FileUtils {

    /**
     * Saves the bitmap as a JPEG into the gallery (Pictures) under the given name.
     */
    public static void saveBitmapToGallery(Bitmap bitmap, String fileName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = App.getContext().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("MediaStore refused " + fileName);
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("cannot write " + uri);
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /**
     * The last path segment of a path or URL, without its query: ".../a/b.jpg?x=1" gives "b.jpg".
     */
    public static String getFileNameFromPath(String path) {
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension without the dot, lower case ("jpg"), or "" when the name has none.
     */
    public static String getFileSuffix(String path) {
        String name = getFileNameFromPath(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The file path behind a picked uri: the path of a file uri, the media store's path of a content
     * uri, or its display name when the store gives no path.
     */
    public static String getPathFromUri(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME};
        try (Cursor cursor = App.getContext().getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String data = cursor.getString(0);
                return TextUtils.isEmpty(data) ? cursor.getString(1) : data;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    /**
     * The whole content behind the uri, or null when it can't be read.
     */
    public static byte[] readUriBytes(Uri uri) {
        try (InputStream in = App.getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * A new object key for an uploaded picture, keeping the file's extension:
     * "dynamic/20240131/&lt;random&gt;.jpg".
     */
    public static String createDynamicPicPath(String filePath) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).format(new Date());
        String suffix = filePath == null ? "" : getFileSuffix(filePath);
        String name = UUID.randomUUID().toString().replace("-", "");
        return "dynamic/" + day + "/" + name + (suffix.isEmpty() ? "" : "." + suffix);
    }
}
