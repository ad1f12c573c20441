/*
 * Shares a web-page link through the app-wide IWXAPI. setShareMsg stores the title, content, URL
 * and image URL. The two share buttons dismiss the dialog and call share2weixin with a scene
 * value, while the cancel button only dismisses. The request is sent only after the thumbnail
 * image loads as a 150x150 bitmap.
 */
package com.syvavex.app.user.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.Target;
import com.common.lib.base.BaseDialog;
import com.syvavex.app.R;
import com.syvavex.app.app.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import imageloader.libin.com.images.config.SingleConfig;
import imageloader.libin.com.images.loader.ImageLoader;

public class ShareDialog extends BaseDialog {

    private String mTitle;
    private String mUrl;
    private String mImageUrl;
    private String mContent;


    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * Must be called before a share button is tapped; otherwise the message is built from null
     * fields.
     */
    public void setShareMsg(String title, String content, String url, String img) {
        mTitle = title;
        mContent = content;
        mUrl = url;
        mImageUrl = img;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.wxShare).setOnClickListener(onClickListener);
        findViewById(R.id.groupWxShare).setOnClickListener(onClickListener);
        findViewById(R.id.btnCancle).setOnClickListener(onClickListener);
    }

    /**
     * Dismisses first for every button. btnCancle has no case in the switch, so dismissing is all
     * it does.
     */
    private View.OnClickListener onClickListener = v -> {
        dismiss();
        switch (v.getId()) {
            case R.id.wxShare:
                share2weixin(0);
                break;
            case R.id.groupWxShare:
                share2weixin(1);
                break;
        }
    };


    /**
     * type goes straight into req.scene: wxShare passes 0 and groupWxShare passes 1.
     */
    private void share2weixin(int type) {
        // Reads the IWXAPI held on App, which must already be created there, or the
        // isWXAppInstalled call fails.
        IWXAPI msgApi = ((App) App.getInstance()).mWxApi;
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();

        } else {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl =  mUrl;

            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = mTitle;
            msg.description =  mContent;
            // The image load is asynchronous. The listener captures msg, msgApi and type, and
            // nothing is sent until onSuccess runs with the bitmap.
            ImageLoader.with(context).override(150,150).url( mImageUrl).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Bitmap bitmap, Target<Bitmap> target) {
                    msg.setThumbImage(bitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction id, so each
                    // request gets its own value unless two are built in the same millisecond.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    req.message = msg;
                    req.scene = type;
                    msgApi.sendReq(req);
                }

                @Override
                public void onFail() {

                }
            });

        }


    }
}
