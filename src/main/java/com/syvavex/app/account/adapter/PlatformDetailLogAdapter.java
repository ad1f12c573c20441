/*
 * Binds each repayment record to a row of the item_platform_detail_back layout, filling the date,
 * principal, interest and amount texts, then styling a status label. The label's text, color and
 * background come from three parallel arrays read at one index derived from the record's status,
 * so the three arrays must keep the same length and order.
 */
package com.syvavex.app.account.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.R;
import com.syvavex.app.app.App;
import com.syvavex.app.model.PlatformLogProduct;

public class PlatformDetailLogAdapter extends BaseQuickAdapter<PlatformLogProduct, BaseViewHolder> {

    /**
     * The three arrays are parallel, and index i in each one describes the same state. Only index
     * 1 (not yet repaid) gets import_text and the account_add_btn_bg background; every other index
     * uses hint_text on white. Colors and drawables are resolved once per adapter instance through
     * the application context.
     */
    public final String PRODUCT_STATUS_ARRAY[] = {"逾期", "未回", "已回", "提前回款", "债权转让"};
    public final int PRODUCT_STATUS_TEXT_COLOR_ARRAY[] = {ContextCompat.getColor(App.getInstance()
            .getBaseContext(), R.color.hint_text), ContextCompat.getColor(App
            .getInstance().getBaseContext(), R.color.import_text), ContextCompat.getColor(
            App.getInstance().getBaseContext(), R.color.hint_text), ContextCompat.getColor(App
            .getInstance().getBaseContext(), R.color.hint_text), ContextCompat.getColor(App
            .getInstance().getBaseContext(), R.color.hint_text)};

    public final Drawable PRODUCT_STATUS_BG_ARRAY[] = {ContextCompat.getDrawable(App
            .getInstance().getBaseContext(), R.drawable.white), ContextCompat.getDrawable(
            App.getInstance().getBaseContext(), R.drawable.account_add_btn_bg), ContextCompat
            .getDrawable(App.getInstance().getBaseContext(), R.color.white), ContextCompat
            .getDrawable(App.getInstance().getBaseContext(), R.color.white), ContextCompat
            .getDrawable(App.getInstance().getBaseContext(), R.color.white),};

    public PlatformDetailLogAdapter() {
        super(R.layout.item_platform_detail_back);

    }

    @Override
    protected void convert(int position, BaseViewHolder helper, PlatformLogProduct item) {
        helper.addOnClickListener(R.id.backPrincipal);
        helper.setText(R.id.backMoneyTime, item.getWtime());//回款日
        helper.setText(R.id.backIntrest, item.getCapital());//本金
        helper.setText(R.id.backIntrest1, item.getInterest());//利息
        helper.setText(R.id.backStatus, item.getAmount());//回款金额
        TextView backPrincipal = helper.getView(R.id.backPrincipal);
        // The status is shifted by one to index the arrays: -1 selects 0 (overdue) and 3 selects 4
        // (claim transferred). A status outside -1..3 throws ArrayIndexOutOfBoundsException.
        int status = item.getStatus() + 1;
        backPrincipal.setText(PRODUCT_STATUS_ARRAY[status]);
        backPrincipal.setTextColor(PRODUCT_STATUS_TEXT_COLOR_ARRAY[status]);
        // The drawable is copied and mutated so that each row owns its own background instance.
        // Setting the shared array drawable directly would let a state change on one row appear on
        // every row that uses that entry.
        backPrincipal.setBackground(PRODUCT_STATUS_BG_ARRAY[status].getConstantState().newDrawable().mutate());
    }
}
