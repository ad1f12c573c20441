/*
 * Form for recording a bank card: it shows the chosen bank's logo and name and takes a short
 * card-number entry and a balance. One shared text-change consumer watches both inputs and enables
 * the confirm button only when both are non-empty. The bank id, image and name come from the
 * saved-state bundle in setupArguments, and initView shows the image and name only when they are
 * present.
 */
package com.syvavex.app.keeping.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.syvavex.app.R;
import com.syvavex.app.keeping.di.component.DaggerKeepingComponent;
import com.syvavex.app.keeping.di.module.KeepingModule;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;

import imageloader.libin.com.images.loader.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RecordBankCardActivity extends BaseActivity<KeepingPresenter> implements KeepingContract.View {
    @BindView(R.id.bank_image)
    ImageView bankImageView;
    @BindView(R.id.bank_name)
    TextView bankNameView;
    @BindView(R.id.et_credit_card_num)
    XEditText etCreditCardNum;
    @BindView(R.id.et_card_balance)
    XEditText etCardBalance;
    @BindView(R.id.btnOk)
    SuperButton btnOk;
    /**
     * All three stay null when setupArguments gets a null bundle, which is the case on a fresh
     * launch.
     */
    private String bankId, bankImage, bankName;

    @Override
    protected int getTitleRes() {
        return R.string.title_bank_card;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_record_bank_card;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerKeepingComponent
                .builder()
                .appComponent(appComponent)
                .keepingModule(new KeepingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        // The length filter caps the card-number field at 4 characters.
        etCreditCardNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // RxTextView.textChanges emits the current text on subscription, so the button state is
        // set at once and again on each edit of either field. The disposables are handed to the
        // presenter through addDispose.
        mPresenter.addDispose(RxTextView.textChanges(etCreditCardNum).subscribe(OnTextChangeConsumer));
        mPresenter.addDispose(RxTextView.textChanges(etCardBalance).subscribe(OnTextChangeConsumer));
        // Skips the image load and the name when the values are null or empty, leaving the layout
        // defaults.
        if (!TextUtils.isEmpty(bankImage)) {
            ImageLoader.with(this).url(bankImage).into(bankImageView);
        }
        if (!TextUtils.isEmpty(bankName)) {
            bankNameView.setText(bankName);
        }
    }

    @Override
    protected void setupArguments(Bundle savedInstanceState) {
        // Reads only from the saved-state bundle. A null bundle leaves bankId, bankImage and
        // bankName unset.
        if (savedInstanceState != null) {
            bankId = savedInstanceState.getString("id");
            bankImage = savedInstanceState.getString("image");
            bankName = savedInstanceState.getString("name");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public void onResult(String type, boolean success, String message, int result) {

    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity bean) {

    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> result) {

    }

    @OnClick(R.id.btnOk)
    public void onViewClicked() {

    }

    /**
     * Created by a field initializer, so it exists before initView subscribes it. Example: a card
     * number of "1234" with an empty balance disables the button, and filling in the balance
     * enables it.
     */
    private Consumer<CharSequence> OnTextChangeConsumer = new Consumer<CharSequence>() {
        @Override
        public void accept(CharSequence charSequence) throws Exception {
            String creditCardNum = etCreditCardNum.getText().toString();
            String cardBalance = etCardBalance.getText().toString();
            if (TextUtils.isEmpty(creditCardNum) || TextUtils.isEmpty(cardBalance)) {
                btnOk.setEnabled(false);
            } else {
                btnOk.setEnabled(true);
            }
        }
    };
}
