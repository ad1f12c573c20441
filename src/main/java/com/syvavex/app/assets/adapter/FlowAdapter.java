/*
 * Binds each AssetsTerm to the shared tag row layout: a color swatch, the term name, its share as
 * a percent and its amount with a smaller 元 suffix.
 */
package com.syvavex.app.assets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.util.SpannableStringUtils;
import com.syvavex.app.R;
import com.syvavex.app.model.AssetsTerm;
import com.syvavex.app.util.JygjUtil;

public class FlowAdapter  extends BaseQuickAdapter<AssetsTerm,BaseViewHolder> {


    public FlowAdapter() {
        super(R.layout.item_asset_income_tag);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, AssetsTerm item) {
        helper.getView(R.id.tagColor).setBackgroundColor(item.getColor());
        helper.setText(R.id.tagName,item.getTerm());
        // Percent arrives as a fraction set by the fragment, so 0.25 is multiplied to 25 before
        // formatting and gets the % sign.
        helper.setText(R.id.tagPercent,JygjUtil.parerDoubleTwoPoint(item.getPercent() * 100) +"%");
        helper.setText(R.id.tagValue, SpannableStringUtils.getBuilder(JygjUtil.parerDoubleTwoPoint(item.getAmount())).append("元").setProportion(0.65f).create());

    }
}
