/*
 * Lists live sessions in a vertical list and opens the live room for a tapped one. The presenter's
 * loadLiveHeaders runs on start and on each pull-to-refresh, and showLiveList appends what comes
 * back and ends the refresh animation. The other view callbacks only pass their lists, with this
 * activity, to CourseDetailViewUtils.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PublicClassBinding;
import app.presenter.HomeFeedPresenter;
import app.mvp.view.CourseDetailView;
import app.mvp.view.CourseDetailViewUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.adapter.PublicClassRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.mode.TeacherInfo;

import java.util.ArrayList;

public class MorePublicClassActivity extends BaseActivity<HomeFeedPresenter, PublicClassBinding> implements CourseDetailView {

    private PublicClassRecycleViewAdapter adapter;

    @Override
    public PublicClassBinding getLayoutBinding() {
        return PublicClassBinding.inflate(getLayoutInflater());
    }

    @Override
    public HomeFeedPresenter initPresent() {
        return new HomeFeedPresenter();
    }

    @Override
    public void initView() {
        mBinding.publicClassToolBar.setOnBackButtonClickListener(this::finish);

        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.publicClassList.setLayoutManager(layoutManager);

        // The adapter starts empty; rows arrive later through showLiveList.
        ArrayList<LiveMode> list = new ArrayList<>();
        adapter = new PublicClassRecycleViewAdapter(list);
        mBinding.publicClassList.setAdapter(adapter);
        mPresenter.loadLiveHeaders();

        // The whole list comes at once: load more only ends, with no more data, and pull-to-refresh
        // reloads the list.
        mBinding.publicClassRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends load more at once, successful and marked as having no more data, so the
                // footer stops asking.
                refreshLayout.finishLoadMore(0, true, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // showLiveList appends rather than replaces, so the list is cleared first; without
                // this each refresh would repeat every item.
                adapter.replaceData(new ArrayList<>());
                mPresenter.loadLiveHeaders();
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item ends the click without starting the live room.
            LiveMode item = (LiveMode) adapter.getItem(position);
            if (item == null) {
                return;
            }

            Intent intent = new Intent(MorePublicClassActivity.this, LiveRoomActivity.class);
            // The cast selects the Parcelable overload of putExtra, passing the item under the key
            // "live_info".
            intent.putExtra("live_info", (Parcelable) item);
            startActivity(intent);
        });
    }

    @Override
    public void showLiveList(ArrayList<LiveMode> list) {
        // Refresh ends before the null check, so the spinner stops even when no list came back.
        mBinding.publicClassRefresh.finishRefresh(true);
        if (list == null) {
            return;
        }

        // Appends to whatever the adapter holds; onRefresh has already emptied it.
        adapter.addData(list);
    }

    @Override
    public void showSecretBookList(ArrayList<HomeSecretBook> list) {
        CourseDetailViewUtils.applyCourseTags(this, list);
    }

    @Override
    public void showTags(ArrayList<SimpleStringMode> list, boolean useCache) {
        CourseDetailViewUtils.applyCourseDetailList(this, list, useCache);
    }

    @Override
    public void showCourseList(ArrayList<CourseContentList> list) {
        CourseDetailViewUtils.applyCourseChapters(this, list);
    }

    @Override
    public void showStringList(ArrayList<SimpleStringMode> list) {
        CourseDetailViewUtils.applyCourseReviews(this, list);
    }

    @Override
    public void showCourseReviews(ArrayList<CourseContentList> commentList) {
        CourseDetailViewUtils.applyCourseBanners(this, commentList);
    }

    @Override
    public void showTeacherInfo(TeacherInfo info) {
        CourseDetailViewUtils.applyTeacherInfo(this, info);
    }

    @Override
    public void showCourseListPage(ArrayList<CourseContentList> list, boolean useCache) {
        CourseDetailViewUtils.applyCourseRecommendations(this, list, useCache);
    }
}
