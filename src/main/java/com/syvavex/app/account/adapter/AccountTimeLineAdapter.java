/*
 * Renders a timeline of PlatformLogData entries. Each entry has a date label, an optional year, a
 * connector line and a nested product list from AccountTimeLineChildAdapter. Each row passes its
 * position to the child adapter, which uses it to pick a background. A tap on a product opens its
 * platform detail route by id. addData also rebinds the row just before an appended batch.
 */
package com.syvavex.app.account.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.util.TDevice;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.model.PlatformLogData;
import com.syvavex.app.model.PlatformLogProduct;
import com.syvavex.app.util.JygjUtil;
import com.meiyou.router.Router;

import java.util.Collection;

public class AccountTimeLineAdapter extends BaseQuickAdapter<PlatformLogData, BaseViewHolder> {

    public AccountTimeLineAdapter() {
        super(R.layout.item_account_time_line, null);
    }

    @Override
    public void addData(@NonNull Collection<? extends PlatformLogData> newData) {
        super.addData(newData);
        if (newData != null && newData.size() > 0) {
            // Rebind the item before the appended ones so its timeline line is updated
            notifyItemChanged(getItemCount() - newData.size() - 1);
        }
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, PlatformLogData item) {

        RelativeLayout container = helper.getView(R.id.container);
        if (0 == position) {
            container.setPadding(0, (int) TDevice.dpToPixel(20), 0, 0);
        } else {
            container.setPadding(0, (int) TDevice.dpToPixel(4), 0, 0);
        }

        // localStatus 2 shows ctime, parsed with yymmddFormatter and reformatted as month and day.
        // Status 1 and every other value show fixed labels.
        helper.setText(R.id.tvDate, item.getLocalStatus() == 1 ? "已到期" : (item.getLocalStatus() == 2 ? JygjUtil.formatDateStr(item.getCtime(), JygjUtil.yymmddFormatter, JygjUtil.mmddFormatter) : "无限期"));

        View line = helper.getView(R.id.line);
        if (position + 1 == getItemCount()) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // The year appears only for status 2 and comes from the same ctime. Other statuses set
        // empty text, so a recycled view keeps no old year.
        helper.setText(R.id.tvDateYear, item.getLocalStatus() == 2 ? JygjUtil.formatDateStr(item.getCtime(), JygjUtil.yymmddFormatter, JygjUtil.yyyyFormatter) : "");

        RecyclerView mRecyclerView = helper.getView(R.id.recycler_list);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(mContext));
        AccountTimeLineChildAdapter mAdapter = new AccountTimeLineChildAdapter(item.getList());
        mAdapter.setParentType(position, getItemCount() - 2);
        mAdapter.setOnItemClickListener((adapter, view, position1) -> {
            AccountTimeLineChildAdapter accountAdapter = (AccountTimeLineChildAdapter) adapter;
            PlatformLogProduct platformLogProduct = accountAdapter.getItem(position1);
            if (null != platformLogProduct) {
                Router.getInstance().run("meiyou:///platformdetail" + "?investid=" + platformLogProduct.getId());
            }
        });
        mRecyclerView.setAdapter(mAdapter);

    }
}
