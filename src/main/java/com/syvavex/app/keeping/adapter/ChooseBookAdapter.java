/*
 * Binds each ChooseBookType to a row that shows the type's icon and title over a gradient
 * background taken from the item.
 */
package com.syvavex.app.keeping.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.model.ChooseBookType;

import java.util.List;

public class ChooseBookAdapter extends BaseQuickAdapter<ChooseBookType, BaseViewHolder> {

    public ChooseBookAdapter(List<ChooseBookType> data) {
        super(R.layout.item_choose_book_keepng_type, data);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, ChooseBookType item) {
        ((SuperButton)helper.getView(R.id.item_bg)).setShapeGradientStartColor(item.getsGradientStartColor()).setShapeGradientEndColor(item.getsGradientEndColor()).setUseShape();
        helper.setImageDrawable(R.id.choose_book_type_img, ContextCompat.getDrawable(mContext, item.getTypeImgDrawableId()));
        helper.setText(R.id.choose_book_type_name, item.getTitle());
    }
}
