/*
 * Shows a centred contact dialog with four support options. They dial a number, open a chat app at
 * a contact, copy an ID and launch a messaging app, or only copy the ID. After the switch, every
 * tap dismisses the dialog whichever option was chosen.
 */
package com.syvavex.app.user.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.common.lib.base.BaseDialog;
import com.common.lib.util.ToastUtils;
import com.syvavex.app.R;
import com.syvavex.app.util.JygjUtil;

public class ServerDialog extends BaseDialog {
    public ServerDialog(Context context) {
        super(context, R.style.Theme_Dialog_From_Right);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_server;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isFillDisplay() {
        return false;
    }

    @OnClick({R.id.qq, R.id.phone, R.id.weixin, R.id.weixinNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed. FLAG_ACTIVITY_NEW_TASK lets startActivity
                // work from a non-Activity context.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.qq:
                // Checks that the package is installed before starting the mqqwpa URI, since
                // starting it with no handler would throw ActivityNotFoundException. If the
                // package is missing, a toast is shown instead.
                if (JygjUtil.checkApkExist(context, "com.tencent.mobileqq")) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + 10001 + "&version=1")));
                    } else {
                        ToastUtils.showShort("本机未安装QQ应用");
                    }

                break;
            case R.id.weixin:
                if (JygjUtil.checkApkExist(context, "com.tencent.mm")) {
                    // Copies the ID and shows a toast, then starts the app's LauncherUI through an
                    // explicit component with a launcher category, so the app opens at its main
                    // screen.
                    JygjUtil.copyTextToBoard(context, "support_example");
                    ToastUtils.showShort("已将微信号复制到剪切板");
                    Intent intentWX = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intentWX.addCategory(Intent.CATEGORY_LAUNCHER);
                    intentWX.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentWX.setComponent(cmp);
                    context.startActivity(intentWX);
                } else {
                    ToastUtils.showShort("本机未安装微信应用");
                }
                break;
            case R.id.weixinNum:
                // Copies only. No install check is needed here, because nothing is launched.
                JygjUtil.copyTextToBoard(context, "support_example");
                ToastUtils.showShort("已将微信号复制到剪切板");
                break;
        }
        // Runs for all four ids, including the paths that only show a failure toast.
        dismiss();
    }
}
