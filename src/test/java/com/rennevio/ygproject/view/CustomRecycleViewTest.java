/*
 * Exercises CustomRecycleView's paging with a BaseQuickAdapter of strings. An initial page of 10
 * is followed by one load-more that appends 4 rows and marks loading as finished, and then a
 * refresh that brings the list back to 10 rows and clears that flag. Both loading and refreshing
 * are triggered through the SmartRefreshLayout that wraps the view's RecyclerView.
 */
package com.rennevio.ygproject.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomRecycleViewTest extends AppTestBase {

    /**
     * Makes count labels starting at from; page(10, 4) gives "item 10" through "item 13".
     */
    private static List<String> page(int from, int count) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            items.add("item " + i);
        }
        return items;
    }

    /** A loaded page is appended, a short page ends the loading, and a refresh replaces the list. */
    @Test
    public void pagesAppendAndRefreshReplaces() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRecycleView list = new CustomRecycleView(activity, null);
        // convert stays empty because only the adapter's data list is checked, not the bound
        // views.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_audio_date, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        };
        list.setAdapter(adapter);
        // A one-element array lets the anonymous listener count the loads.
        int[] loads = new int[1];
        list.setOnRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.finishRefresh();
                list.updateData(adapter, page(0, 10));
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the first load ++loads[0] is 1, so page(10, 4) yields items 10 to 13, which
                // continue the first page's 0 to 9.
                List<String> more = page(10 * ++loads[0], 4);
                // The page is 4 items, fewer than the 10 of the first page, so it is the short
                // page that should end loading.
                list.finishLoadMoreData(more);
                list.updateData(adapter, more);
            }
        });
        list.updateData(adapter, page(0, 10));
        assertEquals(10, adapter.getData().size());

        // The cast assumes the RecyclerView's direct parent is the SmartRefreshLayout and fails
        // otherwise.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getRecyclerView().getParent();
        refresh.autoLoadMore();
        // 10 + 4 = 14 rows, and the last one at index 13 is "item 13".
        assertEquals(14, adapter.getData().size());
        assertEquals("item 13", adapter.getData().get(13));
        assertTrue(list.isLoadFinished());

        advance(10);
        refresh.autoRefresh();
        // The refresh replaced the 14 rows with page(0, 10) and reset the finished flag.
        assertEquals(10, adapter.getData().size());
        assertFalse(list.isLoadFinished());
    }
}
