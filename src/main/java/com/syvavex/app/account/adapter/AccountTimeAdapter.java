/*
 * Shows account records grouped by date. Each group row holds a date label and a nested list built
 * from a new AccountTimeInnerAdapter on every bind. Inner rows report taps on their
 * click_item_view child, and this adapter is their child click listener. onItemChildClick then
 * opens the detail page for whichever record was tapped.
 */
package com.syvavex.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.model.AccountRecordEntity;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.ChooseBookType;

public class AccountTimeAdapter extends BaseQuickAdapter<AccountRecordPreview, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public AccountTimeAdapter() {
        super(R.layout.item_account_time);
    }

    @Override
    protected void convert(int position, BaseViewHolder groupViewHolder, AccountRecordPreview parentRecord) {

        groupViewHolder.setText(R.id.tvDate, parentRecord.getShowName());

        RecyclerView mRecyclerView = groupViewHolder.getView(R.id.recycler_list);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(mContext));
        AccountTimeInnerAdapter mAdapter = new AccountTimeInnerAdapter(parentRecord.getList());
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(2);

        // Connector lines join the groups: the top line is hidden on the first group and the
        // bottom line on the last, so a single group shows neither.
        groupViewHolder.setVisible(R.id.line_top, position != 0);
        groupViewHolder.setVisible(R.id.line_bottom, position != getItemCount() - 1);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Uses the same mapping as AccountCategoryAdapter: types 1, 2 and 3 give 3, 8 and 12, and
        // any other type gives 0.
        AccountRecordEntity accountRecordEntity = (AccountRecordEntity) adapter.getItem(position);

        // Maps the record type to the detail page type
        int from = 0;
        if (accountRecordEntity.getType() == 1) {
            from = 3;
        } else if (accountRecordEntity.getType() == 2) {
            from = 8;
        } else if (accountRecordEntity.getType() == 3) {
            from = 12;
        }
        ChooseBookType.startDetailActivity(from, String.valueOf(accountRecordEntity.getObj_id()));

    }
}
