/*
 * Tests the live tab of the main screen: listing lives, toggling a live's reminder, sending a
 * visitor to login, and opening a live room. liveTab() opens the tab and waits for at least four
 * rows. row() maps a live id to its adapter position, so each test finds its row whatever order
 * the server returns. Both activity controllers are kept in fields so that close() can take them
 * through pause, stop and destroy after every test.
 */
package com.rennevio.ygproject.fragment.main;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.util.MmkvStore;

import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.LiveRoomActivity;
import com.rennevio.ygproject.activity.MainActivity;
import com.rennevio.ygproject.activity.WeChatLoginActivity;
import com.rennevio.ygproject.adapter.LiveRecycleViewAdapter;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.view.CustomRecycleView;

import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LiveFragmentTest extends AppTestBase {
    /**
     * Set by liveTab() and torn down in close(); stays null when a test never opens the tab.
     */
    private ActivityController<MainActivity> main;
    /**
     * Set only by aRowOpensItsRoom; close() skips it when it is null.
     */
    private ActivityController<LiveRoomActivity> room;

    /**
     * Destroys the room before the main screen, the reverse of the order in which they were
     * opened.
     */
    @After
    public void close() {
        if (room != null) room.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
    }

    // The live tab of the main screen, once its list has come.
    private RecyclerView liveTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) main.get().findViewById(R.id.navigation_live)).performClick();
        RecyclerView list = ((CustomRecycleView) main.get().findViewById(R.id.live_recycle_view)).getRecyclerView();
        // The list arrives asynchronously; four rows is the least the seeded lives give.
        waitFor(() -> list.getAdapter().getItemCount() >= 4);
        return list;
    }

    /**
     * Searches the adapter's data linearly for the matching live id. It throws an AssertionError
     * when the id is missing, so a test fails at the lookup rather than with a later null view
     * holder.
     */
    private static int row(RecyclerView list, int liveId) {
        LiveRecycleViewAdapter adapter = (LiveRecycleViewAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) if (adapter.getData().get(i).getId() == liveId) return i;
        throw new AssertionError("no live " + liveId);
    }

    @Test
    public void listsLivesAndSubscribes() throws Exception {
        String token = signIn("13900110001").getString("token");
        RecyclerView list = liveTab();
        LiveRecycleViewAdapter adapter = (LiveRecycleViewAdapter) list.getAdapter();
        // texts() joins the row's texts with newlines; this row shows title, teacher, and follower
        // count in that order.
        assertTrue(texts(list).contains("恋爱答疑直播\n林夕\n关注人数: 120"));
        // the reminder button of live 2 subscribes, then unsubscribes
        int r = row(list, 2);
        // Takes the server-side subscription set of this user, so the assertions below see what
        // the click actually sent.
        Set<Integer> subs = server.store().user(token).subs;
        list.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.item_live_is_order).performClick();
        // Waits on the model flag rather than the server, because the flag flips only after the
        // request answers.
        waitFor(() -> adapter.getData().get(r).getIsCollect());
        assertTrue(subs.contains(2));
        assertTrue(list.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.item_live_is_order).isSelected());
        list.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.item_live_is_order).performClick();
        waitFor(() -> !adapter.getData().get(r).getIsCollect());
        assertFalse(subs.contains(2));
    }

    @Test
    public void aVisitorIsSentToLogin() throws Exception {
        String token = signIn("13900110002").getString("token");
        MmkvStore.getInstance().putBoolean("is_visitor", true);
        RecyclerView list = liveTab();
        // Empties the queue of started intents so the next nextStarted() returns only what the
        // reminder tap starts.
        while (nextStarted() != null) { }
        list.findViewHolderForAdapterPosition(row(list, 3)).itemView.findViewById(R.id.item_live_is_order).performClick();
        assertEquals(WeChatLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Allows time for any stray request, then confirms the visitor's tap reached the server
        // with no subscription.
        settle(300);
        assertTrue(server.store().user(token).subs.isEmpty());
        // Resets the visitor flag because MMKV state outlives this test.
        MmkvStore.getInstance().putBoolean("is_visitor", false);
    }

    @Test
    public void aRowOpensItsRoom() throws Exception {
        signIn("13900110003");
        RecyclerView list = liveTab();
        while (nextStarted() != null) { }
        list.findViewHolderForAdapterPosition(row(list, 1)).itemView.performClick();
        Intent started = nextStarted();
        assertEquals(LiveRoomActivity.class.getName(), started.getComponent().getClassName());
        // The room receives the whole live model as a parcelable extra, not only its id.
        assertEquals(1, ((LiveMode) started.getParcelableExtra("live_info")).getId());
        room = Robolectric.buildActivity(LiveRoomActivity.class, started).setup();
        assertEquals("林夕", room.get().mBinding.livingTeacherName.getText().toString());
        // The watcher count is filled in after the room loads, so the test polls for its suffix.
        waitFor(() -> room.get().mBinding.livingTeacherWatchNumber.getText().toString().endsWith("人观看"));
    }
}
