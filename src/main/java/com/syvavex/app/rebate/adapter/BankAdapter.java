/*
 * Binds each BankInfo to the credit-card row, loading its image URL into the bank image view and
 * putting its title in the name text. The image loader builder is made from the adapter's context
 * on the first bind and reused for every later row.
 */
package com.syvavex.app.rebate.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.BankInfo;

import imageloader.libin.com.images.config.SingleConfig;
import imageloader.libin.com.images.loader.ImageLoader;

public class BankAdapter extends BaseQuickAdapter<BankInfo, BaseViewHolder> {

    private SingleConfig.ConfigBuilder mImagaLoader;

    public BankAdapter() {
        super(R.layout.item_credit_card);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, BankInfo item) {
        if (mImagaLoader == null) {
            mImagaLoader = ImageLoader.with(mContext);
        }
        mImagaLoader.url(item.getImage()).into(helper.getView(R.id.bank_image));
        helper.setText(R.id.credit_bank_name,item.getTitle());
    }
}
