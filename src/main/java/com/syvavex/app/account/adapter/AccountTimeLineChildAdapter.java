/*
 * Binds product rows inside one timeline entry. Every row gets one of five backgrounds chosen by
 * the parent's position, plus its name, its amount and a red tag when active.
 */
package com.syvavex.app.account.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.PlatformLogProduct;

import java.util.List;

public class AccountTimeLineChildAdapter extends BaseQuickAdapter<PlatformLogProduct, BaseViewHolder> {

    private int mParentPostion;
    private int mParentCount;

    public AccountTimeLineChildAdapter(@Nullable List<PlatformLogProduct> data) {
        super(R.layout.item_account_time_child, data);
    }

    /**
     * Must be called before binding. Otherwise the position stays 0 and every row gets
     * account_time_2.
     */
    public void setParentType(int position, int count) {
        mParentPostion = position;
        mParentCount = count;
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, PlatformLogProduct item) {
        LinearLayout accountTimeBg = helper.getView(R.id.accountTimeBg);
        // Background cycles through five styles by parent position
        switch ((mParentPostion + 1) % 5) {
            case 0:
                accountTimeBg.setBackgroundResource(R.drawable.account_time_1);
                break;
            case 1:
                accountTimeBg.setBackgroundResource(R.drawable.account_time_2);
                break;
            case 2:
                accountTimeBg.setBackgroundResource(R.drawable.account_time_3);
                break;
            case 3:
                accountTimeBg.setBackgroundResource(R.drawable.account_time_4);
                break;
            case 4:
                accountTimeBg.setBackgroundResource(R.drawable.account_time_5);
                break;
        }

        helper.setText(R.id.platformName, item.getName());
        helper.setText(R.id.platformAmountValue, item.getAmount());

        ImageView productRedTag = helper.getView(R.id.productRedTag);
        // Shown when isActive is positive and removed from layout otherwise.
        productRedTag.setVisibility(item.getIsActive() > 0 ? View.VISIBLE : View.GONE);
    }
}
