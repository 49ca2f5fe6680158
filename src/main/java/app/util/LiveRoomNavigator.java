/*
 * Keeps static weak references to open activities so they can be finished together from anywhere,
 * tracks the live-room activity separately, and opens the login screen with a custom transition.
 * Weak references let finished activities be garbage-collected even while still registered.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.LiveRoomActivity;
import com.rennevio.ygproject.activity.WeChatLoginActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LiveRoomNavigator {

    /**
     * Entries are only removed by finishAll; references whose activity is already collected stay
     * in the list until then.
     */
    public static ArrayList<WeakReference<FragmentActivity>> activities = new ArrayList<>();

    public static WeakReference<LiveRoomActivity> liveRoomRef;

    public static void register(WeakReference<FragmentActivity> activityRef) {
        activities.add(activityRef);
    }

    public static void finishAll() {
        // get() is checked before use because an activity may already have been collected.
        for (WeakReference<FragmentActivity> activityRef : activities) {
            if (activityRef.get() != null) {
                activityRef.get().finish();
            }
        }
        activities.clear();
    }

    public static void finishLiveRoom() {
        if (getLiveRoomRef() != null && getLiveRoomRef().get() != null) {
            getLiveRoomRef().get().finish();
        }
        // Cleared even when nothing was finished, so a later call does nothing.
        setLiveRoomRef(null);
    }

    public static void setLiveRoomRef(WeakReference<LiveRoomActivity> liveRoomRef) {
        LiveRoomNavigator.liveRoomRef = liveRoomRef;
    }

    public static WeakReference<LiveRoomActivity> getLiveRoomRef() {
        return liveRoomRef;
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, WeChatLoginActivity.class));
        // Must follow startActivity directly so the slide-in and fade animations replace the
        // default transition.
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_alpha);
    }

}
