/*
 * Feeds a ViewPager2 one HomeViewPagerFragment per entry of tabList, passing that entry's id in
 * the fragment's arguments. The page count and each page's id both come from tabList, so the list
 * sets how many pages there are and which ids they get. Every page created is also appended to
 * fragmentList, which setFragmentList can swap out.
 */
package com.main.app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rennevio.ygproject.fragment.HomeViewPagerFragment;
import com.rennevio.ygproject.mode.SimpleStringMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Home pager: one HomeViewPagerFragment per column tab, given the column id as "tag_id".
 */
public class HomeTabPagerAdapter extends FragmentStateAdapter {

    /**
     * Held as passed, not copied, so changes the caller makes to this list change what
     * getItemCount and createFragment see.
     */
    public List<SimpleStringMode> tabList;
    /**
     * Pages created so far, in the order the pager asked for them.
     */
    public List<Fragment> fragmentList = new ArrayList<>();

    public HomeTabPagerAdapter(FragmentActivity activity, List<SimpleStringMode> tabList) {
        super(activity);
        this.tabList = tabList;
    }

    /**
     * Replaces the list itself; pages created afterwards are appended to the new list.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public List<SimpleStringMode> getTabList() {
        return tabList;
    }

    @Override
    public Fragment createFragment(int position) {
        HomeViewPagerFragment fragment = new HomeViewPagerFragment();
        Bundle bundle = new Bundle();
        // The position indexes tabList directly, so a position must lie below tabList.size().
        bundle.putInt("tag_id", tabList.get(position).getId());
        fragment.setArguments(bundle);
        // No earlier page at this position is removed first, so a page the pager creates again
        // adds a second entry.
        fragmentList.add(fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return tabList.size();
    }
}
