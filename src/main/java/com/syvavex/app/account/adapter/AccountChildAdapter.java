/*
 * Binds a product row with its name and amount. The red tag is shown when getIsActive() is above
 * zero and removed from layout (GONE) when the value is zero or negative. The data list passed to
 * the constructor may be null.
 */
package com.syvavex.app.account.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.PlatformLogProduct;

import java.util.List;

public class AccountChildAdapter extends BaseQuickAdapter<PlatformLogProduct, BaseViewHolder> {

    public AccountChildAdapter(@Nullable List<PlatformLogProduct> data) {
        super(R.layout.item_child_account, data);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, PlatformLogProduct item) {
        helper.setText(R.id.productName, item.getName());
        helper.setText(R.id.productAmountValue, item.getAmount());

        ImageView productRedTag = helper.getView(R.id.productRedTag);
        productRedTag.setVisibility(item.getIsActive() > 0 ? View.VISIBLE : View.GONE);
    }
}
