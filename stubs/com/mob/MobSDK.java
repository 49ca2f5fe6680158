// Stand-in for MobSDK (com.mob.MobSDK): the context and privacy-consent entry of the Mob services; members this app calls only.
package com.mob;

import android.app.ActivityThread;
import android.content.Context;

public class MobSDK {
    /** The service reports the consent as accepted. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /** The application context, which the SDK picks up itself at start. */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
