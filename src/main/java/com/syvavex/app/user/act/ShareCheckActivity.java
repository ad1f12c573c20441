/*
 * Shows a shareable card with the user's avatar, display name and check-in figures, and can send a
 * picture of that card to WeChat. initView fills the avatar and name from the cached UserInfo and
 * asks the presenter for the figures, which arrive in onCheckInSuccess. A share click stores the
 * target in sendType, renders share_content to an image file through ViewToImageUtil, and on
 * success calls shareImage. shareImage builds an image message with a thumbnail and sends it
 * through the app's WeChat API object. The right toolbar button closes the screen.
 */
package com.syvavex.app.user.act;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.SpannableStringUtils;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.ToastUtils;
import com.syvavex.app.R;
import com.syvavex.app.app.App;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.BackedInvestLog;
import com.syvavex.app.model.CheckInMsg;
import com.syvavex.app.model.MineInfo;
import com.syvavex.app.model.RebateLog;
import com.syvavex.app.model.RebateRedInfo;
import com.syvavex.app.model.ReciveMoneyAccount;
import com.syvavex.app.model.ServerLink;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.user.di.component.DaggerUserComponent;
import com.syvavex.app.user.di.module.UserModule;
import com.syvavex.app.user.mvp.contract.UserContract;
import com.syvavex.app.user.mvp.presenter.UserPresenter;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.util.ViewToImageUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import imageloader.libin.com.images.loader.ImageLoader;

import java.io.File;
import java.util.List;

public class ShareCheckActivity extends BaseActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.user_head_icon)
    ImageView userHeadIcon;
    @BindView(R.id.share_check_grade)
    TextView shareCheckGrade;
    @BindView(R.id.earned_money)
    TextView earnedMoney;
    @BindView(R.id.value_check_num)
    TextView valueCheckNum;
    @BindView(R.id.value_check_day_num)
    TextView valueCheckDayNum;
    @BindView(R.id.value_book_num)
    TextView valueBookNum;
    /**
     * The area captured into the shared picture, so only what sits inside it appears in the image.
     */
    @BindView(R.id.share_content)
    RelativeLayout share_content;

    @Override
    protected int getLayoutId() {
        return R.layout.act_share_check;
    }

    /**
     * Injects mPresenter, which initView uses straight away.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_life_share_bill;
    }

    /**
     * The right toolbar button behaves like a back press.
     */
    @Override
    protected void onRightBtnClick(View v) {
        this.onBackPressed();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        // The stat fields stay as laid out until the answer arrives in onCheckInSuccess.
        mPresenter.getShareCheckMsg();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String userHeadIconUrl = userInfo.getHeadimg();
        // With no avatar URL the default head drawable is shown. Otherwise the image is loaded as
        // a circle, with the same drawable as the placeholder.
        if (TextUtils.isEmpty(userHeadIconUrl)) {
            userHeadIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.mine_icon_head));
        } else {
            ImageLoader.with(ShareCheckActivity.this)
                    .url(userInfo.getHeadimg())
                    .asCircle()
                    .placeHolder(R.drawable.mine_icon_head)
                    .into(userHeadIcon);
        }
        // The fallback name is the mobile number with its middle masked, for example "12345678901"
        // becomes "123****8901". A string holding no run of 11 digits is left as it is, and an
        // empty mobile becomes "****".
        String shareCheckGradeInfoString = userInfo.getNickname();
        if (TextUtils.isEmpty(shareCheckGradeInfoString)) {
            shareCheckGradeInfoString = userInfo.getMobile();
            if (!TextUtils.isEmpty(shareCheckGradeInfoString))
                shareCheckGradeInfoString = shareCheckGradeInfoString.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            else shareCheckGradeInfoString = "****";
        }
        // A non-empty nickname wins. Otherwise the masked fallback computed above is shown.
        shareCheckGrade.setText(!TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getNickname() : shareCheckGradeInfoString);
    }

    @Override
    protected String getToolbarRightText() {
        // The text shown on the right toolbar button, which onRightBtnClick turns into a back
        // press.
        return "取消";
    }

    @Override
    public void onCheckInSuccess(CheckInMsg mCheckMsg) {
        // Builds one sentence from three colored pieces: lead text and trailing text in
        // import_text, and between them the total amount, formatted by
        // JygjUtil.parerDoubleTwoPoint with a currency suffix, in a fixed highlight color.
        earnedMoney.setText(SpannableStringUtils.getBuilder("我在金米管家已赚取")
                .setForegroundColor(ContextCompat.getColor(this, R.color.import_text))
                .append(JygjUtil.parerDoubleTwoPoint(mCheckMsg.getTotal_amount()) + "元")
                .setForegroundColor(Color.parseColor("#FF812D"))
                .append("奖励")
                .setForegroundColor(ContextCompat.getColor(this, R.color.import_text))
                .create());
        // Appending "" turns each value into a String, so setText never treats a number as a
        // string resource id. clock_day goes to valueCheckNum and bill_day goes to
        // valueCheckDayNum.
        valueCheckNum.setText(mCheckMsg.getClock_day() + "");
        valueCheckDayNum.setText(mCheckMsg.getBill_day() + "");
        valueBookNum.setText(mCheckMsg.getBill_num() + "");

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {
showWaitingDialog();
    }

    @Override
    public void hideLoading() {
hideWaitingDialog();

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void onRebateRed(RebateRedInfo info) {

    }

    @Override
    public void onRebateDoing(List<RebateLog> list) {

    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> list) {

    }

    @Override
    public void onMineInfo(MineInfo mineInfo) {

    }

    @Override
    public void onServerLink(ServerLink info) {

    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount joinMoneyAccountInfo) {

    }

    @OnClick({R.id.share_wx, R.id.share_wx_group})
    public void onViewClicked(View view) {
        // Both share buttons land here: share_wx sets 0 (chat) and share_wx_group sets 1
        // (timeline).
        switch (view.getId()) {
            case R.id.share_wx:
                sendType = 0;
                break;
            case R.id.share_wx_group:
                sendType = 1 ;

                break;
        }
        // Capturing the view is asynchronous. A waiting dialog covers it, and an error only closes
        // the dialog without a message.
        ViewToImageUtil.viewSaveToImage(share_content, new ViewToImageUtil.ViewToImageTransfer() {

            @Override
            public void onTransferStart() {
                showWaitingDialog();
            }

            @Override
            public void onTramsferSuccess(File file) {
                hideWaitingDialog();
                // sendType is read from the field when the callback fires, and shareImage runs
                // only when a file came back.
                if (file!=null)
                shareImage(file, sendType);
            }

            @Override
            public void onTramsferError(String msg) {
                hideWaitingDialog();
            }
        });
    }


    /**
     * 分享图片
     *
     * @param file     图片file
     * @param sendType 0 分享到会话，其他分享到朋友圈
     */
    private void shareImage(File file, int sendType) {

        // If the file is missing, the user sees a toast and nothing is sent.
        if (!file.exists()) {
            ToastUtils.showShort("图片生成失败");
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(file.getPath());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The full image is decoded only to make a 250x250 thumbnail. The aspect ratio is not
        // kept, so a 1080x1920 capture is squeezed to a square.
        Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 250, true);
        msg.setThumbImage(thumbBmp);
        // Only the full-size bitmap is recycled here. The thumbnail has already been handed to the
        // message.
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());

        req.message = msg;
        // 0 selects a chat session, and any other value selects the timeline.
        req.scene = sendType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        ((App) App.getInstance()).mWxApi.sendReq(req);
    }

    /**
     * Written by onViewClicked and read later in the capture success callback.
     */
    private int sendType;

}
