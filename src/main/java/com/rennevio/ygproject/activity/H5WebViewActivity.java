/*
 * Hosts a web page in a WebView and bridges it to native screens. Page calls on the "android"
 * object arrive off the main thread and become Message codes 1 to 5, which MessageHandler runs on
 * the thread that built it in initView. Code 6 is a delayed fallback posted by the page-load hook.
 * When the first page from the opening URL's host finishes, the stored user name and token are
 * pushed into it once, guarded by tokenSent. A pay link opened through code 1 sets needBackToApp,
 * and onResume then calls the page's backToApp() a single time.
 */
package com.rennevio.ygproject.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import com.gyf.immersionbar.ImmersionBar;
import app.ui.binding.WebViewActivityBinding;
import app.util.DisplayUtils;
import app.util.MmkvStore;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.base.BasePresenter;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class H5WebViewActivity extends BaseActivity<BasePresenter<?>, WebViewActivityBinding> {

    /**
     * Opening address, from the content_url extra; isOwnPage compares the host of every later URL
     * against it.
     */
    public String contentUrl;
    public String title;
    public boolean needBackToApp;
    /**
     * Posts to the thread that built it, the main thread when initView runs there, so bridge calls
     * can touch views and start activities.
     */
    public MessageHandler handler;
    /**
     * Set on the first own-host page load so the token script runs at most once per screen, even
     * as the user moves between pages.
     */
    public boolean tokenSent;

    @Override
    public void initIntent(Intent intent) {
        contentUrl = intent.getStringExtra("content_url");
        title = intent.getStringExtra("title");
    }

    @Override
    public void initStateBar(ImmersionBar stateBar) {
        stateBar.statusBarDarkFont(true);
        stateBar.init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView() {
        // Only this one address shows the tinted loading spinner; every other page hides it at
        // once, so messages 5 and 6 only matter here.
        if ("https://app.courses.example/#/vipPage?webView".equals(contentUrl)) {
            mBinding.webViewLoadingView.loadingProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(App.getContext(), R.color.course_tag_text_color), PorterDuff.Mode.SRC_IN);
        } else {
            mBinding.webViewLoadingView.getRoot().setVisibility(View.GONE);
        }

        // Top padding equal to the status bar height keeps the toolbar below the status bar icons.
        mBinding.webViewActivityToolBar.setPadding(0, DisplayUtils.getStatusBarHeight(this), 0, 0);
        // A missing or empty title falls back to a fixed default text.
        mBinding.webViewActivityToolBar.setTitleText(TextUtils.isEmpty(title) ? "精品课程" : title);

        mBinding.webViewActivityWv.getSettings().setJavaScriptEnabled(true);
        mBinding.webViewActivityWv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mBinding.webViewActivityWv.getSettings().setUseWideViewPort(true);
        mBinding.webViewActivityWv.getSettings().setDomStorageEnabled(true);
        mBinding.webViewActivityWv.getSettings().setDatabaseEnabled(true);
        mBinding.webViewActivityWv.getSettings().setLoadWithOverviewMode(true);
        mBinding.webViewActivityWv.getSettings().setSupportZoom(true);
        // Images stay blocked until onPageFinished lifts the block, so the text can show before
        // the images load.
        mBinding.webViewActivityWv.getSettings().setBlockNetworkImage(true);

        // Must exist before the bridge below is registered, because every bridge method posts
        // through it.
        handler = new MessageHandler(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.webViewActivityWv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Methods the page calls through the "android" object; each one is passed on to the handler
        mBinding.webViewActivityWv.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void startPay(String uri) {
                Message message = handler.obtainMessage(1);
                message.obj = uri;
                handler.sendMessage(message);
            }

            @JavascriptInterface
            public void urlCallBack(String url, String title) {
                Message message = handler.obtainMessage(2);
                Bundle bundle = new Bundle();
                bundle.putString("web_url", url);
                bundle.putString("title", title);
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @JavascriptInterface
            public void paySuccess() {
                handler.sendEmptyMessage(3);
            }

            @JavascriptInterface
            public void purchasedCourses(int courseId, int type) {
                Message message = handler.obtainMessage(4);
                message.obj = courseId;
                handler.sendMessage(message);
            }

            @JavascriptInterface
            public void loadFinished(){
                handler.sendEmptyMessage(5);
            }
        }, "android");

        mBinding.webViewActivityWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        mBinding.webViewActivityWv.loadUrl(contentUrl);

        mBinding.webViewActivityToolBar.setOnBackButtonClickListener(this::finish);

        mBinding.webViewActivityWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A null URL is left to the WebView to handle itself.
                if (url == null) return false;
                try {
                    // Pay and phone links, and pages of another site than this screen's, open outside, away from the bridge.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("tel:") || !isOwnPage(url)) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);//启动其他appl
                        return true;
                    }
                } catch (Exception e) {
                    // If no app accepts the link, startActivity throws; the load is still reported
                    // as handled, so the page stays where it was.
                    return true;
                }
                // Own-site links load in this same WebView, which keeps the bridge and this
                // screen's loading state.
                mBinding.webViewActivityWv.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Lifting the block after each finished page lets the deferred images load.
                mBinding.webViewActivityWv.getSettings().setBlockNetworkImage(false);
                if (!tokenSent && isOwnPage(url)) {
                    tokenSent = true;
                    String token = MmkvStore.getInstance().getString("app_token");
                    String userName = MmkvStore.getInstance().getString("user_name");
                    // JSONObject.quote turns each value into a quoted, escaped string literal,
                    // e.g. the name a"b is passed as "a\"b"; a missing value becomes the text null
                    // through String.valueOf.
                    mBinding.webViewActivityWv.loadUrl("javascript:nativeToH5(" + JSONObject.quote(String.valueOf(userName)) + "," + JSONObject.quote(String.valueOf(token)) + ",'androidWebView')");
                    // Fallback: six seconds after the token push, code 6 hides the loading view
                    // even if the page never calls loadFinished.
                    handler.sendEmptyMessageDelayed(6, 6000);
                }
            }
        });
    }

    // The session goes only to pages of the site this screen was opened on.
    private boolean isOwnPage(String url) {
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(contentUrl).getHost());
    }

    @Override
    public WebViewActivityBinding getLayoutBinding() {
        return WebViewActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter<?> initPresent() {
        return null;
    }

    @Override
    public void onDestroy() {
        mBinding.webViewActivityWv.destroy();
        // Clearing the queue stops the delayed code 6 and any queued bridge calls from running
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set when code 1 launched a pay app; on returning to this screen the page is told once,
        // then the flag is cleared.
        if (needBackToApp) {
            mBinding.webViewActivityWv.loadUrl("javascript:backToApp()");
            needBackToApp = false;
        }
    }

    public static class MessageHandler extends Handler {
        /**
         * Weak, so queued or delayed messages do not keep a finished activity in memory; once it
         * is cleared, messages are dropped.
         */
        public final WeakReference<H5WebViewActivity> activityRef;

        public MessageHandler(H5WebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            H5WebViewActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 1: {
                    // Set before launching so onResume sees it when the user returns from the pay
                    // app; reset if no app can open the URI, so backToApp is not called.
                    activity.needBackToApp = true;
                    Uri uri = Uri.parse((String) msg.obj);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        activity.needBackToApp = false;
                    }
                }
                break;
                case 2: {
                    Bundle bundle = msg.getData();
                    String title = bundle.getString("title");
                    String webUrl = bundle.getString("web_url");
                    // Opens a new screen of this same type, stacked on this one, for the URL and
                    // title the page passed.
                    Intent intent = new Intent(activity, H5WebViewActivity.class);
                    intent.putExtra("content_url", webUrl);
                    intent.putExtra("title", title);
                    activity.startActivity(intent);
                }
                break;
                case 3: {
                    Intent intent = new Intent(activity, LoadFragmentActivity.class);
                    intent.putExtra("fragment_type", 0);
                    activity.startActivity(intent);
                }
                break;
                case 4: {
                    Intent intent = new Intent(activity, CommonResourceActivity.class);
                    // courseId was boxed into msg.obj by the bridge and is unboxed here as the
                    // details_id extra.
                    intent.putExtra("details_id", (Integer) msg.obj);
                    activity.startActivity(intent);
                }
                break;
                // Both the page's loadFinished and the six-second fallback hide the loading view;
                // hiding it a second time changes nothing.
                case 5:
                case 6:
                    activity.mBinding.webViewLoadingView.getRoot().setVisibility(View.GONE);
                    break;
            }
        }
    }
}
