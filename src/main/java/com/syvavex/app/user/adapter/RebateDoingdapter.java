/*
 * Binds each rebate record to a row of the in-progress rebate layout, showing its name, its update
 * time and its amount as given by String.valueOf, with no click handling.
 */
package com.syvavex.app.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.RebateLog;

public class RebateDoingdapter extends BaseQuickAdapter<RebateLog, BaseViewHolder> {
    public RebateDoingdapter(){
        super(R.layout.item_mine_rebate_of_doing, null);
    }
    @Override
    protected void convert(int position, BaseViewHolder helper, RebateLog item) {
        helper.setText(R.id.platformName, item.getName());
        helper.setText(R.id.rebateTime, item.getUtime());
        helper.setText(R.id.rebateMoney, String.valueOf(item.getAmount()));
    }
}
