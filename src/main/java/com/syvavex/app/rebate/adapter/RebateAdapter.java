/*
 * Binds each RebatePlatform to the rebate row. It fills the name, the description and the risk
 * level with a 级 suffix, and loads the logo from its URL. The top percent gets a shrunk % and the
 * cash rebate a shrunk 元. The btnGo button is registered for child clicks, so its taps reach the
 * adapter's item-child click listener with the row position.
 */
package com.syvavex.app.rebate.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.util.SpannableStringUtils;
import com.syvavex.app.R;
import com.syvavex.app.model.RebatePlatform;

import imageloader.libin.com.images.config.SingleConfig;
import imageloader.libin.com.images.loader.ImageLoader;

public class RebateAdapter extends BaseQuickAdapter<RebatePlatform, BaseViewHolder> {

    private SingleConfig.ConfigBuilder mImagaLoader;

    public RebateAdapter() {
        super(R.layout.item_rebate);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, RebatePlatform item) {
        helper.setText(R.id.platformName,item.getName());
        helper.setText(R.id.platformDescribe,item.getDesc());
        helper.setText(R.id.platformGrade,item.getRisk()+"级");
        // Without this registration, taps on btnGo would not reach the child-click listener set on
        // the adapter.
        helper.addOnClickListener(R.id.btnGo);
        ImageView logo =  helper.getView(R.id.platformImg);
        if (mImagaLoader == null) {
            mImagaLoader = ImageLoader.with(mContext);
        }
        mImagaLoader.url(item.getLogo()).into(logo);

        helper.setText(R.id.platformRate, SpannableStringUtils.getBuilder(item.getTopPercent())
        .append("%")
        .setProportion(0.6f)
        .create());
        helper.setText(R.id.platformRabateRange, SpannableStringUtils.getBuilder(item.getRCash()).append("元")
                .setProportion(0.6f)
                .create());
    }
}
