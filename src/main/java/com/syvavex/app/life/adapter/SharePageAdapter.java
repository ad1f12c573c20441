/*
 * Builds a three-page pager of share cards for one bill. Each page inflates the same card layout,
 * fills it from the bill set through setLifeBookMonthPreviewItem, and differs from the others only
 * in its top background image. The bill must be set before pages are instantiated, because setting
 * it does not refresh pages already built, and a null bill leaves the bill fields as the layout
 * defines them. setPrimaryItem records the page the pager reports as current, and getPrimaryItem
 * returns that view.
 */
package com.syvavex.app.life.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.life.R;
import com.syvavex.app.util.JygjUtil;

public class SharePageAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the last view the pager reported as primary, and stays null until the pager's first
     * setPrimaryItem call.
     */
    private View mCurrentView;
    private TableBill mLifeBookMonthPreviewItem;

    public SharePageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    public void setLifeBookMonthPreviewItem(TableBill item) {
        mLifeBookMonthPreviewItem = item;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_life_book_share, container, false);

        TextView app_name = (TextView) itemView.findViewById(R.id.app_name);
        ImageView share_top_bg = (ImageView) itemView.findViewById(R.id.share_top_bg);
        TextView share_life_bill_time = (TextView) itemView.findViewById(R.id.share_life_bill_time);
        TextView share_life_bill_cate_name = (TextView) itemView.findViewById(R.id.share_life_bill_cate_name);
        TextView share_life_bill_remark = (TextView) itemView.findViewById(R.id.share_life_bill_remark);
        TextView share_life_bill_type = (TextView) itemView.findViewById(R.id.share_life_bill_type);
        TextView share_life_bill_amount = (TextView) itemView.findViewById(R.id.share_life_bill_amount);

        // Every page shows the app name with a leading @.
        app_name.setText("@" + context.getString(R.string.app_name));

        if (mLifeBookMonthPreviewItem != null) {
            // Shows the date and the weekday of the bill's time, separated by two spaces.
            share_life_bill_time.setText(JygjUtil.yymmddChineseFormatter.format(mLifeBookMonthPreviewItem.getCtime()) + "  " + JygjUtil.weekFormat.format(mLifeBookMonthPreviewItem.getCtime()));
            // A bill loaded by id carries no name: it comes from its category (tag id).
            share_life_bill_cate_name.setText(Constant.catogoryName[(int) mLifeBookMonthPreviewItem.getTag_id() - 1]);
            share_life_bill_remark.setText(mLifeBookMonthPreviewItem.getRemark());
            /** 1: 支出;其他: 收入;*/
            share_life_bill_type.setText(mLifeBookMonthPreviewItem.getType() == 1 ? "支出" : "收入");
            share_life_bill_amount.setText(JygjUtil.parerDoubleTwoPoint(mLifeBookMonthPreviewItem.getAmount()));
        }

        // Each of positions 0 to 2 picks its own banner, and getCount keeps positions within that
        // range.
        switch (position) {
            case 0:
                share_top_bg.setImageResource(R.drawable.bill_share_top_1);
                break;
            case 1:
                share_top_bg.setImageResource(R.drawable.bill_share_top_2);
                break;
            case 2:
                share_top_bg.setImageResource(R.drawable.bill_share_top_3);
                break;
        }
        // The page must be attached to the container here, because destroyItem later detaches the
        // same view.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this with the object from instantiateItem, which is the page view.
        mCurrentView = (View) object;
    }

    public View getPrimaryItem() {
        return mCurrentView;
    }
}
