package com.rennevio.ygproject.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import app.player.RoundedCornersTransform;
import app.util.DisplayUtils;
import app.util.MmkvStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennevio.ygproject.App;

import java.util.concurrent.ExecutionException;

/**
 * Image loading through Glide, and the image host's URL forms: pictures are served from the OSS bucket,
 * whose image service resizes a picture given x-oss-process parameters.
 */
public class GlideUtils {

    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * Crops the picture to a circle, as for avatars.
     */
    public static void loadCircleImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().circleCrop()).into(view);
    }

    /**
     * Rounds the picture's corners by 4dp.
     */
    public static void loadRounded(String url, ImageView view) {
        RoundedCornersTransform corners = new RoundedCornersTransform(DisplayUtils.dpToPx(view.getContext(), 4));
        Glide.with(view.getContext()).load(url).apply(RequestOptions.bitmapTransform(corners)).into(view);
    }

    public static void loadImageWithOptions(String url, ImageView view, RequestOptions options) {
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    public static void loadDrawable(int resId, ImageView view) {
        Glide.with(view.getContext()).load(resId).into(view);
    }

    /**
     * The cover of a video, decoded at width x height and cropped to fill the view.
     */
    public static void loadVideoCover(String url, ImageView view, int width, int height) {
        Glide.with(view.getContext()).load(url).apply(new RequestOptions().override(width, height).centerCrop()).into(view);
    }

    /**
     * Loads the picture as a bitmap of at most width x height, waiting for it; not on the main thread.
     */
    public static Bitmap loadBitmap(String url, int width, int height) throws ExecutionException, InterruptedException {
        return Glide.with(App.getContext()).asBitmap().load(url).apply(new RequestOptions().override(width, height)).submit().get();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The URL of the picture at width x height, filled and cropped by the image service. Anything but
     * an http(s) URL (a local path, an empty value) is returned as it is.
     */
    public static String resizeUrl(String url, int width, int height) {
        if (url == null || !url.startsWith("http")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
    }

    /**
     * The URL of an uploaded picture from its object key: endpoint/bucket/key of the public bucket.
     */
    public static String buildImageUrl(String objectKey) {
        if (TextUtils.isEmpty(objectKey) || objectKey.startsWith("http")) {
            return objectKey;
        }
        String endPoint = MmkvStore.getInstance().getString("end_point");
        if (!endPoint.contains("://")) {
            endPoint = "http://" + endPoint;
        }
        return endPoint + "/" + MmkvStore.getInstance().getString("public_bucket") + "/" + objectKey;
    }
}
