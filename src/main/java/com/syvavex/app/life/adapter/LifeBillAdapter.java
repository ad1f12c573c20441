/*
 * Shows one row per month of a year's bill summary: the month number with a month suffix, income
 * prefixed "+", outlay prefixed "-", and the balance with no prefix. Each amount is formatted by
 * JygjUtil.parerDoubleTwoPoint.
 */
package com.syvavex.app.life.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.life.R;
import com.syvavex.app.model.LifeBookYearBillItem;
import com.syvavex.app.util.JygjUtil;

public class LifeBillAdapter extends BaseQuickAdapter<LifeBookYearBillItem, BaseViewHolder> {

    public LifeBillAdapter() {
        super(R.layout.item_life_book_bill, null);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, LifeBookYearBillItem item) {
        helper.setText(R.id.bill_month, item.getMonth() + "月");
        helper.setText(R.id.bill_income, "+" + JygjUtil.parerDoubleTwoPoint(item.getGet_amount()));
        helper.setText(R.id.bill_outlay, "-" + JygjUtil.parerDoubleTwoPoint(item.getPay_amount()));
        helper.setText(R.id.bill_remaining, JygjUtil.parerDoubleTwoPoint(item.getBalance()));

    }
}
