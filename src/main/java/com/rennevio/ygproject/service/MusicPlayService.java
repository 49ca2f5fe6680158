/*
 * Keeps one PlayerManager alive in a foreground service and hands it a list of CourseContentList
 * entries taken from the "play_url" extra, under a fixed text notification. Each onStartCommand
 * posts the notification, attaches playerCallback to the player if a client has set it, then loads
 * the list. onUnbind and onDestroy clear playerCallback, so a client must assign it again and
 * restart the service before the player gets it.
 */
package com.rennevio.ygproject.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.module.core.ui.MusicPlayActivity;
import app.util.LogUtils;
import app.player.PlayerManager;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;

import java.util.ArrayList;

@Deprecated
public class MusicPlayService extends Service {

    // 为了区分log日志
    public static final String TAG = MusicPlayService.class.getSimpleName();

    // service的通信桥梁
    public final IBinder binder = new LocalBinder();

    // 装载音频的集合列表
    public ArrayList<CourseContentList> playList;

    // 播放器
    public PlayerManager player;

    /**
     * Set from outside; only onStartCommand applies it to the player.
     */
    public PlayerManager.PlayerListener playerCallback;

    /**
     * 服务绑定桥梁
     */
    public class LocalBinder extends Binder {
        public MusicPlayService getService() {
            return MusicPlayService.this;
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel buildChannel() {
        String channelId = "com.rennevio.ygproject.player.channel.id";
        String channelName = "com.rennevio.ygproject.player.channel.name";
        // Shares its id with the AudioService channel, whose importance is higher; whichever
        // service creates the channel first decides the importance.
        int importance = NotificationManager.IMPORTANCE_NONE;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

        channel.setDescription("channel");//指定我们这个通道的作用，
        return channel;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logInfo(TAG, "========================onBind==============");
        // The same binder instance is returned to every client.
        return binder;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logInfo(TAG, "service======================onCreate");

        // 初始化播放组件，一个service只有一个播放组件
        player = new PlayerManager();
    }

    /**
     * service销毁之后，把播放资源给释放出来
     */
    @Override
    public void onDestroy() {
        LogUtils.logInfo(TAG, "service start ======================onDestroy");

        if (player != null)
            player.release();

        playerCallback = null;

        // Removes the notification posted by showForegroundNotification.
        stopForeground(true);

        super.onDestroy();

    }

    /**
     * 播放操作
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        LogUtils.logInfo(TAG, "service start ======================onStartCommand");
        // Posted before the intent check, so a restart with no intent still runs in the
        // foreground.
        showForegroundNotification();

        if (playerCallback != null) player.setListener(playerCallback);

        if (intent == null) {
            // A restart without an intent keeps the list the player already has.
            return START_STICKY;
        }

        playList = (ArrayList<CourseContentList>) intent.getSerializableExtra("play_url");

        // A missing extra leaves the player's current list untouched.
        if (playList != null) {
            player.setPlaylist(playList);
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.logInfo(TAG, "service start =======unbindService===============onDestroy");
        // Only the field is cleared; the player keeps whatever listener onStartCommand gave it
        // earlier.
        playerCallback = null;
        return super.onUnbind(intent);
    }

    /**
     * 展示前台service通知
     */
    public void showForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Request code 121 with no flags opens MusicPlayActivity without extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 121, new Intent(this, MusicPlayActivity.class), 0);
        NotificationCompat.Builder b = new NotificationCompat.Builder(App.getContext(), "com.rennevio.ygproject.player.channel.id");
        b.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("musci")
                .setContentText("正在后台播放")
                .setDefaults(64)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setOngoing(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(buildChannel());
        }
        // Uses notification id 1, the same id AudioService uses.
        startForeground(1, b.build());
    }
}
