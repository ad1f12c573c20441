/*
 * Binds each platform row of a nested list to its layout, tinting every row with a background
 * picked from the parent's position. The parent adapter must call setParentType before the rows
 * are bound, because convert reads the stored position on each bind.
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

public class AccountTimeChildAdapter extends BaseQuickAdapter<PlatformLogProduct, BaseViewHolder> {

    /**
     * Parent index and count, both zero until setParentType runs.
     */
    private int mParentPostion, mParentCount;

    public AccountTimeChildAdapter(@Nullable List<PlatformLogProduct> data) {
        super(R.layout.item_account_time_child, data);
    }

    public void setParentType(int parentPostion, int parentCount) {
        mParentPostion = parentPostion;
        mParentCount = parentCount;
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, PlatformLogProduct item) {
        LinearLayout accountTimeBg = helper.getView(R.id.accountTimeBg);
        // Backgrounds cycle every five parents, offset by one: parent 0 gives 1, so
        // account_time_2, and parent 4 gives 0, so account_time_1. A negative position gives a
        // negative remainder, so no case runs and the view keeps its previous background.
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
        // The red tag shows only for a positive active flag; zero or a negative value hides it and
        // frees its space.
        productRedTag.setVisibility(item.getIsActive() > 0 ? View.VISIBLE : View.GONE);
    }
}
