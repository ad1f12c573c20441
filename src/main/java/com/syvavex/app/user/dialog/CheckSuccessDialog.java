/*
 * Shows a centred dialog that sums up a check-in reward from a CheckInMsg: the total of cash and
 * red_amount, then each of the two parts on its own line, with every amount coloured #FF812D. Its
 * share button closes the dialog and asks the router to run the login/sharecheck path.
 */
package com.syvavex.app.user.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseDialog;
import com.common.lib.util.SpannableStringUtils;
import com.syvavex.app.R;
import com.syvavex.app.model.CheckInMsg;
import com.syvavex.app.util.JygjUtil;
import com.meiyou.router.Router;

public class CheckSuccessDialog extends BaseDialog{
    @BindView(R.id.sumText)
    TextView sumText;
    @BindView(R.id.redText)
    TextView redText;
    @BindView(R.id.cashText)
    TextView cashText;
    /**
     * Set once in the constructor and may be null; if it is, initViews leaves the three text views
     * as the layout defines them.
     */
    private CheckInMsg mCheckMsg;
    public CheckSuccessDialog(Context context, CheckInMsg checkMsg) {
        super(context,R.style.Theme_Dialog_From_Right);
        mCheckMsg=checkMsg;
    }

    @Override
    protected void initViews() {
        if (mCheckMsg !=null){
            // The headline amount is cash plus red_amount, added as numbers before formatting. For
            // example, cash 1.5 and red_amount 2.0 give 3.5, which goes through
            // JygjUtil.parerDoubleTwoPoint and then gets "元" appended.
            sumText.setText(SpannableStringUtils.getBuilder("恭喜您获得")
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.import_text))
                    .append(JygjUtil.parerDoubleTwoPoint(mCheckMsg.getCash()+mCheckMsg.getRed_amount())+"元")
                    .setForegroundColor(Color.parseColor("#FF812D"))
                    .append("红包").setForegroundColor(ContextCompat.getColor(getContext(), R.color.import_text))
                    .create());

            // Each line splits the same way as the headline: the amount segment uses #FF812D and
            // the text around it uses R.color.import_text.
            redText.setText(SpannableStringUtils.getBuilder(JygjUtil.parerDoubleTwoPoint(mCheckMsg.getRed_amount())+"元")
                    .setForegroundColor(Color.parseColor("#FF812D"))
                    .append("已存入可提现红包金额").setForegroundColor(ContextCompat.getColor(getContext(), R.color.import_text))
                    .create());

            cashText.setText(SpannableStringUtils.getBuilder(JygjUtil.parerDoubleTwoPoint(mCheckMsg.getCash())+"元")
                    .setForegroundColor(Color.parseColor("#FF812D"))
                    .append("现金").setForegroundColor(ContextCompat.getColor(getContext(), R.color.import_text))
                    .create());
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout is dialog_login_success, and it must contain sumText, redText, cashText and
        // btnShare, or the view binding fails when it is made.
        return R.layout.dialog_login_success;
    }

    @Override
    protected boolean isFillDisplay() {
        return false;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @OnClick(R.id.btnShare)
    public void onViewClicked() {
        // Dismisses first, then runs the router path. There is no check on whether the route is
        // handled.
        dismiss();
        Router.getInstance().run("meiyou:///login/sharecheck");
    }
}
