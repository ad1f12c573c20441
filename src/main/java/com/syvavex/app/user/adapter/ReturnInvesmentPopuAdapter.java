/*
 * Single-choice option list for a popup. The selected row is drawn with primary fill, no stroke
 * and import text colour, and the others with white fill, a stroke width of 1 and hint text
 * colour. setSelectPosition moves the selection and refreshes only the old and new rows, and
 * getSelectedItem reads it back.
 */
package com.syvavex.app.user.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.model.ReturnInvestDropModel;

import java.util.List;

public class ReturnInvesmentPopuAdapter extends BaseQuickAdapter<ReturnInvestDropModel, BaseViewHolder> {

    /**
     * -1 equals RecyclerView.NO_POSITION and means nothing has been selected yet.
     */
    private int mSelectPosition = -1;

    public ReturnInvesmentPopuAdapter(List<ReturnInvestDropModel> data) {
        super(R.layout.item_popu_returned_invesment, data);
    }

    /**
     * Refreshes the new row first, then the previous one unless there was none. Selecting the row
     * that is already selected refreshes it twice, which changes nothing.
     */
    public void setSelectPosition(int position) {
        int temp = mSelectPosition;
        mSelectPosition = position;
        notifyItemChanged(position);
        if (temp != RecyclerView.NO_POSITION) {
            notifyItemChanged(temp);
        }
    }

    /**
     * Returns null until a selection has been made.
     */
    public ReturnInvestDropModel getSelectedItem() {
        if (mSelectPosition != RecyclerView.NO_POSITION) {
            return getItem(mSelectPosition);
        } else {
            return null;
        }
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, ReturnInvestDropModel item) {
        SuperButton superButton = helper.getView(R.id.super_button);

        // Re-evaluated on every bind, so a row only changes look after notifyItemChanged reaches
        // it.
        boolean isSelected = mSelectPosition == position ? true : false;
        superButton.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.import_text : R.color.hint_text));
        superButton.setShapeStrokeWidth(isSelected ? 0 : 1)
                .setShapeSolidColor(ContextCompat.getColor(mContext, isSelected ? R.color.colorPrimary : R.color.white))
                .setUseShape();
        superButton.setText(item.getTitle());
        helper.addOnClickListener(R.id.super_button);
    }
}
