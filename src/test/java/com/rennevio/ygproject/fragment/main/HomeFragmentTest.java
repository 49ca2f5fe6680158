/*
 * Tests the home tab against the test server's seeded columns. The home() helper opens the main
 * screen, switches to the home tab and polls until the HomeFragment has built its pager adapter.
 * The first test checks that each column becomes a tab backed by a feed page. The second test
 * appends two columns to the shared seed, checks that the column past the fourth goes to the strip
 * instead of a tab, and removes both columns again in a finally block so later tests see the
 * original seed.
 */
package com.rennevio.ygproject.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.HomeTabMoreActivity;
import com.rennevio.ygproject.activity.MainActivity;
import com.rennevio.ygproject.fragment.HomeViewPagerFragment;

import app.util.MmkvStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home tab: one page per course column, and the strip of further columns. */
public class HomeFragmentTest extends AppTestBase {

    /**
     * Runs before each test so the main screen is opened with the agreement flag already stored in
     * MMKV.
     */
    @Before
    public void agreed() {
        MmkvStore.getInstance().putBoolean("is_agreement", true);
    }

    /**
     * Builds the main screen from an explicit intent and clicks the home navigation button. It
     * then searches the fragment manager until a HomeFragment exists whose pagerAdapter is set,
     * because the tabs and pages only exist once that adapter has been created.
     */
    private static HomeFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.navigation_home).performClick();
        // A one-slot array lets the polling lambda hand the fragment back, since a local captured
        // by a lambda must be effectively final.
        HomeFragment[] home = new HomeFragment[1];
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) home[0] = (HomeFragment) f;
            }
            return home[0] != null && home[0].pagerAdapter != null;
        });
        // Gives the tab layout time to lay out after the adapter appears, before callers read tab
        // counts.
        settle(200);
        return home[0];
    }

    /** The server's columns become the tabs, each page showing its column's feed. */
    @Test
    public void columnsBecomeTabsAndPages() throws Exception {
        signIn("13900080021");
        HomeFragment home = home();
        // The seed has three columns here, so there are three tabs and nothing is left over for
        // the strip.
        assertEquals(3, home.mBinding.HomeTableLayout.getTabCount());
        assertEquals("恋爱", home.mBinding.HomeTableLayout.getTabAt(0).getText().toString());
        assertEquals("挽回", home.mBinding.HomeTableLayout.getTabAt(2).getText().toString());
        assertEquals(View.GONE, home.mBinding.HomeTableSubTabList.getVisibility());
        // Selecting tab 1 must move the view pager to page 1; the two are linked, so the current
        // item follows the tab.
        home.mBinding.HomeTableLayout.getTabAt(1).select();
        settle(200);
        assertEquals(1, home.mBinding.HomeViewPager.getCurrentItem());
        // The page at index 1 carries its column's id as tagId, and its feed is fetched for that
        // id.
        HomeViewPagerFragment second = (HomeViewPagerFragment) home.pagerAdapter.fragmentList.get(1);
        assertEquals(2, second.tagId);
        waitFor(() -> texts(second.getView()).contains("冷战的三种解法"));
    }

    /** Columns past the fourth are listed in the strip; tapping one opens that column's course list. */
    @Test
    public void furtherColumnOpensItsCourseList() throws Exception {
        // This is the live seed object the server reads, not a copy, so additions change what the
        // next column request returns.
        JsonArray columns = server.store().seed.getAsJsonArray("columns");
        JsonObject fourth = new JsonObject(), fifth = new JsonObject();
        fourth.addProperty("id", 904);
        fourth.addProperty("name", "单身");
        fifth.addProperty("id", 905);
        fifth.addProperty("name", "沟通课");
        // Locks the store while changing the array, because the server reads it on its own thread.
        synchronized (server.store()) {
            columns.add(fourth);
            columns.add(fifth);
        }
        try {
            signIn("13900080022");
            HomeFragment home = home();
            assertEquals(5, home.mBinding.HomeTableLayout.getTabCount());
            // With five columns, only the fifth goes past the fourth, so the strip adapter holds
            // exactly one entry.
            assertEquals(1, home.subTabAdapter.getData().size());
            assertTrue(texts(home.mBinding.HomeTableSubTabList).contains("沟通课"));
            // Drains any intent that was already started, so the next call returns the one caused
            // by the tap.
            nextStarted();
            home.mBinding.HomeTableSubTabList.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent more = nextStarted();
            assertEquals(HomeTabMoreActivity.class.getName(), more.getComponent().getClassName());
            assertEquals(905, more.getIntExtra("tab_id", 0));
            // A strip column opens its course list with tag_id -1, not a concrete tag.
            assertEquals(-1, more.getIntExtra("tag_id", 0));
            assertEquals("沟通课", more.getStringExtra("topic_name"));
        } finally {
            // Removes both added columns even when an assertion fails, restoring the three-column
            // seed for other tests.
            synchronized (server.store()) {
                columns.remove(fifth);
                columns.remove(fourth);
            }
        }
    }
}
