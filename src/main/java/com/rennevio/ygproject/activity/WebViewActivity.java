/*
 * Shows a web page in a WebView, with a toolbar titled from the topic_name extra. It loads the
 * content_url extra with JavaScript and DOM storage enabled. A loading view covers the page until
 * the WebViewClient reports onPageFinished. initPresent returns null, so this screen has no
 * presenter.
 */
package com.rennevio.ygproject.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import app.ui.binding.WebViewActivityBinding;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.base.BasePresenter;

public class WebViewActivity extends BaseActivity<BasePresenter<?>, WebViewActivityBinding> {

    public String topicName;
    public String contentUrl;

    @Override
    public WebViewActivityBinding getLayoutBinding() {
        return WebViewActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter<?> initPresent() {
        return null;
    }

    @Override
    public void initIntent(Intent intent) {
        super.initIntent(intent);
        topicName = intent.getStringExtra("topic_name");
        contentUrl = intent.getStringExtra("content_url");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        // SRC_IN keeps the spinner's shape but paints it in the given color resource.
        mBinding.webViewLoadingView.loadingProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(App.getContext(), R.color.course_tag_text_color), PorterDuff.Mode.SRC_IN);
        mBinding.webViewActivityToolBar.setOnBackButtonClickListener(this::finish);
        mBinding.webViewActivityToolBar.setTitleText(topicName);

        mBinding.webViewActivityWv.getSettings().setJavaScriptEnabled(true);
        mBinding.webViewActivityWv.getSettings().setDomStorageEnabled(true);

        mBinding.webViewActivityWv.loadUrl(contentUrl);

        // The client only overrides onPageFinished, so page loading otherwise keeps
        // WebViewClient's default behaviour.
        mBinding.webViewActivityWv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hiding is one-way; later navigations in the same WebView never show the loading
                // view again.
                mBinding.webViewLoadingView.getRoot().setVisibility(View.GONE);
            }

        });
    }
}
