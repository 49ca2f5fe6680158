/*
 * Runs foreground playback of an ordered list of catalogue items that arrives in a start intent,
 * and fetches each item's stream address over the network, caching it by list position.
 * onStartCommand either handles a stop request sent by the notification's close button or loads a
 * new list, picks the entry whose id matches "details_id" and hands it to playAt. playAt updates
 * index and currentItem, tells the bound listener, rebuilds the foreground notification on an io
 * thread, then plays the cached address or requests one. PlayerManager events are forwarded
 * through playerCallback to the single PlayerListener, and the end of playback moves on to the
 * next entry. Clients get the instance through LocalBinder and drive it with playAt, playNext,
 * playPrevious and togglePlayPause.
 */
package com.rennevio.ygproject.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.network.ServerModeCallback;
import app.util.StringUtils;
import app.player.PlayerManager;
import app.player.PlayerListeners;

import com.google.android.exoplayer2.Player;
import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.AudioResourcePlayerActivity;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.MediaMode;
import com.rennevio.ygproject.mode.resource.Catalogues;
import com.rennevio.ygproject.utils.GlideUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Locale;

public class AudioService extends Service {

    /**
     * Created in onCreate and released in onDestroy, so it is only usable between those two calls.
     */
    public PlayerManager player;
    /**
     * Keyed by position in playList, not by item id; onStartCommand clears it whenever a list
     * arrives so that positions from an older list cannot be mapped onto the new one.
     */
    public SparseArray<String> urlCache = new SparseArray<>();
    public ArrayList<Catalogues> playList;
    public Catalogues currentItem;
    /**
     * Position of currentItem in playList; only playAt sets it.
     */
    public int index;
    /**
     * When false, a stop request from the notification stops the whole service instead of pausing
     * and leaving the foreground.
     */
    public boolean keepAlive = true;

    public Bitmap cover;
    /**
     * Holds only the most recent notification build; onDestroy disposes it.
     */
    public Disposable disposable;

    public NotificationManager notificationManager;

    /**
     * Single receiver of playback events; while it is null, events are dropped.
     */
    public PlayerListener listener;

    public View.OnClickListener stopClickListener;


    /**
     * onPlayWhenReadyChanged and onPlayingChanged both map to listener.onPlayingChanged, so the
     * listener can receive the same state twice; the text, window and percent events go to
     * PlayerListeners instead of the listener.
     */
    public PlayerManager.PlayerListener playerCallback = new PlayerManager.PlayerListener() {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady) {
            if (listener != null) listener.onPlayingChanged(playWhenReady);
        }

        @Override
        public void onDurationChanged(int window, long duration) {
            if (listener != null) {
                listener.onDurationChanged(duration);
            }
        }

        @Override
        public void onPositionChanged(int window, long currentPosition) {
            if (listener != null) {
                listener.onProgressChanged(currentPosition);
            }

        }

        @Override
        public void onPlaybackEnded() {
            // playNext does nothing on the last entry, so playback stops there.
            playNext();
        }

        @Override
        public void onPlayingChanged(int window, boolean playing) {
            if (listener != null) {
                listener.onPlayingChanged(playing);
            }
        }

        @Override
        public void onBufferedPositionChanged(int window, long bufferedPosition) {
            if (listener != null) {
                listener.onBufferChanged(bufferedPosition);
            }
        }

        @Override
        public void onDurationTextChanged(int window, String formattedDurationTime) {
            PlayerListeners.notifyDurationText(this, window, formattedDurationTime);
        }

        @Override
        public void onPositionTextChanged(int window, String formattedPositionTime) {
            PlayerListeners.notifyPositionText(this, window, formattedPositionTime);
        }

        @Override
        public void onWindowChanged(int window) {
            PlayerListeners.notifyWindowChanged(this, window);
        }

