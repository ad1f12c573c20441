/*
 * Binds one category total per row of a chart ranking list: the icon and name come from the row's
 * tag id, the amount is signed by the chart type, and the row's share of a total set beforehand
 * through setTotalAmount drives both a progress bar and a percent label.
 */
package com.syvavex.app.life.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.app.App;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.life.R;
import com.syvavex.app.model.LifeBookChartTag;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.util.ResourcesUtils;
import com.syvavex.app.widget.progress.MagicProgressBar;

public class LifeBookChartRankAdapter extends BaseQuickAdapter<LifeBookChartTag, BaseViewHolder> {
    /**
     * Defaults to 1 so rows bound before setTotalAmount still divide by a nonzero total.
     */
    private double mTotalAmount = 1;
    private int mType = 1;

    public LifeBookChartRankAdapter() {
        super(R.layout.item_life_chart_rank, null);
    }

    public void setTotalAmount(int type, double totalAmount) {
        this.mTotalAmount = totalAmount;
        this.mType = type;
    }

    @Override
    protected void convert(int sPosition, BaseViewHolder helper, LifeBookChartTag item) {
        MagicProgressBar magicProgressBar = helper.getView(R.id.progressBar);

        helper.setImageResource(R.id.life_book_img, ResourcesUtils.getDrableId(App.getInstance(), "icon_clicked_" + item.getTag_id()));
        // Tag ids start at 1, so id 1 reads the first entry of catogoryName.
        helper.setText(R.id.life_book_name, Constant.catogoryName[item.getTag_id() - 1]);
        // Type 1 prefixes a minus sign and any other type a plus.
        helper.setText(R.id.life_book_amount, (mType == 1 ? "-" : "+") + "¥" + JygjUtil.parerDoubleTwoPoint(item.getAmount()));

        // The share is a fraction, e.g. an amount of 25 against a total of 200 gives 0.125, so the
        // bar gets 0.125 and the label formats 12.5 with two decimals before the percent sign.
        double rate = (item.getAmount() / mTotalAmount);
        magicProgressBar.setSmoothPercent(Float.parseFloat(String.valueOf(rate)));
        helper.setText(R.id.life_book_rate, JygjUtil.parerDoubleTwoPoint(rate*100) + "%");
    }
}
