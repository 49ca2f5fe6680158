/*
 * Exercises the audio course player screen against the test server, with AudioService built by
 * Robolectric and its binder registered by hand. open() creates the service and registers its
 * binder so the screen's bindService reaches it. It then launches the player for a course, waits
 * for the course data, forwards the start intents the screen issued, and waits for playback. Each
 * test then drives buttons, the playlist dialog, the notification or the player callbacks, and
 * checks the screen, the service index and the server store. The service field is replaced by
 * every open call, so deliverStarts and the notification checks act on the service of the latest
 * open.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.service.AudioService;
import com.rennevio.ygproject.view.TitleRecycleView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Listening to an audio course with AudioService, and the comment bar. */
public class AudioResourcePlayerActivityTest extends AppTestBase {
    /**
     * The Robolectric application, whose shadow records bindings and started services; open and
     * deliverStarts both read it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; it must be set before deliverStarts runs, because deliverStarts hands intents
     * to it.
     */
    private ServiceController<AudioService> service;

    /** Opens the player as ResourceNavigator does; the service is created and bound as the system does. */
    private AudioResourcePlayerActivity open(int courseId) {
        service = Robolectric.buildService(AudioService.class).create();
        // Maps AudioService's component to the service's own binder, so the activity's bindService
        // connects and a.audioService gets set; controlsWaitForTheService covers the case with no
        // binding.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), service.get().onBind(null));
        AudioResourcePlayerActivity a = launch(AudioResourcePlayerActivity.class,
                new Intent().putExtra("details_id", courseId).putExtra("resource_type", 2));
        // The drain runs only after courseUuid appears, so start intents the screen issues once
        // the course is known are already queued when deliverStarts reads them.
        waitFor(() -> a.courseUuid != null);
        deliverStarts();
        // Returns only once the service's player reports playing, so callers can assert against a
        // running item.
        waitFor(() -> a.audioService.getPlayer().isPlaying());
        return a;
    }

