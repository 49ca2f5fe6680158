// Stand-in for MobPush's MobPushCallback (com.mob.pushsdk): a value handed back by the push service.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
