/*
 * Opens MorePublicClassActivity and reads its list through PublicClassRecycleViewAdapter; titles()
 * turns day-header rows (item type 1) into "day" and class rows into their titles. The test checks
 * the class order and the "直播中" label. It then checks that a load-more followed by a refresh
 * leaves the same list, and that tapping a class starts LiveRoomActivity with that class's
 * LiveMode.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.adapter.PublicClassRecycleViewAdapter;
import com.rennevio.ygproject.mode.LiveMode;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The public live classes of the next three days, by day. */
public class MorePublicClassActivityTest extends AppTestBase {

    private static List<String> titles(RecyclerView list) {
        List<String> r = new ArrayList<>();
        for (LiveMode m : ((PublicClassRecycleViewAdapter) list.getAdapter()).getData()) r.add(m.getItemType() == 1 ? "day" : m.getTitle());
        return r;
    }

    @Test
    public void classesByDayOpenTheirRoom() throws Exception {
        MorePublicClassActivity more = launch(MorePublicClassActivity.class);
        // The test waits for the last class so that every row is in.
        waitFor(() -> titles(more.mBinding.publicClassList).contains("挽回实战课"));
        List<String> shown = titles(more.mBinding.publicClassList);
        assertEquals("day", shown.get(0));
        // Day headers are dropped, leaving the classes in list order.
        assertEquals(List.of("恋爱答疑直播", "婚姻经营公开课", "挽回实战课"), shown.stream().filter(t -> !t.equals("day")).collect(java.util.stream.Collectors.toList()));
        assertTrue(texts(more.mBinding.publicClassList).contains("直播中"));

        // Rule: a pull-up (nothing more to load) leaves pull-down refresh working, without doubling the list.
        more.mBinding.publicClassRefresh.autoLoadMore();
        settle(100);
        // True means the refresh could start after the load-more found nothing more.
        assertTrue(more.mBinding.publicClassRefresh.autoRefresh());
        waitFor(() -> titles(more.mBinding.publicClassList).contains("挽回实战课"));
        // The same list as before the refresh, so no rows were appended twice.
        assertEquals(shown, titles(more.mBinding.publicClassList));

        nextStarted();
        // indexOf on the full list, headers included, gives the adapter position of the class row.
        more.mBinding.publicClassList.findViewHolderForAdapterPosition(shown.indexOf("婚姻经营公开课")).itemView.performClick();
        Intent room = nextStarted();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(2, ((LiveMode) room.getParcelableExtra("live_info")).getId());
    }
}
