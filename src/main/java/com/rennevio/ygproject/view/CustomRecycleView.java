/*
 * Wraps a RecyclerView in a SmartRefreshLayout and adds a centred ProgressBar on top, giving list
 * screens pull-to-refresh, load-more paging and a loading state in one view. The constructor
 * builds all three from layout attributes. showLoading and showContent swap which of the bar and
 * the refresh layout is visible. Callers attach a BaseQuickAdapter with setAdapter, pass each page
 * to updateData, and end a page with finishLoadMoreData or finishLoadMoreFlag, which tell the
 * refresh layout whether more pages remain.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.player.DividerDecoration;
import app.util.DisplayUtils;
import app.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;

import java.util.Collection;
import java.util.List;

public class CustomRecycleView extends RelativeLayout {

    public RecyclerView recyclerView;

    public ProgressBar loadingBar;

    /**
     * Created in the field initializer, before the constructor body runs, with the application
     * context rather than the constructor's context.
     */
    public SmartRefreshLayout refreshLayout = new SmartRefreshLayout(App.getContext());

    public DividerDecoration itemDecoration;

    public CustomRecycleView(Context context) {
        this(context, null);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setFocusable(true);
        // Keeps focus from reaching the refresh layout's children; the list itself is made
        // focusable on the line above.
        refreshLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRecycleView);
        // Attribute index 1 picks the layout: 2 gives a two-column vertical grid, 1 (the default)
        // a vertical list, and any other value a horizontal list. Index 0 turns the divider on or
        // off (on by default), and index 2 is the divider size in dp (default 1).
        int orientation = typedArray.getInt(1, 1);
        boolean isItemDecoration = typedArray.getBoolean(0, true);
        int dp = typedArray.getInt(2, 1);
        if (orientation == 2) {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(App.getContext(), 2);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
            linearLayoutManager.setOrientation(orientation == 1 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // The decoration is built even when it is turned off, so setItemDecorationEnabled can add
        // it later.
        itemDecoration = new DividerDecoration(DisplayUtils.dpToPx(context, dp));
        if (isItemDecoration) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        refreshLayout.addView(recyclerView, layoutParams);
        LayoutParams refreshLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(refreshLayout, refreshLayoutParam);
        // The progress bar is 100 by 100 pixels, centred, tinted with the course tag colour, and
        // hidden until showLoading is called.
        LayoutParams layoutParam = new LayoutParams(100, 100);
        loadingBar = new ProgressBar(App.getContext());
        loadingBar.getIndeterminateDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(App.getContext(), R.color.course_tag_text_color), PorterDuff.Mode.SRC_IN);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(loadingBar, layoutParam);
        loadingBar.setVisibility(GONE);
        typedArray.recycle();
    }

    public void setRefreshEnabled(boolean flag) {
        refreshLayout.setEnableRefresh(flag);
    }

    public void setLoadMoreEnabled(boolean flag) {
        refreshLayout.setEnableLoadMore(flag);
    }

    public <T> void updateData(BaseQuickAdapter<T, BaseViewHolder> adapter, Collection<? extends T> data) {
        // Appends only while the refresh layout reports LoadFinish; in every other state,
        // including after a refresh, the adapter's data is replaced.
        if (isLoadFinished()) {
            LogUtils.logInfo("CustomRecycleView", "=====================CustomRecycleView========addData==================");
            adapter.addData(data);
        } else {
            LogUtils.logInfo("CustomRecycleView", "=====================CustomRecycleView========refreshData==================");
            adapter.replaceData(data);
        }
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadMoreData(List<?> itemData) {
        // Fewer than 10 items, or null, marks the last page: 7 items means no more data, 10 does
        // not. The zero argument means no delay.
        boolean noMoreData = itemData == null || itemData.size() < 10;
        refreshLayout.finishLoadMore(0, true, noMoreData);
    }

    public void finishLoadMoreFlag(boolean noMoreData) {
        refreshLayout.finishLoadMore(0, true, noMoreData);
    }

    public void showContent() {
        // Closes any running refresh as successful, then shows the list again in place of the
        // progress bar.
        refreshLayout.finishRefresh(true);
        refreshLayout.setVisibility(VISIBLE);
        loadingBar.setVisibility(GONE);
    }

    public RecyclerView.Adapter getAdapter() {
        if (recyclerView == null) return null;
        return recyclerView.getAdapter();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RefreshState getRefreshState() {
        return refreshLayout.getState();
    }

    public boolean isLoadFinished() {
        return refreshLayout.getState() == RefreshState.LoadFinish;
    }

    public boolean isRefreshFinished() {
        return refreshLayout.getState() == RefreshState.RefreshFinish;
    }

    public void disableLoadMore() {
        refreshLayout.setEnableAutoLoadMore(false);
    }

    public void setItemDecorationEnabled(boolean flag) {
        if (flag) {
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            recyclerView.removeItemDecoration(itemDecoration);
        }
    }

    public void showLoading() {
        loadingBar.setVisibility(VISIBLE);
        refreshLayout.setVisibility(GONE);
    }

    public void setAdapter(BaseQuickAdapter<?, ? extends com.chad.library.adapter.base.BaseViewHolder> adapter) {
        recyclerView.setAdapter(adapter);
        // The empty view is inflated with this view as its parent; setHeaderAndEmpty(true) lets a
        // header stay visible alongside it.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.recycleview_empty_view, this);
    }

    public void setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setOnRefreshLoadListener(OnRefreshLoadMoreListener listener) {
        refreshLayout.setOnRefreshLoadMoreListener(listener);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (recyclerView == null) return;
        recyclerView.addOnScrollListener(listener);
    }

}
