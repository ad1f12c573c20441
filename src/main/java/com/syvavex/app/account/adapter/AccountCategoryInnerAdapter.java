/*
 * Binds one record row, with title and amount, inside a category group. The separator line is
 * hidden only on the last row: with 3 records, rows 0 and 1 show it and row 2 does not.
 */
package com.syvavex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.AccountRecordEntity;

import java.util.List;

public class AccountCategoryInnerAdapter extends BaseQuickAdapter<AccountRecordEntity, BaseViewHolder> {

    public AccountCategoryInnerAdapter(List<AccountRecordEntity> els) {
        super(R.layout.item_account_category_inner, els);
    }

    @Override
    protected void convert(int groupPosition, BaseViewHolder helper, AccountRecordEntity accountRecordEntity) {
        helper.setText(R.id.productName, accountRecordEntity.getTitle());
        helper.setText(R.id.productAmountValue, accountRecordEntity.getAmount());
        helper.setVisible(R.id.line, groupPosition != getItemCount() - 1);
    }

}
