/*
 * Shows one locally stored bill as swipeable share cards and sends the visible card to WeChat as
 * an image. The bill's local id comes from the launching intent. initData asks the presenter for
 * that bill, and onGetTableBillDetail builds the pager from the result; the other
 * LifeContract.View callbacks are left empty here. A tap on either share button records the target
 * in sendType and renders the pager's primary page to a file through ViewToImageUtil. On success,
 * shareImage builds the request and sends it through the application's WeChat API instance.
 */
package com.syvavex.app.life.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.ToastUtils;
import com.syvavex.app.app.App;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.life.R;
import com.syvavex.app.life.adapter.SharePageAdapter;
import com.syvavex.app.life.di.component.DaggerLifeComponent;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.util.ViewToImageUtil;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.util.List;

public class ShareActivity extends BaseActivity<LifePresenter> implements LifeContract.View {
    /**
     * Local id of the bill to show, filled from the intent extra "bundle_book_detail" when
     * Jet.bind runs.
     */
    @JIntent("bundle_book_detail")
    String mDetailId;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private SharePageAdapter mPagerAdapter;

    /**
     * Share target chosen by the last button tap: 0 for a chat, 1 for the timeline. The screenshot
     * callback reads it after capture finishes.
     */
    int sendType;

    @Override
    protected int getLayoutId() {
        return R.layout.act_share_life_book;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_life_share_bill;
    }

    @Override
    protected void beforeSetOnCotentView() {
        // Reads the intent extras into the @JIntent-annotated fields, so mDetailId is set from the
        // intent.
        Jet.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the life component from the app-wide component and a LifeModule that gets this
        // activity as its view, then injects mPresenter.
        DaggerLifeComponent
                .builder()
                .appComponent(appComponent)
                .lifeModule(new LifeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // White status bar with light-mode icons, so the icons stay visible against the white
        // background.
        setStatusBar(ContextCompat.getColor(this,R.color.white),0);
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    public void onGetCategory(List<List<LifeCategory>> categoryList) {

    }

    @Override
    public void onGetLifeBook(int requestType, LifeBookMonthPreview preview) {

    }

    @Override
    public void onGetBudgetPreview(BudgetPreview preview) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void onGetBillYear(LifeBookYearBill bill) {

    }

    @Override
    public void onGetChartData(int type, int timeType, LifeBookChartPreview preview) {

    }

    @Override
    public void onGetChartItemWrapper(ChartItemWrapper wrapper) {

    }

    @Override
    public void onGetTableBillDetail(TableBill tableBill) {
        // A new adapter is made on each delivery, holding this single bill.
        mPagerAdapter = new SharePageAdapter(this);
        mPagerAdapter.setLifeBookMonthPreviewItem(tableBill);
        viewpager.setAdapter(mPagerAdapter);
        // The 24dp gap between pages is converted to pixels for this screen; at a density of 2.0
        // it becomes 48px.
        viewpager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // Opens on page index 1 rather than the first page.
        viewpager.setCurrentItem(1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the load; the pager exists only after onGetTableBillDetail has run.
        mPresenter.getTableBillDetailByLocalId(mDetailId);
    }

    @OnClick({R.id.share_wx, R.id.share_wx_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_wx:
                sendType = 0;
                break;
            case R.id.share_wx_group:
                sendType = 1;
                break;
        }

        // Before the bill has loaded there is no page to capture, so a tap only records sendType.
        if (mPagerAdapter == null) {
            return;
        }
        //处理生成截图
        ViewToImageUtil.viewSaveToImage(mPagerAdapter.getPrimaryItem(), new ViewToImageUtil.ViewToImageTransfer() {
            @Override
            public void onTransferStart() {
                showWaitingDialog();
            }

            @Override
            public void onTramsferSuccess(File file) {
                // The waiting dialog is closed on both success and error.
                hideWaitingDialog();
                // A null file sends nothing; a file that was returned but is not on disk is caught
                // in shareImage.
                if (file != null) {
                    //调用微信分享
                    shareImage(file, sendType);
                }
            }

            @Override
            public void onTramsferError(String error) {
                hideWaitingDialog();
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds an image message from the saved file with a 250×250 thumbnail and sends it. A file
     * that does not exist shows a failure toast instead.
     */
    private void shareImage(File file, int sendtype) {
        if (!file.exists()) {
            ToastUtils.showShort("图片生成失败");
            return;
        }

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(file.getPath());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //设置缩略图
        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
        // Scales to exactly 250×250 with filtering, so a non-square screenshot is stretched to
        // fit.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 250, true);
        msg.setThumbImage(thumbBmp);
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // sendtype 0 (share_wx) targets a chat session. Any other value, including 1 from
        // share_wx_group, targets the timeline.
        req.scene = sendtype == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        ((App)App.getInstance()).mWxApi.sendReq(req);
    }
}
