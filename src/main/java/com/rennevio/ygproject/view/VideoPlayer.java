/*
 * A video view built on ExoPlayer that plays a playlist of progressive URLs, each stored under a
 * caller-chosen int key. The `sources` map is kept sorted by key, and `mediaSource` holds one
 * window per key in the same order, so a key's index in `sources` equals its window index.
 * `initPlayer` creates the player, and `addSource`, `playNext` and `playPrevious` rely on that
 * player. `reset` empties the playlist so the same player can be reused, while `release` tears the
 * player down. Player events and control-view clicks are forwarded to `callback`.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import c.m.a.listener.ClickListener;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.utils.GlideUtils;

public class VideoPlayer extends PlayerView {

    public SimpleExoPlayer player;
    public ConcatenatingMediaSource mediaSource;
    public DataSource.Factory dataSourceFactory;
    public DefaultControlDispatcher controlDispatcher;
    /**
     * Maps each added key to its URL; `indexOfKey` gives the key's rank, which is also its window
     * index in `mediaSource`.
     */
    public SparseArray<String> sources = new SparseArray<>();
    public ImageView previewImage;
    public ClickListener callback;
    /**
     * Key of the entry currently playing; `playNext` and `playPrevious` step it by one.
     */
    public int playPosition = 0;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The view is resized on every call, but the player is created only once; later calls `reset`
     * the existing player instead of building another. A new player starts paused and uses fit
     * resize mode.
     */
    public void initPlayer(int width) {
        setWidthKeepRatio(width);
        if (player != null) {
            reset();
            return;
        }
        player = ExoPlayerFactory.newSimpleInstance(App.getContext());
        setPlayer(player);
        player.setPlayWhenReady(false);
        player.addListener(playerListener);
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }

    public void setWidthKeepRatio(int width) {
        // 按16:9的比例设置视频高度
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        // Integer division rounds down, so a width of 1080 gives 1080 * 9 / 16 = 607.
        params.height = width * 9 / 16;
        setLayoutParams(params);
    }

    /**
     * Runs from the constructor and is final, so a subclass cannot override it while the view is
     * still being built. The control view's children are looked up by id, and `mediaSource` is
     * created here, so `reset` and `release` can clear it even before `initPlayer`.
     */
    public final void initViews() {
        PlayerControlView controlView = findViewById(R.id.exo_controller);
        ImageButton fullScreen = controlView.findViewById(R.id.exo_full_screen);
        previewImage = controlView.findViewById(R.id.exo_preView);
        dataSourceFactory = new DefaultDataSourceFactory(App.getContext(),
            Util.getUserAgent(App.getContext(), "exampleapp"));
        controlDispatcher = new DefaultControlDispatcher();
        mediaSource = new ConcatenatingMediaSource();
        fullScreen.setOnClickListener(v -> {
            if (callback != null) {
                callback.reset();
            }
        });
        controlView.addVisibilityListener(visibility -> {
            if (callback != null) {
                callback.setDelay(visibility);
            }
        });
    }

    /**
     * The preview image is hidden as soon as playback is requested. In the READY state,
     * `callback.setEnabled` receives `playWhenReady`, and ending while playing calls `onRelease`.
     * Each position discontinuity, such as moving to another window or seeking, calls `onTap`.
     */
    public Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady) {
                previewImage.setVisibility(GONE);
            }
            if (callback != null && playbackState == Player.STATE_READY) {
                callback.setEnabled(playWhenReady);
            }
            if (callback != null && playWhenReady && playbackState == Player.STATE_ENDED) {
                callback.onRelease();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            if (callback != null) {
                callback.onTap();
            }
        }
    };

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Returns 0 after moving back a window, 1 when the previous key has no URL (after calling
     * `onRelease`), and -1 when there is no player, no callback or no earlier window.
     * `playPosition` is decremented before the URL lookup, so it stays decremented even in the 1
     * case.
     */
    public int playPrevious() {
        if (player != null && callback != null) {
            if (player.hasPrevious()) {
                playPosition--;
                if (sources.get(playPosition, null) == null) {
                    callback.onRelease();
                    return 1;
                } else {
                    player.previous();
                    callback.onTap();
                    return 0;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns 0 after advancing a window, 1 after calling `onRelease` when there is no next
     * window, and -1 without a player or callback.
     */
    public int playNext() {
        if (player != null && callback != null) {
            if (player.hasNext()) {
                player.next();
                playPosition++;
                callback.onTap();
                return 0;
            } else {
                callback.onRelease();
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Keeps the player instance but pauses it, empties both the key map and the media source so
     * the next `addSource` starts from window 0, and cancels any Glide load before showing the
     * preview again.
     */
    public void reset() {
        if (player == null) {
            return;
        }
        pause();
        sources.clear();
        playPosition = 0;
        Glide.with(App.getContext()).clear(previewImage);
        previewImage.setVisibility(VISIBLE);
        mediaSource.clear();
    }

    public void setFullScreen(boolean fullScreen, int width, int height) {
        // The cast requires the parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        if (fullScreen) {
            params.width = width;
            params.height = height;
        } else {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(params);
        setResizeMode(fullScreen ? AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT :
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
    }

    /**
     * If the key already exists, the call only seeks to that key's window and ignores `url`, even
     * when the URL is empty. Otherwise, an empty URL adds nothing. A new URL is inserted at its
     * key rank: with keys {0, 5}, adding 3 gives rank 1, which is below the size 2, so the window
     * list becomes [0, 3, 5].
     */
    public void addSource(int position, String url) {
        if (sources.get(position, null) != null) {
            playPosition = position;
            player.seekToDefaultPosition(sources.indexOfKey(position));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        sources.put(position, url);
        playPosition = position;
        ProgressiveMediaSource source = new ProgressiveMediaSource
            .Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        // A rank at or past the current size means the new key is the largest, so its window is
        // appended.
        if (sources.indexOfKey(position) >= mediaSource.getSize()) {
            mediaSource.addMediaSource(source);
        } else {
            mediaSource.addMediaSource(sources.indexOfKey(position), source);
        }
        player.prepare(mediaSource);
        // prepare() starts at window 0; the new entry's window is its rank among the keys.
        if (sources.indexOfKey(position) > 0) {
            player.seekTo(sources.indexOfKey(position), 0);
        }
    }

    /**
     * The listener is removed before `stop`, so the resulting state change does not reach
     * `callback`.
     */
    public void release() {
        sources.clear();
        if (player != null) {
            player.removeListener(playerListener);
            player.stop(true);
            player.release();
        }
        if (mediaSource != null) {
            mediaSource.clear();
        }
    }

    /**
     * Goes through the same dispatcher as the on-screen controls.
     */
    public void pause() {
        if (controlDispatcher != null && player != null) {
            controlDispatcher.dispatchSetPlayWhenReady(player, false);
        }
    }

    public void resume() {
        if (controlDispatcher != null && player != null) {
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }
    }

    public void setOnVideoCallBack(ClickListener callback) {
        this.callback = callback;
    }

    /**
     * Asks for an image at half the layout width and height, which are pixel sizes only after
     * `setWidthKeepRatio`.
     */
    public void setPreview(String url) {
        GlideUtils.loadImage(
            GlideUtils.resizeUrl(
                url,
                getLayoutParams().width / 2,
                getLayoutParams().height / 2
            ),
            previewImage
        );
    }

}
