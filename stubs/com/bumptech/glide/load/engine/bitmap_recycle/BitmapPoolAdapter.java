// Stand-in for Glide 4 (com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter): a pool that keeps
// nothing and makes a new bitmap on each get.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public class BitmapPoolAdapter implements BitmapPool {
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
    }
}
