/*
 * Checks the in-app web page screen from both sides of its JavaScript bridge. call() finds the
 * object registered as "android" on the WebView and invokes, by reflection, each public method
 * with the given name, as page script would. It then lets queued work settle. The tests feed the
 * activity's WebViewClient finished pages and followed links, then read back what the WebView last
 * loaded and which intents started. They cover the session going only to the page's own site,
 * bridge calls opening the course, mine and nested web screens, the pay link opening outside, and
 * phone and foreign links leaving the app.
 */
package com.rennevio.ygproject.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.rennevio.ygproject.AppTestBase;

import java.lang.reflect.Method;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class H5WebViewActivityTest extends AppTestBase {

    private static final String VIP = "https://app.example/#/vipPage?webView";

    // What the page's script calls on the "android" object.
    private static void call(WebView web, String name, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // Every overload with a matching name is invoked with the same arguments, so each method
        // of that name has to accept them or invoke throws.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                // setAccessible lets reflection call the method even when the bridge's class
                // itself is not public.
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        // Bridge methods may post their work to the main thread; settling lets it run before the
        // test reads the outcome.
        settle(50);
    }

    // The VIP page gets the session, and its calls open the app's screens.
    @Test
    public void pageCallsReachTheApp() throws Exception {
        String token = signIn("13700090501").getString("token");
        H5WebViewActivity h = launch(H5WebViewActivity.class, new Intent().putExtra("content_url", VIP));
        WebView web = h.mBinding.webViewActivityWv;
        assertEquals(VIP, shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(h.getWindow().getDecorView()).contains("精品课程"));
        // a page of another site gets no session
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://other.example/");
        // The last loaded URL is still the VIP page, so nothing was injected into the other site's
        // page.
        assertEquals(VIP, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, VIP);
        // For its own site the client loads a javascript: URL that calls nativeToH5 with the token
        // signIn returned.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:nativeToH5("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(token));

        // The course id passed by the page reaches the course screen as details_id.
        call(web, "purchasedCourses", 6, 6);
        Intent course = nextStarted();
        assertEquals(CommonResourceActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(6, course.getIntExtra("details_id", 0));
        call(web, "paySuccess");
        Intent mine = nextStarted();
        assertEquals(LoadFragmentActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(0, mine.getIntExtra("fragment_type", -1));
        call(web, "urlCallBack", "https://app.example/#/detail", "详情");
        Intent next = nextStarted();
        assertEquals(H5WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("详情", next.getStringExtra("title"));
        call(web, "loadFinished");
        // loadFinished hides the loading overlay that covers the page until then.
        assertEquals(View.GONE, h.mBinding.webViewLoadingView.getRoot().getVisibility());
    }

    // The page's pay call opens the pay page, whose stand-in leaves the order unpaid; back in the app the page is told.
    @Test
    public void payFromPageStaysUnpaid() throws Exception {
        signIn("13700090502");
        String orderId = orderCourse("c6");
        String payPage = server.url() + "/wap/pay/" + orderId;
        // Built through a controller instead of launch() so the test can pause and resume the same
        // activity later.
        ActivityController<H5WebViewActivity> c = Robolectric.buildActivity(H5WebViewActivity.class,
                new Intent().putExtra("content_url", VIP)).setup();
        WebView web = c.get().mBinding.webViewActivityWv;
        call(web, "startPay", payPage);
        Intent pay = nextStarted();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(payPage, pay.getDataString());
        // The pay page is fetched straight from the test server over HTTP to confirm the order
        // still shows as awaiting payment.
        String html = new OkHttpClient().newCall(new Request.Builder().url(pay.getDataString()).build()).execute().body().string();
        assertTrue(html, html.contains("待支付"));
        // Pausing then resuming is how coming back from the pay page reaches the activity; on
        // resume it loads javascript:backToApp() into the page.
        c.pause().resume();
        assertEquals("javascript:backToApp()", shadowOf(web).getLastLoadedUrl());
        // The store is shared with the server's threads, so it is read under its own lock.
        synchronized (server.store()) {
            // orderStatus 0 shows that coming back did not mark the order paid.
            assertEquals(0, server.store().order(orderId).get("orderStatus").getAsInt());
        }
        // A WeChat or Alipay link the page follows goes to that app.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", nextStarted().getDataString());
    }

    // A phone link the page follows goes to the dialer, and a link to another site to the browser, instead of
    // loading in the page; the site's own pages load in place.
    @Test
    public void phoneAndOtherSiteLinksOpenOutside() throws Exception {
        H5WebViewActivity h = launch(H5WebViewActivity.class, new Intent().putExtra("content_url", VIP));
        WebView web = h.mBinding.webViewActivityWv;
        // A true result means the WebView does not load the link itself; the activity starts a
        // VIEW intent instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567"));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        assertEquals(VIP, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/x"));
        assertEquals("https://other.example/x", nextStarted().getDataString());
        assertEquals(VIP, shadowOf(web).getLastLoadedUrl());
        // The result is not asserted here; what matters is that the WebView loads the site's own
        // link in place and no intent starts.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/#/detail");
        assertEquals("https://app.example/#/detail", shadowOf(web).getLastLoadedUrl());
        assertNull(nextStarted());
    }
}
