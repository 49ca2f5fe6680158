package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import c.c.a.c_2;
import c.c.a.g_2;
import c.n.a.d.a_2;

public class ImageLoader2 implements a_2 {
    @Override
    public void a(Context context, int bitmapWidth, int bitmapHeight, ImageView imageView, Uri uri) {
        c_2.t(context).s(uri).S(bitmapWidth,bitmapHeight).V(g_2.NORMAL).u0(imageView);
    }

    @Override
    public void b(Context context, int bitmapWidth, int bitmapHeight, ImageView imageView, Uri uri) {
        ImageLoader.with(context).s(uri).S(bitmapWidth,bitmapHeight).V(g_2.NORMAL).j().u0(imageView);
    }

    @Override
    public void c(Context context, int radius, Drawable placeHolder, ImageView imageView, Uri uri) {
        ImageLoader.with(context).s(uri).U(placeHolder).S(radius, radius).c().u0(imageView);
    }

    @Override
    public void d(Context context, int radius, Drawable placeHolder, ImageView imageView, Uri uri) {
        ImageLoader.with(context).s(uri).U(placeHolder).S(radius, radius).c().u0(imageView);
    }
}
