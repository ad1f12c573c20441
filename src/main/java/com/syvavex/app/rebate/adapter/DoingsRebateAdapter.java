/*
 * Fills an activity-detail row from a DoingDetailItem. Amount, term and bonus each show as a
 * number followed by a unit drawn at 0.6 of the text size. The official and activity rates each
 * show as a hint-colored label followed by the percentage in the main text color.
 */
package com.syvavex.app.rebate.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.util.SpannableStringUtils;
import com.syvavex.app.R;
import com.syvavex.app.model.DoingDetailItem;
import com.syvavex.app.util.JygjUtil;

public class DoingsRebateAdapter extends BaseQuickAdapter<DoingDetailItem, BaseViewHolder> {

    public DoingsRebateAdapter() {
        super(R.layout.item_doings_rebate);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, DoingDetailItem item) {
        // Amount and bonus are both formatted through JygjUtil.parerDoubleTwoPoint before the 元
        // unit is appended, so both money fields format the same way.
        helper.setText(R.id.moneyAmount, SpannableStringUtils.getBuilder(JygjUtil.parerDoubleTwoPoint(item.getAmount())).append("元")
                .setProportion(0.6f).create());
        // A term type of 1 picks the month unit and any other value picks the day unit. For
        // example, term 3 with type 1 shows 3月, and with type 2 shows 3天.
        helper.setText(R.id.investDate,SpannableStringUtils.getBuilder(String.valueOf(item.getTerm()))
                .append(item.getTermType()==1?"月":"天")
                .setProportion(0.6f).create());
        helper.setText(R.id.rebate,SpannableStringUtils.getBuilder(JygjUtil.parerDoubleTwoPoint(item.getBonus())).append("元")
                .setProportion(0.6f).create());
        // A color is set after the label and another after the appended percentage, so the builder
        // styles the two segments separately.
        helper.setText(R.id.platformFormalPercent,SpannableStringUtils.getBuilder("官网利率：")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.hint_text))
                .append(JygjUtil.parerDoubleTwoPoint(item.getPercent())+"%")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.import_text))
                .create());
        helper.setText(R.id.platformActPercent,SpannableStringUtils.getBuilder("活动利率：")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.hint_text))
                .append(JygjUtil.parerDoubleTwoPoint(item.getActivePercent())+"%")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.import_text))
                .create());
    }
}
