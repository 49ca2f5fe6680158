/*
 * Wraps ShareSDK calls. authorize fetches a platform by name, attaches the caller's listener and
 * requests user info. The three share methods build the same share parameters with share type 4,
 * attach a listener that only logs, and call share on a WeChat platform. submitPrivacyPolicyResult
 * reports the user's privacy-policy choice to MobSDK and logs the outcome.
 */
package app.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.OperationCallback;

import java.util.HashMap;

public class ShareUtils {

    /**
     * 第三方授权登录
     */
    public static Platform authorize(String platformValue, PlatformActionListener listener) {
        // Looks up the platform by the name the caller passes, e.g. Wechat.NAME.
        Platform platform = ShareSDK.getPlatform(platformValue);

        platform.setPlatformActionListener(listener);

        platform.SSOSetting(false);
        // Passing null requests the current account's info, and results arrive through the
        // listener set above.
        platform.showUser(null);
        return platform;
    }

    public static void shareToWechat(String title, String text, String imageUrl, String url) {
        // Title, text, image URL and link are copied unchanged, and all three share methods use
        // share type 4.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        sp.setShareType(4);

        Platform wechat = cn.sharesdk.framework.ShareSDK.getPlatform(Wechat.NAME);
        // This listener only logs, so callers learn nothing about success, failure or
        // cancellation.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // LogUtils methods are empty, so these callbacks have no visible effect.
                LogUtils.logDebug("ShareUtils", "==========================");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                LogUtils.logDebug("ShareUtils", throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                LogUtils.logDebug("ShareUtils", "arg1 cancel");
            }
        }); // 设置分享事件回调
// 执行图文分享

        wechat.share(sp);
    }

    public static void shareToWechatFriends(String title, String text, String imageUrl, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        sp.setShareType(4);

        // Uses the Wechat platform with its own logging listener, like shareToWechat.
        Platform wechat = cn.sharesdk.framework.ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.logDebug("ShareUtils", "==========================");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                LogUtils.logDebug("ShareUtils", throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                LogUtils.logDebug("ShareUtils", "arg1 cancel");
            }
        }); // 设置分享事件回调
// 执行图文分享

        wechat.share(sp);
    }

    public static void shareToWechatMoments(String title, String text, String imageUrl, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        sp.setShareType(4);


        // Moments is a separate platform, looked up by WechatMoments.NAME.
        Platform moments = cn.sharesdk.framework.ShareSDK.getPlatform(WechatMoments.NAME);
        moments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.logDebug("ShareUtils", "==========================");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                LogUtils.logDebug("ShareUtils", throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                LogUtils.logDebug("ShareUtils", "arg1 cancel");
            }
        }); // 设置分享事件回调
// 执行图文分享

        moments.share(sp);
    }


    /**
     * Passes the user's consent flag to MobSDK. Callers get no result back, because the callback
     * only logs whether the submission succeeded or failed.
     */
    public static void submitPrivacyPolicyResult(final boolean agree) {
        MobSDK.submitPolicyGrantResult(agree, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                LogUtils.logInfo("ShareUtils", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtils.logInfo("ShareUtils", "隐私协议授权结果提交：失败");
            }
        });
    }

}
