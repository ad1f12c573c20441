/*
 * Fills each member row with the avatar, nickname, permission label and this month's income and
 * outlay, and labels both amounts with a month that is captured once when the adapter is built.
 */
package com.syvavex.app.life.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.life.R;
import com.syvavex.app.model.BookMermbers;
import com.syvavex.app.util.JygjUtil;

import imageloader.libin.com.images.loader.ImageLoader;

/**账本分享页展示账本成员用户信息的adapter
 */

public class ShareBookAdapter extends BaseQuickAdapter<BookMermbers, BaseViewHolder> {
    private String currentMonth;

    public ShareBookAdapter() {
        super(R.layout.item_share_book, null);
        // The month is formatted only here, so an adapter kept across a month change still labels
        // rows with the earlier month.
        currentMonth = JygjUtil.monthDateFormat.format(JygjUtil.getCurrentDate());
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, BookMermbers item) {
        ImageLoader.with(mContext)
                .url(item.getHeadimg())
                .into(helper.<ImageView>getView(R.id.user_head_icon));
        helper.setText(R.id.user_name, item.getNickname());
        helper.setText(R.id.user_permission, Constant.getPermissionById(item.getPermission(), 0));
        // Income and outlay are shown exactly as the model returns them, with no formatting here.
        helper.setText(R.id.current_month_income, item.getIn_amount());
        helper.setText(R.id.lable_current_month_income, currentMonth + "月收入");
        helper.setText(R.id.current_month_outlay, item.getPay_amount());
        helper.setText(R.id.lable_current_month_outlay, currentMonth + "月支出");
    }
}
