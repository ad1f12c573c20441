/*
 * Binds a record's title and amount within a date group. It registers click_item_view as a
 * clickable child, so taps reach the parent adapter's OnItemChildClickListener rather than an item
 * click listener.
 */
package com.syvavex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.AccountRecordEntity;

import java.util.List;

public class AccountTimeInnerAdapter extends BaseQuickAdapter<AccountRecordEntity, BaseViewHolder> {

    public AccountTimeInnerAdapter(List<AccountRecordEntity> els) {
        super(R.layout.item_account_time_inner, els);
    }

    @Override
    protected void convert(int groupPosition, BaseViewHolder recordViewHolder, AccountRecordEntity childRecord) {

        recordViewHolder.addOnClickListener(R.id.click_item_view);
        recordViewHolder.setText(R.id.name, childRecord.getTitle());
        recordViewHolder.setText(R.id.amount, childRecord.getAmount());
    }
}
