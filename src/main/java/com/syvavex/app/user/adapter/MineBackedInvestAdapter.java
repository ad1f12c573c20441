/*
 * Binds one investment-record row per list item: it loads the logo from its URL into the logo view
 * and fills in the name, time, amount and collected interest. The image loader builder is created
 * on the first bind, once mContext is available, and reused for every later row.
 */
package com.syvavex.app.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.model.BackedInvestLog;

import imageloader.libin.com.images.config.SingleConfig;
import imageloader.libin.com.images.loader.ImageLoader;

public class MineBackedInvestAdapter extends BaseQuickAdapter<BackedInvestLog, BaseViewHolder> {
    private SingleConfig.ConfigBuilder mImagaLoader;

    public MineBackedInvestAdapter() {
        super(R.layout.item_mine_backed_invest, null);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, BackedInvestLog item) {
        if (mImagaLoader == null) {
            mImagaLoader = ImageLoader.with(mContext);
        }
        mImagaLoader.url(item.getLogo()).into(helper.getView(R.id.platformLogo));
        helper.setText(R.id.platformName, item.getName());
        helper.setText(R.id.investTime, item.getEtime());
        // Numbers go through String.valueOf, so no rounding or currency formatting is applied.
        helper.setText(R.id.investAmount, String.valueOf(item.getAmount()));
        helper.setText(R.id.backedMoney, String.valueOf(item.getCollectInterest()));
    }
}
