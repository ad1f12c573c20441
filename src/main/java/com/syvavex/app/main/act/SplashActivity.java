/*
 * Entry screen that asks for permission to write external storage and, once it is granted, routes
 * to the guide or a main screen and closes itself. Any refusal closes it without routing anywhere.
 * initView starts the request, and the success callback calls handleSplashLogic. That method reads
 * the "is_show_guide" preference and may clear it, so the guide appears only on the first run. The
 * title bar and swipe options are switched off, and no injection or data loading happens here.
 */
package com.syvavex.app.main.act;

import android.Manifest;
import android.os.Bundle;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.PermissionUtil;
import com.common.lib.util.SharedPreferencesUtil;
import com.syvavex.app.R;
import com.syvavex.app.app.ResponseErrorListenerImpl;
import com.syvavex.app.httpconfig.Constant;
import com.meiyou.router.Router;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SplashActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    protected boolean isSwipeEnable() {
        return false;
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * The permission request is the only work started here, and routing waits for the success
     * callback. Both failure callbacks end the activity: plain denial and denial with "never ask
     * again". In either case the splash closes without navigating.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                                             @Override
                                             public void onRequestPermissionSuccess() {
                                                 //请求权限成功后执行
                                                 handleSplashLogic();

                                             }

                                             @Override
                                             public void onRequestPermissionFailure(List<String> permissions) {
                                                 finish();
                                             }

                                             @Override
                                             public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                                 finish();
                                             }
                                         }, new RxPermissions(this),
                RxErrorHandler.builder().with(this).responseErrorListener(new ResponseErrorListenerImpl()).build(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    private void handleSplashLogic() {
        int is_show_guide = SharedPreferencesUtil.getInt(this, "is_show_guide", 1);

        if (Constant.IS_LIFE_VERSION && "tsz".equals("xiaomi")) {
            Observable.timer(2, TimeUnit.SECONDS).subscribe(aLong -> {
                if (is_show_guide == 1) {
                    Router.getInstance().run("meiyou:///guide");
                    SharedPreferencesUtil.putInt(this, "is_show_guide", 0);
                } else {
                    Router.getInstance().run("meiyou:///lifemain");
                }
                finish();
            });
        } else {
            if (is_show_guide == 1) {
                Router.getInstance().run("meiyou:///guide");
                SharedPreferencesUtil.putInt(this, "is_show_guide", 0);
            } else {
                if (Constant.IS_LIFE_VERSION) {
                    Router.getInstance().run("meiyou:///lifemain");
                } else {
                    Router.getInstance().run("meiyou:///main");
                }
            }
            // finish() runs after whichever route was started, so the splash is not left behind
            // the new screen.
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
