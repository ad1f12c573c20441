/*
 * Shows investment records in two row layouts chosen by item type, 0 and 1, both registered in the
 * constructor. Every row gets a category icon picked from the record name, plus the amount,
 * payment time and title. Type 1 rows also relabel the amount, and type 0 rows fill in the earned
 * income.
 */
package com.syvavex.app.user.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.ChooseBookType;
import com.syvavex.app.model.NewBackedInvestLog;

public class ReturnedInvesmentAdapter extends BaseMultiItemQuickAdapter<NewBackedInvestLog, BaseViewHolder> {

    public ReturnedInvesmentAdapter() {
        // Starts with no data; records are supplied later, and each must report item type 0 or 1
        // to match a registered layout.
        super(null);
        addItemType(0, R.layout.item_returned_investment_of_p2p);
        addItemType(1, R.layout.item_returned_investment_of_other);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, NewBackedInvestLog item) {
        helper.setImageResource(R.id.invest_type_image, ChooseBookType.getCategoryDrawableResId(item.getName()));
        helper.setText(R.id.value_invest_amount, item.getAmount());
        helper.setText(R.id.value_payment_time, item.getWtime());
        helper.setText(R.id.invest_title, item.getTitle());
        // For type 1 rows, a record type of 2 selects the first label and any other type selects
        // the second.
        if (item.getItemType() == 1) {
            helper.setText(R.id.lable_invest_amount, item.getType() == 2 ? "报销金额" : "贷款金额");
        } else {
            helper.setText(R.id.value_earned_income, item.getProfit());
        }
    }
}
