/*
 * Binds each bill book's name to a picker row and colours it with the money colour when its id
 * matches the book passed to setCurrentSelectBook, and with the plain text colour otherwise.
 */
package com.syvavex.app.life.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.life.R;
import com.syvavex.app.model.BillBook;

/**
 * 我的账本选择适配器
 */
public class MineBookPopuAdapter extends BaseQuickAdapter<BillBook,BaseViewHolder>{
    private BillBook mCurrentBook;
    public MineBookPopuAdapter() {
        super(R.layout.item_popu_mine_book);
    }

    /**
     * Redraws every row so the old highlight clears and the new one appears.
     */
    public void setCurrentSelectBook(BillBook currentSelectBook) {
        mCurrentBook = currentSelectBook;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, BillBook item) {
        helper.setText(R.id.title, item.getName());
        // Both branches set a colour because recycled rows keep the colour of their last item, and
        // a null current book leaves every row unhighlighted.
        if (mCurrentBook != null && mCurrentBook.getId() == item.getId()) {
            helper.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.money_color));
        }else {
            helper.setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.calcu_text));
        }
    }
}
