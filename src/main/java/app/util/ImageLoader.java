package app.util;

import android.content.Context;

import com.bumptech.glide.Glide;

final public class ImageLoader {

  public static GlideRequestManager with(Context context) {
        // The cast holds only if Glide.with yields a GlideRequestManager; otherwise it throws
        // ClassCastException.
        return (GlideRequestManager) Glide.with(context);
  }

}
