/*
 * Shows account records grouped by category. Each group is a collapsible row with an icon, a name,
 * a total and a nested list of that group's records. Every bind builds a fresh
 * AccountCategoryInnerAdapter and registers this adapter as its item click listener. A tap on any
 * record in any group therefore lands in onItemClick, which opens that record's detail page.
 */
package com.syvavex.app.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.widget.expandablelayout.ExpandableLayout;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.model.AccountRecordEntity;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.ChooseBookType;

public class AccountCategoryAdapter extends BaseQuickAdapter<AccountRecordPreview, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public AccountCategoryAdapter() {
        super(R.layout.item_account_category);
    }

    @Override
    protected void convert(int groupPosition, BaseViewHolder groupViewHolder, AccountRecordPreview parentRecord) {

        groupViewHolder.setImageResource(R.id.platformLogo, ChooseBookType.getCategoryDrawableResId(parentRecord.getName()));
        groupViewHolder.setText(R.id.platformName, parentRecord.getName());
        groupViewHolder.setText(R.id.amount, parentRecord.getAmount());

        ExpandableLayout expandLayout = groupViewHolder.getView(R.id.expandLayout);
        // Every bind collapses the row, so a recycled holder never shows the previous group's
        // expanded state.
        expandLayout.setExpand(false);

        ImageView tjrIcon = groupViewHolder.getView(R.id.tjrIcon);
        expandLayout.setArrowImage(tjrIcon);

        RecyclerView mRecyclerView = groupViewHolder.getView(R.id.recycler_list);
        // Nested scrolling is turned off on the inner list, so scroll gestures are left to the
        // outer list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(mContext));
        AccountCategoryInnerAdapter mAdapter = new AccountCategoryInnerAdapter(parentRecord.getList());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(2);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter argument is the inner adapter that was tapped, so its items are
        // AccountRecordEntity. Types other than 1, 2 or 3 leave from at 0. For example, type 2
        // opens page type 8 for its obj_id.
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
