/*
 * Shows each bank as a row with its name and an image loaded from the item's image URL by
 * ImageLoader.
 */
package com.syvavex.app.keeping.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.BankInfo;

import imageloader.libin.com.images.loader.ImageLoader;

public class CreditCardBankAdapter extends BaseQuickAdapter<BankInfo, BaseViewHolder> {
    public CreditCardBankAdapter(){
        super(R.layout.item_credit_card_of_bank);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, BankInfo item) {
        // The image is fetched by URL into the row's ImageView, so each bound row starts its own
        // load.
        ImageLoader.with(mContext).url(item.getImage()).into(helper.getView(R.id.bank_image));
        helper.setText(R.id.bank_name, item.getTitle());
    }
}
