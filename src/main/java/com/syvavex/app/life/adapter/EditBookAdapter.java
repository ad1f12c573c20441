/*
 * Lists a book's members with avatar, nickname and permission label, and switches between a
 * per-member edit button and a check mode. setAllCheckStatus toggles the mode and rebinds all
 * rows.
 */
package com.syvavex.app.life.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.life.R;
import com.syvavex.app.model.BookMermbers;

import imageloader.libin.com.images.loader.ImageLoader;

public class EditBookAdapter extends BaseQuickAdapter<BookMermbers, BaseViewHolder> {

    private boolean mIsAllCheck = false;

    public EditBookAdapter() {
        super(R.layout.item_edit_book, null);
    }

    public void setAllCheckStatus(boolean isAllCheck) {
        mIsAllCheck = isAllCheck;
        notifyDataSetChanged();
    }

    public boolean isAllCheckStatus() {
        return mIsAllCheck;
    }

    @Override
    protected void convert(int position, BaseViewHolder helper, BookMermbers item) {
        ImageLoader.with(mContext).url(item.getHeadimg()).into(helper.getView(R.id.user_head_icon));
        helper.setText(R.id.user_name, item.getNickname());
        helper.setText(R.id.user_permission, Constant.getPermissionById(item.getPermission(), 0));
        // In check mode the check bar is shown and the edit area hidden; outside check mode it is
        // the reverse.
        helper.setGone(R.id.edit_user_check_bar, mIsAllCheck);
        helper.setGone(R.id.edit_user, !mIsAllCheck);
        helper.addOnClickListener(R.id.btn_edit);

        if (mIsAllCheck) {
            // The activated state mirrors the member's isCheck flag, so the bar draws as checked
            // or unchecked.
            helper.getView(R.id.edit_user_check_bar).setActivated(item.isCheck());
        }

    }
}
