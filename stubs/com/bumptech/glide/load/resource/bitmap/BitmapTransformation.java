// Stand-in for Glide 4 (com.bumptech.glide.load.resource.bitmap.BitmapTransformation): subclasses turn the
// decoded bitmap into the one shown.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap toTransform = resource.get();
        int width = outWidth > 0 ? outWidth : toTransform.getWidth();
        int height = outHeight > 0 ? outHeight : toTransform.getHeight();
        // A size of 0 means the bitmap's own size here, where Glide throws; the pool is a fresh
        // one that reuses nothing.
        Bitmap transformed = transform(new BitmapPoolAdapter(), toTransform, width, height);
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, null);
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
