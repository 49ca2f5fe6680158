/*
 * Shows play history and reading history on two pager tabs backed by HistoryPagerAdapter, with a
 * button that clears the history. Clearing calls deleteHistory(0, -1), and the presenter answers
 * through setCollectState, where position -1 with a successful delete refreshes the pages. The
 * selected tab gets a larger bold custom TextView and an unselected one goes back to the plain tab
 * view. The other CourseStateView callbacks forward to CourseStateViewUtils.
 */
package com.rennevio.ygproject.activity;

import android.graphics.Typeface;
import android.widget.TextView;

import com.main.app.adapter.HistoryPagerAdapter;
import app.ui.binding.MyHistoryBinding;
import app.presenter.CollectPresenter;
import app.mvp.view.CourseStateView;
import app.mvp.view.CourseStateViewUtils;
import com.google.android.material.tabs.TabLayoutMediator;

import com.google.android.material.tabs.TabLayout;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HistorySectionMode;

import java.util.List;

public class MyHistoryActivity extends BaseActivity<CollectPresenter, MyHistoryBinding> implements CourseStateView {

    private HistoryPagerAdapter pagerAdapter;

    /**
     * The mediator looks titles up by page position, play history at 0 and reading history at 1,
     * so the pager adapter must not have more pages than this array.
     */
    private String tabTitles[] = new String[]{ "播放历史", "阅读历史"}
            ;

    @Override
    public MyHistoryBinding getLayoutBinding() {
        return MyHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    public CollectPresenter initPresent() {
        return new CollectPresenter();
    }

    @Override
    public void initView() {
        mBinding.myHistoryBackIcon.setOnClickListener(v -> {
            finish();
        });

        mBinding.myHistoryClear.setOnClickListener(v -> {
            // Position -1 is the value setCollectState treats as the whole history being cleared.
            mPresenter.deleteHistory(0, -1);
        });

        pagerAdapter = new HistoryPagerAdapter(this);
        mBinding.myHistoryViewPager.setAdapter(pagerAdapter);

        mBinding.myHistoryTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new TextView is built on each selection, with the tab's own text so it matches
                // tabTitles.
                TextView textView = new TextView(MyHistoryActivity.this);
                textView.setTextSize(18);
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getResources().getColor(R.color.app_main_text_color));

                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view brings back the tab's standard text look.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The true argument makes the mediator rebuild the tabs when the adapter's data changes.
        new TabLayoutMediator(
                mBinding.myHistoryTabLayout,
                mBinding.myHistoryViewPager,
                true,
                (tab, position) -> tab.setText(tabTitles[position]))
                .attach();
    }

    @Override
    public void showHistorySections(List<HistorySectionMode> sections) {
        CourseStateViewUtils.applyHistorySections(this, sections);
    }

    @Override
    public void showCoursePage(List<CourseContentList> list) {
        CourseStateViewUtils.applyCoursePage(this, list);
    }

    @Override
    public void setCollectState(boolean deleted, int pos) {

        // -1 means the whole history was cleared
        if (pos == -1 && deleted) {
            pagerAdapter.refresh();
        }
    }

    @Override
    public void setLikeState(boolean like, int pos) {
        CourseStateViewUtils.applyLikeState(this, like, pos);
    }

    @Override
    public void showCourseItems(List<CourseContentList> list) {
        CourseStateViewUtils.applyCourseItems(this, list);
    }
}
