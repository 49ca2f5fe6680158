/*
 * Builds play and reading history on the test server by calling course endpoints with the
 * signed-in token ("getUrl" for plays, "content" for reads). It checks MyHistoryActivity's two
 * tabs, deleting a row, clearing everything and the "今天"/"更早" sections. Tests write a Store.User's
 * history map (id to time) directly to move an entry back in time. page() selects a tab and finds
 * its MyCourseFragment. rows() flattens the section adapter into headers and ids. row() lays the
 * list out so a row's view can be clicked.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.main.app.adapter.HistoryPagerAdapter;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.fragment.MyCourseFragment;
import com.rennevio.ygproject.mode.HistorySectionMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

import server.Store;

/** Play and reading history, deleting one item, clearing all, and the 今天/更早 sections. */
public class MyHistoryActivityTest extends AppTestBase {
    /**
     * One day in milliseconds: 24 × 3,600,000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * Set by me() and sent by visit(), so me() must run first.
     */
    private String token;
    /**
     * Set by each test before page() reads its tab layout and pager.
     */
    private MyHistoryActivity screen;

    private Store.User me(String phone) throws Exception {
        token = signIn(phone).getString("token");
        return server.store().user(token);
    }

    /** Plays or reads an item as the players and readers do, which writes the history. */
    private void visit(String path) throws Exception {
        // The response is closed unread, because only the history the server writes matters.
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/course/" + path)
                .header("token", token).build()).execute().close();
    }

    private MyCourseFragment page(int tab) {
        screen.mBinding.myHistoryTabLayout.getTabAt(tab).select();
        // Gives the newly selected page time to load before its fragment is looked up.
        settle(100);
        HistoryPagerAdapter pager = (HistoryPagerAdapter) screen.mBinding.myHistoryViewPager.getAdapter();
        // Tab 0 matches contentType 1 and tab 1 matches contentType 2. A page missing from the
        // pager fails the test.
        for (MyCourseFragment f : pager.fragmentList) if (f.contentType == tab + 1) return f;
        throw new AssertionError("no page " + tab);
    }

    private static List<String> rows(MyCourseFragment page) {
        List<String> r = new ArrayList<>();
        // Header rows give their header text and item rows the item id as a string, so a list
        // reads like "今天", "202", "201".
        for (HistorySectionMode m : page.historyAdapter.getData()) r.add(m.isHeader ? m.header : String.valueOf(m.t.getId()));
        return r;
    }

    private static View row(MyCourseFragment page, int position) {
        RecyclerView list = page.mBinding.recycleView.getRecyclerView();
        // 4000 pixels is tall enough for every row in these tests to get a view holder, so no
        // position comes back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playAndReadingHistoryAreApartAndClearingEmptiesBoth() throws Exception {
        Store.User me = me("13912160001");
        // 201 is played and 101 is read, so each should appear only in its own tab.
        visit("getUrl/201");
        visit("content/101");
        screen = launch(MyHistoryActivity.class);
        assertEquals("播放历史", screen.mBinding.myHistoryTabLayout.getTabAt(0).getText().toString());
        assertEquals("阅读历史", screen.mBinding.myHistoryTabLayout.getTabAt(1).getText().toString());
        MyCourseFragment played = page(0);
        waitFor(() -> !played.historyAdapter.getData().isEmpty());
        assertEquals(List.of("今天", "201"), rows(played));
        MyCourseFragment read = page(1);
        waitFor(() -> !read.historyAdapter.getData().isEmpty());
        assertEquals(List.of("今天", "101"), rows(read));

        screen.mBinding.myHistoryClear.performClick();
        waitFor(() -> played.historyAdapter.getData().isEmpty() && read.historyAdapter.getData().isEmpty());
        // Clearing also empties the user's history on the server.
        assertTrue(me.history.isEmpty());
    }

    @Test
    public void deletingAnItemRemovesItsRowAndItsServerEntry() throws Exception {
        Store.User me = me("13912160002");
        visit("getUrl/201");
        visit("getUrl/202");
        screen = launch(MyHistoryActivity.class);
        MyCourseFragment played = page(0);
        waitFor(() -> played.historyAdapter.getData().size() == 3);
        // 202 was visited after 201, so it comes first.
        assertEquals(List.of("今天", "202", "201"), rows(played));
        row(played, 1).findViewById(R.id.item_my_history_delete).performClick();
        waitFor(() -> played.historyAdapter.getData().size() == 2);
        assertEquals(List.of("今天", "201"), rows(played));
        assertTrue(!me.history.containsKey(202));
        assertTrue(me.history.containsKey(201));
    }

    @Test
    public void sectionsSplitTodayFromEarlierAndGoWithTheirLastItem() throws Exception {
        Store.User me = me("13912160003");
        visit("getUrl/201");
        visit("getUrl/202");
        visit("getUrl/203");
        // Moving 203 two days back puts it under "更早".
        me.history.put(203, System.currentTimeMillis() - 2 * DAY);
        screen = launch(MyHistoryActivity.class);
        MyCourseFragment played = page(0);
        waitFor(() -> played.historyAdapter.getData().size() == 5);
        // Two sections: "今天" with 202 and 201, then "更早" with 203, five rows in all.
        assertEquals(List.of("今天", "202", "201", "更早", "203"), rows(played));
        // A header leads nowhere.
        row(played, 0).performClick();
        assertNull(nextStarted());
        // One of two today items goes alone; the last item of a section takes its header along.
        row(played, 1).findViewById(R.id.item_my_history_delete).performClick();
        waitFor(() -> played.historyAdapter.getData().size() == 4);
        assertEquals(List.of("今天", "201", "更早", "203"), rows(played));
        // Position 3 is 203, the only item under "更早", so its header goes too and the count drops
        // from 4 to 2.
        row(played, 3).findViewById(R.id.item_my_history_delete).performClick();
        waitFor(() -> played.historyAdapter.getData().size() == 2);
        assertEquals(List.of("今天", "201"), rows(played));
        // 201 is the last item of "今天", so its header goes with it and the list empties.
        row(played, 1).findViewById(R.id.item_my_history_delete).performClick();
        waitFor(() -> played.historyAdapter.getData().isEmpty());
    }

    @Test
    public void withoutTodayItemsOnlyTheEarlierHeaderShowsAndAPullRebuildsTheSections() throws Exception {
        Store.User me = me("13912160004");
        visit("content/101");
        // Three days back leaves no item from today, so only the "更早" header shows.
        me.history.put(101, System.currentTimeMillis() - 3 * DAY);
        screen = launch(MyHistoryActivity.class);
        MyCourseFragment read = page(1);
        waitFor(() -> !read.historyAdapter.getData().isEmpty());
        assertEquals(List.of("更早", "101"), rows(read));
        // A pull reloads page 1 with its "更早" header again.
        visit("content/801");
        // True means the pull started. 801 was read today, so the reload leads with a new "今天"
        // section.
        assertTrue(read.mBinding.recycleView.refreshLayout.autoRefresh());
        waitFor(() -> read.historyAdapter.getData().size() == 4);
        assertEquals(List.of("今天", "801", "更早", "101"), rows(read));
    }

    /** Rule: with a login the server no longer knows, the history stays empty and the app goes on. */
    @Test
    public void staleLoginLeavesTheHistoryEmpty() throws Exception {
        me("13912160005");
        // The server has forgotten this token.
        server.store().tokens.remove(token);
        // An error that reaches the main thread's handler is what ends the app on a device.
        Throwable[] crash = new Throwable[1];
        // The handler records any error that reaches it instead of letting it end the run, so the
        // test can assert afterwards that none came.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            screen = launch(MyHistoryActivity.class);
            MyCourseFragment played = page(0);
            // Waits for the history request to be answered before checking the list.
            waitForAnswers();
            assertTrue(played.historyAdapter.getData().isEmpty());
        } finally {
            // Removes the recording handler so later tests on this thread fall back to the default
            // handling.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash[0]);
    }
}