    /** Hands the screen's startForegroundService intents to the service, as the system does. */
    private void deliverStarts() {
        Intent started;
        // Reads the started-service queue until it yields null; each intent is taken once, so a
        // later call forwards only newer starts.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Intents without extras are dropped here and never reach onStartCommand.
            if (started.getExtras() != null) {
                // Flags 0 and start id 1 are used for every forwarded intent.
                service.withIntent(started).startCommand(0, 1);
            }
        }
    }

    private static void waitForTitle(AudioResourcePlayerActivity a, String title) {
        // Title and playing state must hold together, so a title shown before its item starts
        // playing does not end the wait.
        waitFor(() -> title.equals(a.mBinding.audioResourceTitle.getText().toString()) && a.audioService.getPlayer().isPlaying());
    }

    private static RecyclerView.ViewHolder playlistRow(AudioResourcePlayerActivity a, int position) {
        // The dialog comes from the list button's click; waiting for it to show lets the row
        // lookup find bound rows.
        waitFor(() -> a.playlistDialog.isShowing());
        RecyclerView list = ((TitleRecycleView) a.playlistDialog.getHolderView()).getRecycle();
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be one the dialog has bound.
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void playsTheCourseAndMovesThroughThePlaylist() throws Exception {
        // The returned token keys the per-user state in the server store checked below.
        JSONObject user = signIn("13900092001");
        String token = user.getString("token");
        AudioResourcePlayerActivity a = open(2);
        waitForTitle(a, "倾听的力量");
        assertFalse(a.mBinding.audioPlayerPause.isChecked());
        // A history entry for 201, the first item of course 2, shows that its playback was
        // reported to the server.
        waitFor(() -> server.store().user(token).history.containsKey(201));

        // Next moves the service from index 0 to 1; the second title and the history entry for 202
        // confirm it.
        a.mBinding.audioPlayerNext.performClick();
        waitForTitle(a, "如何表达需求");
        waitFor(() -> server.store().user(token).history.containsKey(202));

        a.mBinding.audioPlayerList.performClick();
        // Course 2 has three items, so row 2 is the last; picking it closes the dialog and sets
        // the service index to 2.
        assertEquals(3, a.playlistAdapter.getItemCount());
        playlistRow(a, 2).itemView.performClick();
        waitForTitle(a, "争吵之后");
        assertFalse(a.playlistDialog.isShowing());
        assertEquals(2, a.audioService.getIndex());
    }

    @Test
    public void notificationAndServiceControlPlayback() throws Exception {
        signIn("13900092002");
        AudioResourcePlayerActivity a = open(2);
        // The foreground notification appears after playback starts, not at once, so the test
        // polls for it.
        waitFor(() -> shadowOf(service.get()).getLastForegroundNotification() != null);
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AudioResourcePlayerActivity.class.getName(), opens.getComponent().getClassName());
        // The content intent reopens the player with details_id 201, the playing item's id, not
        // the course id 2 that open used.
        assertEquals(201, opens.getIntExtra("details_id", 0));

        // The notification's close button sends stop_playing to the service.
        service.withIntent(new Intent(app, AudioService.class).putExtra("stop_playing", true)).startCommand(0, 2);
        // The stop request shows on the screen as a checked pause button, and the service also
        // leaves the foreground.
        waitFor(() -> a.mBinding.audioPlayerPause.isChecked());
        assertFalse(a.audioService.getPlayer().isPlaying());
        assertTrue(shadowOf(service.get()).isForegroundStopped());

        // Clicking the checked pause button resumes; the wait needs both a playing player and an
        // unchecked button.
        a.mBinding.audioPlayerPause.performClick();
        waitFor(() -> a.audioService.getPlayer().isPlaying() && !a.mBinding.audioPlayerPause.isChecked());

        // The item plays to its end and the next one follows.
        ((SimpleExoPlayer) a.audioService.getPlayer().player).playToEnd();
        waitForTitle(a, "如何表达需求");
        assertEquals(1, a.audioService.getIndex());
    }

    @Test
    public void seekBarFollowsDurationPositionAndBuffer() throws Exception {
        AudioResourcePlayerActivity a = open(2);
        AudioService s = a.audioService;
        // The callbacks take milliseconds and the seek bar counts whole seconds: 600000 gives max
        // 600, 90500 gives 90 (truncated, not rounded), 120000 gives secondary 120.
        s.playerCallback.onDurationChanged(0, 600_000);
        s.playerCallback.onPositionChanged(0, 90_500);
        s.playerCallback.onBufferedPositionChanged(0, 120_000);
        assertEquals(600, a.mBinding.audioResourcePlayerSeekBar.getMax());
        assertEquals(90, a.mBinding.audioResourcePlayerSeekBar.getProgress());
        assertEquals(120, a.mBinding.audioResourcePlayerSeekBar.getSecondaryProgress());
    }

    @Test
    public void commentBarShareAndWeChatButtonsOpenTheirDialogs() throws Exception {
        signIn("13900092003");
        AudioResourcePlayerActivity a = open(2);

        // Share shows shareDialog at once; choosing the poster then sends a request, and its
        // result lands in pendingOrderNo.
        a.mBinding.audioResourceSendMessageLayout.binding.share.performClick();
        assertTrue(a.shareDialog.isShowing());
        a.shareDialog.findViewById(R.id.dialog_share_poster).performClick();
        waitFor(() -> a.pendingOrderNo != null);
        // The URL is also the failure message, so a mismatch prints it; its path names the poster
        // of course c2.
        assertTrue(a.pendingOrderNo, a.pendingOrderNo.endsWith("/img/poster-course-c2.png"));
        // The poster dialog counts as shown once the latest dialog holds a poster_image view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.poster_image) != null);

        a.mBinding.audioResourceSendMessageLayout.binding.weChat.performClick();
        Dialog weChat = ShadowDialog.getLatestDialog();
        assertEquals("微信号: zhouran_wx", ((TextView) weChat.findViewById(R.id.we_chat_ask_dialog_number)).getText().toString());
    }

    @Test
    public void commentBarLikesCollectsAndComments() throws Exception {
        JSONObject user = signIn("13900092004");
        AudioResourcePlayerActivity a = open(2);
        waitForTitle(a, "倾听的力量");
        // item is the store's own object for item 201, so reading praiseCount after the click sees
        // the server's change.
        JsonObject item = server.store().cats.get(201);
        int before = item.get("praiseCount").getAsInt();

        a.mBinding.audioResourceSendMessageLayout.binding.toPraise.performClick();
        waitFor(() -> a.mBinding.audioResourceSendMessageLayout.binding.toPraise.isSelected());
        // One like raises the server count by one, and the like label on the screen shows the same
        // number.
        assertEquals(before + 1, item.get("praiseCount").getAsInt());
        assertEquals(String.valueOf(before + 1), a.mBinding.audioResourceLike.getText().toString());

        a.mBinding.audioPlayerFavor.performClick();
        waitFor(() -> a.mBinding.audioPlayerFavor.isSelected());
        // Collecting selects the button, changes its text and adds item 201 to the user's collects
        // on the server.
        assertEquals("已经收藏", a.mBinding.audioPlayerFavor.getText().toString());
        assertTrue(server.store().user(user.getString("token")).collects.contains(201));

        a.mBinding.audioResourceSendMessageLayout.binding.sendTextInput.setText("听完很有收获");
        a.mBinding.audioResourceSendMessageLayout.binding.sendTextButton.performClick();
        // commentSuccessDialog stays null until a send succeeds, so it is checked for null before
        // isShowing.
        waitFor(() -> a.commentSuccessDialog != null && a.commentSuccessDialog.isShowing());
        assertEquals("", a.mBinding.audioResourceSendMessageLayout.getEditText());
        // reviews.get(0) expects this to be the first review in the store; it is filed under item
        // 201, the playing item, not course 2.
        assertEquals("听完很有收获", server.store().reviews.get(0).get("content").getAsString());
        assertEquals(201, server.store().reviews.get(0).get("courseTypeInfoId").getAsInt());
    }

    @Test
    public void paidItemsPlayOnlyOnceTheCourseIsBought() throws Exception {
        JSONObject user = signIn("13900092005");
        // Course 5 is paid: row 0 plays, but row 1 is refused with a toast and the index stays 0.
        AudioResourcePlayerActivity a = open(5);
        a.mBinding.audioPlayerList.performClick();
        playlistRow(a, 1).itemView.performClick();
        assertEquals("该课程需要购买后,才能学习", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.audioService.getIndex());

        // Bought: an order for the course, paid at the server.
        String body = new JSONObject().put("courseUuid", "c5").toString();
        // Places an order for course c5 directly at the pay/wap endpoint with the user's token.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/pay/wap")
                .header("token", user.getString("token"))
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().body().string();
        String wapUrl = new JSONObject(answer).getJSONObject("data").getString("wapUrl");
        // The order number is the last path segment of wapUrl; marking it paid makes the server
        // count c5 as bought.
        server.markPaid(wapUrl.substring(wapUrl.lastIndexOf('/') + 1));

        // A fresh screen reloads the course and sees the purchase; open also builds a new service
        // and replaces the field.
        a.finish();
        AudioResourcePlayerActivity b = open(5);
        b.mBinding.audioPlayerList.performClick();
        playlistRow(b, 1).itemView.performClick();
        waitForTitle(b, "深度沟通");
    }

    @Test
    public void controlsWaitForTheService() throws Exception {
        signIn("13900092006");
        // the service never connects
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, AudioService.class));
        AudioResourcePlayerActivity a = launch(AudioResourcePlayerActivity.class,
                new Intent().putExtra("details_id", 2).putExtra("resource_type", 2));
        waitFor(() -> a.courseUuid != null);
        // Each control is clicked with no service; the asserts show that none opened the playlist
        // or changed the collect state, and none threw.
        a.mBinding.audioPlayerNext.performClick();
        a.mBinding.audioPlayerLast.performClick();
        a.mBinding.audioPlayerList.performClick();
        a.mBinding.audioPlayerFavor.performClick();
        a.mBinding.audioResourceSendMessageLayout.binding.share.performClick();
        // Gives queued work 200 ms to run before the asserts read the screen's state.
        settle(200);
        assertNull(a.audioService);
        assertNull(a.playlistDialog);
        assertFalse(a.mBinding.audioPlayerFavor.isSelected());
    }
}
