/*
 * Lists bills under sticky day headers: rows whose getHashKey values match share a header. The
 * header text comes from a LifeDayDetail looked up by that key in the map passed to setHashMap.
 * Each row shows the category icon and name, remark, signed and coloured amount, and the
 * recorder's nickname. Each row also tags its main content with whether the bill's uid equals its
 * creator uid. LifeViewHolder supplies the swipe width the item touch helper extension uses to
 * reveal the row's actions.
 */
package com.syvavex.app.life.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.life.R;
import com.syvavex.app.model.LifeDayDetail;
import com.syvavex.app.util.JygjUtil;
import com.loopeer.itemtouchhelperextension.Extension;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.HashMap;

public class LifeBookAdapter extends BaseQuickAdapter<TableBill, LifeBookAdapter.LifeViewHolder> implements StickyRecyclerHeadersAdapter<BaseViewHolder> {

    private HashMap<Long, LifeDayDetail> detailHashMap;

    public LifeBookAdapter() {
        super(R.layout.item_life, null);
    }

    @Override
    public long getHeaderId(int position) {
        TableBill item = getItem(position);
        // A missing item gets header id 0.
        return item != null ? item.getHashKey() : 0;
    }

    public void setHashMap(HashMap<Long, LifeDayDetail> hashMap) {
        this.detailHashMap = hashMap;
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new BaseViewHolder(this.mLayoutInflater.inflate(R.layout.item_life_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        // Without a map, headers stay unbound. With one, each item's hash key needs an entry,
        // since the detail is read directly.
        if (detailHashMap != null) {
            LifeDayDetail detail = detailHashMap.get(getItem(position).getHashKey());
            holder.setText(R.id.life_time, detail.getcTime() + "  " + detail.getWeek());
            holder.setText(R.id.life_income, "收入：" + JygjUtil.parerDoubleTwoPoint(detail.getTotalIncome()));
            holder.setText(R.id.life_pay, "支出：" + JygjUtil.parerDoubleTwoPoint(detail.getTotalOutlay()));
        }
    }


    @Override
    protected void convert(int position, LifeViewHolder helper, TableBill item) {
        //标记当前用户是否为记账的发布者
        helper.getView(R.id.view_list_main_content).setTag(item.getUid() == item.getCreat_uid());

        helper.addOnClickListener(R.id.view_list_repo_action_delete);
        helper.addOnClickListener(R.id.view_list_repo_action_update);
        helper.addOnClickListener(R.id.view_list_main_content);

        helper.setImageResource(R.id.life_book_img, item.getIconId());
        helper.setText(R.id.life_book_name, item.getIconName());
        helper.setText(R.id.life_book_remark, item.getRemark());
        // Type 1 is an outlay, shown with "-" in #FF5C5E; any other type is shown as income, with
        // "+" in #31BB77.
        helper.setText(R.id.life_book_num, (item.getType() == 1 ? "-" : "+") + JygjUtil.parerDoubleTwoPoint(item.getAmount()));
        helper.setTextColor(R.id.life_book_num, item.getType() == 1 ? Color.parseColor("#FF5C5E") : Color.parseColor("#31BB77"));

        //同一分组的最后一条不显示分割线
        if (position + 1 < getItemCount()) {
            if (getHeaderId(position) != getHeaderId(position + 1)) {
                helper.setVisible(R.id.bottomLine, false);
            } else {
                helper.setVisible(R.id.bottomLine, true);
            }
        } else {
            helper.setVisible(R.id.bottomLine, false);
        }

        //显示记账人的信息
        helper.setText(R.id.life_book_nickname, item.getNickname());
    }

    public class LifeViewHolder extends BaseViewHolder implements Extension {

        public LifeViewHolder(View view) {
            super(view);
        }

        @Override
        public float getActionWidth() {
            // The action container's current width, which is 0 until the row has been laid out.
            return getView(R.id.view_list_repo_action_container).getWidth();
        }
    }
}
