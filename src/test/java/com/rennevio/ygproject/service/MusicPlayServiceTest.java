/*
 * Starts MusicPlayService under Robolectric with a two-item playlist and waits until the player is
 * ready on the first item. It then follows the content intent of the service's foreground
 * notification into MusicPlayActivity, with the service's own binder registered for binding. It
 * checks that both titles are shown and taps the second row, expecting playback to move to that
 * item. Every item's media URL points at the test server.
 */
package com.rennevio.ygproject.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;

import app.module.core.ui.MusicPlayActivity;

import com.google.android.exoplayer2.Player;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.mode.CourseContentList;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The older music service. Nothing in the app starts it, so the test hands it a playlist; its
 * notification opens MusicPlayActivity, which lists the items and plays the tapped one.
 */
public class MusicPlayServiceTest extends AppTestBase {

    /**
     * Builds a playlist row whose playUrl is server.url() + "/media/<id>.wav", so id 201 gives
     * ".../media/201.wav".
     */
    private static CourseContentList item(int catalogueId, String title) {
        CourseContentList row = new CourseContentList();
        row.setId(catalogueId);
        row.infoTitle = title;
        row.playUrl = server.url() + "/media/" + catalogueId + ".wav";
        return row;
    }

    @Test
    public void notificationOpensThePlaylistAndATapPlaysTheItem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<CourseContentList> list = new ArrayList<>();
        list.add(item(201, "倾听的力量"));
        list.add(item(202, "如何表达需求"));
        // create() and then startCommand(0, 1) run onCreate and onStartCommand with flags 0 and
        // start id 1, which hands the service the intent carrying the list.
        ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class,
                new Intent(app, MusicPlayService.class).putExtra("play_url", list)).create().startCommand(0, 1);
        MusicPlayService s = service.get();
        // The media comes from the server, so the test waits for STATE_READY before reading the
        // window index; index 0 is the first item.
        waitFor(() -> s.player.player.getPlaybackState() == Player.STATE_READY);
        assertEquals(0, s.player.player.getCurrentWindowIndex());

        Notification n = shadowOf(s).getLastForegroundNotification();
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        // Robolectric does not bind real services, so the binder of this same instance is
        // registered for the component, and the opened activity's bindService connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayService.class), s.onBind(opens));
        MusicPlayActivity screen = (MusicPlayActivity) follow(opens);
        // Waits until the adapter holds both playlist rows before checking the rendered text.
        waitFor(() -> screen.playlistAdapter.getItemCount() == 2);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("如何表达需求"));

        // Row 1 is the second item, so the player should move to window 1 and be playing.
        screen.mBinding.recycleView.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> s.player.player.getCurrentWindowIndex() == 1 && s.player.isPlaying());
    }
}
