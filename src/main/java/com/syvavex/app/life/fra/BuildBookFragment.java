/*
 * Screen for creating a bill book or renaming an existing one. The arguments decide the mode:
 * without an "id" the button calls createNewBook, and with one it calls editBook with the typed
 * name. A successful result posts the "user_edit_book_tag" event, which makes BookMembersFragment
 * reload, and then closes the host activity. A failure only shows the message.
 */
package com.syvavex.app.life.fra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.life.R;
import com.syvavex.app.life.di.component.DaggerBookComponent;
import com.syvavex.app.life.di.module.BookModule;
import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.mvp.presenter.BookPresenter;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.BillBookMembersDetail;
import com.syvavex.app.model.BillBookSection;
import com.syvavex.app.model.BookShareParamModel;

import java.util.List;

import org.simple.eventbus.EventBus;

public class BuildBookFragment extends BaseFragment<BookPresenter> implements BookContract.View {


    @BindView(R.id.etBookName)
    XEditText etBookName;
    @BindView(R.id.btnLogin)
    SuperButton btnLogin;
    /**
     * -1 marks create mode; any other value is the id of the book being edited.
     */
    private long mBookId = -1;
    private String mBookName;

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            // A missing "id" falls back to "-1", so the fragment opens in create mode; a
            // non-numeric value makes Long.parseLong throw.
            mBookId = Long.parseLong(bundle.getString("id", "-1"));
            mBookName = bundle.getString("name");
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fra_new_bill_book;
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
    public void setData(Object data) {

    }

    @OnClick({R.id.btnLogin})
    public void onViewClicked(View view) {
        if (mBookId == -1) {// 新增
            mPresenter.createNewBook(etBookName.getText().toString());
        } else {
            mPresenter.editBook(mBookId,etBookName.getText().toString());
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onResult(String id, boolean success, String msg, int code) {
        if (success) {
            // The subscriber reacts only to the tag, so the payload 1 carries no meaning there.
            EventBus.getDefault()
                    .post(1,"user_edit_book_tag");
            // The activity is finished only after the event is posted, so the members list already
            // knows to refresh.
            getActivity().finish();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onGetBookList(List<BillBookSection> sections) {

    }

    @Override
    public void onGetBookMembers(BillBookMembersDetail bookMermbers) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void initView(View container) {
        etBookName.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every change, so the button turns off whenever the field becomes
                // empty and back on once it has text.
                btnLogin.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Edit mode fills in the current name; create mode starts with an empty field.
        if (!TextUtils.isEmpty(mBookName)){
            etBookName.setText(mBookName);
        }
    }

    @Override
    public void onGetShareParam(BookShareParamModel paramModel) {

    }

    @Override
    public void onGetRealBookList(List<BillBook> billBooks) {

    }
}
