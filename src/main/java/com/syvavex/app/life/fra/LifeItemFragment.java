/*
 * Shows one month of bill entries as a list with sticky headers. The list sits inside a status
 * view that switches between the list and an empty placeholder. A host fills it through
 * setBillBook, setMonthData and showLifeItemEmptyStatus, and supplies the delete callback through
 * setCallbackListener. Row taps lead to a detail, edit or delete flow, depending on whether the
 * current user created the entry. The empty placeholder's button either shares the current book or
 * opens book creation, according to emptyType.
 */
package com.syvavex.app.life.fra;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;

import com.common.lib.base.BaseFragment;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.account.dialog.TitleDialog;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.httpconfig.PageValue;
import com.syvavex.app.life.R;
import com.syvavex.app.life.adapter.LifeBookAdapter;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.LifeDayDetail;
import com.syvavex.app.util.CallbackListener;
import com.syvavex.app.widget.ScrollRecycleView;
import com.meiyou.router.Router;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.HashMap;
import java.util.List;

public class LifeItemFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recycler_list)
    ScrollRecycleView recyclerView;
    /**
     * 账本数据列表适配器
     */
    public LifeBookAdapter mAdapter;

    private CallbackListener mCallbackListener;
    private TranslateAnimation mShowAction;
    private TitleDialog safeDeleteDialog;
    private TextView addFriendsToShareBook;
    /**
     * Chooses the empty-state button: 0 offers sharing the current book with friends, and any
     * other value offers creating a book. setBillBook sets it from whether a book is present.
     */
    private int emptyType = 0;//0.有当前账本 1.无当前账本
    private BillBook currentBook = null;

    @Override
    protected int getLayoutId() {
        // Returns 0 because the real layout is inflated in onWrapperView instead.
        return 0;
    }

    @Override
    protected View onWrapperView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fra_life_item, container, false);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initView(View view) {
        mMultipleStatusView = view.findViewById(R.id.multipleStatusView);
        // The empty state is shown first, so nothing appears as content until setMonthData
        // supplies rows.
        showStatusEmpty();

        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(view.getContext()));

        mAdapter = new LifeBookAdapter();
        //绑定粘性标题
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        //粘性标题加载到recyclerview中
        recyclerView.addItemDecoration(headersDecor);

        new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
        // The decoration caches sticky headers, so a full data change must invalidate them or the
        // old headers stay on screen after setNewData.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Taps on the main row area always open the read-only detail. Any other child view opens
        // the detail for non-creators, and leads to edit or delete only when the bill's uid equals
        // its creator uid.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            TableBill tableBill = mAdapter.getItem(position);

            if (view1.getId() == R.id.view_list_main_content) {
                Router.getInstance().run("meiyou:///bookdetail?bundle_book_detail=" + tableBill.getId());
            } else {
                if (tableBill.getUid() != tableBill.getCreat_uid()) {
                    //非创建者点击时，跳转查看
                    Router.getInstance().run("meiyou:///bookdetail?bundle_book_detail=" + tableBill.getId());
                } else {
                    //创建者点击时，处理编辑以及删除操作
                    recyclerView.getItemTouchHelperExtension().closeOpened();
                    switch (view1.getId()) {
                        case R.id.view_list_repo_action_update:
                            Router.getInstance().run("meiyou:///recordlife?bundle_book_detail=" + tableBill.getId());
                            break;
                        case R.id.view_list_repo_action_delete:
                            showDeleteDialog(position);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Must be called before the first delete. showDeleteDialog builds the dialog once and keeps
     * the listener set at that moment, so a later call does not reach an existing dialog.
     */
    public void setCallbackListener(CallbackListener callbackListener) {
        mCallbackListener = callbackListener;
    }


    /**
     * 删除前提醒用户，删除后数据不可恢复，
     * 并传人要操作条目的position
     *
     * @param position
     */
    private void showDeleteDialog(int position) {
        // The dialog is created lazily and reused; only the position value is refreshed on each
        // show, passed as a string.
        if (safeDeleteDialog == null) {

            safeDeleteDialog = new TitleDialog.Builder(getContext())
                    .setCallback(mCallbackListener)
                    .setTitle("确认删除")
                    .setContent("删除后数据不可恢复！")
                    .build();

        }

        safeDeleteDialog.setValue(String.valueOf(position));
        safeDeleteDialog.show();
    }

    @Override
    public View getStatusEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.view_book_empty_status, null);
        // Kept in a field so setEmptyType can change the label after the empty view already
        // exists.
        this.addFriendsToShareBook = (TextView) emptyView.findViewById(R.id.add_friends_to_share_book);
        if (emptyType == 0) {
            addFriendsToShareBook.setText("添加好友来共享账本");
        } else {
            addFriendsToShareBook.setText("添加账本");
        }
        addFriendsToShareBook.setOnClickListener(this);
        return emptyView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_friends_to_share_book:
                if (emptyType == 0) {
                    // With emptyType 0 but no current book, the tap does nothing.
                    if (currentBook != null) {
                        // The book name is URI-encoded so characters such as spaces or & cannot
                        // break the query string; type is fixed at 1 here.
                        Router.getInstance().run("meiyou:///commonfragment?common_page_value="
                                + PageValue.SHAREBOOK.getValue() + "&id=" + currentBook.getId() + "&type=" + 1 + "&name=" + Uri.encode(currentBook.getName()));
                    }
                } else {
                    Router.getInstance().run("meiyou:///commonfragment?common_page_value="
                            + PageValue.BULIDBOOK.getValue());
                }
                break;
        }
    }

    public void setEmptyType(int type) {
        this.emptyType = type;
        // Before getStatusEmptyView has run this field is null, so only the stored type changes,
        // and the label is chosen when the view is inflated.
        if (addFriendsToShareBook != null) {
            if (emptyType == 0) {
                addFriendsToShareBook.setText("添加好友来共享账本");
            } else {
                addFriendsToShareBook.setText("添加账本");
            }
        }
    }

    /**
     * 清空数据并显示空状态
     */
    public void showLifeItemEmptyStatus() {
        // Clears both the row list and the per-day detail map so no stale month stays behind the
        // empty view.
        mAdapter.setNewData(null);
        mAdapter.setHashMap(null);
        showStatusEmpty();
    }

    public void setBillBook(BillBook book) {
        this.currentBook = book;
        // A null book gives type 1 (create a book); any book gives type 0 (share it).
        setEmptyType(currentBook == null ? 1 : 0);
    }

    public void setMonthData(List<TableBill> lifeBookMonthPreviewItems, HashMap<Long, LifeDayDetail> hashMap) {
        // Calls made before initView are dropped entirely, since the status view is still null.
        // Otherwise the rows and the day map are set together only when the list has entries.
        if (mMultipleStatusView != null) {
            if (lifeBookMonthPreviewItems == null || lifeBookMonthPreviewItems.size() == 0) {
                showStatusEmpty();
            } else {
                showStatusContent();
                mAdapter.setNewData(lifeBookMonthPreviewItems);
                mAdapter.setHashMap(hashMap);
            }
        }

    }

    /**
     * 启动动画
     */
    public void startAnimation() {
        if (mShowAction == null) {
            // Slides the status view up from one full height below its place back to its place.
            // For a 600 px tall view it starts 600 px lower and ends at offset 0, easing in and
            // out over 500 ms. The animation is built once and reused on later calls.
            mShowAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            );
            mShowAction.setInterpolator(new AccelerateDecelerateInterpolator());
            mShowAction.setDuration(500);
        }
        // Requires initView to have run, because mMultipleStatusView is set there.
        mMultipleStatusView.startAnimation(mShowAction);
    }
}
