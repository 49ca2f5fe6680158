/*
 * Lets the Matisse picker load its images. Full images load straight through Glide, while GIFs and
 * thumbnails go through ImageLoader.with with the same request chain.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, int bitmapWidth, int bitmapHeight, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(bitmapWidth,bitmapHeight).priority(Priority.NORMAL).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int bitmapWidth, int bitmapHeight, ImageView imageView, Uri uri) {
        // fitCenter scales the GIF to fit inside the requested size, so the whole frame stays
        // visible.
        ImageLoader.with(context).load(uri).override(bitmapWidth,bitmapHeight).priority(Priority.NORMAL).fitCenter().into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeHolder, ImageView imageView, Uri uri) {
        // Thumbnails are squares of resize by resize pixels, cropped to fill, and show the
        // picker's placeholder until they load. GIF thumbnails below use the same request.
        ImageLoader.with(context).load(uri).placeholder(placeHolder).override(resize, resize).centerCrop().into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeHolder, ImageView imageView, Uri uri) {
        ImageLoader.with(context).load(uri).placeholder(placeHolder).override(resize, resize).centerCrop().into(imageView);
    }
}
