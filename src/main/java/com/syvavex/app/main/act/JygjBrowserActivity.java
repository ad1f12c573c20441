/*
 * Web container on BaseBrowserActivity. It loads the "url" extra after UIUtil.toRealParam, adds a
 * close icon to the toolbar's left side, and exposes AndroidInterface to page scripts as JSBridge.
 * URLs containing the login markers are intercepted with a confirmation dialog that can open the
 * login screen, and app_exit pages trigger back. A fromsplash value of "1" disables swipe-back and
 * makes back route to main.
 */
package com.syvavex.app.main.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.lib.base.BaseBrowserActivity;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.syvavex.app.R;
import com.syvavex.app.account.dialog.TitleDialog;
import com.syvavex.app.app.AndroidInterface;
import com.syvavex.app.util.UIUtil;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.meiyou.router.Router;

public class JygjBrowserActivity extends BaseBrowserActivity {

    @JIntent("fromsplash")
    String mFromSplash;

    @JIntent("url")
    String mUrl;
    private TitleDialog goLoginDialog;

    @Override
    protected void beforeSetOnCotentView() {
        // Fills mFromSplash and mUrl from the intent before isSwipeEnable or initView read them.
        Jet.bind(this);
    }

    @Override
    protected boolean isSwipeEnable() {
        // From the splash screen, swipe-back is off, so leaving goes through onBackPressed and its
        // route to main.
        if ("1".equals(mFromSplash)) {
            return false;
        }
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //根据业务需求，处理url
        mWebUrl = UIUtil.toRealParam(mUrl);
        super.initView(savedInstanceState);
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);

        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.ic_web_close);
        // 40dp on the left and 20dp on the right widen the tap area around the icon.
        int left = (int) TDevice.dpToPixel(40);
        int right = (int) TDevice.dpToPixel(20);
        iv.setPadding(left, 0, right, 0);
        iv.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_white));
        // Closes the page at once, skipping web history, unlike the toolbar back button.
        iv.setOnClickListener(v -> {
            finish();
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        leftSide.addView(iv, params);

        mAgentWeb.getJsInterfaceHolder().addJavaObject("JSBridge", new AndroidInterface(mAgentWeb, this));
    }

    @Override
    protected boolean shouldOverrideUrlLoading(String url) {
        boolean handle = false;
        if (!TextUtils.isEmpty(url)) {
            // Returning true stops the WebView from loading the login page. The dialog is built on
            // first need and reused.
            if (url.contains("goLogin.html") || url.contains("login.shtml")) {
                handle = true;
                if (goLoginDialog == null) {
                    // Either answer then runs onBackPressed. On "yes" the login route also gets
                    // the original mUrl, passed through toParseParam, as its url parameter.
                    goLoginDialog = new TitleDialog.Builder(this).setCallback((eventType, clazz) -> {
                        if ("yes".equals(eventType)) {
                            Router.getInstance().run("meiyou:///login?source=browser&url=" + UIUtil.toParseParam(mUrl));
                        }
                        onBackPressed();
                    }).setTitle("提示登录").setContent("是否跳转登录界面?").build();
                    // Neither outside touches nor back dismiss it, so the user must answer.
                    goLoginDialog.setCanceledOnTouchOutside(false);
                    goLoginDialog.setCancelable(false);
                }
                goLoginDialog.show();
            } else if (url.contains("app_exit.html")) {
                onBackPressed();
            }
        }

        return handle;
    }

    @Override
    protected void onLeftBtnClick(View v) {
        if (mAgentWeb != null) {
            // The web history is walked first; only when it has no earlier page does the activity
            // itself go back.
            if (!mAgentWeb.back()) {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        // From the splash screen, main is opened and finish called before the normal back handling
        // runs.
        if ("1".equals(mFromSplash)) {
            goMain();
        }
        super.onBackPressed();
    }

    private void goMain() {
        Router.getInstance().run("meiyou:///main");
        finish();
    }

}
