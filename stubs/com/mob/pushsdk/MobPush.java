// Stand-in for MobPush (com.mob.pushsdk.MobPush): no push service behind it. It keeps a registration id for this
// install and the app's notification class; deliver() hands it a message, which it shows as the service would.
package com.mob.pushsdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.UUID;

public class MobPush {
    private static Class<? extends MobPushTailorNotification> tailorNotification;
    private static int notificationId;

    /** Calls back on the main looper with the id kept for this install. */
    public static void getRegistrationId(MobPushCallback<String> callback) {
        SharedPreferences prefs = MobSDK.getContext().getSharedPreferences("mobpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        String registrationId = id;
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(registrationId));
    }

    public static void setTailorNotification(Class<? extends MobPushTailorNotification> notificationClass) {
        tailorNotification = notificationClass;
    }

    /**
     * Stand-in entry for an arriving push message: builds the notification through the class given to
     * setTailorNotification and posts it. Returns the notification id, or 0 when nothing was posted.
     */
    public static int deliver(MobPushNotifyMessage message) throws ReflectiveOperationException {
        if (tailorNotification == null) {
            return 0;
        }
        Context context = MobSDK.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = tailorNotification.getDeclaredConstructor().newInstance()
                .getNotification(context, manager, message);
        if (notification == null) {
            return 0;
        }
        manager.notify(++notificationId, notification);
        return notificationId;
    }
}
