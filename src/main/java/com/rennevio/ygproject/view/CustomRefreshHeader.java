package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import c.k.a.a.a.g_2;
import c.k.a.a.a.i;
import c.k.a.a.a.j;
import c.k.a.a.b.b_2;
import c.k.a.a.b.c_2;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.utils.GlideUtils;

/**
 * Image-only refresh header showing the refreshing animation. Every drag and state callback is
 * empty.
 */
public class CustomRefreshHeader extends AppCompatImageView implements g_2 {

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drawable loads once at construction and is not changed by any callback below.
        GlideUtils.loadResource(R.drawable.refreshing, this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public c_2 getSpinnerStyle() {
        return c_2.d;
    }

    /**
     * Colours passed in are ignored, so the header image never picks up the refresh layout's
     * colour scheme.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void o(j refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void j(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void b(j refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void i(float percent, int offset, int height) {
    }

    @Override
    public void g(i kernel, int height, int maxDragHeight) {
    }

    @Override
    public int m(j refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public boolean n() {
        return false;
    }

    /**
     * State changes are ignored, so the image looks the same in every refresh state.
     */
    @Override
    public void a(j refreshLayout, b_2 oldState, b_2 newState) {

    }

}
