/*
 * Handles a tap on a push notification. If the broadcast carries an id, it first sends a
 * fire-and-forget GET to count the click. It then builds an intent from the "type" extra and
 * starts a page. Type "2" opens an article or audio page chosen by courseType, passing the numeric
 * courseId. Type "3" opens a live room with liveRoomId. Any other type opens the main page.
 */
package com.rennevio.ygproject.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import app.util.StringUtils;

import com.rennevio.ygproject.activity.ArticleResourceActivity;
import com.rennevio.ygproject.activity.AudioResourcePlayerActivity;
import com.rennevio.ygproject.activity.LiveRoomActivity;
import com.rennevio.ygproject.activity.MainActivity;

import java.util.Objects;

import okhttp3.Response;

/**
 * 推送通知点击：上报点击统计并打开对应页面
 */
public class NotifyClickReceiver extends BroadcastReceiver {
    public final void reportPushCount(String id) {
        // The response body is discarded: convertResponse returns null and onSuccess is empty. The
        // request exists only for its server-side count.
        OkGo.<Object>get(StringUtils.appUrlV1("/account/mobPush/count/").concat(id)).execute(new AbsCallback<Object>() {

            @Override
            public Object convertResponse(Response response) throws Throwable {
                return null;
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Object> call) {

            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getStringExtra("id") != null) {
            reportPushCount(intent.getStringExtra("id"));
        }
        Intent intent1 = new Intent();
        if ("2".equals(intent.getStringExtra("type"))) {
            String courseType = intent.getStringExtra("courseType");
            // requireNonNull throws when courseId is absent, and parseInt throws on non-numeric
            // text. In either case no page opens.
            int id = Integer.parseInt(Objects.requireNonNull(intent.getStringExtra("courseId")));

            // 1=图文  2=音频
            if ("1".equals(courseType)) {
                intent1.setClass(context, ArticleResourceActivity.class);
            } else if ("2".equals(courseType)) {
                intent1.setClass(context, AudioResourcePlayerActivity.class);
            } else {
                // An unrecognised courseType still falls back to the main page, which also
                // receives details_id.
                intent1.setClass(context, MainActivity.class);
            }
            intent1.putExtra("details_id", id);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if ("3".equals(intent.getStringExtra("type"))) {
            intent1 = new Intent(context, LiveRoomActivity.class);

            intent1.putExtra("room_id", intent.getStringExtra("liveRoomId"));

            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent1 = new Intent(context, MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Every branch sets FLAG_ACTIVITY_NEW_TASK, because a receiver's context is not an
        // activity and cannot start one inside an existing task.
        context.startActivity(intent1);
    }
}
