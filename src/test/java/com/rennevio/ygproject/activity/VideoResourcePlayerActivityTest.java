/*
 * Robolectric tests drive VideoResourcePlayerActivity through the test server: a user's reviews or
 * the player's buttons go in, and the comment list, the player state and the server's store
 * records are checked. Each test launches the player with courseIntent and polls the activity's
 * binding and ExoPlayer state with waitFor until the asynchronous answers arrive. The store is
 * shared by all the tests. The @After hook removes the courses a test added and every catalogue
 * entry with id 99000 or more, so one test's data does not show up in the next.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.TestCourses;
import com.rennevio.ygproject.mode.ResourceDetailsComments;
import com.rennevio.ygproject.view.TitleRecycleView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Watching a free video course, and praise/collect on the playing video. */
public class VideoResourcePlayerActivityTest extends AppTestBase {

    /** Opens the player as ResourceNavigator does for a free type 3 course row. */
    private static Intent courseIntent(int courseId) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoResourcePlayerActivity.class)
                .putExtra("details_id", courseId).putExtra("resource_type", 3);
    }

    /**
     * Posts a review straight to the server's review endpoint as the given user, using that user's
     * token as the "token" header. The response is closed unread; the tests only need the review
     * to be in the store before the player loads the comments.
     */
    private static void review(JSONObject user, int catalogueId, String content) throws Exception {
        String body = new JSONObject().put("courseTypeInfoId", catalogueId).put("content", content).toString();
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/course/review")
                .header("token", user.getString("token"))
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().close();
    }

    @SuppressWarnings("unchecked")
    private static String firstComment(VideoResourcePlayerActivity a) {
        // The comment list's adapter is cast to BaseQuickAdapter to read its data. Returning null
        // on an empty list lets waitFor keep polling until the comments have loaded.
        java.util.List<ResourceDetailsComments> shown =
                ((com.chad.library.adapter.base.BaseQuickAdapter<ResourceDetailsComments, ?>) a.mBinding.commentList.getRecycle().getAdapter()).getData();
        return shown.isEmpty() ? null : shown.get(0).getContent();
    }

    private static void toSecondVideo(VideoResourcePlayerActivity a) {
        // the first video's address has come (arriving after "next" it would take the player back)
        waitForAnswers();
        a.mBinding.playerNext.performClick();
        // Both conditions are needed: catalogueId turns to 302 on the click, but the player only
        // reaches STATE_READY once the second video's address has been loaded.
        waitFor(() -> a.catalogueId == 302 && a.mBinding.videoPlayer.player.getPlaybackState() == Player.STATE_READY);
    }

    @After
    public void removeAddedCourses() throws Exception {
        TestCourses.removeAdded(server.store());
        // Ids from 99000 up are the catalogue entries that aVideoPickedFromTheListIsTheOnePlayed
        // puts into the store's cats map.
        server.store().cats.keySet().removeIf(id -> id >= 99000);
    }

    @Test
    public void watchesTheCourseWithEachVideosComments() throws Exception {
        JSONObject other = signIn("13900093001");
        // A second user reviews videos 301 and 302 with different texts, so each video's comment
        // list can be told apart from the other's.
        review(other, 301, "信号讲得清楚");
        review(other, 302, "回应很受用");

        VideoResourcePlayerActivity a = launch(VideoResourcePlayerActivity.class, courseIntent(3));
        // Video 301 opens first, so its review must be the first comment shown.
        waitFor(() -> "信号讲得清楚".equals(firstComment(a)));
        waitFor(() -> a.mBinding.videoPlayer.player.getPlaybackState() == Player.STATE_READY);
        assertTrue(a.mBinding.videoPlayer.player.getPlayWhenReady());
        assertTrue(a.mBinding.videoTitle.getText().toString().startsWith("情绪的信号"));

        toSecondVideo(a);
        waitFor(() -> "回应很受用".equals(firstComment(a)));
        assertTrue(a.mBinding.videoTitle.getText().toString().startsWith("回应的方式"));
        // The play position is zero-based: 1 is the second video.
        assertEquals(1, a.mBinding.videoPlayer.getPlayPosition());
    }

    @Test
    public void praiseAndCollectGoToThePlayingVideo() throws Exception {
        JSONObject user = signIn("13900093002");
        VideoResourcePlayerActivity a = launch(VideoResourcePlayerActivity.class, courseIntent(3));
        waitFor(() -> a.courseUuid != null);
        toSecondVideo(a);
        JsonObject first = server.store().cats.get(301), second = server.store().cats.get(302);
        // The counts are read from the live store objects, so reading the same objects after the
        // click shows the server's change.
        int firstCount = first.get("praiseCount").getAsInt(), secondCount = second.get("praiseCount").getAsInt();

        a.mBinding.toPraise.performClick();
        waitFor(() -> a.mBinding.toPraise.isSelected());
        assertEquals(secondCount + 1, second.get("praiseCount").getAsInt());
        // The first video's count staying the same shows that the praise went to the playing
        // video, not to the first one.
        assertEquals(firstCount, first.get("praiseCount").getAsInt());
        assertEquals(String.valueOf(secondCount + 1), a.mBinding.videoLike.getText().toString());

        a.mBinding.playerFavor.performClick();
        waitFor(() -> a.mBinding.playerFavor.isSelected());
        assertTrue(server.store().user(user.getString("token")).collects.contains(302));
        assertTrue(!server.store().user(user.getString("token")).collects.contains(301));
    }

    @Test
    public void aVideoPickedFromTheListIsTheOnePlayed() throws Exception {
        // a free video course of three videos
        JsonArray videos = TestCourses.add(server.store(), 990, 3, 2, 1, 3).getAsJsonArray("catalogues");
        // Each new video goes both into the course's catalogues array and into the store's cats
        // map under its id. The @After hook clears those map entries.
        for (int id = 99001; id <= 99003; id++) {
            JsonObject video = new JsonObject();
            video.addProperty("id", id);
            video.addProperty("courseId", 990);
            video.addProperty("infoTitle", "视频" + id);
            videos.add(video);
            server.store().cats.put(id, video);
        }
        VideoResourcePlayerActivity a = launch(VideoResourcePlayerActivity.class, courseIntent(990));
        waitFor(() -> a.mBinding.videoPlayer.player.getPlaybackState() == Player.STATE_READY);
        waitForAnswers();

        a.mBinding.mediaVideoPlayerList.performClick();
        RecyclerView list = ((TitleRecycleView) a.playerListPopup.getHolderView()).getRecycle();
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The wait ends only once the player holds two sources and is ready again. This is why the
        // assertions below use index 1 rather than 2.
        waitFor(() -> a.mBinding.videoPlayer.sources.size() == 2 && a.mBinding.videoPlayer.player.getPlaybackState() == Player.STATE_READY);
        waitForAnswers();
        assertEquals(99003, a.catalogueId);
        // the third video is the player's second entry, and the one it plays
        assertEquals(1, a.mBinding.videoPlayer.player.getCurrentWindowIndex());
        // The source address is built from the server URL and the catalogue id under /media/.
        assertEquals(server.url() + "/media/99003.wav", a.mBinding.videoPlayer.sources.valueAt(1));
    }

    @Test
    public void aPraiseAnsweredAfterTheNextVideoStaysWithItsOwnVideo() throws Exception {
        signIn("13900093004");
        VideoResourcePlayerActivity a = launch(VideoResourcePlayerActivity.class, courseIntent(3));
        waitFor(() -> a.courseUuid != null);
        toSecondVideo(a);
        a.mBinding.playerLast.performClick();
        waitForAnswers();
        assertEquals(301, a.catalogueId);
        // Index 1 of catalogueList is video 302, and its count is read before the praise on video
        // 301 is sent.
        int secondCount = a.catalogueList.get(1).getPraiseCount();

        // the first video is praised and the second one shown before the answer comes
        a.mBinding.toPraise.performClick();
        a.mBinding.playerNext.performClick();
        waitForAnswers();
        assertEquals(302, a.catalogueId);
        // The praise answer for video 301 arrives while video 302 is shown, so 302's count and
        // praise button must stay unchanged. Only entry 0 of catalogueList is marked praised.
        assertEquals(String.valueOf(secondCount), a.mBinding.videoLike.getText().toString());
        assertFalse(a.mBinding.toPraise.isSelected());
        assertTrue(a.catalogueList.get(0).isPraise());
    }

    @Test
    public void fullScreenButtonTurnsToLandscapeAndBackReturns() throws Exception {
        VideoResourcePlayerActivity a = launch(VideoResourcePlayerActivity.class, courseIntent(3));
        waitFor(() -> a.courseUuid != null);

        a.mBinding.videoPlayer.findViewById(R.id.exo_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.mBinding.toolBar.getVisibility());
        assertEquals(View.GONE, a.mBinding.sendMessageLayout.getVisibility());

        // Switching the configuration to landscape makes the back press leave full screen and
        // return to portrait instead of closing the screen.
        RuntimeEnvironment.setQualifiers("+land");
        a.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, a.mBinding.toolBar.getVisibility());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void posterTimerEndsWithTheScreen() throws Exception {
        signIn("13900093003");
        ActivityController<VideoResourcePlayerActivity> c = Robolectric.buildActivity(VideoResourcePlayerActivity.class, courseIntent(3)).setup();
        VideoResourcePlayerActivity a = c.get();
        // The share popup is only opened once both the cover and the share URL have loaded.
        waitFor(() -> a.infoCover != null && a.shareUrl != null);
        a.mBinding.share.performClick();
        a.sharePopup.findViewById(R.id.dialog_share_poster).performClick();
        waitFor(() -> a.posterUrl != null);

        // Closed before the 400 ms poster timer is due: no poster opens over the closed screen.
        c.pause().stop().destroy();
        // 800 ms is twice the 400 ms poster delay, so a timer that had not been cancelled would
        // have fired by now.
        settle(800);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.poster_image));
    }
}
