/*
 * Tab strip that applies one fixed style when built: primary colour for the indicator and the
 * selected text, the main text colour for unselected tabs, and set sizes for the indicator, text
 * and padding.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;
import com.rennevio.ygproject.R;

public class CustomTabLayout extends SlidingTabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle(context);
    }

    /**
     * Called from the constructor, so each instance starts with this look. Later setter calls on
     * the same properties override it.
     */
    public final void initStyle(Context context){
        setIndicatorColor(context.getResources().getColor(R.color.colorPrimary));
        setIndicatorHeight(2);
        setIndicatorWidth(8);
        setIndicatorCornerRadius(2);
        setTextsize(17);
        setTabPadding(18);
        setTextSelectColor(context.getResources().getColor(R.color.colorPrimary));
        setTextUnselectColor(context.getResources().getColor(R.color.app_main_text_color));
    }
}
