/*
 * A LinearLayoutManager whose vertical scrolling can be switched off; horizontal scrolling is left
 * as it is.
 */
package com.rennevio.ygproject.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rennevio.ygproject.App;

public class CustomLinearManager extends LinearLayoutManager {
    /**
     * Starts false from both constructors, so vertical scrolling stays off until
     * setScrollEnabled(true) is called.
     */
    public boolean scrollEnabled;

    public CustomLinearManager() {
        this(App.getContext(), LinearLayoutManager.VERTICAL, false);
        scrollEnabled = false;
    }

    public CustomLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both the flag and the base orientation check must allow vertical scrolling.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return super.isAutoMeasureEnabled();
    }
}
