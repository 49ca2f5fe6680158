/*
 * Crops a bitmap around its center to the aspect ratio of the requested output size and paints it
 * with rounded corners. The result is a pooled ARGB_8888 bitmap at the crop's own pixel size, not
 * the output size. transform() does the cropping and painting, while updateDiskCacheKey() and
 * hashCode() describe the instance to Glide's caches.
 */
package app.player;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CustomCornerTransform extends BitmapTransformation {
    /**
     * Fixed prefix written first into the disk cache key, so keys from this transformation stay
     * apart from other transformations' keys.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.transformations.CustomCornerTransform".getBytes(Charset.forName("UTF-8"));
    public float radius;
    /**
     * A flag left false makes transform() paint a square patch over that corner, so only corners
     * whose flag is true stay rounded.
     */
    public boolean squareTopLeft, squareTopRight, squareBottomLeft, squareBottomRight;

    public CustomCornerTransform(float radius, boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight) {
        this.radius = radius;
        this.squareTopLeft = squareTopLeft;
        this.squareTopRight = squareTopRight;
        this.squareBottomLeft = squareBottomLeft;
        this.squareBottomRight = squareBottomRight;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // The crop is the largest source region with the output's aspect ratio. For a 1000x800
        // source and a 200x100 output, the landscape branch gives 1000x500. For a 1000x400 source
        // the height of 500 overflows, so it is capped at 400 and the width becomes 400*2 = 800.
        int squareWidth, squareHeight;
        if (outWidth > outHeight) {
            float aspectRatio =  outWidth / (float)  outHeight;
            squareWidth = toTransform.getWidth();
            squareHeight = (int) (toTransform.getWidth() * (outHeight / (float) outWidth));
            if (squareHeight > toTransform.getHeight()) {
                squareHeight = toTransform.getHeight();
                squareWidth = (int) (toTransform.getHeight() * aspectRatio);
            }
        } else if (outWidth < outHeight) {
            float aspectRatio = outHeight / (float) outWidth;
            squareHeight = toTransform.getHeight();
            squareWidth = (int) (toTransform.getHeight() * (outWidth / (float) outHeight));
            if (squareWidth > toTransform.getWidth()) {
                squareWidth = toTransform.getWidth();
                squareHeight = (int) (toTransform.getWidth() * aspectRatio);
            }
        } else {
            squareWidth = Math.min(toTransform.getWidth(), toTransform.getHeight());
            squareHeight = squareWidth;
        }
        // The radius is in output pixels, so it is scaled by crop height over output height:
        // radius 10 with a 500-pixel crop for a 100-pixel output becomes 50.
        float radius = this.radius * ((float) squareHeight / (float) outHeight);
        Bitmap squared = pool.get(squareWidth, squareHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(squared);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // These offsets center the crop: a 1000x800 source with a 1000x500 crop gives x 0 and y
        // 150, and the shader is shifted by -150 so source row 150 lands at the top.
        int x = (toTransform.getWidth() - squareWidth) / 2;
        int y = (toTransform.getHeight() - squareHeight) / 2;
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each patch is radius by radius and uses the same shader, so it refills the rounded
        // corner's cut-away pixels with image content.
        if (!squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        if (!squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }

        if (!squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        if (!squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(squared, pool).get();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as four big-endian float bytes, then one byte per corner flag, so
        // changing any of them changes the key.
        byte[] radiusData = ByteBuffer.allocate(4).putFloat(radius).array();
        messageDigest.update(radiusData);
        messageDigest.update(new byte[] {
                (byte) (squareTopLeft ? 1 : 0), (byte) (squareTopRight ? 1 : 0),
                (byte) (squareBottomLeft ? 1 : 0), (byte) (squareBottomRight ? 1 : 0)});
    }

    @Override
    public int hashCode() {
        // Only the radius and a fixed seed feed the hash; the corner flags do not.
        return Util.hashCode(-1993599740,Util.hashCode(radius));
    }

}
