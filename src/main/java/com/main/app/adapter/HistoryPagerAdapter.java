package com.main.app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rennevio.ygproject.fragment.MyCourseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * History pager: play history (content_type 1) and reading history (content_type 2), each a
 * MyCourseFragment on its history list ("study_fragment" 2).
 */
public class HistoryPagerAdapter extends FragmentStateAdapter {

    /**
     * Pages created so far, in the order the pager asked for them.
     */
    public List<MyCourseFragment> fragmentList = new ArrayList<>();

    public HistoryPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        MyCourseFragment fragment = new MyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("study_fragment", 2);
        bundle.putInt("content_type", position + 1);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * The whole history was cleared: every page that shows its list drops its rows.
     */
    public void refresh() {
        for (MyCourseFragment fragment : fragmentList) {
            if (fragment.historyAdapter != null) {
                fragment.clearHistory();
            }
        }
    }
}
