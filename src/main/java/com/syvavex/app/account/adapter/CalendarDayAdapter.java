/*
 * Binds each day-list entry's name and amount into a calendar day row; the adapter starts with
 * null data.
 */
package com.syvavex.app.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.DayListData;

public class CalendarDayAdapter extends BaseQuickAdapter<DayListData, BaseViewHolder> {

    public CalendarDayAdapter() {
        super(R.layout.item_calendar_day, null);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, DayListData item) {
        helper.setText(R.id.platformName, item.getName());
        helper.setText(R.id.platformAmount, item.getAmount());

    }
}
