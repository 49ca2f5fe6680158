/*
 * Builds the status-bar notification for each pushed message by overriding the push SDK's
 * tailoring hook. getNotification first turns the message's extras into a broadcast PendingIntent
 * aimed at NotifyClickReceiver via createContentIntent. On Android 8.0 and later it then registers
 * the "mobpush_notify" channel. It fills in the title, text, ticker, timestamp and color before
 * building. The static requestCode counter is shared by all instances and advances once for each
 * message that has extras.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushTailorNotification;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.receiver.NotifyClickReceiver;

import java.util.HashMap;

/**
 * 定制实现云推送通知栏样式
 */
public class MobPushNotifier extends MobPushTailorNotification {

    /**
     * Starts at 1001 and only ever increases; createContentIntent reads it and increments it, e.g.
     * the first two messages with extras get request codes 1001 and 1002.
     */
    private static int requestCode = 1001;

    // 创建点击通知后事件
    public final PendingIntent createContentIntent(Context context, HashMap<String, String> extras) {
        // Without extras no click intent is built, and getNotification then leaves the content
        // intent unset.
        if (extras == null) return null;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Each extra is copied as a String under its original key, so NotifyClickReceiver reads
        // the same keys the push payload carried.
        for (String key : extras.keySet()) {
            bundle.putString(key, extras.get(key));
        }
        intent.putExtras(bundle);
        // 通知点击事件改为自己定义的receiver的类
        intent.setClass(context, NotifyClickReceiver.class);
        // Each notification gets its own request code, so FLAG_UPDATE_CURRENT doesn't hand an
        // older notification the latest message's extras.
        int notificationId = requestCode++;
        // The PendingIntent is created from the application context rather than from the context
        // passed in.
        PendingIntent pi = PendingIntent.getBroadcast(App.getContext(), notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    @Override
    public Notification getNotification(Context context,
                                        NotificationManager notificationManager, MobPushNotifyMessage message) {
        // A null message yields a null notification.
        if (message == null) return null;
        PendingIntent contentIntent = createContentIntent(context, message.getExtrasMap());
        Notification.Builder builder ;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // android 8.0需要用channel创建
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("mobpush_notify", "Channel", importance);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            // Registration must come before the builder is given the channel id, because on 8.0+ a
            // notification posted to an unregistered channel is not shown.
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(MobSDK.getContext(),
                    "mobpush_notify");
        } else {
            builder = new Notification.Builder(MobSDK.getContext());
        }
        builder.setSmallIcon(R.mipmap.ic_launcher);
        String title = message.getTitle();
        String content = message.getContent();

        // Falls back to the app name when the title is null or empty.
        if (TextUtils.isEmpty(title)) {
            builder.setContentTitle(context.getString(R.string.app_name));
        } else {
            builder.setContentTitle(title + " ");
        }

        // The content is prefixed with two spaces; because this is string concatenation, a null
        // content gives the literal text null after the spaces.
        builder.setContentText("  " + content);
        builder.setTicker(title);

        if (null != contentIntent) {
            builder.setContentIntent(contentIntent);
        }
        // Shows the message's own timestamp rather than the time the notification is built.
        builder.setWhen(message.getTimestamp());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 设置背景颜色
            builder.setColor(Color.BLACK);
        }
        // Removes the notification once it is tapped.
        builder.setAutoCancel(true);
        return builder.build();
    }

}
