/*
 * Sets up the home screen: a top tab layout linked to a ViewPager2 of course columns, plus a
 * horizontal list of extra columns. loadTabs sets loading and asks the presenter for the columns.
 * showStringList then builds the pager and sub-tab list and clears loading. onResume loads again
 * when no pager data exists and no request is in flight, or when App.reloadHomeTabs is set. The
 * remaining CourseDetailView callbacks are passed straight on to CourseDetailViewUtils.
 */
package com.rennevio.ygproject.fragment.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.main.app.adapter.HomeTabPagerAdapter;
import app.ui.binding.FragmentHomeBinding;
import app.presenter.HomeFeedPresenter;
import app.mvp.view.CourseDetailViewUtils;
import app.mvp.view.CourseDetailView;
import app.util.DisplayUtils;
import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.material.tabs.TabLayout;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.HomeTabMoreActivity;
import com.rennevio.ygproject.adapter.HomeSubTabRecycleAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.mode.TeacherInfo;
import com.rennevio.ygproject.view.GradientColorTextView;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment<HomeFeedPresenter, FragmentHomeBinding> implements CourseDetailView {

    /**
     * True from loadTabs until showStringList runs, so onResume doesn't start a second column
     * request while one is pending.
     */
    public boolean loading;
    public HomeSubTabRecycleAdapter subTabAdapter;
    public HomeTabPagerAdapter pagerAdapter;

    @Override
    public FragmentHomeBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        int topPadding = DisplayUtils.getStatusBarHeight(App.getContext());
        // The top padding clears the status bar plus 60 extra, so the tabs sit below it.
        mBinding.HomeTableLayout.setPadding(0, topPadding + 60, 0, 10);
        mBinding.HomeTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a custom view with bold 22 gradient text; onTabUnselected
                // removes it, so the tab falls back to its default text.
                GradientColorTextView selectTextGradientView = new GradientColorTextView(getActivity());
                selectTextGradientView.setTextSize(22);
                selectTextGradientView.setText(tab.getText());
                selectTextGradientView.setTextDrawable(getResources().getDrawable(R.drawable.shape_home_tab_gradient_text_color));
                selectTextGradientView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.setCustomView(selectTextGradientView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initSubTabs();
        loadTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // By Java precedence this reads (no pager data and not loading) or reloadHomeTabs, so the
        // flag forces a reload even while a request is pending.
        if ((pagerAdapter == null || pagerAdapter.getItemCount() == 0) && !loading
                || App.reloadHomeTabs) {
            loadTabs();
        }
    }

    @Override
    public HomeFeedPresenter initPresent() {
        return new HomeFeedPresenter();
    }

    public final void initSubTabs() {
        LinearLayoutManager subTabLayoutManager = new LinearLayoutManager(App.getContext());
        subTabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.HomeTableSubTabList.setLayoutManager(subTabLayoutManager);
        subTabAdapter = new HomeSubTabRecycleAdapter();
        mBinding.HomeTableSubTabList.setAdapter(subTabAdapter);
        // A tapped sub-tab opens the more-columns screen with that column's id and name, and a
        // tag_id of -1.
        subTabAdapter.setOnItemClickListener((adapter, view, i) -> {
            SimpleStringMode stringMode = (SimpleStringMode) adapter.getItem(i);
            if (stringMode == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), HomeTabMoreActivity.class);
            intent.putExtra("tab_id", stringMode.getId());
            intent.putExtra("tag_id", -1);
            intent.putExtra("topic_name", stringMode.getName());
            startActivity(intent);
        });
    }

    @Override
    public void showStringList(ArrayList<SimpleStringMode> homeStrings) {
        // On an empty or null result, loading is cleared and no pager is created.
        if (homeStrings == null || homeStrings.isEmpty()) {
            loading = false;
            mBinding.HomeViewEmpty.getRoot().setVisibility(View.VISIBLE);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        mBinding.HomeViewEmpty.getRoot().setVisibility(View.GONE);
        //总的分类小于4类会隐藏subTabList
        if (homeStrings.size() < 4) {
            mBinding.HomeTableSubTabList.setVisibility(View.GONE);
        } else {
            mBinding.HomeTableSubTabList.setVisibility(View.VISIBLE);
            subTabAdapter.replaceData(homeStrings.subList(4, homeStrings.size()));
        }
        // A new pager adapter is built on each successful load, with an empty fragment list set on
        // it.
        pagerAdapter = new HomeTabPagerAdapter(getActivity(), homeStrings);
        loading = false;
        pagerAdapter.setFragmentList(new ArrayList<>());

        mBinding.HomeViewPager.setOffscreenPageLimit(2);
        mBinding.HomeViewPager.setAdapter(pagerAdapter);
        // The mediator links the tabs to the pager and takes each tab's text from the column name
        // at the same position.
        new TabLayoutMediator(mBinding.HomeTableLayout, mBinding.HomeViewPager, true,
                (tab, position) -> tab.setText(pagerAdapter.getTabList().get(position)
                        .getName())).attach();
    }

    public void loadTabs() {
        loading = true;
        mPresenter.loadCourseColumns();
    }

    @Override
    public void showSecretBookList(ArrayList<HomeSecretBook> secretBooks) {
        // These course-detail callbacks hold no logic of their own; each one passes this fragment
        // and the data to the matching CourseDetailViewUtils method.
        CourseDetailViewUtils.applyCourseBanners(this, secretBooks);
    }

    @Override
    public void showTags(ArrayList<SimpleStringMode> list, boolean useCache) {
        CourseDetailViewUtils.applyCourseTags(this, list);
    }

    @Override
    public void showCourseList(ArrayList<CourseContentList> list) {
        CourseDetailViewUtils.applyCourseChapters(this, list);
    }

    @Override
    public void showCourseReviews(ArrayList<CourseContentList> courseContentLists) {
        CourseDetailViewUtils.applyCourseReviews(this, courseContentLists);
    }

    @Override
    public void showTeacherInfo(TeacherInfo teacherInfo) {
        CourseDetailViewUtils.applyTeacherInfo(this, teacherInfo);
    }

    @Override
    public void showLiveList(ArrayList<LiveMode> liveModes) {
        CourseDetailViewUtils.applyLiveList(this, liveModes);
    }

    @Override
    public void showCourseListPage(ArrayList<CourseContentList> data, boolean useCache) {
        CourseDetailViewUtils.applyCourseDetailList(this, data, useCache);
    }
}
