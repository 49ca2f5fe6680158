package app.util;

import android.content.Context;

import c.c.a.c_2;

final public class ImageLoader {

  public static GlideRequestManager with(Context context) {
        // The cast holds only if c_2.t yields a GlideRequestManager; otherwise it throws
        // ClassCastException.
        return (GlideRequestManager) c_2.t(context);
  }

}
