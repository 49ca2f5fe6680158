// Stand-in for ImmersionBar 3 (com.gyf.immersionbar.ImmersionBar): setters collect the status-bar settings
// and init() applies them to the activity's window (colour and alpha, dark icons, content under the bar or
// fitted below it, hidden bars). Members this app calls only.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersionBar {
    final Activity mActivity;
    int mStatusBarColor = Color.TRANSPARENT;
    float mStatusBarAlpha;
    boolean mDarkFont;
    boolean mFits;
    BarHide mBarHide = BarHide.FLAG_SHOW_BAR;

    ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColor) {
        mStatusBarColor = mActivity.getColor(statusBarColor);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    /**
     * Only the status bar gets this alpha here; the library applies barAlpha to the navigation bar
     * as well.
     */
    public ImmersionBar barAlpha(float barAlpha) {
        mStatusBarAlpha = barAlpha;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // barAlpha blends the colour toward black, as the library's default transform colour is black.
        float a = mStatusBarAlpha, b = 1 - a;
        int c = mStatusBarColor;
        window.setStatusBarColor(Color.argb((int) (Color.alpha(c) * b + 255 * a), (int) (Color.red(c) * b),
                (int) (Color.green(c) * b), (int) (Color.blue(c) * b)));
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (mBarHide == BarHide.FLAG_HIDE_STATUS_BAR || mBarHide == BarHide.FLAG_HIDE_BAR) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (mBarHide == BarHide.FLAG_HIDE_NAVIGATION_BAR || mBarHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(mFits);
            root.requestApplyInsets();
        }
    }
}
