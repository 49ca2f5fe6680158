/*
 * Turns a request failure into user feedback: code 401 signs the user out and opens the login
 * screen, and any other code only shows its message as a toast.
 */
package app.network;

import android.content.Intent;

import app.util.MmkvStore;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.activity.WeChatLoginActivity;

public class ErrorHandler {
    public static void handleError(int code, String msg) {
        if (code == 401) {
            ToastUtils.show("登录失效,请重新登录");

            MmkvStore.getInstance().remove("app_token");
            App.loggedIn = false;

            //开启登录页面
            Intent intent = new Intent(App.getInstance(), WeChatLoginActivity.class);
            // The application context is not an activity, so Android needs a new-task flag to
            // start an activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        } else {
            ToastUtils.show(msg);
        }
    }

}