        @Override
        public void onProgressPercentChanged(int window, int percent) {
            PlayerListeners.notifyProgressPercent(this, window, percent);
        }
    };

    public PlayerManager getPlayer() {
        return player;
    }

    public ArrayList<Catalogues> getPlayList() {
        return playList;
    }

    public Catalogues getCurrentItem() {
        return currentItem;
    }

    public int getIndex() {
        return index;
    }

    public class LocalBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns this same service.
        return new LocalBinder();
    }

    /**
     * midIndex must be a valid position in playList. The listener hears about the new item before
     * its address is known. Example: if position 2 was played before in this list, urlCache holds
     * its address and playback starts at once; otherwise requestPlayUrl fetches it.
     */
    public void playAt(int midIndex) {
        index = midIndex;
        currentItem = playList.get(index);
        if (null != listener) {
            listener.onItemChanged(index, currentItem);
        }
        String playUrl = urlCache.get(index, null);
        this.showNotification(currentItem.getInfoCover(), currentItem.getInfoTitle(), currentItem.getId());
        if (playUrl == null) {
            // The position is passed along so that a reply arriving after the user has moved to
            // another item can be dropped.
            requestPlayUrl(currentItem.getId(), index);
        } else {
            player.play(playUrl);
        }
    }

    /**
     * The same channel id string is given to the notification builder in showNotification, so the
     * two must stay equal. MusicPlayService creates a channel with this id at a different
     * importance, and Android keeps the importance of whichever channel was created first.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel buildChannel() {
        String channelId = "com.rennevio.ygproject.player.channel.id";
        String channelName = "com.rennevio.ygproject.player.channel.name";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

        channel.setDescription("channel");//指定我们这个通道的作用，
        channel.enableLights(true);//指定我们这个通道是否需要显示灯光：
        channel.setLightColor(Color.RED);//指定通道的指示灯
        channel.enableVibration(false);//指定这个通道是否需要震动提示

        return channel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new PlayerManager();
        player.setListener(playerCallback);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        // Cleared first so that callbacks fired while the player is paused and released below
        // reach no client.
        listener = null;
        stopClickListener = null;

        // Disposing a pending build keeps startForeground from running after the service is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (cover != null && !cover.isRecycled()) {
            cover.recycle();
        }

        if(player!=null) {
            player.pause();
            player.release();
        }
        if (urlCache != null) urlCache.clear();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with no intent does not ask to be restarted again.
        if (intent == null) return START_NOT_STICKY;
        if (intent.getBooleanExtra("stop_playing", false)) {
            if (!keepAlive) {
                stopSelf();
                return START_NOT_STICKY;
            }
            // With keepAlive true, the list, position and cache are kept; only the notification is
            // removed and playback paused, and the stop listener gets a null view.
            stopForeground(true);
            player.pause();
            if (stopClickListener != null) {
                stopClickListener.onClick(null);
            }
            return START_NOT_STICKY;
        }
        // 接收数据
        playList = intent.getParcelableArrayListExtra("play_data");
        // Cleared even when the same item keeps playing below, because cached positions belong to
        // the previous list.
        urlCache.clear();
        // Defaults to 0; if no entry matches, playIndex stays 0 and the first entry plays.
        // Example: ids [5, 8, 9] with details_id 8 give playIndex 1.
        int detailsId = intent.getIntExtra("details_id", 0);
        if (playList == null) {
            return START_STICKY;
        }
        int playIndex = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getId() == detailsId) {
                playIndex = i;
                break;
            }
        }

        if (currentItem != null) {
            // 如果设置了，audio标记的id和当前存有的id是同一个，那么就不处理了
            if (detailsId == currentItem.getId()) {
                return START_STICKY;
            }
        }
        playAt(playIndex);
        return START_STICKY;
    }

    public final void requestPlayUrl(int id, final int index) {
        // The address is the result of appUrlV1("/course/getUrl/") with the item id appended.
        String playUrlUrl = String.format(Locale.CHINESE, "%s%s", StringUtils.appUrlV1("/course/getUrl/"), id);
        com.lzy.okgo.OkGo.<BaseServerMode<MediaMode>>get(playUrlUrl).execute(new ServerModeCallback<BaseServerMode<MediaMode>>(new TypeToken<BaseServerMode<MediaMode>>() {
        }.getType()) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseServerMode<MediaMode>> response) {
                // Both the position and the id must still match; if the user skipped from position
                // 3 to 4 before the reply arrived, the reply for 3 is neither cached nor played.
                if (index != AudioService.this.index || currentItem == null || currentItem.getId() != id) {
                    return;
                }
                String url = response.body().getData().getUrl();
                // Cached so that returning to this position plays without another request.
                urlCache.put(index, url);
                player.play(url);
            }
        });
    }


    /**
     * Loads the cover and builds the notification on an io scheduler thread, then calls
     * startForeground with id 1 on the main thread; each call replaces the stored disposable.
     */
    public final void showNotification(String url, String name, int id) {
        disposable = io.reactivex.Observable.<Notification>create(emitter -> {
            // A cover that fails to load is left out, so startForeground is still called.
            try {
                Bitmap temp = GlideUtils.loadBitmap(url, 260, 260);
                this.cover = GlideUtils.scaleBitmap(temp, 260, 260);
            } catch (Exception e) {
                this.cover = null;
            }
            RemoteViews customView = new RemoteViews(getPackageName(), R.layout.custom_notification_item);
            customView.setImageViewBitmap(R.id.custom_notify_preview, this.cover);
            customView.setTextViewText(R.id.custom_notify_name, name);

            //行为
            Intent stopIntent = new Intent(this, AudioService.class);
            stopIntent.putExtra("stop_playing", true);
            // Tapping close sends this intent back to onStartCommand, where the stop_playing extra
            // selects the stop path.
            PendingIntent stopAudio = PendingIntent.getService(this, 0/*requestCode*/, stopIntent, 0);
            customView.setOnClickPendingIntent(R.id.custom_notify_close, stopAudio);

            Intent activityIntent = new Intent(this, AudioResourcePlayerActivity.class);
            activityIntent.putExtra("details_id", id);

            // With FLAG_UPDATE_CURRENT the details_id of the latest item replaces that of an
            // earlier notification sharing request code 1.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder b = new NotificationCompat.Builder(App.getContext(), "com.rennevio.ygproject.player.channel.id");

            b.setSmallIcon(R.mipmap.ic_launcher);//设置通知小图标
            b.setAutoCancel(false);
            b.setVisibility(Notification.VISIBILITY_PUBLIC);
            b.setDefaults(64);
            b.setContentIntent(pendingIntent);
            b.setCustomContentView(customView);
            b.setPriority(Notification.PRIORITY_MAX);
            b.setOngoing(true);
            // The channel is created on every build on Android 8 and later; creating one with an
            // existing id does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(buildChannel());
            }
            emitter.onNext(b.build());
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(notification -> startForeground(1, notification));
    }

    public void playPrevious() {
        // Does nothing at position 0.
        if (index - 1 >= 0) {
            playAt(index - 1);
        }
    }

    public void playNext() {
        // Example: with 3 entries and index 2, 3 > 3 is false, so nothing plays.
        if (playList.size() > index + 1) {
            playAt(index + 1);
        }
    }

    public void togglePlayPause() {
        // When playback has ended this restarts from position 0 through the player instead of
        // toggling.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.playAt(0);
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            // The notification is rebuilt on resume because the stop path removed it when leaving
            // the foreground.
            this.showNotification(currentItem.getInfoCover(), currentItem.getInfoTitle(), currentItem.getId());
            player.resume();
        }
    }

    public static interface PlayerListener {
        void onPlayingChanged(boolean playing);

        void onDurationChanged(long duration);

        void onProgressChanged(long progress);

        void onBufferChanged(long buffered);

        void onItemChanged(int index, Catalogues cataloguesBean);
    }

    /**
     * Adds or subtracts one from the praise count of the entry at index and makes it currentItem,
     * without changing this.index, playback or the listener.
     */
    public void updatePraise(boolean praised, int index) {
        playList.get(index).setPraiseCount(praised ? playList.get(index).getPraiseCount() + 1 : playList.get(index).getPraiseCount() - 1);
        currentItem = playList.get(index);
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setStopClickListener(View.OnClickListener stopClickListener) {
        this.stopClickListener = stopClickListener;
    }

    public void clearStopClickListener() {
        this.stopClickListener = null;
    }

}
