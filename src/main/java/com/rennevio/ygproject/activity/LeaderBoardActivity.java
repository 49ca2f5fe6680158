/*
 * Shows a course ranking with three controls: a side list of category tabs from the intent, a view
 * pager of sort orders named by the leader_board_sort array, and a time-sort radio group. Each
 * control sets one of tabId, sortType or timeSort, resets page to 1 and calls loadCourses.
 * loadCourses sends all four values to the presenter. Results come back in showCourseContentList
 * and fill the recycler view of the current pager page. Refresh and load-more change only page.
 */
package com.rennevio.ygproject.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.main.core.adapter.LeaderBoardTabAdapter;
import app.ui.binding.LeaderboardBinding;
import app.presenter.CourseColumnPresenter;
import app.util.ResourceNavigator;
import app.mvp.view.CourseContentView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.LeaderBoardContentAdapter;
import com.rennevio.ygproject.adapter.LeaderBoardSortListAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.view.CustomRecycleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LeaderBoardActivity extends BaseActivity<CourseColumnPresenter, LeaderboardBinding> implements CourseContentView {

    /**
     * Category list from the intent, which initView edits in place before the side list shows it.
     */
    public ArrayList<SimpleStringMode> tabs;
    public int tabId;
    /**
     * When true, initView calls setOnItemClick on the side list with position 1.
     */
    public boolean quantityCourseOnly;

    /**
     * Starting values match the first options. timeSort 1 pairs with the recommend radio button,
     * and sortType 2 pairs with sort page index 0.
     */
    public int timeSort = 1;
    public int page = 1;
    public int sortType = 2;

    public LeaderBoardTabAdapter tabAdapter;

    @Override
    public LeaderboardBinding getLayoutBinding() {
        return LeaderboardBinding.inflate(getLayoutInflater());
    }

    @Override
    public CourseColumnPresenter initPresent() {
        return new CourseColumnPresenter();
    }

    @Override
    public void initIntent(Intent intent) {
        super.initIntent(intent);
        tabs = intent.getParcelableArrayListExtra("tab_list");
        quantityCourseOnly = intent.getBooleanExtra("is_quantity_course", false);
    }

    @Override
    public void initStateBar(ImmersionBar barConfig) {
        barConfig.statusBarDarkFont(true);
        barConfig.statusBarColor(R.color.white);
        barConfig.fitsSystemWindows(true);
        barConfig.init();
    }

    @Override
    public void initView() {
        String[] sortStr = getResources().getStringArray(R.array.leader_board_sort);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.sortList.setLayoutManager(linearLayoutManager);

        // drop the first three tabs and put an "all" entry in front
        tabs.remove(0);
        // remove(0) throws IndexOutOfBoundsException when fewer than three entries arrive. For
        // example, [A, B, C, D, E] becomes [全部 with id -1, D, E].
        tabs.remove(0);
        tabs.remove(0);

        SimpleStringMode all = new SimpleStringMode("全部");
        all.setId(-1);
        tabs.add(0,all);
        // The list starts on the new all entry, so the first request is sent with tabId -1.
        tabId = tabs.get(0).getId();
        LeaderBoardSortListAdapter leaderBoardSortListAdapter = new LeaderBoardSortListAdapter(R.layout.leader_board_item_view, tabs);
        mBinding.sortList.setAdapter(leaderBoardSortListAdapter);

        tabAdapter = new LeaderBoardTabAdapter(sortStr);
        tabAdapter.setTabListener(new LeaderBoardTabAdapter.LeaderBoardTabListener() {
            @Override
            public void onCourseClick(CourseContentList courseContentList) {
                ResourceNavigator.openCourseContent(courseContentList, LeaderBoardActivity.this);
            }

            @Override
            public void onSortSelected(int index) {
                page = 1;
                // Sort page index maps to sortType as 0 to 2, 1 to 1, 2 to 4 and 3 to -1. Any
                // other index keeps the previous sortType but still resets page and reloads.
                switch (index) {
                    default:
                        break;
                    case 0:
                        sortType = 2;
                        break;
                    case 1:
                        sortType = 1;
                        break;
                    case 2:
                        sortType = 4;
                        break;
                    case 3:
                        sortType = -1;
                }
                loadCourses();
            }
        });

        tabAdapter.setOnRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                loadCourses();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                page++;
                loadCourses();
            }
        });

        mBinding.timeSortRg.setOnCheckedChangeListener((group, checkedId) -> {
            page = 1;
            // The checked button maps to timeSort as recommend 1, newest 2 and hot 3. An unknown
            // id leaves timeSort unchanged but still reloads from page 1.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.leader_board_time_sort_recommend_rb:
                    timeSort = 1;
                    break;
                case R.id.leader_board_time_sort_newest_rb:
                    timeSort = 2;

                    break;
                case R.id.leader_board_time_sort_hot_rb:
                    timeSort = 3;
                    break;
                default:
                    break;
            }
            loadCourses();
        });


        mBinding.viewPager.setAdapter(tabAdapter);
        mBinding.tabs.setViewPager(mBinding.viewPager);

        leaderBoardSortListAdapter.setOnItemClickListener((adapter, view, position) -> {
            page = 1;
            // Tapping a side entry takes that entry's id. For example, position 0 sends -1 for the
            // all entry.
            tabId = tabs.get(position).getId();
            leaderBoardSortListAdapter.setSelectedPosition(position);
            loadCourses();
        });

        if (quantityCourseOnly)
            leaderBoardSortListAdapter.setOnItemClick(null, 1);
        mBinding.toolbar.setOnBackButtonClickListener(this::finish);
        loadCourses();
    }

    public final void loadCourses() {
        try {
            mPresenter.loadCourses(tabId, timeSort, sortType, page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showCourseContentList(List<CourseContentList> data) {
        // A null result is treated as an empty page, so the list still leaves its loading state.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Data goes to the recycler view of the pager page currently shown. That view's adapter
        // gets the current sortType as its display mode before the data is applied.
        CustomRecycleView rv = tabAdapter.getCurrentRecycleView();
        rv.showContent();
        rv.finishLoadMoreData(data);
        LeaderBoardContentAdapter adapter = (LeaderBoardContentAdapter) rv.getAdapter();
        adapter.setDisplayMode(sortType);
        rv.updateData(adapter, data);
    }
}
