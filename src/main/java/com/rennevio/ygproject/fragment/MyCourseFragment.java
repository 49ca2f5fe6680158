/*
 * Shows one of three paged lists in a shared refreshable recycler view: bought courses, collected
 * courses or viewing history, chosen by the "study_fragment" argument (0, 1 or 2). initView builds
 * only the adapter for that type, wires its click handlers and asks the CollectPresenter for page
 * one. Pull-to-refresh resets that list's page counter, and load-more increments it. The presenter
 * answers through the CourseStateView callbacks, and each one first settles the refresh and load
 * state and then replaces or appends adapter data. Each callback expects the adapter for its own
 * type to exist.
 */
package com.rennevio.ygproject.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.ui.binding.CustomRecycleViewBinding;
import app.presenter.CollectPresenter;
import app.mvp.view.CourseStateView;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.TeacherHomePageActivity;
import com.rennevio.ygproject.adapter.MyCollectionRecycleViewAdapter;
import com.rennevio.ygproject.adapter.MyCourseRecycleViewAdapter;
import com.rennevio.ygproject.adapter.MyHistoryRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HistorySectionMode;

import app.util.ResourceNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * File: 课程列表
 */
public class MyCourseFragment extends BaseFragment<CollectPresenter, CustomRecycleViewBinding>implements CourseStateView {
    /**
     * One page counter per list type, each starting at 1. reloadFirstPage sets the chosen one back
     * to 1, and loadNextPage raises it by one before sending the request.
     */
    public int coursePage = 1;
    public int collectionPage = 1;
    public int historyPage=1;

    public MyCourseRecycleViewAdapter courseAdapter;
    public MyCollectionRecycleViewAdapter collectionAdapter;
    public MyHistoryRecycleViewAdapter historyAdapter;
    /**
     * Read from the "content_type" argument in initView and sent with every history request, both
     * on the first load and when paging.
     */
    public int contentType;


