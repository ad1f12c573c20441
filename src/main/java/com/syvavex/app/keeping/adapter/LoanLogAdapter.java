/*
 * Lists the payment log entries of a record, showing each entry's date, amount and paid status.
 * Only unpaid entries make the status view clickable.
 */
package com.syvavex.app.keeping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.RecordDetailEntity;

public class LoanLogAdapter extends BaseQuickAdapter<RecordDetailEntity.Log, BaseViewHolder> {

    public LoanLogAdapter() {
        super(R.layout.item_loan_detail_of_log);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, RecordDetailEntity.Log item) {
        helper.setText(R.id.value_date_of_payment, item.getWtime());
        helper.setText(R.id.value_repayment_of_principal_and_interest, item.getAmount());
        // Status 0 shows the first label and becomes clickable; any other value shows the second
        // label.
        helper.setText(R.id.value_status, item.getStatus() == 0 ? "未还" : "已还");
        if (item.getStatus() == 0) {
            helper.addOnClickListener(R.id.value_status);
        } else {
            // A recycled row may still carry a click listener from an unpaid entry, so the
            // listener is cleared for paid entries.
            helper.getView(R.id.value_status).setOnClickListener(null);
        }

    }
}
