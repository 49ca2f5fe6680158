package app.player;

import android.text.TextUtils;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * One player shared by a list's rows: it is shown in the row bound last and plays one URL at a time.
 */
public class VideoPlayerHelper {
    public final PlayerManager playerManager = new PlayerManager();
    public PlayerView playerView;
    public String videoUrl;

    /**
     * Moves the player into this view, out of the one that held it.
     */
    public void bindPlayerView(PlayerView view) {
        if (playerView != null && playerView != view) {
            playerView.setPlayer(null);
        }
        playerView = view;
        view.setPlayer(playerManager.player);
    }

    /**
     * Prepares the URL unless it is already the one prepared.
     */
    public void setVideoUrl(String url) {
        if (!TextUtils.equals(url, videoUrl)) {
            videoUrl = url;
            playerManager.play(url);
        }
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            playerManager.resume();
        } else {
            playerManager.pause();
        }
    }
}
