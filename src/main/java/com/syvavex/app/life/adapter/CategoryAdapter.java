/*
 * Grid adapter for one page of categories, showing each category's normal icon and name. It keeps
 * its page index so that clicks can be mapped to a position across all pages.
 */
package com.syvavex.app.life.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.life.R;
import com.syvavex.app.model.LifeCategory;

public class CategoryAdapter extends BaseQuickAdapter<LifeCategory, BaseViewHolder> {

    private String mSelectedId;
    private int mCurrentPagePosition = -1;


    public CategoryAdapter() {
        super(R.layout.item_life_category, null);
    }

    public void setCurrentPagePosition(int selectPosition) {
        mCurrentPagePosition = selectPosition;
    }

    public void setSelectedCategoryId(String id) {
        mSelectedId = id;
    }

    public int getCurrentPagePosition() {
        return mCurrentPagePosition;
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, LifeCategory item) {
        helper.setImageResource(R.id.category_img,item.getNomalImgId());


        // When a row's id matches the preselected id, binding fires the item click listener as if
        // the row were tapped, so the owner highlights it. A listener must therefore be set before
        // binding.
        if (!TextUtils.isEmpty(mSelectedId) && mSelectedId.equals(item.getId())) {
            getOnItemClickListener().onItemClick(this, helper.itemView, position);
        }

        helper.setText(R.id.category_name,item.getName());


    }
}
