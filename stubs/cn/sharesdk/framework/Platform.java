// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): sign-in and share with no service behind them. Sign-in
// completes with a user made for this device; share reports done, unless a test hands in an error or a cancel
// (nextError, nextCancel) as the service would. Results come on the main looper.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.mob.MobSDK;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    /** What the absent service answers to the next sign-in or share instead of done (used once); set by a test. */
    public static Throwable nextError;
    public static boolean nextCancel;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /** Signs in: the user is made from this device's ANDROID_ID, so it stays the same between runs. */
    public void showUser(String account) {
        Context context = MobSDK.getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = UUID.nameUUIDFromBytes((name + ":" + androidId).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        db.values.put("userID", userId);
        db.values.put("openid", userId);
        db.values.put("unionid", "u" + userId);
        db.values.put("nickname", "微信用户" + userId.substring(0, 6));
        db.values.put("icon", "");
        HashMap<String, Object> res = new HashMap<>(db.values);
        post(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        post(SHARE, new HashMap<>());
    }

    private void post(int action, HashMap<String, Object> res) {
        Throwable error = nextError;
        boolean cancel = nextCancel;
        nextError = null;
        nextCancel = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(this, action, error);
            } else if (cancel) {
                listener.onCancel(this, action);
            } else {
                listener.onComplete(this, action, res);
            }
        });
    }

    public static class ShareParams {
        public String title;
        public String text;
        public String imageUrl;
        public String url;
        public int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
