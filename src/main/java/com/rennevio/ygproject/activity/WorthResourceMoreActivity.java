/*
 * Shows a paged list of course contents for one tab, with the tab id and toolbar title read from
 * the launching Intent. initIntent runs before initView, which uses the title, builds the adapter
 * and its listeners, and then requests page 1. Each request goes through the CoursePresenter via
 * loadData using the shared page field. Loaded pages come back through showCourseContentsPage,
 * which ends the refresh or load-more state and passes the items to the list view together with
 * the adapter.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;

import app.ui.binding.WorthResourceMoreBinding;
import app.presenter.CoursePresenter;
import app.util.ResourceNavigator;
import app.mvp.view.CourseListView;
import app.mvp.view.CourseListViewUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.rennevio.ygproject.adapter.WorthResourceMoreRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;

import java.util.ArrayList;

import org.json.JSONException;

public class WorthResourceMoreActivity extends BaseActivity<CoursePresenter, WorthResourceMoreBinding> implements CourseListView {
    /**
     * One-based page number for the next request. Load-more advances it and refresh resets it to
     * 1.
     */
    public int page = 1;
    public WorthResourceMoreRecycleViewAdapter adapter;
    public int tabId;
    public String topicName;

    /**
     * Requests the current page of the column for tabId from the presenter. A JSONException is
     * printed and not rethrown, so the caller carries on as if the request had been made.
     */
    public final void loadData() {
        try {
            mPresenter.loadCoursesByColumn(tabId, page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public WorthResourceMoreBinding getLayoutBinding() {
        return WorthResourceMoreBinding.inflate(getLayoutInflater());
    }

    @Override
    public CoursePresenter initPresent() {
        return new CoursePresenter();
    }


    /**
     * Closes any pending refresh and load-more on the list before rendering. The list view is
     * given the items as they arrived, and totalPages is not read.
     */
    @Override
    public void showCourseContentsPage(ArrayList<CourseContentList> items, int totalPages) {
        mBinding.worthResourceMoreRcyView.finishRefresh();
        mBinding.worthResourceMoreRcyView.finishLoadMoreData(items);
        // Items may be null at this point. A null list is replaced with an empty one so updateData
        // always gets a list.
        if (items == null) {
            items = new ArrayList<>();
        }
        
        mBinding.worthResourceMoreRcyView.updateData(adapter, items);
    }

    /**
     * Missing extras give tabId 0 and a null topicName, and the null name then becomes the toolbar
     * title.
     */
    @Override
    public void initIntent(Intent intent) {
        tabId = intent.getIntExtra("tab_id", 0);
        topicName = intent.getStringExtra("topic_name");
    }

    @Override
    public void initView() {
        mBinding.worthResourceMoreToolBar.setOnBackButtonClickListener(this::finish);
        mBinding.worthResourceMoreToolBar.setTitleText(topicName);

        // Pull-to-refresh is switched off, so only load-more drives paging after the first
        // request.
        mBinding.worthResourceMoreRcyView.setRefreshEnabled(false);
        adapter = new WorthResourceMoreRecycleViewAdapter();
        mBinding.worthResourceMoreRcyView.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field. A null item at the tapped position is
        // ignored rather than opened.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseContentList item = (CourseContentList) adapter.getItem(position);
            if (item == null) return;
            ResourceNavigator.openCourseContent(item, this);
        });

        // Loading more moves to the next page, refreshing starts again at page 1.
        mBinding.worthResourceMoreRcyView.setOnRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });

        // First request, made with page still at its initial value of 1.
        loadData();
    }

    @Override
    public void showCourseContents(ArrayList<CourseContentList> courseContentLists) {
        CourseListViewUtils.applyCourseContents(this, courseContentLists);
    }

    @Override
    public void showSecretBooks(ArrayList<HomeSecretBook> homeSecretBooks) {
        CourseListViewUtils.applySecretBooks(this, homeSecretBooks);
    }

}
