/*
 * Lists the members of one book, chosen by the "id" argument, and lets the user change their
 * permission or remove them. Changes are made one at a time through a bubble popup, or in bulk
 * through a multi-select mode. Every change goes to the presenter's editBookMembers with an
 * operation type, and a successful onResult clears the selection and reloads the members, which
 * onGetBookMembers then puts into the adapter. The selection is kept in two places that must stay
 * in step: each row's check flag and checkMemberUids, which genrateUids joins for bulk calls. When
 * the list is empty, an invite view lets the user pick a default permission for new members and
 * request share parameters.
 */
package com.syvavex.app.life.fra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.TDevice;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.life.R;
import com.syvavex.app.life.adapter.EditBookAdapter;
import com.syvavex.app.life.di.component.DaggerBookComponent;
import com.syvavex.app.life.di.module.BookModule;
import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.mvp.presenter.BookPresenter;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BillBookMembersDetail;
import com.syvavex.app.model.BillBookSection;
import com.syvavex.app.model.BookMermbers;
import com.syvavex.app.model.BookShareParamModel;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.widget.bubble.BubbleLayout;
import com.syvavex.app.widget.popuwindow.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class EditBookMembersFragment extends BaseFragment<BookPresenter> implements BookContract.View {

    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.all_check_status)
    ImageView allCheckStatus;
    @BindView(R.id.book_members_num)
    TextView bookMembersNum;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    private EditBookAdapter mAdapter;
    private long bookId;
    /**
     * The row that was clicked last; the single-member popup actions act on its uid.
     */
    private BookMermbers mBookMermbers;
    private CommonPopupWindow popupWindow;
    private PopupWindow editPopupWindow;
    private TextView editPermission;
    /**
     * Operation codes passed as the last argument of editBookMembers: delete_type for removal,
     * edit_type and onlyread_type for the two permission levels.
     */
    private int delete_type = 0;
    private int edit_type = 2;
    private int onlyread_type = 3;
    /**
     * Uids of the ticked rows, in the order they were ticked; created lazily on the first tick or
     * select-all.
     */
    private List<String> checkMemberUids;


    @Override
    protected int getLayoutId() {
        return R.layout.fra_edit_book_members;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onLazyLoad() {
        // Asks for the member list again each time lazy loading fires, so the rows stay current
        // when the page comes back into view.
        mPresenter.getBookMembers(bookId, 1);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // With null args, bookId stays 0. A missing or non-numeric "id" makes Long.parseLong throw
        // NumberFormatException.
        if (args != null) {
            String id = args.getString("id");
            bookId = Long.parseLong(id);
        }
    }

    /**
     * Switches multi-select mode on or off: it shows or hides the select-all header and the
     * bulk-action bar, and tells the adapter, whose isAllCheckStatus decides how row clicks behave
     * below.
     */
    public void onAllChooseTitleClick(boolean isCheckAll) {
        header.setVisibility(isCheckAll ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(isCheckAll ? View.VISIBLE : View.GONE);
        mAdapter.setAllCheckStatus(isCheckAll);
    }

    @Override
    public void initView(View container) {
        mAdapter = new EditBookAdapter();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mBookMermbers = mAdapter.getItem(position);
            // Outside multi-select mode, a click opens the per-member popup; inside it, the click
            // toggles the row's tick.
            if (!mAdapter.isAllCheckStatus()) {
                // The popup is built once and reused, and its three buttons all go to
                // onClickListener.
                if (editPopupWindow == null) {
                    BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_book_member_permission_way, null);
                    bubbleLayout.findViewById(R.id.dialog_delete_members).setOnClickListener(onClickListener);
                    bubbleLayout.findViewById(R.id.dialog_edit_permission).setOnClickListener(onClickListener);
                    bubbleLayout.findViewById(R.id.dialog_only_read_permission).setOnClickListener(onClickListener);
                    editPopupWindow = new CommonPopupWindow.Builder(getActivity()).setView(bubbleLayout).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.AnimDown).setOutsideTouchable(true).create();
                }
                // The x offset lines the popup's right edge up with the anchor's right edge, then
                // moves it 15dp further left. Example: a 200px popup on a 40px anchor at a density
                // of 2 gives -200 + 40 - 30 = -190.
                editPopupWindow.showAsDropDown(view, -editPopupWindow.getWidth() + view.getWidth() - (int) TDevice.dpToPixel(15), 0);
            } else {
                if (checkMemberUids == null) {
                    checkMemberUids = new ArrayList<>();
                }
                // The uid list is updated from the old flag before the flag is flipped, so a tick
                // adds the uid and an untick removes it, keeping the list and the flags in step.
                if (mBookMermbers.isCheck()) {
                    checkMemberUids.remove(mBookMermbers.getUid());
                } else {
                    checkMemberUids.add(mBookMermbers.getUid());
                }
                mBookMermbers.setCheck(!mBookMermbers.isCheck());
                mAdapter.notifyItemChanged(position);
            }
        });
        recyclerList.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext()));
        recyclerList.setAdapter(mAdapter);
        // Shown when the adapter has no rows; its two buttons share shareOnClickListener.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_share_book, null);
        editPermission = emptyView.findViewById(R.id.edit_permission);
        editPermission.setOnClickListener(shareOnClickListener);
        emptyView.findViewById(R.id.btnInvite).setOnClickListener(shareOnClickListener);
        mAdapter.setEmptyView(emptyView);

        mPresenter.getBookMembers(bookId, 1);
    }

    @Override
    public void showLoading() {
        showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitingDialog();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with a BookModule on this view, and inject sets mPresenter; this
        // must happen before any mPresenter call in initView or onLazyLoad.
        DaggerBookComponent
                .builder()
                .appComponent(appComponent)
                .bookModule(new BookModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isEdit is set only by a successful edit, so the "user_edit_book_tag" event is posted
        // only after at least one change went through.
        if (isEdit) {
            EventBus.getDefault().post(1, "user_edit_book_tag");
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards against a popup action arriving before any row has been clicked.
            if (mBookMermbers == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.dialog_delete_members:
                    mPresenter.editBookMembers(bookId, mBookMermbers.getUid(), delete_type);
                    break;
                case R.id.dialog_edit_permission:
                    mPresenter.editBookMembers(bookId, mBookMermbers.getUid(), edit_type);
                    break;
                case R.id.dialog_only_read_permission:
                    mPresenter.editBookMembers(bookId, mBookMermbers.getUid(), onlyread_type);
                    break;
            }
            // These three ids are wired to this listener only inside editPopupWindow, so it is
            // non-null whenever this line runs.
            editPopupWindow.dismiss();
        }
    };

    /**
     * Becomes true after any successful edit and is read in onDestroyView.
     */
    private boolean isEdit = false;

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        // Any success reloads the list whatever the type; a failure only shows the server message
        // as a toast.
        if (isSuccess) {
            isEdit = true;
            // The reloaded rows are unticked, so the ticked uids go with them.
            if (checkMemberUids != null) {
                checkMemberUids.clear();
            }
            // Resets the select-all toggle so that it matches the unticked rows that are about to
            // load.
            allCheckStatus.setActivated(false);
            mPresenter.getBookMembers(bookId, 1);
        } else
            ToastUtils.showShort(msg);
    }

    @Override
    public void onGetShareParam(BookShareParamModel paramModel) {

    }

    @Override
    public void onGetBookList(List<BillBookSection> billBooks) {

    }

    @Override
    public void onGetRealBookList(List<BillBook> billBooks) {

    }

    /**
     * The default permission for invited members: 2 matches edit_type and 3 matches onlyread_type.
     * It is sent with getShareParams and shown in the editPermission label.
     */
    private int sharePermission = 2;
    private View.OnClickListener shareOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnInvite:
                    mPresenter.getShareParams(bookId, sharePermission);
                    break;
                case R.id.edit_permission:
                    // This reuses the member popup layout with the delete row and its divider
                    // hidden, leaving the two permission choices. Both are routed back to this
                    // same listener, which handles the cases below.
                    if (popupWindow == null) {
                        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(getContext()).inflate(R.layout.popu_book_member_permission_way, null);
                        bubbleLayout.findViewById(R.id.dialog_delete_members).setVisibility(View.GONE);
                        bubbleLayout.findViewById(R.id.line1).setVisibility(View.GONE);
                        TextView dialog_edit_permission = bubbleLayout.findViewById(R.id.dialog_edit_permission);
                        dialog_edit_permission.setOnClickListener(shareOnClickListener);
                        bubbleLayout.findViewById(R.id.dialog_only_read_permission).setOnClickListener(shareOnClickListener);
                        popupWindow = new CommonPopupWindow.Builder(getActivity()).setView(bubbleLayout).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.AnimDown).setOutsideTouchable(true).create();
                    }
                    popupWindow.showAsDropDown(editPermission, -popupWindow.getWidth() + editPermission.getWidth() - (int) TDevice.dpToPixel(15), 0);
                    break;
                case R.id.dialog_edit_permission:
                    sharePermission = 2;
                    editPermission.setText("新成员默认权限为：" + Constant.getPermissionById(sharePermission, 0));
                    // popupWindow exists here because these two clicks come only from the popup
                    // built in the edit_permission case.
                    popupWindow.dismiss();
                    break;
                case R.id.dialog_only_read_permission:
                    sharePermission = 3;
                    editPermission.setText("新成员默认权限为：" + Constant.getPermissionById(sharePermission, 0));
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onGetBookMembers(BillBookMembersDetail bookMermbers) {
        if (bookMermbers != null) {
            // A null detail clears the rows, which brings up the empty invite view.
            mAdapter.setNewData(bookMermbers.getAllBookMermbers());
        } else mAdapter.setNewData(null);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @OnClick({R.id.btn_edit_permission, R.id.btn_delete, R.id.btn_only_read_permission, R.id.all_check_status_layout})
    public void onViewClicked(View view) {
        // The select-all control flips between ticking and unticking every row, and its activated
        // state records which one comes next.
        if (view.getId() == R.id.all_check_status_layout) {
            if (allCheckStatus.isActivated()) {
                checkAll(false);
                allCheckStatus.setActivated(false);
            } else {
                checkAll(true);
                allCheckStatus.setActivated(true);
            }
        } else {
            // genrateUids returns null when nothing is ticked, and TextUtils.isEmpty treats that
            // as empty, so no request is sent.
            String uids = genrateUids();
            if (TextUtils.isEmpty(uids)) {
                ToastUtils.showShort("未选择成员");
                return;
            }
            switch (view.getId()) {
                case R.id.btn_edit_permission:
                    mPresenter.editBookMembers(bookId, uids, edit_type);
                    break;
                case R.id.btn_delete:
                    mPresenter.editBookMembers(bookId, uids, delete_type);
                    break;
                case R.id.btn_only_read_permission:
                    mPresenter.editBookMembers(bookId, uids, onlyread_type);
                    break;
            }
        }
    }

    /**
     * Only rows whose flag differs from the target are changed, so select-all never adds a uid
     * twice and unselect-all only removes uids that are present. Example: with rows A (ticked) and
     * B (unticked), checkAll(true) adds only B. With no rows, nothing changes.
     */
    private void checkAll(boolean isCheckAll) {
        List<BookMermbers> bookMermbersList = mAdapter.getData();
        if (!JygjUtil.isEmpty(bookMermbersList)) {
            if (checkMemberUids == null) {
                checkMemberUids = new ArrayList<>();
            }
            for (BookMermbers mermbers : bookMermbersList) {
                if (isCheckAll) {
                    if (!mermbers.isCheck()) {
                        checkMemberUids.add(mermbers.getUid());
                        mermbers.setCheck(true);
                    }
                } else {
                    if (mermbers.isCheck()) {
                        checkMemberUids.remove(mermbers.getUid());
                        mermbers.setCheck(false);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the ticked uids with commas and no trailing separator: ["a","b","c"] gives "a,b,c" and
     * ["a"] gives "a". It returns null when none are ticked.
     */
    public String genrateUids() {
        if (JygjUtil.isEmpty(checkMemberUids)) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            int size = checkMemberUids.size();
            for (int i = 0; i < size; i++) {
                sb.append(checkMemberUids.get(i));
                if (i != size - 1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }
}
