/*
 * Binds rebate records as red-packet cards showing the amount, expiry date and remark, plus a
 * status button whose label comes from the status array and whose clicks reach the adapter's
 * child-click listener.
 */
package com.syvavex.app.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.model.RebateLog;
import com.syvavex.app.util.JygjUtil;

public class RebateRedAdapter extends BaseQuickAdapter<RebateLog, BaseViewHolder> {
    /**
     * Button labels: convert passes the item status plus one as the index, so status 0 asks for
     * index 1.
     */
    String[] status = {"已失效","未激活","已激活","已发放"};

    public RebateRedAdapter(){
        super(R.layout.item_mine_rebate_of_red, null);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, RebateLog item) {
        // The int cast truncates, so a fractional amount such as 5.9 shows as 5.
        helper.setText(R.id.rebateMoneyValue, String.valueOf((int)(item.getAmount())));
        helper.setText(R.id.rebateMaturityDate, item.getEtime() + " 到期");
        helper.setText(R.id.rebateGetWay, item.getRemark());
        SuperButton btnRebateStatus = helper.getView(R.id.rebateStatus);
        // Only status 0 leaves the button clickable, and every other status disables it.
        btnRebateStatus.setEnabled(item.getStatus() == 0);
        btnRebateStatus.setText(JygjUtil.getStringByArray(item.getStatus() + 1, status));
        helper.addOnClickListener(R.id.rebateStatus);
    }
}
