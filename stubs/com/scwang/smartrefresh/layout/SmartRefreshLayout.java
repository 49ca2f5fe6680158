// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): holds its content
// view and an optional header above it; autoRefresh()/autoLoadMore() (also reached by pulling the content
// past its top or bottom, or by scrolling to the end when auto load-more is on) move the RefreshState and call
// the listeners; finishRefresh/finishLoadMore end them (noMoreData stops further load-more until a refresh).
// Members this app calls only.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    RefreshState mState = RefreshState.None;
    boolean mEnableRefresh = true;
    boolean mEnableLoadMore = false;
    boolean mEnableAutoLoadMore = true;
    boolean mNoMoreData;
    boolean mLoadMoreSet;
    int mHeaderHeight;
    /**
     * No default header or footer is made when none is set, unlike the library, which creates its
     * own; load-more here shows no footer at all.
     */
    RefreshHeader mRefreshHeader;
    OnRefreshListener mRefreshListener;
    OnLoadMoreListener mLoadMoreListener;
    float mDownY;
    final int mTouchSlop;
    final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkAutoLoadMore;
    final RefreshKernel mKernel = () -> SmartRefreshLayout.this;
    final Handler mHandler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = Math.round(100 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mLoadMoreSet = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = Math.round(heightDp * getResources().getDisplayMetrics().density);
        if (mRefreshHeader != null) mRefreshHeader.onInitialized(mKernel, mHeaderHeight, mHeaderHeight * 2);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) removeView(mRefreshHeader.getView());
        mRefreshHeader = header;
        View view = header.getView();
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The max drag height passed is always twice the header height, where the library derives
        // it from its configurable header max drag rate.
        header.onInitialized(mKernel, mHeaderHeight, mHeaderHeight * 2);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** As in the library, a load-more listener turns load-more on unless it was set explicitly. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSet) mEnableLoadMore = listener != null;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        requestLayout();
    }

    boolean isIdle() {
        return mState == RefreshState.None || mState == RefreshState.RefreshFinish || mState == RefreshState.LoadFinish;
    }

    /**
     * The whole state sequence and onRefresh run synchronously inside this call, without the
     * library's delayed start and header animation.
     */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || !isIdle()) return false;
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setVisibility(VISIBLE);
            mRefreshHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
        }
        setState(RefreshState.RefreshReleased);
        setState(RefreshState.Refreshing);
        mNoMoreData = false;
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || !isIdle()) return false;
        setState(RefreshState.PullUpToLoad);
        setState(RefreshState.ReleaseToLoad);
        setState(RefreshState.LoadReleased);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a running refresh: RefreshFinish now, None once the current message is done. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) return this;
        if (mRefreshHeader != null) {
            // The delay that onFinish returns is ignored and the header is hidden at once, where
            // the library waits that long and then animates the header closed.
            mRefreshHeader.onFinish(this, success);
            mRefreshHeader.getView().setVisibility(GONE);
        }
        setState(RefreshState.RefreshFinish);
        mHandler.post(() -> {
            if (mState == RefreshState.RefreshFinish) setState(RefreshState.None);
        });
        return this;
    }

    /** Ends a running load-more: LoadFinish now, None once the current message is done. */
    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mState != RefreshState.Loading) return this;
        setState(RefreshState.LoadFinish);
        mHandler.post(() -> {
            if (mState == RefreshState.LoadFinish) setState(RefreshState.None);
        });
        return this;
    }

    View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader == null || child != mRefreshHeader.getView()) return child;
        }
        return null;
    }

    void checkAutoLoadMore() {
        View content = content();
        if (mEnableAutoLoadMore && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            autoLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View content = content();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = e.getY();
        if (e.getActionMasked() != MotionEvent.ACTION_MOVE || content == null) return false;
        float dy = e.getY() - mDownY;
        return dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)
                || -dy > mTouchSlop && mEnableLoadMore && !content.canScrollVertically(1);
    }

    /**
     * Nothing moves during a drag and the header's onMoving is never called; only the release
     * distance decides. The library moves the content with the finger and reveals the header while
     * dragging.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
            return true;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = e.getY() - mDownY;
            if (dy > mHeaderHeight) autoRefresh();
            else if (-dy > mHeaderHeight / 2f) autoLoadMore();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            boolean header = mRefreshHeader != null && child == mRefreshHeader.getView();
            if (header) {
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT),
                        MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** While refreshing the header shows at the top and the content sits below it. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean showHeader = mRefreshHeader != null && mRefreshHeader.getView().getVisibility() == VISIBLE;
        int offset = showHeader ? mHeaderHeight : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            boolean header = mRefreshHeader != null && child == mRefreshHeader.getView();
            int top = getPaddingTop() + (header ? 0 : offset);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
