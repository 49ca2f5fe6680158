// Stand-in for ExoPlayer's SimpleExoPlayer (com.google.android.exoplayer2): a player state machine without decoding.
// prepare() goes BUFFERING then READY (ENDED for an empty playlist); a ConcatenatingMediaSource gives one window per
// source; the position runs with the clock while READY and playing. Listeners are called on the main looper.
// Members this app calls only, plus playToEnd() for a test to finish the current item.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private int windowIndex;
    private long positionMs;
    private long positionTakenAt;

    /**
     * The context is ignored.
     */
    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        windowIndex = 0;
        setPosition(0);
        load();
    }

    // Goes through BUFFERING to READY, as when the media starts loading and its first data arrives.
    private void load() {
        if (getCurrentTimeline().isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        post(listener -> listener.onLoadingChanged(true));
        MediaSource loading = mediaSource;
        handler.post(() -> {
            if (mediaSource == loading && playbackState == STATE_BUFFERING) {
                setState(STATE_READY);
                post(listener -> listener.onLoadingChanged(false));
            }
        });
    }

    /** Stand-in entry: the current item has played to its end, so the next one starts, or playback ends. */
    public void playToEnd() {
        if (hasNext()) {
            windowIndex++;
            setPosition(0);
            post(listener -> listener.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION));
        } else if (playbackState != STATE_IDLE) {
            setPosition(getContentPosition());
            setState(STATE_ENDED);
        }
    }

    private void setState(int state) {
        if (playbackState == STATE_READY) {
            setPosition(getContentPosition());
        }
        playbackState = state;
        positionTakenAt = SystemClock.elapsedRealtime();
        boolean pwr = playWhenReady;
        post(listener -> listener.onPlayerStateChanged(pwr, state));
    }

    private void setPosition(long position) {
        positionMs = position;
        positionTakenAt = SystemClock.elapsedRealtime();
    }

    private void post(Notice notice) {
        handler.post(() -> {
            for (EventListener listener : listeners) {
                notice.send(listener);
            }
        });
    }

    private interface Notice {
        void send(EventListener listener);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        setPosition(getContentPosition());
        this.playWhenReady = playWhenReady;
        int state = playbackState;
        post(listener -> listener.onPlayerStateChanged(playWhenReady, state));
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * The mode is stored but never read, so playToEnd stops after the last item in every mode;
     * ExoPlayer loops under REPEAT_MODE_ONE or REPEAT_MODE_ALL.
     */
    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        seekTo(windowIndex, C.TIME_UNSET);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        int count = getCurrentTimeline().getWindowCount();
        // A window index past the end is silently ignored here, while ExoPlayer throws
        // IllegalSeekPositionException.
        if (count > 0 && windowIndex >= count) {
            return;
        }
        this.windowIndex = windowIndex;
        setPosition(positionMs == C.TIME_UNSET ? 0 : positionMs);
        post(listener -> listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK));
        if (playbackState == STATE_ENDED) {
            load();
        }
    }

    @Override
    public boolean hasPrevious() {
        return windowIndex > 0;
    }

    @Override
    public void previous() {
        if (hasPrevious()) {
            seekToDefaultPosition(windowIndex - 1);
        }
    }

    @Override
    public boolean hasNext() {
        return windowIndex < getCurrentTimeline().getWindowCount() - 1;
    }

    @Override
    public void next() {
        if (hasNext()) {
            seekToDefaultPosition(windowIndex + 1);
        }
    }

    /**
     * This always reports the default speed of 1, unlike ExoPlayer, which returns whatever
     * setPlaybackParameters last set.
     */
    @Override
    public PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public void stop() {
        stop(false);
    }

    @Override
    public void stop(boolean reset) {
        if (reset) {
            mediaSource = null;
            windowIndex = 0;
            setPosition(0);
        }
        if (playbackState != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        mediaSource = null;
        playbackState = STATE_IDLE;
    }

    @Override
    public Timeline getCurrentTimeline() {
        MediaSource source = mediaSource;
        int count = source == null ? 0 : source instanceof ConcatenatingMediaSource
                ? ((ConcatenatingMediaSource) source).getSize() : 1;
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return count;
            }
        };
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getContentPosition() {
        if (playbackState == STATE_READY && playWhenReady) {
            return positionMs + SystemClock.elapsedRealtime() - positionTakenAt;
        }
        return positionMs;
    }

    /**
     * Nothing is loaded ahead, so the buffered position always equals the content position;
     * ExoPlayer reports how far data has actually been loaded.
     */
    @Override
    public long getContentBufferedPosition() {
        return getContentPosition();
    }
}
