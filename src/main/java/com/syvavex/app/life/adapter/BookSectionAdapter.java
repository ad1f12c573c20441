/*
 * Lists bill books in titled sections: header rows show the section title, and item rows show a
 * book's name, member count and bill count. An edit mode, toggled by showEditStatus, swaps the
 * bill count for delete and edit controls. The book matching setCurrentSelectBookId gets a visible
 * colour tab. Each row's colour and image are chosen from the book id.
 */
package com.syvavex.app.life.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.httpconfig.CommonDataManager;
import com.syvavex.app.life.R;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BillBookSection;
import com.syvavex.app.util.JygjUtil;

import java.util.List;

public class BookSectionAdapter extends BaseSectionQuickAdapter<BillBookSection, BaseViewHolder> {

    private boolean mIsShowEdit = false;

    /**
     * -1 until a book is selected, so no row shows the tab.
     */
    private long currentBookId = -1;

    private int mLastedNum = 0;

    public BookSectionAdapter() {
        super(R.layout.item_mine_book, R.layout.item_header_mine_book, null);
    }

    public void showEditStatus(boolean isShowEdit) {
        mIsShowEdit = isShowEdit;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh rows; the new tab appears on the next bind.
     */
    public void setCurrentSelectBookId(long bookId) {
        currentBookId = bookId;
    }

    @Override
    public void setNewData(@Nullable List<BillBookSection> data) {
        super.setNewData(data);
        List<String> strings = CommonDataManager.getInstance().getLatestedBookIds();

        // Stores how many recent book ids exist, or 0 when JygjUtil reports the list empty.
        if (JygjUtil.isEmpty(strings)) {
            mLastedNum = 0;
        } else {
            mLastedNum = strings.size();
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BillBookSection item) {
        helper.setText(R.id.title, item.header);
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, BillBookSection item) {
        BillBook billBook = item.t;
        helper.setText(R.id.book_name, billBook.getName());
        helper.setText(R.id.book_person_num,String.format(mContext.getString(R.string.total_person),String.valueOf(billBook.getMembers())));
        helper.setText(R.id.total_bill_num,String.format(mContext.getString(R.string.total_bill_person),String.valueOf(billBook.getBills())));


        // The id modulo 3 picks one of three styles. Id 7 gives 1, which selects the #7582f6 tab
        // with share_bill_12. A negative id yields a negative remainder, which falls to the last
        // branch.
        int type = (int)(billBook.getId() % 3);

        if (type == 0) {
            helper.setBackgroundColor(R.id.selected_tab, Color.parseColor("#ff6f84"));
            helper.setImageResource(R.id.book_image, R.drawable.share_bill_11);
        } else if (type == 1) {
            helper.setBackgroundColor(R.id.selected_tab, Color.parseColor("#7582f6"));
            helper.setImageResource(R.id.book_image, R.drawable.share_bill_12);
        } else {
            helper.setBackgroundColor(R.id.selected_tab, Color.parseColor("#ffb335"));
            helper.setImageResource(R.id.book_image, R.drawable.share_bill_13);
        }

        helper.setVisible(R.id.selected_tab, (currentBookId == billBook.getId()));
        // setGone shows the view when its flag is true, so edit mode shows delete and hides the
        // bill count.
        helper.setGone(R.id.delete_item, mIsShowEdit);
        helper.setGone(R.id.total_bill_num, !mIsShowEdit);

        // With permission 3 the bill count is always shown, and edit_item is hidden.
        if (billBook.getPermission() != 3) {
            helper.setGone(R.id.edit_item, mIsShowEdit);
        } else {
            helper.setGone(R.id.total_bill_num, true);
            helper.setGone(R.id.edit_item, false);
        }

        // Taps on these two children go to the item-child click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.delete_item);
        helper.addOnClickListener(R.id.edit_item);
    }

}
