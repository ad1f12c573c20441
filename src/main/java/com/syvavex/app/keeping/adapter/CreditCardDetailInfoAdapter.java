/*
 * Shows key/value pairs as label/value rows, each with a bottom divider except the last row.
 */
package com.syvavex.app.keeping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.KeyValuePair;

public class CreditCardDetailInfoAdapter extends BaseQuickAdapter<KeyValuePair, BaseViewHolder> {

    public CreditCardDetailInfoAdapter() {
        super(R.layout.item_credit_card_detail_info);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, KeyValuePair item) {
        helper.setText(R.id.info_lable, item.getKey());
        helper.setText(R.id.info_value, item.getValue());
        // Example: with 3 items, getItemCount() - 1 is 2, so rows 0 and 1 show the line and row 2
        // hides it.
        helper.setVisible(R.id.bottom_line, position != getItemCount() - 1);
    }
}
