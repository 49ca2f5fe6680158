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
     * Latest page created for each position, in the order the pager asked for them.
     */
    public List<MyCourseFragment> fragmentList = new ArrayList<>();

    private final FragmentActivity activity;

    public HistoryPagerAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        MyCourseFragment fragment = new MyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("study_fragment", 2);
        bundle.putInt("content_type", position + 1);
        fragment.setArguments(bundle);
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            Bundle args = fragmentList.get(i).getArguments();
            if (args != null && args.getInt("content_type") == position + 1) {
                fragmentList.remove(i);
            }
        }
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
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MyCourseFragment)) {
                continue;
            }
            MyCourseFragment fragment = (MyCourseFragment) f;
            Bundle args = fragment.getArguments();
            if (args == null || args.getInt("study_fragment") != 2) {
                continue;
            }
            if (fragment.historyAdapter != null) {
                fragment.clearHistory();
            }
        }
    }
}
