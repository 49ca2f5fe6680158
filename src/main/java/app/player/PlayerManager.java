/*
 * Drives one ExoPlayer instance that plays URLs either singly or as a concatenated playlist, and
 * reports progress to one PlayerListener. The URL-taking methods build progressive media sources
 * and prepare the player, while playAt(), pause(), resume() and seekToPosition() steer it. When
 * loading starts, the event listener posts progressUpdater, which publishes position, duration and
 * percent and reposts itself on the handler until playback is idle or ended, or release() has run.
 * release() stops that loop, detaches the listener and releases the player.
 */
package app.player;

import android.net.Uri;
import android.os.Handler;

import app.util.LogUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.mode.CourseContentList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class PlayerManager {
    public static final String TAG = "x";
    public Handler handler;
    public Timeline.Period period;
    public Timeline.Window window;
    public DefaultControlDispatcher controlDispatcher;

    public ConcatenatingMediaSource concatenatedSource;
    public DefaultDataSourceFactory dataSourceFactory;
    public DefaultExtractorsFactory extractorsFactory;
    public List<MediaSource> mediaSources = new ArrayList<>();

    public SimpleExoPlayer player;
    public Formatter formatter;
    public StringBuilder formatBuilder;
    public long[] adGroupTimesMs;
    public boolean[] playedAdGroups;
    public PlayerListener listener;
    public boolean released;
    public int selectedIndex;
    /**
     * Field initializers for eventListener and progressUpdater run before this body, even though
     * they appear lower in the class, so initPlayer() can already register eventListener.
     */
    public PlayerManager() {
        initPlayer();
    }

    public final void initPlayer() {
        if (handler == null) {
            // new Handler() binds to the calling thread's Looper, so the manager must be created
            // on a thread that has one, and progressUpdater runs on that thread.
            handler = new Handler();
        }
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Both arrays start empty; progressUpdater grows them by doubling as it finds ad groups.
        adGroupTimesMs = new long[0];
        playedAdGroups = new boolean[0];
        controlDispatcher = new DefaultControlDispatcher();
        period = new Timeline.Period();
        window = new Timeline.Window();
        player = new SimpleExoPlayer.Builder(App.getContext()).build();
        dataSourceFactory =
                new DefaultDataSourceFactory(App.getContext(), Util.getUserAgent(App.getContext(), "rennevio"));

        // Constant-bitrate seeking lets ExoPlayer seek in files without a seek table by estimating
        // byte offsets from the bitrate.
        extractorsFactory = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);
        concatenatedSource = new ConcatenatingMediaSource();
        // At construction mediaSources is still empty, so this adds nothing.
        concatenatedSource.addMediaSources(mediaSources);
        player.setPlayWhenReady(true);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        addEventListener();
    }


    public Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
            // Each time loading begins, the listener learns the current window and the progress
            // loop starts. A duplicate pending post is collapsed by the removeCallbacks step
            // inside progressUpdater.
            if (isLoading) {
                int newSelectedIndex = player.getCurrentWindowIndex();
                if (listener != null) {
                    listener.onWindowChanged(newSelectedIndex);
                }
                handler.post(progressUpdater);
            }


        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // playWhenReady is reported only once the player is ready, not while buffering.
            if (listener != null && playbackState == Player.STATE_READY)
                listener.onPlayWhenReadyChanged(playWhenReady);
            // End of playback is reported only if the player was still set to play when it reached
            // STATE_ENDED.
            if (listener != null && playWhenReady && playbackState == Player.STATE_ENDED)
                listener.onPlaybackEnded();
        }

    };

    public final void addEventListener() {
        player.addListener(eventListener);
    }

    public boolean isPlaying() {
        // Buffering or paused both count as not playing.
        return (Player.STATE_READY == player
                .getPlaybackState()) && player.getPlayWhenReady();
    }

    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            Timeline timeline = player.getCurrentTimeline();
            // Holds the current window's start offset in milliseconds. The loop covers only the
            // current window and starts at offset 0, so the value stays 0 and position values
            // equal the content values.
            long durationUs = 0;
            if (!timeline.isEmpty()) {
                int currentWindowIndex = player.getCurrentWindowIndex();
                int firstWindowIndex = currentWindowIndex;
                int lastWindowIndex = currentWindowIndex ;
                long windowStartUs = 0;
                int count = 0;
                for (int i = firstWindowIndex; i <= lastWindowIndex; i++) {
                    if (i == currentWindowIndex) {
                        durationUs = C.usToMs(windowStartUs);
                    }
                    timeline.getWindow(i, window);
                    // With an unknown window duration no ad times can be placed, so collection
                    // stops, and window keeps the unset duration for the steps below.
                    if (window.durationUs == C.TIME_UNSET) {
                        break;
                    }
                    for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                        timeline.getPeriod(j, period);
                        int periodAdGroupCount = period.getAdGroupCount();
                        for (int adGroupIndex = 0; adGroupIndex < periodAdGroupCount; adGroupIndex++) {
                            long adGroupTimeUs = period.getAdGroupTimeUs(adGroupIndex);
                            // An end-of-source group is a post-roll placed at the period's end; if
                            // that end is unknown, the group is skipped.
                            if (adGroupTimeUs == C.TIME_END_OF_SOURCE) {
                                if (period.durationUs == C.TIME_UNSET) {
                                    continue;
                                }
                                adGroupTimeUs = period.durationUs;
                            }
                            // Ad times are period-relative; adding the period's offset makes them
                            // window-relative so they can be checked against the window length.
                            adGroupTimeUs += period.getPositionInWindowUs();
                            if (adGroupTimeUs >= 0 && adGroupTimeUs <= window.durationUs) {
                                if (count == adGroupTimesMs.length) {
                                    // Length grows 0, 1, 2, 4 and so on, and playedAdGroups is
                                    // resized alongside so both arrays share indices.
                                    int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                                    adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                                    playedAdGroups = Arrays.copyOf(playedAdGroups, newLength);
                                }
                                adGroupTimesMs[count] = C.usToMs(windowStartUs + adGroupTimeUs);
                                playedAdGroups[count] = period.hasPlayedAdGroup(adGroupIndex);
                                count++;
                            }
                        }
                    }
                    windowStartUs += window.durationUs;
                }
            }
            long durationMs = C.usToMs(window.durationUs);
            long positionMs = player.getContentPosition() + durationUs;
            long bufferedPositionMs = durationUs + player.getContentBufferedPosition();
            // The zero-duration case is guarded; 30000 ms of 120000 ms gives 3000000 / 120000 =
            // 25.
            int percent = durationMs == 0 ? 0 : (int) (positionMs * 100 / durationMs);
            if (listener != null) {
                // Every callback here carries selectedIndex, the last index given to playAt(), not
                // the player's current window.
                listener.onPositionChanged(selectedIndex, positionMs);
                // getStringForTime reuses formatBuilder and formatter to build time text, for
                // example 01:05 for 65000 ms.
                listener.onPositionTextChanged(selectedIndex, "" + Util.getStringForTime(formatBuilder, formatter, positionMs));
                listener.onDurationTextChanged(selectedIndex, "" + Util.getStringForTime(formatBuilder, formatter, durationMs));
                listener.onBufferedPositionChanged(selectedIndex, bufferedPositionMs);
                listener.onProgressPercentChanged(selectedIndex, percent);
                listener.onDurationChanged(selectedIndex, durationMs);

            }
            // Drops any other pending run, so at most one is queued after this point.
            handler.removeCallbacks(progressUpdater);
            int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
            // Idle or ended stops the loop and reports not playing; otherwise the next run is
            // scheduled.
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                long delayMs;
                if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                    float playbackSpeed = player.getPlaybackParameters().speed;
                    if (playbackSpeed <= 0.1f) {
                        delayMs = 1000;
                    } else if (playbackSpeed <= 5f) {
                        // Runs aim just past the next whole media second. At speed 1 and position
                        // 12345 the wait is 655 ms. At 12900 the 100 ms gap is under a fifth of
                        // the 1000 ms period, so a full period is added to give 1100 ms. At speed
                        // 0.5 the period is 500 ms, and dividing by the speed doubles the
                        // real-time wait.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                        long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (positionMs % mediaTimeUpdatePeriodMs);
                        if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                            mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                        }
                        delayMs = playbackSpeed == 1 ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playbackSpeed);
                    } else {
                        delayMs = 200;
                    }
                } else {
                    delayMs = 1000;
                }
                // No new run is scheduled once release() has set released.
                if (!released) {
                    handler.postDelayed(progressUpdater, delayMs);
                }
            }else {
                if (listener != null){
                    listener.onPlayingChanged(selectedIndex,false);
                }
            }
        }
    };

    /**
     * Progress callbacks come from progressUpdater on the handler's thread; the others come from
     * the event listener or from pause(), resume() and playAt().
     */
    public interface PlayerListener {
        void onPositionChanged(int selectedIndex, long position);

        void onPositionTextChanged(int selectedIndex, String positionText);

        void onDurationTextChanged(int selectedIndex, String durationText);

        void onDurationChanged(int selectedIndex, long duration);

        void onBufferedPositionChanged(int selectedIndex, long bufferedPosition);


        void onProgressPercentChanged(int selectedIndex, int progressPercent);

        void onWindowChanged(int selectedIndex);

        void onPlayingChanged(int selectedIndex, boolean playing);

        void onPlayWhenReadyChanged(boolean playWhenReady);

        void onPlaybackEnded();
    }


    /**
     * Sets released first so progressUpdater stops rescheduling, then empties the handler's queue.
     * The event listener is removed before its field is nulled, because removeEventListener()
     * reads that field.
     */
    public void release() {
        released = true;
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (player != null) {
            removeEventListener();
            eventListener = null;
            player.stop();
            player.release();
        }
        if (concatenatedSource != null) {
            concatenatedSource.clear();
        }
        listener = null;
    }

    public void removeEventListener() {
        player.removeListener(eventListener);
    }

    public void pause() {
        if (controlDispatcher != null && player != null) {
            // The listener hears of the change right away, before the player's own state callback.
            controlDispatcher.dispatchSetPlayWhenReady(player, false);
            if (listener != null) {
                listener.onPlayingChanged(selectedIndex, false);
            }
        }
    }

    public void resume() {
        if (controlDispatcher != null && player != null) {
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
            if (listener != null) {
                listener.onPlayingChanged(selectedIndex, true);
            }
        }

    }

    public void playAt(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (controlDispatcher != null && player != null) {
            // From STATE_ENDED the player is first sent to the current window's default position,
            // then set to play and moved to the start of the requested window.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
            controlDispatcher.dispatchSeekTo(player, this.selectedIndex, 0);
            if (listener != null) {
                listener.onPlayingChanged(selectedIndex, true);
            }
        }
    }

    public void seekToPosition(long position) {
        if (player != null) {
            int currentWindowIndex = player.getCurrentWindowIndex();
            player.seekTo(currentWindowIndex, position);
        }
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void clearPlaylist() {
        // Only the concatenated source is emptied; mediaSources keeps its old entries.
        concatenatedSource.clear();
    }
    
    public void addToPlaylist(int i, String url) {
        MediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .createMediaSource(Uri.parse(url));
        // An index at or past the end appends; a smaller one inserts before the item at that
        // index. Each call prepares the player again with the whole concatenation.
        if (i >= concatenatedSource.getSize()) {
            concatenatedSource.addMediaSource(mediaSource);
        } else {
            concatenatedSource.addMediaSource(i, mediaSource);
        }
        if (player != null) {
            player.setPlayWhenReady(true);
            player.prepare(concatenatedSource);
        }
    }

    public void play(String url) {
        MediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                        .createMediaSource(Uri.parse(url));
        if (player != null) {
            player.setPlayWhenReady(true);
            player.prepare(mediaSource);
        }
    }

    public void setPlaylist(ArrayList<CourseContentList> playlist) {
        // Both lists are rebuilt from each entry's getPlayUrl() in playlist order, so window
        // indices match playlist indices for playAt(); an empty list prepares an empty
        // concatenation.
        mediaSources.clear();
        concatenatedSource.clear();
        for (int i = 0; i < playlist.size(); i++) {
            mediaSources.add(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .createMediaSource(Uri.parse(playlist.get(i).getPlayUrl())));
        }
        concatenatedSource.addMediaSources(mediaSources);
        LogUtils.logInfo(TAG, concatenatedSource.getSize()+"size");
        if (player != null) {
            player.setPlayWhenReady(true);
            player.prepare(concatenatedSource);
        }
    }

    public int getPlaybackState(){
        // Returns -1 when there is no player, otherwise one of the Player.STATE_ constants.
        if (player == null) return -1;
        return player.getPlaybackState();
    }
}
