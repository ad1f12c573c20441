/*
 * Lists the user's bill books grouped into header sections. They are loaded by pull-to-refresh
 * through the book presenter and shown in onGetBookList. Tapping a book posts it on the event bus
 * under one of two tags, chosen by the type argument, and closes the host activity, so the screen
 * works as a book picker. Child views on each row delete a book through the presenter or open the
 * book editor. After a successful delete, onResult drops the row locally and broadcasts the edit
 * tag, while login changes and book edits trigger an automatic refresh.
 */
package com.syvavex.app.life.fra;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.ToastUtils;
import com.syvavex.app.httpconfig.PageValue;
import com.syvavex.app.life.R;
import com.syvavex.app.life.adapter.BookSectionAdapter;
import com.syvavex.app.life.di.component.DaggerBookComponent;
import com.syvavex.app.life.di.module.BookModule;
import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.mvp.presenter.BookPresenter;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BillBookMembersDetail;
import com.syvavex.app.model.BillBookSection;
import com.syvavex.app.model.BookShareParamModel;
import com.meiyou.router.Router;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineBookFragment extends BaseRefreshListFragment<BookPresenter, BillBookSection, BookSectionAdapter> implements BookContract.View {
    /**
     * The row last acted on from a child view; onResult uses it to remove the deleted book once
     * the presenter reports success.
     */
    private BillBookSection mBookSection;
    /**
     * -1 means no book is marked as selected in the adapter.
     */
    private long selectBookId = -1;
    /**
     * 0 posts the chosen book under event_choose_bill_book; any other value posts it under
     * event_choose_bill_book_by_chart.
     */
    private int type = 0;

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Both arguments arrive as strings and are parsed as numbers. A missing key falls back to
        // -1 and 0, and an empty selectBookId keeps -1.
        if (args != null) {
            String selectBookIdStr = args.getString("selectBookId", "-1");
            if (!TextUtils.isEmpty(selectBookIdStr)) {
                selectBookId = Long.parseLong(args.getString("selectBookId", "-1"));
            }
            type = Integer.parseInt(args.getString("type", "0"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_mine_book;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutMananger() {
        return createNewLinearLayoutManager();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this view, so the presenter can call back
        // into it, then injects the presenter.
        DaggerBookComponent
                .builder()
                .appComponent(appComponent)
                .bookModule(new BookModule(this))
                .build()
                .inject(this);
    }

    @OnClick(2131296391)
    public void onViewClicked(View view) {
        Router.getInstance().run("meiyou:///commonfragment?common_page_value="
                + PageValue.BULIDBOOK.getValue());
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public View getStatusEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.view_book_empty_status, null);
        TextView add_friends_to_share_book = emptyView.findViewById(R.id.add_friends_to_share_book);
        add_friends_to_share_book.setText("添加账本");
        add_friends_to_share_book.setOnClickListener(v -> {
            Router.getInstance().run("meiyou:///commonfragment?common_page_value="
                    + PageValue.BULIDBOOK.getValue());
        });
        return emptyView;
    }

    @Override
    public void onGetBookList(List<BillBookSection> billBooks) {
        // A null or empty list switches to the empty view; otherwise the adapter's data is
        // replaced wholesale.
        if (billBooks == null || billBooks.size() == 0) {
            showStatusEmpty();
        } else {
            showStatusContent();
            mAdapter.setNewData(billBooks);
        }
    }

    @Override
    public void onGetBookMembers(BillBookMembersDetail bookMermbers) {

    }

    @Override
    public void onGetShareParam(BookShareParamModel paramModel) {

    }

    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserAccountDataChanged(boolean isLogin) {
        // autoRefresh drives onRefresh, which asks the presenter for the book list again.
        mRefreshLayout.autoRefresh();
    }


    @Subscriber(tag = "user_edit_book_tag")
    public void buildNewBook(int status) {
        // A book created or edited elsewhere reloads the list.
        mRefreshLayout.autoRefresh();
    }

    @Subscriber(tag = "user_edit_book_tag")
    public void notifyEditBook(int status) {
        mRefreshLayout.autoRefresh();
    }


    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Runs after super.initRecyclerView so the adapter exists; the selected id is handed to
        // the adapter.
        mAdapter.setCurrentSelectBookId(selectBookId);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stored in the field before the request so that onResult knows which row to remove.
            mBookSection = ((BookSectionAdapter) mAdapter).getItem(position);
            BillBook mBillBook = mBookSection.t;
            switch (view.getId()) {

                case R.id.delete_item://删除账本
                    // Nothing is removed locally here; the row goes away only in onResult, after
                    // the presenter reports success.
                    mPresenter.delBook(mBillBook.getId());
                    break;
                case R.id.edit_item://编辑账本
                    Router.getInstance().run("meiyou:///commonfragment?common_page_value="
                            + PageValue.BULIDBOOK.getValue() + "&id=" + mBillBook.getId() + "&name=" + Uri.encode(mBillBook.getName()));
                    break;
            }
        });
    }


    @Override
    public void onLazyLoad() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadingDialog() {
        showWaitingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideWaitingDialog();
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh started by autoRefresh, so the list stops showing as loading.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getBookList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BillBookSection bookSection = mAdapter.getItem(position);
        // Header rows carry no book and are ignored.
        if (!bookSection.isHeader) {
            BillBook billBook = bookSection.t;
            if (type == 0) {
                EventBus.getDefault().post(billBook, "event_choose_bill_book");
            } else {
                EventBus.getDefault().post(billBook, "event_choose_bill_book_by_chart");
            }
            if (getActivity() != null) {
                // The host activity is closed after posting, which makes this screen a one-tap
                // picker.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        // Every result message is shown, for success or failure and for any request type.
        ToastUtils.showShort(msg);
        if (isSuccess && "delBook".equals(type) && mBookSection != null) {//删除操作成功
            remove(mBookSection);
            if (mAdapter.getItemCount() == 2) {//删除后没有账本了
                showStatusEmpty();
            }
            // Posting the edit tag lets other screens know a book changed.
            EventBus.getDefault().post(1, "user_edit_book_tag");
        }
    }

    @Override
    public void onGetRealBookList(List<BillBook> billBooks) {

    }

    /**
     * 移除本地已删除的账本
     *
     * @param bookSection
     */
    public void remove(BillBookSection bookSection) {
        //处理分组
        BillBookSection otherBookSection = null;
        // getData returns the adapter's own backing list, so removals here change the adapter
        // directly and only need notifyDataSetChanged afterwards.
        List<BillBookSection> bookSections = ((BookSectionAdapter) mAdapter).getData();
        // The same book can appear as two rows in different sections. This loop skips headers and
        // the row being removed, and stops at the first other row with the same id.
        for (int i = 0; i < bookSections.size(); i++) {
            BillBookSection billBookSection = bookSections.get(i);
            if (!billBookSection.isHeader) {
                if (billBookSection != mBookSection) {
                    if (billBookSection.t.getId() == mBookSection.t.getId()) {
                        otherBookSection = billBookSection;
                        break;
                    }
                }
            }

        }

        // Both rows of the book are removed; section headers stay, even if their section is now
        // empty.
        bookSections.remove(bookSection);
        if (otherBookSection != null) {
            bookSections.remove(otherBookSection);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示或者隐藏编辑状态
     *
     * @param isShowEdit
     */
    public void editEditStatus(boolean isShowEdit) {
        mAdapter.showEditStatus(isShowEdit);
    }

}
