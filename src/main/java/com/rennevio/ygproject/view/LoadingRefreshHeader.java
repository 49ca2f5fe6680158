package com.rennevio.ygproject.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import c.k.a.a.a.g_2;
import c.k.a.a.a.i;
import c.k.a.a.a.j;
import c.k.a.a.b.b_2;
import c.k.a.a.b.c_2;

public class LoadingRefreshHeader extends RelativeLayout implements g_2 {
    public final ChrysanthemumView spinner;

    public LoadingRefreshHeader(Context context) {
        super(context);
        spinner = new ChrysanthemumView(context);
        // The spinner starts as soon as the header is created. Nothing in this class starts it
        // again after it is stopped.
        spinner.start();
        // These values are pixels, not density-independent units.
        LayoutParams layoutParams = new LayoutParams(40, 40);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(CENTER_VERTICAL);
        setGravity(Gravity.CENTER);
        addView(spinner, layoutParams);
    }

    @Override
    public void a(j refreshLayout, b_2 oldState, b_2 newState) {

    }

    @Override
    public void i(float percent, int offset, int height) {

    }

    @Override
    public void b(j refreshLayout, int height, int maxDragHeight) {
    }

    /**
     * Always false.
     */
    @Override
    public boolean n() {
        return false;
    }

    @Override
    public void j(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void o(j refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void g(i kernel, int height, int maxDragHeight) {

    }

    /**
     * The header is its own view.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public c_2 getSpinnerStyle() {
        return c_2.d;
    }

    /**
     * Stops and cancels the spinner animation, then returns 0.
     */
    @Override
    public int m(j refreshLayout, boolean success) {
        spinner.stop();
        spinner.cancelAnimation();
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * Does the same as m, for callers that need to stop the spinner outside it.
     */
    public void stopAnimation(){
        spinner.stop();
        spinner.cancelAnimation();
    }
}
