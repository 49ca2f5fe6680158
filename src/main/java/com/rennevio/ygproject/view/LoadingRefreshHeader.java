/*
 * Serves as a SmartRefreshLayout pull-to-refresh header that shows only a centered spinner. The
 * library calls onStartAnimator when refreshing begins and onFinish when it ends; these start the
 * spinner, then stop and cancel it. Every other callback is left empty.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class LoadingRefreshHeader extends RelativeLayout implements RefreshHeader {
    /**
     * Created once per header and reused for every refresh cycle.
     */
    public final ChrysanthemumView spinner;

    public LoadingRefreshHeader(Context context) {
        super(context);
        spinner = new ChrysanthemumView(context);
        // The spinner starts as soon as the header is created. onStartAnimator starts it
        // again after it is stopped.
        spinner.start();
        // The 40 by 40 size is in pixels, not density-independent units, so the spinner's physical
        // size changes with screen density.
        LayoutParams layoutParams = new LayoutParams(40, 40);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(CENTER_VERTICAL);
        setGravity(Gravity.CENTER);
        addView(spinner, layoutParams);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        spinner.start();
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide in with the content instead of staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        spinner.stop();
        spinner.cancelAnimation();
        // Zero gives the library no extra delay before it closes the header after the spinner
        // stops.
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * Does the same as onFinish, for callers that need to stop the spinner outside it.
     */
    public void stopAnimation(){
        spinner.stop();
        spinner.cancelAnimation();
    }
}
