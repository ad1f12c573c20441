/*
 * Shows the records of one platform. The three intent extras are bound into fields. initView then
 * puts the platform name in the toolbar title and adds a PlatformRecordRegularFragment built from
 * those values. The right toolbar button routes to the main screen and posts an index event.
 */
package com.syvavex.app.account.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.syvavex.app.R;
import com.syvavex.app.account.fra.PlatformRecordRegularFragment;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.meiyou.router.Router;

import org.simple.eventbus.EventBus;

/***
 * 平台记录
 */
public class PlatformRecordActivity extends BaseActivity{

    /**
     * Extra keys that callers put on the launching intent; Jet reads each one into the field
     * annotated with the same key.
     */
    public static final String RECORDINTENT_PLATFORMID = "platformid";
    public static final String RECORDINTENT_PLATFORMNAME = "platformname" ;
    public static final String RECORDINTENT_PLATFORM_INVESTID = "investid" ;


    @JIntent(RECORDINTENT_PLATFORMID)
    String mPlatformId;

    @JIntent(RECORDINTENT_PLATFORMNAME)
    String mPlatformName;

    @JIntent(RECORDINTENT_PLATFORM_INVESTID)
    String mInvestId;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void beforeSetOnCotentView() {
        // Fills the @JIntent fields from the intent; initView reads them, so this binding has to
        // happen first.
        Jet.bind(this);
    }

    @Override
    protected int getToolbarRightLayoutId() {
        return R.layout.view_choose_platform_toolbar_right_side_other;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_platform_record_msg;
    }

    @Override
    protected boolean isSwipeEnable() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        titleView.setText(mPlatformName);
        // Arguments go in the order id, invest id, name, which is not the field order.
        PlatformRecordRegularFragment fragment = PlatformRecordRegularFragment.newInstance(mPlatformId,mInvestId,mPlatformName);
        addFragment(R.id.container,fragment);
    }

    @Override
    protected void onRightBtnClick(View v) {
        // Opens the main route, then posts 0 under "main_change_index_tag" for whoever subscribes
        // to that tag.
        Router.getInstance().run("meiyou:///main");
        EventBus.getDefault().post(0,"main_change_index_tag");
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
