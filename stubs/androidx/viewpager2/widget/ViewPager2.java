// Stand-in for androidx.viewpager2.widget.ViewPager2: pages from a RecyclerView.Adapter, each bound once it
// comes within the offscreen limit of the current page, laid side by side with the current one scrolled
// into view; a horizontal swipe turns the page. Members this app calls only.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager2 extends ViewGroup {
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    RecyclerView.Adapter mAdapter;
    int mCurrentItem;
    int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    boolean mUserInputEnabled = true;
    PageTransformer mPageTransformer;
    final Map<Integer, RecyclerView.ViewHolder> mHolders = new TreeMap<>();
    final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    float mDownX;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            for (RecyclerView.ViewHolder holder : mHolders.values()) mAdapter.onViewRecycled(holder);
            mAdapter.onDetachedFromRecyclerView(null);
        }
        mHolders.clear();
        removeAllViews();
        mAdapter = adapter;
        mCurrentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            populate();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = limit;
        populate();
    }

    public void setUserInputEnabled(boolean enabled) {
        mUserInputEnabled = enabled;
    }

    public void setPageTransformer(PageTransformer transformer) {
        mPageTransformer = transformer;
        transformPages();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getItemCount() - 1));
        if (item == mCurrentItem && mHolders.containsKey(item)) return;
        mCurrentItem = item;
        populate();
        scrollTo(item * getPageWidth(), 0);
        // Callbacks hear onPageSelected here, but the stub never calls onPageScrolled or
        // onPageScrollStateChanged, which the library reports while pages move.
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(item);
        transformPages();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    void dataSetChanged() {
        int count = mAdapter.getItemCount();
        for (Integer pos : new ArrayList<>(mHolders.keySet())) {
            if (pos >= count) {
                RecyclerView.ViewHolder gone = mHolders.remove(pos);
                removeView(gone.itemView);
                mAdapter.onViewRecycled(gone);
            }
        }
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, count - 1));
        for (Map.Entry<Integer, RecyclerView.ViewHolder> e : mHolders.entrySet()) mAdapter.bindViewHolder(e.getValue(), e.getKey());
        populate();
    }

    /** Binds the pages around the current one that have no holder yet. */
    void populate() {
        if (mAdapter == null) return;
        int count = mAdapter.getItemCount();
        int limit = Math.max(0, mOffscreenPageLimit);
        // Holders are only ever added: pages that leave this window stay bound and laid out. In
        // the library, its RecyclerView recycles them.
        for (int pos = Math.max(0, mCurrentItem - limit); pos <= Math.min(count - 1, mCurrentItem + limit); pos++) {
            if (mHolders.containsKey(pos)) continue;
            RecyclerView.ViewHolder holder = mAdapter.createViewHolder(this, mAdapter.getItemViewType(pos));
            mHolders.put(pos, holder);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mAdapter.bindViewHolder(holder, pos);
        }
        requestLayout();
        transformPages();
    }

    void transformPages() {
        if (mPageTransformer == null) return;
        for (Map.Entry<Integer, RecyclerView.ViewHolder> e : mHolders.entrySet()) {
            // The transformer gets only whole-number offsets, and only when the page is set or
            // pages are added, unlike the library, which passes fractional positions throughout a
            // scroll.
            mPageTransformer.transformPage(e.getValue().itemView, e.getKey() - mCurrentItem);
        }
    }

    int getPageWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean exactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), exactHeight ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getPageWidth();
        for (Map.Entry<Integer, RecyclerView.ViewHolder> e : mHolders.entrySet()) {
            View child = e.getValue().itemView;
            int left = getPaddingLeft() + e.getKey() * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        scrollTo(mCurrentItem * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownX = ev.getX();
        return mUserInputEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > getWidth() / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mUserInputEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownX = ev.getX();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            // Only a move of more than a quarter of the width, judged on release, turns the page.
            // The pages do not track the finger and fling speed is ignored, unlike the library.
            if (Math.abs(dx) > getWidth() / 4f) setCurrentItem(mCurrentItem + (dx < 0 ? 1 : -1), true);
        }
        return true;
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
