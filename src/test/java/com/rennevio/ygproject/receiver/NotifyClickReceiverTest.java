/*
 * Tests what happens when a push notification is tapped. tap() delivers a message through MobPush,
 * finds the posted notification, fires its content intent, and returns the activity intent that
 * this started. The test checks that each push type, and each course type within type 2, leads to
 * its screen with the right extra. It then waits for the server to record one click per tap under
 * each push id.
 */
package com.rennevio.ygproject.receiver;

import static app.notify.MobPushNotifierTest.message;
import static app.notify.MobPushNotifierTest.registerForPush;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mob.pushsdk.MobPush;
import com.rennevio.ygproject.AppTestBase;
import com.rennevio.ygproject.activity.ArticleResourceActivity;
import com.rennevio.ygproject.activity.AudioResourcePlayerActivity;
import com.rennevio.ygproject.activity.LiveRoomActivity;
import com.rennevio.ygproject.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Tapping a push's notification opens the screen its extras name and counts the click at the server. */
public class NotifyClickReceiverTest extends AppTestBase {

    /**
     * Extras are passed as alternating keys and values. The short settle lets the receiver handle
     * the broadcast and start its activity before the started intent is read.
     */
    private static Intent tap(String... extras) throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(MobPush.deliver(message("推送", extras)));
        n.contentIntent.send();
        settle(50);
        return nextStarted();
    }

    @Test
    public void eachTargetOpensItsScreen() throws Exception {
        registerForPush("13700000077");
        // Type 2 with courseType 1 opens the article screen, passing courseId as details_id.
        Intent article = tap("id", "i7-p1", "type", "2", "courseType", "1", "courseId", "11");
        assertEquals(ArticleResourceActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(11, article.getIntExtra("details_id", 0));
        Intent audio = tap("id", "i7-p1", "type", "2", "courseType", "2", "courseId", "12");
        assertEquals(AudioResourcePlayerActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals(12, audio.getIntExtra("details_id", 0));
        // a course type with no screen of its own opens the main page
        Intent other = tap("id", "i7-p4", "type", "2", "courseType", "3", "courseId", "13");
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
        // A type-3 push opens the live room, passing liveRoomId as a string room_id.
        Intent live = tap("id", "i7-p2", "type", "3", "liveRoomId", "5");
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("5", live.getStringExtra("room_id"));
        Intent main = tap("id", "i7-p3", "type", "1");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // i7-p1 was tapped twice, so its count is 2. Clicks are reported asynchronously, so the
        // test polls until every count matches.
        waitFor(() -> Integer.valueOf(2).equals(server.store().pushClicks.get("i7-p1"))
                && Integer.valueOf(1).equals(server.store().pushClicks.get("i7-p2"))
                && Integer.valueOf(1).equals(server.store().pushClicks.get("i7-p3"))
                && Integer.valueOf(1).equals(server.store().pushClicks.get("i7-p4")));
    }
}
