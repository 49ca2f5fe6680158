/*
 * Pager that sizes its own height to the current page. Each measure pass measures every child with
 * unbounded height and caches non-zero heights by child index. It then passes the cached height
 * for the current item to the base class as an exact size. onPageScrolled records the scroll
 * direction, which decides whether heights already cached may be replaced.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public SparseIntArray childHeights = new SparseIntArray();
    public int lastPosition = 0;
    public boolean isScrollingForward;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int index = 0;
        while (index < getChildCount()) {
            View child = getChildAt(index);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
            if (height != 0) {
                // Heights are recorded after a forward scroll, or when the index has none yet, keyed by child index.
                if (isScrollingForward || childHeights.indexOfKey(index) < 0) {
                    childHeights.put(index, height);
                }
            }
            index++;
        }
        // Fallback for when the current item has no entry: the value stored under key size/2. For
        // example, keys 0, 1 and 2 give key 1. A missing key yields 0.
        height = childHeights.get(childHeights.size() / 2);

        height = childHeights.get(getCurrentItem(), height);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Equal positions count as forward, so staying on the same page still lets cached heights
        // refresh.
        if (position >= lastPosition) {
            isScrollingForward = true;
        } else {
            isScrollingForward = false;
        }
        lastPosition = position;
    }
}