    @Override
    public CustomRecycleViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return CustomRecycleViewBinding.inflate(inflater, container, false);
    }

    /**
     * 展示历史记录
     *
     * @param sections 数据
     */
    @Override
    public void showHistorySections(List<HistorySectionMode> sections) {
        // The page goes to the recycler view and the refresh is finished before the empty check.
        // This way a null or empty response still ends the loading state instead of leaving the
        // spinner running.
        mBinding.recycleView.finishLoadMoreData(sections);
        mBinding.recycleView.finishRefresh();
        if (null == sections || sections.isEmpty()) {
            return;
        }
        // Data is replaced after a refresh, or when the adapter holds nothing yet, as on the first
        // page. It is appended only after a load-more. For example, page 1 arriving in an empty
        // adapter replaces, and page 2 after a load-more appends.
        if (mBinding.recycleView.isRefreshFinished() || historyAdapter.getData().isEmpty()) {
            historyAdapter.replaceData(sections);
        } else if (mBinding.recycleView.isLoadFinished()) {
            historyAdapter.addData(sections);
        }
    }

    /**
     * 展示购买过的课程
     */
    @Override
    public void showCourseItems(List<CourseContentList> list) {
        // Same finish, replace or append sequence as the history callback, but it feeds
        // courseAdapter for study type 0.
        mBinding.recycleView.finishLoadMoreData(list);
        mBinding.recycleView.finishRefresh();
        if (null == list || list.isEmpty()) {
            return;
        }
        if (mBinding.recycleView.isRefreshFinished() || courseAdapter.getData().isEmpty()) {
            courseAdapter.replaceData(list);
        } else if (mBinding.recycleView.isLoadFinished()) {
            courseAdapter.addData(list);
        }
    }

    /**
     * 取消收藏后移除条目
     *
     * @param formView  是否取消成功
     * @param position  位置
     */
    @Override
    public void setCollectState(boolean formView, int position) {
        // A row is removed only when the presenter reports success. The position is the one the
        // cancel-collect click passed to collectOption.
        if (formView) {
            collectionAdapter.remove(position);
            ToastUtils.show("取消成功");
        }
    }



    /**
     * 显示 课程
     *
     * @param contentList 课程列表
     */
    @Override
    public void showCoursePage(List<CourseContentList> contentList) {
        // Despite its name, this callback fills collectionAdapter, so it serves the collection
        // list for study type 1.
        mBinding.recycleView.finishLoadMoreData(contentList);
        mBinding.recycleView.finishRefresh();
        if (null == contentList || contentList.isEmpty()) {
            return;
        }
        if (mBinding.recycleView.isRefreshFinished() || collectionAdapter.getData().isEmpty()) {
            collectionAdapter.replaceData(contentList);
        } else if (mBinding.recycleView.isLoadFinished()) {
            collectionAdapter.addData(contentList);
        }
    }

    @Override
    public CollectPresenter initPresent() {
        return new CollectPresenter();
    }

    @Override
    public void initView() {
        if (getArguments() == null) {
            return;
        }
        // 0 means bought courses, 1 means collections and 2 means history. For any other value the
        // refresh listener is still set, but no adapter is created and no request is made.
        final int studyType = getArguments().getInt("study_fragment");
        contentType =getArguments().getInt("content_type");

        mBinding.recycleView.setOnRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.setEarlierSectionAdded(false);
                reloadFirstPage(studyType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage(studyType);
            }
        });

        mBinding.recycleView.disableLoadMore();

        mBinding.recycleView.setRefreshEnabled(true);
        //初始化
        if (studyType == 0) {
            courseAdapter = new MyCourseRecycleViewAdapter(R.layout.item_my_course);
            mBinding.recycleView.setAdapter(courseAdapter);
            mPresenter.loadMyCourseList(coursePage);

            courseAdapter.setOnItemClickListener((adapter, view, position) -> {
                CourseContentList courseMode = (CourseContentList) adapter.getData().get(position);
                if (getActivity() == null) {
                    return;
                }
                if (courseMode == null) {
                    return;
                }
                // Every row in this list came from the bought-course request, so the item is
                // flagged as bought before the content screen opens.
                courseMode.setIsBought(true);
                ResourceNavigator.openCourseContent(courseMode, getActivity());
            });
        } else {
            if (studyType == 1) {
                collectionAdapter = new MyCollectionRecycleViewAdapter(studyType);
                mBinding.recycleView.setAdapter(collectionAdapter);

                collectionAdapter.setOnItemClickListener((adapter, view, position) -> {
                    CourseContentList courseMode = (CourseContentList) adapter.getData().get(position);
                    if (getActivity() == null) {
                        return;
                    }
                    if (courseMode == null) {
                        return;
                    }
                    // Collected items open without being flagged as bought, unlike the
                    // bought-course list.
                    ResourceNavigator.openCourseContent(courseMode, getActivity());
                });
                // Only the cancel-collect child view sends a request. The row position travels to
                // the presenter and comes back in setCollectState for removal. A JSONException
                // raised while building the request is printed and the click does nothing more.
                collectionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    CourseContentList item = (CourseContentList) adapter.getItem(position);
                    if (view.getId() == R.id.item_my_collection_cancel_collect) {
                        if (item == null) {
                            return;
                        }
                        try {
                            mPresenter.collectOption(item.getId(), position);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                mPresenter.loadCollectList(collectionPage);

            } else if (studyType == 2) {
                historyAdapter = new MyHistoryRecycleViewAdapter(new ArrayList<HistorySectionMode>());
                mBinding.recycleView.setAdapter(historyAdapter);
                historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    List<HistorySectionMode> data = adapter.getData();
                    HistorySectionMode historySectionMode = data.get(position);
                    // A history row carries its course in field t. Rows without one, such as
                    // headers, are ignored by the null check.
                    CourseContentList mode = historySectionMode.t;
                    if (mode == null) {
                        return;
                    }
                    if (view.getId() == R.id.item_my_history_delete) {
                        // The presenter reports the outcome through setLikeState with this same
                        // position. That method may also remove the header above the row.
                        mPresenter.deleteHistory(mode.getId(), position);
                    } else if (view.getId() == R.id.item_my_history_find_similar) {     //找到相似老师
                        Intent intent = new Intent(getActivity(), TeacherHomePageActivity.class);
                        // The teacher page receives the course's mentor uuid under the
                        // "details_id" extra.
                        intent.putExtra("details_id", mode.getMentorUuid());
                        startActivity(intent);
                    }
                });

                historyAdapter.setOnItemClickListener((adapter, view, position) -> {
                    HistorySectionMode sectionMode = (HistorySectionMode) adapter.getData().get(position);
                    if (getActivity() == null) {
                        return;
                    }
                    if (sectionMode == null || sectionMode.t == null) {
                        return;
                    }
                    ResourceNavigator.openCourseContent(sectionMode.t, getActivity());
                });
                mPresenter.loadHistoryList(historyPage,contentType);
            }
        }

    }

    /**
     * The parameter is the study type, not a row index. The matching counter is reset to 1 and
     * that page is requested. Case 0 runs into default, which does nothing more.
     */
    public final void reloadFirstPage(int position) {
        switch (position) {
            case 1:
                collectionPage = 1;
                mPresenter.loadCollectList(collectionPage);
                break;
            case 2:
                historyPage=1;
                mPresenter.loadHistoryList(historyPage,contentType);
                break;
            case 0:
                coursePage = 1;
                mPresenter.loadMyCourseList(coursePage);
            default:
                break;
        }
    }

    public final void loadNextPage(int position) {
        switch (position) {
            case 1:
                collectionPage++;
                mPresenter.loadCollectList(collectionPage);
                break;
            case 2:
                // The pre-increment means the request uses the new page number, the same as the
                // other two cases.
                mPresenter.loadHistoryList(++historyPage,contentType);
                break;
            case 0:
                coursePage++;
                mPresenter.loadMyCourseList(coursePage);
            default:
                break;
        }
    }

    /**
     * 是否成功删除
     *
     * @param position 删除的位置
     * @param valid    是否有效
     */
    @Override
    public void setLikeState(boolean valid, int position) {
        // History rows are grouped under header rows. If the removed item is the last row, or sits
        // just above the next header, and the row above is a header, that header
        // goes as well. Removing at position - 1 twice takes the header first; the item then
        // shifts into that index and the second call removes it. Example: with [header, item] and
        // position 1, the size check holds, so index 0 is removed twice and the list ends empty.
        if (!valid) {
            return;
        }
        List<HistorySectionMode> data = historyAdapter.getData();
        if (data.size() == position + 1 ||
                data.get(position + 1).isHeader) {
            if (data.get(position - 1).isHeader) {
                historyAdapter.remove(position - 1);
                historyAdapter.remove(position - 1);
                return;
            }
        }
        // When neither header case applies, only the item goes. Example: with [header, item, item]
        // and position 1, the next row is not a header, so only index 1 is removed.
        historyAdapter.remove(position);
    }




    /**
     * Empties the list by swapping in a new empty list. historyPage is left as it is.
     */
    public void clearHistory() {
        List<HistorySectionMode> data = new ArrayList<>();
        historyAdapter.replaceData(data);
    }

}
