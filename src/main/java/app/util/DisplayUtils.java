/*
 * Converts dp and sp to pixels with the context's display metrics, reads screen, status bar and
 * title bar sizes, shows or hides the soft keyboard and reports the orientation. Each method is an
 * independent static helper with no shared state.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes and unit conversions, all in pixels of the current display.
 */
public class DisplayUtils {

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
     * which gives 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Applies the user's font scale, and the cast truncates instead of rounding: 27.5 becomes 27.
     */
    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Read from the system resources, so no context is needed; width and height swap when the
     * orientation changes.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The system's status bar height, or 0 when the system doesn't say.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The app's title bars are 48dp high.
     */
    public static int getTitleBarHeight(Context context) {
        return dpToPx(context, 48);
    }

    /**
     * The view takes focus first, because showSoftInput opens the keyboard for the view that has
     * focus.
     */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The view must be attached, since its window token picks the window whose keyboard closes.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * An undefined orientation makes both this method and isPortrait return false.
     */
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
