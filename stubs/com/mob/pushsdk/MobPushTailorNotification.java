// Stand-in for MobPush's MobPushTailorNotification (com.mob.pushsdk): the app's own notification for a push message.
package com.mob.pushsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public abstract class MobPushTailorNotification {
    public abstract Notification getNotification(Context context, NotificationManager notificationManager,
                                                 MobPushNotifyMessage message);
}
