/*
 * Tests WeChatLoginActivity: the WeChat button, the agreement links, and a sign-in that fails or
 * is cancelled. Platform's static fields nextError and nextCancel decide how the next sign-in
 * ends. The tests follow the result through the intent of the screen started next, the saved
 * MmkvStore values and the server's user records.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import app.util.MmkvStore;

import cn.sharesdk.framework.Platform;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** WeChat login, the agreement pages, and the sign-in's error and cancel answers. */
public class WeChatLoginActivityTest extends AppTestBase {

    private static WeChatLoginActivity loginScreen() {
        // is_start_main is true, so a successful login starts a following screen that nextStarted
        // can catch.
        return launch(WeChatLoginActivity.class, new Intent().putExtra("is_start_main", true));
    }

    /**
     * Clicks the WeChat button and returns the intent of the screen started next. The loading
     * popup must show at once and be gone by the time that screen starts. A one-slot array carries
     * the intent out of the lambda, because a lambda cannot assign to a local variable.
     */
    private static Intent weChatLogin() {
        WeChatLoginActivity a = loginScreen();
        a.mBinding.loginWeChatToLogin.performClick();
        assertTrue(a.loadingPopup.isShowing());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertFalse(a.loadingPopup.isShowing());
        return next[0];
    }

    @Test
    public void weChatLoginNewThenReturningUser() {
        // The sign-in stand-in makes its user from the device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "i7wechat");
        // With no user for this device id yet, the first login creates one and opens the sex and
        // age setup screen.
        Intent next = weChatLogin();
        assertEquals(NewUserSexAgeSettingActivity.class.getName(), next.getComponent().getClassName());
        Store.User u = server.store().user(MmkvStore.getInstance().getString("app_token"));
        assertTrue(u.p.get("name").getAsString().startsWith("微信用户"));
        assertEquals(u.p.get("openId").getAsString(), MmkvStore.getInstance().getString("open_id"));
        assertTrue(App.loggedIn);
        // The registration id and the report are set in the background after login, so they are
        // polled for rather than asserted.
        waitFor(() -> u.regId != null && u.reported);

        // A second login from the same device id finds the same user. It goes straight to
        // MainActivity with login_state 1.
        next = weChatLogin();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("login_state", 0));
        assertEquals(u, server.store().user(MmkvStore.getInstance().getString("app_token")));
    }

    @Test
    public void signInErrorOrCancelKeepsTheScreen() {
        WeChatLoginActivity a = loginScreen();
        // nextError makes the next sign-in throw. The loading popup is closed and the error toast
        // shown.
        Platform.nextError = new IllegalStateException("not installed");
        a.mBinding.loginWeChatToLogin.performClick();
        waitFor(() -> !a.loadingPopup.isShowing());
        assertEquals("微信登录异常,请重新登录微信之后再试", ShadowToast.getTextOfLatestToast());
        Platform.nextCancel = true;
        a.mBinding.loginWeChatToLogin.performClick();
        waitFor(() -> !a.loadingPopup.isShowing());
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt starts a screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void agreementAndPrivacyPages() throws Exception {
        WeChatLoginActivity a = loginScreen();
        a.mBinding.loginReadAppAgent.performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("topic_name"));
        // follow opens the started WebViewActivity, so the URL it loaded can be checked.
        WebViewActivity w = (WebViewActivity) follow(page);
        assertTrue(shadowOf(w.mBinding.webViewActivityWv).getLastLoadedUrl().endsWith("/register_deal.html"));
        a.mBinding.loginReadPrivateAgent.performClick();
        page = nextStarted();
        assertEquals("隐私政策", page.getStringExtra("topic_name"));
        assertTrue(page.getStringExtra("content_url").endsWith("/privacy_policy.html"));
    }
}
