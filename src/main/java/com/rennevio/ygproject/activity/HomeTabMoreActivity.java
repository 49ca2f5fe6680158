/*
 * Shows a paged list of courses, filtered by the tab id and tag id from the intent and titled with
 * the intent's topic name. initView builds the adapter and sends item taps to ResourceNavigator.
 * It wires pull-to-refresh and load-more to loadContent and then requests the first page. The
 * presenter answers through showCourseReviews, which puts the page into the list. The page field
 * carries the paging state between the refresh listener and loadContent. The other
 * CourseDetailView callbacks are passed to CourseDetailViewUtils.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;

import app.ui.binding.HomeTabMoreBinding;
import app.presenter.HomeFeedPresenter;
import app.util.ResourceNavigator;
import app.mvp.view.CourseDetailView;
import app.mvp.view.CourseDetailViewUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.rennevio.ygproject.adapter.HomeContentRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.mode.TeacherInfo;

import java.util.ArrayList;

public class HomeTabMoreActivity extends BaseActivity<HomeFeedPresenter, HomeTabMoreBinding> implements CourseDetailView {

    public int tabId;
    public int tagId;
    public String topicName;
    /**
     * Page number sent with each request. It starts at 1, refresh sets it back to 1, and load-more
     * raises it before loading. For example, after two load-mores it is 3, and a refresh returns
     * it to 1.
     */
    public int page = 1;

    /**
     * Created in initView before the first request, so showCourseReviews always has an adapter to
     * hand the data to.
     */
    public HomeContentRecycleViewAdapter adapter;

    @Override
    public HomeTabMoreBinding getLayoutBinding() {
        return HomeTabMoreBinding.inflate(getLayoutInflater());
    }

    @Override
    public HomeFeedPresenter initPresent() {
        return new HomeFeedPresenter();
    }

    @Override
    public void showCourseReviews(ArrayList<CourseContentList> course) {
        // A null result is treated as an empty page, so the list still leaves its loading state
        // and finishLoadMoreData gets a list rather than null.
        if (course == null)
            course = new ArrayList<>();
        mBinding.recyclerView.showContent();
        // The same page list goes first to finishLoadMoreData and then, through updateData, to the
        // adapter.
        mBinding.recyclerView.finishLoadMoreData(course);
        mBinding.recyclerView.updateData(adapter, course);
    }

    @Override
    public void initIntent(Intent intent) {
        super.initIntent(intent);
        // Both ids default to 0 when the intent lacks the extra.
        tabId = intent.getIntExtra("tab_id", 0);
        tagId = intent.getIntExtra("tag_id", 0);
        topicName = intent.getStringExtra("topic_name");
    }

    @Override
    public void initView() {
        mBinding.toolbar.setOnBackButtonClickListener(this::finish);
        mBinding.toolbar.setTitleText(topicName);
        // The loading state stays until the first result reaches showCourseReviews and calls
        // showContent.
        mBinding.recyclerView.showLoading();

        mBinding.recyclerView.setItemDecorationEnabled(false);
        adapter = new HomeContentRecycleViewAdapter(new ArrayList<>());
        mBinding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is looked up by the tapped position, and a null item ends the click without
            // navigating.
            CourseContentList courseContentList = (CourseContentList) adapter.getItem(position);
            if (courseContentList == null) {
                return;
            }
            ResourceNavigator.openCourseContent(courseContentList, this);
        });

        mBinding.recyclerView.setOnRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                loadContent();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                page++;
                loadContent();
            }
        });

        // First request, sent with page still at its initial value 1.
        loadContent();
    }

    public final void loadContent() {
        // Requests a page of 10 for the current tab, tag and page, with a new empty list and false
        // as the last argument. The answer arrives in showCourseReviews.
        mPresenter.loadFilteredCourses(tabId, tagId, page, 10, new ArrayList<>(), false);
    }

    @Override
    public void showTeacherInfo(TeacherInfo teacherInfo) {
        CourseDetailViewUtils.applyTeacherInfo(this, teacherInfo);
    }

    @Override
    public void showCourseListPage(ArrayList<CourseContentList> list, boolean useCache) {
        CourseDetailViewUtils.applyCourseDetailList(this, list, useCache);
    }

    @Override
    public void showSecretBookList(ArrayList<HomeSecretBook> list) {
        CourseDetailViewUtils.applyCourseBanners(this, list);
    }

    @Override
    public void showStringList(ArrayList<SimpleStringMode> list) {
        CourseDetailViewUtils.applyCourseTags(this, list);
    }

    @Override
    public void showCourseList(ArrayList<CourseContentList> list) {
        CourseDetailViewUtils.applyCourseChapters(this, list);
    }

    @Override
    public void showTags(ArrayList<SimpleStringMode> list, boolean useCache) {
        CourseDetailViewUtils.applyCourseTags(this, list);
    }

    @Override
    public void showLiveList(ArrayList<LiveMode> list) {
        CourseDetailViewUtils.applyLiveList(this, list);
    }

}
