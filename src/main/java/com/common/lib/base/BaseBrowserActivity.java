/*
 * Loads a web page into the layout's WebView with JavaScript and DOM storage on, and shows a
 * progress bar while a page loads. It also copies each non-empty page title into the activity's
 * title view. initView wires both clients, wraps the WebView in mAgentWeb and loads mWebUrl if one
 * is set. Subclasses can intercept links through the overridable hook, and onDestroy reaches the
 * WebView through mAgentWeb to destroy it.
 */
package com.common.lib.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.common.lib.R;
import com.common.lib.di.component.AppComponent;
import com.common.lib.mvp.IPresenter;
import com.common.lib.widget.AgentWeb;

/**
 * Shows mWebUrl (set it before super.initView) in a WebView; the page title becomes the title.
 * A link is opened in place unless shouldOverrideUrlLoading takes it.
 */
public class BaseBrowserActivity extends BaseActivity<IPresenter> {
    protected String mWebUrl;
    protected AgentWeb mAgentWeb;

    @Override
    protected int getLayoutId() {
        return R.layout.common_act_browser;
    }

    /**
     * Nothing is set up here, so this class itself gets no presenter injected.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        WebView webView = (WebView) findViewById(R.id.common_web_view);
        // Final so the anonymous clients below can reach it; both clients drive this one bar.
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.common_web_progress);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Defers to the overridable hook; its default false lets the WebView load the url
                // itself, so every link stays in this view unless a subclass says otherwise.
                return BaseBrowserActivity.this.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches a ProgressBar's default maximum of
                // 100.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Skipped when there is no title view or the title is empty, so an untitled page
                // keeps the previous text.
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
        mAgentWeb = new AgentWeb(webView);
        // A null or empty mWebUrl leaves the view blank; a subclass can still load a page later
        // through mAgentWeb's WebView.
        if (!TextUtils.isEmpty(mWebUrl)) {
            webView.loadUrl(mWebUrl);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * @return true when the url is handled here and must not be loaded
     */
    protected boolean shouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // mAgentWeb is null if initView never ran; the WebView is destroyed before
        // super.onDestroy.
        if (mAgentWeb != null) {
            mAgentWeb.getWebView().destroy();
        }
        super.onDestroy();
    }
}
