/*
 * Checks that a MobPush message reaching a registered app is posted as the app's own notification.
 * The notification uses the "mobpush_notify" channel, and its click sends a broadcast to
 * NotifyClickReceiver carrying the message's extras. registerForPush signs a phone user in, gives
 * the push registration id to the login presenter's registration, and waits until the server's
 * user record holds the id and every answer is handled. Only after that does the test deliver
 * messages built by message.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.presenter.LoginPresenter;
import app.util.MmkvStore;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.receiver.NotifyClickReceiver;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/** Once registered at the server, a push message becomes the app's own notification. */
public class MobPushNotifierTest extends AppTestBase {

    /** The registration that a login starts (LoginPresenter.onLoginSuccess). */
    public static void registerForPush(String phone) throws Exception {
        signIn(phone);
        // The method reference hands the registration id to registerMobPush on a fresh
        // LoginPresenter, as a login would.
        MobPush.getRegistrationId(new LoginPresenter()::registerMobPush);
        // The record is looked up by the token that signIn stored under "app_token", so it is the
        // user just signed in.
        Store.User u = server.store().user(MmkvStore.getInstance().getString("app_token"));
        // The registration goes out in the background, so the main looper runs until the server
        // has the id, failing after 15 s.
        waitFor(() -> u.regId != null);
        // the answer sets the app's notification class
        waitForAnswers();
    }

    public static MobPushNotifyMessage message(String title, String... extras) {
        MobPushNotifyMessage m = new MobPushNotifyMessage();
        m.setTitle(title);
        m.setContent("今晚八点开讲");
        m.setTimestamp(1_700_000_000_000L);
        HashMap<String, String> map = new HashMap<>();
        // Extras are read as key, value pairs: ("type", "2", "courseId", "7") gives {type=2,
        // courseId=7}. An odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            map.put(extras[i], extras[i + 1]);
        }
        m.setExtrasMap(map);
        return m;
    }

    @Test
    public void pushMessageBecomesNotification() throws Exception {
        registerForPush("13700000076");
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // deliver returns the id under which the notification was posted, and the shadow manager
        // looks it up by that id.
        int id = MobPush.deliver(message("新课上线", "type", "2", "courseType", "1", "courseId", "7"));
        Notification n = shadowOf(nm).getNotification(id);
        assertEquals("mobpush_notify", n.getChannelId());
        assertEquals("新课上线 ", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("  今晚八点开讲", n.extras.getString(Notification.EXTRA_TEXT));
        // The click target is the intent saved in the PendingIntent, which must be a broadcast
        // rather than an activity start.
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertTrue(shadowOf(n.contentIntent).isBroadcast());
        assertEquals(NotifyClickReceiver.class.getName(), click.getComponent().getClassName());
        assertEquals("7", click.getStringExtra("courseId"));
        // No title: the app's name.
        Notification live = shadowOf(nm).getNotification(MobPush.deliver(message("", "type", "3", "liveRoomId", "5")));
        assertEquals(app.getString(R.string.app_name), live.extras.getString(Notification.EXTRA_TITLE));
        // the older notification still opens its own target
        assertEquals("2", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("type"));
    }
}
