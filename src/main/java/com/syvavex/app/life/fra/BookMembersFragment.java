/*
 * Shows the members of one bill book in a pull-to-refresh list and lets the user invite new
 * members with a chosen default permission. A refresh starts on lazy load or on the
 * "user_edit_book_tag" event. It asks the presenter for the members by book id, and
 * onGetBookMembers fills the list, records the login user and resets the default share permission.
 * The empty-list header and the list footer each carry a permission label and an invite button,
 * all wired to onClick, and the permission popup is built once and reused. Invite asks the
 * presenter for share parameters, and onGetShareParam turns them into a share dialog.
 */
package com.syvavex.app.life.fra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.TDevice;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.R;
import com.syvavex.app.life.adapter.ShareBookAdapter;
import com.syvavex.app.life.di.component.DaggerBookComponent;
import com.syvavex.app.life.di.module.BookModule;
import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.mvp.presenter.BookPresenter;
import com.syvavex.app.main.act.CommonFragmentActivity;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BillBookMembersDetail;
import com.syvavex.app.model.BillBookSection;
import com.syvavex.app.model.BookMermbers;
import com.syvavex.app.model.BookShareParamModel;
import com.syvavex.app.user.dialog.ShareDialog;
import com.syvavex.app.widget.bubble.BubbleLayout;
import com.syvavex.app.widget.popuwindow.CommonPopupWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class BookMembersFragment extends BaseRefreshListFragment<BookPresenter, BookMermbers, ShareBookAdapter>
                implements BookContract.View, View.OnClickListener {
    /**
     * Book whose members are listed, parsed from the "id" argument and sent with every members
     * request and share-parameter request.
     */
    private int bookId;
    private String bookName;
    private ShareDialog shareDialog;
    /**
     * Read from the "type" argument; only 0 lets members appear in the list, and any other value
     * keeps the list empty.
     */
    private int      type             = 0;
    /**
     * Edit-permission item of the popup, kept so it can be hidden for users whose permission is
     * not 1.
     */
    private TextView dialog_edit_permission;
    /**
     * The same permission label in the empty-view header and in the list footer; both are updated
     * together so whichever one is visible shows the current default.
     */
    private TextView editFooterPermission,editPermission;
    private View              line2;
    /**
     * Created on the first edit_permission click and reused after that.
     */
    private CommonPopupWindow popupWindow;
    /**
     * 默认分享权限  1 管理员，2 编辑，3 只读
     */
    private int            sharePermission = 3;
    /**
     * Login user from the last members response; it stays null until a response arrives, and
     * onClick refuses every action while it is null.
     */
    private BookMermbers loginUser       = null;

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        mMultipleStatusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // The header becomes the adapter's empty view, so its label and invite button are visible
        // only while the list has no rows.
        View headerView = getLayoutInflater().inflate(R.layout.view_empty_share_book, null);
        editPermission = headerView.findViewById(R.id.edit_permission);
        editPermission.setOnClickListener(this);
        headerView.findViewById(R.id.btnInvite).setOnClickListener(this);
        mAdapter.setEmptyView(headerView);
        ((CommonFragmentActivity) getActivity()).showOrHideRightBtn(false);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            // The "id" argument must be a decimal string, because Integer.parseInt throws when it
            // is missing or not a number; "type" falls back to "0".
            bookId = Integer.parseInt(bundle.getString("id"));
            bookName = bundle.getString("name");
            type = Integer.parseInt(bundle.getString("type", "0"));

        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerBookComponent.builder()
                .appComponent(appComponent)
                .bookModule(new BookModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutMananger() {
        return new SmoothScrollLinearLayoutManager(getContext());
    }

    @Override
    protected View getRecyclerFooterView() {
        // The footer holds the second label and invite button, shown under the rows when the list
        // is not empty; onClick handles both copies by view id.
        View footerView = getLayoutInflater().inflate(R.layout.view_footer_share_book, null);
        editFooterPermission = footerView.findViewById(R.id.edit_permission);
        editFooterPermission.setOnClickListener(this);
        footerView.findViewById(R.id.btnInvite).setOnClickListener(this);
        return footerView;
    }

    @Override
    public void onClick(View v) {
        // The popup choices depend on the login user's permission, so nothing runs before the
        // first members response.
        if (loginUser == null) {
            ToastUtils.showShort("未请求到数据");
            return;
        }
        switch (v.getId()) {
            case R.id.edit_permission:
                //弹窗

                if (popupWindow == null) {
                    BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(getContext())
                                    .inflate(R.layout.popu_book_member_permission_way, null);
                    // Member deletion and its separator are hidden because this popup only picks
                    // the default permission for new members.
                    bubbleLayout.findViewById(R.id.dialog_delete_members)
                                    .setVisibility(View.GONE);
                    bubbleLayout.findViewById(R.id.line1)
                                    .setVisibility(View.GONE);
                    dialog_edit_permission = bubbleLayout.findViewById(R.id.dialog_edit_permission);
                    line2 = bubbleLayout.findViewById(R.id.line2);
                    dialog_edit_permission.setOnClickListener(this);
                    bubbleLayout.findViewById(R.id.dialog_only_read_permission)
                                    .setOnClickListener(this);
                    popupWindow = new CommonPopupWindow.Builder(getActivity()).setView(
                                    bubbleLayout)
                                                                              .setWidthAndHeight(
                                                                                              ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                              ViewGroup.LayoutParams.WRAP_CONTENT)
                                                                              .setAnimationStyle(
                                                                                              R.style.AnimDown)
                                                                              .setOutsideTouchable(
                                                                                              true)
                                                                              .create();
                }
                // Only permission 1 may hand out edit rights, so other users see just the
                // read-only choice.
                if (loginUser != null && loginUser.getPermission() != 1) {
                    dialog_edit_permission.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }

                // The popup anchors to whichever label is on screen: the header when the list is
                // empty, otherwise the footer. The x offset right-aligns the popup with the label
                // and then shifts it 15dp further left. For example, a 300px popup, a 200px label
                // and 15dp = 30px at density 2 give x = -300 + 200 - 30 = -130.
                if (editPermission.isShown()) {
                    popupWindow.showAsDropDown(editPermission, -popupWindow.getWidth() +
                                    editPermission.getWidth() - (int) TDevice.dpToPixel(
                                    15f), 0);
                } else {
                    popupWindow.showAsDropDown(editFooterPermission, -popupWindow.getWidth() +
                                    editFooterPermission.getWidth() - (int) TDevice.dpToPixel(
                                    15f), 0);
                }
                break;
            case R.id.btnInvite:
                //分享 - 先请求服务器获取分享参数
                mPresenter.getShareParams(bookId,sharePermission);
                break;

            case R.id.dialog_only_read_permission: //只读权限
                // Both labels change because the hidden one becomes visible when the list switches
                // between empty and non-empty.
                sharePermission = 3;
                editPermission.setText(
                                "新成员默认权限为：" + Constant.getPermissionById(sharePermission, 0));
                editFooterPermission.setText(
                                "新成员默认权限为：" + Constant.getPermissionById(sharePermission, 0));
                popupWindow.dismiss();
                break;
            case R.id.dialog_edit_permission: //编辑权限
                sharePermission = 2;
                editPermission.setText(
                                "新成员默认权限为：" + Constant.getPermissionById(sharePermission, 0));
                editFooterPermission.setText(
                                "新成员默认权限为：" + Constant.getPermissionById(sharePermission, 0));
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetShareParam(BookShareParamModel paramModel) {

        // The dialog is built once and reused; its message is set again on every call, so it
        // always holds the latest parameter.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext());
        }
        // Title and content come from format strings filled with the app name, the current user's
        // nickname and the book name. The share link puts the server parameter in its state query
        // value.
        shareDialog.setShareMsg(String.format(getString(R.string.share_book_title),
                        getString(R.string.app_name)), String.format(
                        getString(R.string.share_book_content),
                        UserManager.getInstance().getUserInfo().getNickname(), bookName),
                        Constant.H5_URL + "/jm_wechat/mine/shareJz.shtml?state=" +
                                        paramModel.getParam(),
                        Constant.H5_URL + "/jm_wechat/yqhy/images/share02.png");

        shareDialog.show();
    }

    @Override
    public void onLazyLoad() {
        // Triggers onRefresh, which loads the members.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * BuildBookFragment posts this tag after a book is created or edited, so the member list
     * reloads; the int payload is not used.
     */
    @Subscriber(tag = "user_edit_book_tag")
    public void notifyEditBook(int tag) {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation that autoRefresh started.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The result arrives in onGetBookMembers, and hideLoading then ends the refresh.
        mPresenter.getBookMembers(bookId,0);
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
    public void onResult(String id, boolean success, String msg, int code) {
        // Failures only show the message; a success needs no action here.
        if (!success) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onGetBookList(List<BillBookSection> sections) {

    }

    @Override
    public void onGetBookMembers(BillBookMembersDetail membersDetail) {
        // A null response clears loginUser, so later clicks show the toast instead of acting.
        loginUser = membersDetail != null ? membersDetail.getLoginUser() : null;
        if (membersDetail != null && membersDetail.getAllBookMermbers() != null) {
            if (type == 0) {
                // A single member means the login user is the only member. The list is cleared so
                // the invite header shows, and the right button stays hidden.
                if (membersDetail.getAllBookMermbers()
                                 .size() == 1) {// 判断是否是自己的账本，如果是自己的帐册，只有自己一个管理员
                    mAdapter.setNewData(null);
                    ((CommonFragmentActivity) getActivity()).showOrHideRightBtn(false);
                } else {
                    // The right button shows only when the login user's permission is 1.
                    mAdapter.setNewData(membersDetail.getAllBookMermbers());
                    ((CommonFragmentActivity) getActivity()).showOrHideRightBtn(
                                    membersDetail.getLoginUser().getPermission() ==
                                                    1); // 管理员才能删除成员
                }

            } else {
                mAdapter.setNewData(null);
            }
            // The default share permission follows the login user: permission 1 gives 2, and
            // anything else gives 3. This matches the popup, which hides the edit choice for those
            // users.
            if (loginUser.getPermission() == 1) {
                sharePermission = 2;
            } else {
                sharePermission = 3;
            }
            // The label is built from the login user's own permission rather than from
            // sharePermission.
            editPermission.setText(
                            "新成员默认权限为：" + Constant.getPermissionById(loginUser.getPermission(),
                                            1));
            editFooterPermission.setText(
                            "新成员默认权限为：" + Constant.getPermissionById(loginUser.getPermission(),
                                            1));
        } else {
            mAdapter.setNewData(null);
        }
    }

    @Override
    public void onGetRealBookList(List<BillBook> billBooks) {

    }

}
