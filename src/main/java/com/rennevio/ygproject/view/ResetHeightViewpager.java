/*
 * Makes a ViewPager take the height of one page instead of the height its parent offers, and can
 * stop paging by touch. Callers store page views in childViews keyed by position and set
 * currentPosition. onMeasure then measures that page with unlimited height and measures the pager
 * at exactly that height.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.LogUtils;

/**
 * ViewPager自适应高度
 */
public class ResetHeightViewpager extends ViewPager {

    public int measuredHeight = 0;

    public int currentPosition;

    public boolean scrollEnabled = true ;
    public SparseArray<View> childViews = new SparseArray<View>();

    public ResetHeightViewpager( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Normal measuring is used when the array holds no more entries than currentPosition, or,
        // below, when nothing is stored at that key.
        if(childViews.size() <= currentPosition){
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
            return;
        }
        View view = childViews.get(currentPosition);
        LogUtils.logInfo("viewpager","++++++++++++++++++++++++++++++++++++++++++"+childViews.size());
        if(view == null) {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
            return ;
        }
        LogUtils.logInfo("viewpager","============================================");
        // Keeping the given width but an UNSPECIFIED height lets the page report its full content
        // height, for example 1200 even if the pager was offered only 600.
        view.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
        measuredHeight = view.getMeasuredHeight();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight,MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While paging is disabled, every touch is reported as handled without reaching ViewPager,
        // so drags do not change the page.
        if(scrollEnabled)
            return super.onTouchEvent(ev);
        else
            return true ;
    }

    public void setScrollble(boolean isEnabled){
        scrollEnabled = isEnabled ;
    }
}
