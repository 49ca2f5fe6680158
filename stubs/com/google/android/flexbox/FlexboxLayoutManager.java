// Stand-in for Flexbox (com.google.android.flexbox.FlexboxLayoutManager): keeps the flex settings; the
// RecyclerView stand-in lays its items out in rows that wrap (ROW + WRAP, which is how this app uses it).
// Members this app calls or overrides only.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    int mFlexDirection = FlexDirection.ROW;
    int mFlexWrap = FlexWrap.WRAP;
    int mAlignItems = AlignItems.STRETCH;
    int mJustifyContent = JustifyContent.FLEX_START;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        mFlexDirection = flexDirection;
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
    }

    public void setAlignItems(int alignItems) {
        mAlignItems = alignItems;
    }

    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
