package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.gson.JsonObject;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.ResourceDetailsComments;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J31 watching a free video course, and praise/collect on the playing video. */
public class VideoResourcePlayerActivityTest extends AppTestBase {

    /** Opens the player as ResourceNavigator does for a free type 3 course row. */
    private static Intent courseIntent(int courseId) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoResourcePlayerActivity.class)
                .putExtra("details_id", courseId).putExtra("resource_type", 3);
    }

    private static void review(JSONObject user, int catalogueId, String content) throws Exception {
        String body = new JSONObject().put("courseTypeInfoId", catalogueId).put("content", content).toString();
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/api/app/v1/course/review")
                .header("token", user.getString("token"))
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute().close();
    }

    @SuppressWarnings("unchecked")
    private static String firstComment(VideoResourcePlayerActivity a) {
        java.util.List<ResourceDetailsComments> shown =
                ((com.chad.library.adapter.base.BaseQuickAdapter<ResourceDetailsComments, ?>) a.mBinding.commentList.getRecycle().getAdapter()).getData();
        return shown.isEmpty() ? null : shown.get(0).getContent();
    }

    private static void toSecondVideo(VideoResourcePlayerActivity a) {
        // the first video's address has come (arriving after "next" it would take the player back)
        waitForAnswers();
        a.mBinding.playerNext.performClick();
        waitFor(() -> a.catalogueId == 302 && a.mBinding.videoPlayer.player.getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void watchesTheCourseWithEachVideosComments() throws Exception {
        JSONObject other = signIn("13900093001");
        review(other, 301, "信号讲得清楚");
        review(other, 302, "回应很受用");

        VideoResourcePlayerActivity a = launch(VideoResourcePlayerActivity.class, courseIntent(3));
        waitFor(() -> "信号讲得清楚".equals(firstComment(a)));
        waitFor(() -> a.mBinding.videoPlayer.player.getPlaybackState() == Player.STATE_READY);
        assertTrue(a.mBinding.videoPlayer.player.getPlayWhenReady());
        assertTrue(a.mBinding.videoTitle.getText().toString().startsWith("情绪的信号"));

        toSecondVideo(a);
        waitFor(() -> "回应很受用".equals(firstComment(a)));
        assertTrue(a.mBinding.videoTitle.getText().toString().startsWith("回应的方式"));
        assertEquals(1, a.mBinding.videoPlayer.getPlayPosition());
    }

    @Test
    public void praiseAndCollectGoToThePlayingVideo() throws Exception {
        JSONObject user = signIn("13900093002");
        VideoResourcePlayerActivity a = launch(VideoResourcePlayerActivity.class, courseIntent(3));
        waitFor(() -> a.courseUuid != null);
        toSecondVideo(a);
        JsonObject first = server.store().cats.get(301), second = server.store().cats.get(302);
        int firstCount = first.get("praiseCount").getAsInt(), secondCount = second.get("praiseCount").getAsInt();

        a.mBinding.toPraise.performClick();
        waitFor(() -> a.mBinding.toPraise.isSelected());
        assertEquals(secondCount + 1, second.get("praiseCount").getAsInt());
        assertEquals(firstCount, first.get("praiseCount").getAsInt());
        assertEquals(String.valueOf(secondCount + 1), a.mBinding.videoLike.getText().toString());

        a.mBinding.playerFavor.performClick();
        waitFor(() -> a.mBinding.playerFavor.isSelected());
        assertTrue(server.store().user(user.getString("token")).collects.contains(302));
        assertTrue(!server.store().user(user.getString("token")).collects.contains(301));
    }

    @Test
    public void fullScreenButtonTurnsToLandscapeAndBackReturns() throws Exception {
        VideoResourcePlayerActivity a = launch(VideoResourcePlayerActivity.class, courseIntent(3));
        waitFor(() -> a.courseUuid != null);

        a.mBinding.videoPlayer.findViewById(R.id.exo_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.mBinding.toolBar.getVisibility());
        assertEquals(View.GONE, a.mBinding.sendMessageLayout.getVisibility());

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
        waitFor(() -> a.infoCover != null && a.shareUrl != null);
        a.mBinding.share.performClick();
        a.sharePopup.findViewById(R.id.dialog_share_poster).performClick();
        waitFor(() -> a.posterUrl != null);

        // Closed before the 400 ms poster timer is due: no poster opens over the closed screen.
        c.pause().stop().destroy();
        settle(800);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.poster_image));
    }
}
