/*
 * Binds each LoanDetail to the loan row. It fills the title, the description and an applicant
 * count with the 人申请 suffix, and loads a logo from its image URL. The amount gets a shrunk 元 unit
 * and the formatted percent a shrunk % sign. The loader builder is made on the first bind and
 * reused afterwards.
 */
package com.syvavex.app.rebate.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.util.SpannableStringUtils;
import com.syvavex.app.R;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.util.JygjUtil;

import imageloader.libin.com.images.config.SingleConfig;
import imageloader.libin.com.images.loader.ImageLoader;

public class LoanAdapter extends BaseQuickAdapter<LoanDetail, BaseViewHolder> {

    private SingleConfig.ConfigBuilder mImagaLoader;

    public LoanAdapter() {
        super(R.layout.item_rebate_loan);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, LoanDetail item) {
        helper.setText(R.id.platformName,item.getTitle());
        helper.setText(R.id.platformDescribe,item.getDesc());
        // The count is joined to the suffix as plain text, so a count of 120 shows as 120人申请.
        helper.setText(R.id.platformGrade,item.getNumber()+"人申请");
        ImageView logo =  helper.getView(R.id.platformImg);
        if (mImagaLoader == null) {
            mImagaLoader = ImageLoader.with(mContext);
        }
        mImagaLoader.url(item.getImage()).into(logo);

        // The amount goes into the builder as it comes, without the JygjUtil formatting that the
        // percent gets below.
        helper.setText(R.id.platformRate, SpannableStringUtils.getBuilder(item.getAmount())
                .append("元")
                .setProportion(0.6f)
                .create());
        helper.setText(R.id.platformRabateRange, SpannableStringUtils.getBuilder(JygjUtil.parerDoubleTwoPoint(item.getPercent())).append("%")
                .setProportion(0.6f)
                .create());
    }
}
