// Stand-in for an outside statistics/consent SDK the code names only by its shrunk name c.b.c.w; which SDK it is could
// not be told with confidence, so it keeps that name. h(Context, boolean) passes the user's privacy consent, j(Activity)
// starts tracking a screen. No service behind it: calls do nothing.
package c.b.c;

import android.app.Activity;
import android.content.Context;

public class w {
    public static void h(Context context, boolean agreed) {
    }

    public static void j(Activity activity) {
    }
}
