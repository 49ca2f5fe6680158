// Stand-in for FlycoTabLayout (com.flyco.tablayout.SlidingTabLayout): a row of title tabs for a ViewPager with
// an indicator under the current one; a tap turns the pager. Members this app calls only.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    final LinearLayout mTabsContainer;
    final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float mDensity;
    ViewPager mViewPager;
    int mCurrentTab;
    float mIndicatorHeight, mIndicatorWidth, mIndicatorCornerRadius, mTabPadding;
    float mTextSize = 14;
    int mTextSelectColor = 0xFFFFFFFF, mTextUnselectColor = 0xAAFFFFFF;

    /**
     * The attribute set is passed only to the superclass and no tl_ styling attributes are read,
     * so the indicator height starts at 0 and nothing is drawn until setIndicatorHeight is called;
     * FlycoTabLayout reads those attributes and defaults the indicator to 2dp.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(0xFFFFFFFF);
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        mIndicatorHeight = heightDp * mDensity;
        invalidate();
    }

    public void setIndicatorWidth(float widthDp) {
        mIndicatorWidth = widthDp * mDensity;
        invalidate();
    }

    public void setIndicatorCornerRadius(float radiusDp) {
        mIndicatorCornerRadius = radiusDp * mDensity;
        invalidate();
    }

    public void setTextsize(float textSizeSp) {
        mTextSize = textSizeSp;
        updateTabStyles();
    }

    public void setTabPadding(float tabPaddingDp) {
        mTabPadding = tabPaddingDp * mDensity;
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = viewPager;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabStyles();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            tab.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            tab.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    /**
     * This is empty in this stub, so the indicator jumps only when a page is selected and the
     * strip never scrolls to the current tab; FlycoTabLayout slides the indicator with the page
     * offset and scrolls the current tab into view.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null || mIndicatorHeight <= 0) return;
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        float half = (mIndicatorWidth > 0 ? mIndicatorWidth : tab.getWidth()) / 2f;
        RectF rect = new RectF(center - half, getHeight() - mIndicatorHeight, center + half, getHeight());
        canvas.drawRoundRect(rect, mIndicatorCornerRadius, mIndicatorCornerRadius, mIndicatorPaint);
    }
}
