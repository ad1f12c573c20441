package com.common.lib.widget;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * The web page of BaseBrowserActivity: its JavaScript objects and its history.
 */
public class AgentWeb {
    private final WebView mWebView;
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();

    public AgentWeb(WebView webView) {
        this.mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    /**
     * Steps back in the page history; false when there is nothing to go back to.
     */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public class JsInterfaceHolder {
        /**
         * The object is reachable from the page's JavaScript under name.
         */
        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }
}
