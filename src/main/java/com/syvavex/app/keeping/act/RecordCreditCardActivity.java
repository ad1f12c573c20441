/*
 * Form for adding a credit card: the last digits, an overdraft amount, and billing and repayment
 * dates given as month and day. Bank name and image arrive as arguments. All four inputs feed one
 * RxBinding consumer that enables the OK button only when none of them is empty. Both date rows
 * share one lazily built TimePickerView, and currentType records which row the next selection
 * writes to. Each subscription is handed to the presenter's addDispose, so its lifetime follows
 * the presenter's.
 */
package com.syvavex.app.keeping.act;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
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
import com.syvavex.app.util.JygjUtil;

import imageloader.libin.com.images.loader.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

public class RecordCreditCardActivity extends BaseActivity<KeepingPresenter> implements KeepingContract.View, TimePickerView.OnTimeSelectListener {

    @BindView(R.id.bank_image)
    ImageView bankImageView;
    @BindView(R.id.bank_name)
    TextView bankNameView;
    @BindView(R.id.et_credit_card_num)
    XEditText etCreditCardNum;
    @BindView(R.id.et_overdraft)
    XEditText etOverdraft;
    @BindView(R.id.value_billing_date)
    TextView valueBillingDate;
    @BindView(R.id.value_repayment_date)
    TextView valueRepaymentDate;
    @BindView(R.id.btnOk)
    SuperButton btnOk;

    private TimePickerView pvTime;

    /**
     * Read from the argument keys "id", "image" and "name". They stay null when no arguments are
     * given.
     */
    private String bankId, bankImage, bankName;

    @Override
    protected int getLayoutId() {
        return R.layout.act_record_credit_card;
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
    protected void setupArguments(Bundle arguments) {
        if (arguments != null) {
            bankId = arguments.getString("id");
            bankImage = arguments.getString("image");
            bankName = arguments.getString("name");
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_credit_card;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);

        // setFilters replaces any filters the view already had. With LengthFilter(4), typing
        // "12345" leaves "1234".
        etCreditCardNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        // RxBinding's textChanges emits the current text on subscribe, so the OK state is computed
        // immediately. With all fields empty it starts disabled. Every subscription shares
        // OnTextChangeConsumer.
        mPresenter.addDispose(RxTextView
                .textChanges(valueBillingDate)
                .subscribe(OnTextChangeConsumer));
        mPresenter.addDispose(RxTextView
                .textChanges(valueRepaymentDate)
                .subscribe(OnTextChangeConsumer));
        mPresenter.addDispose(RxTextView
                .textChanges(etCreditCardNum)
                .subscribe(OnTextChangeConsumer));
        mPresenter.addDispose(RxTextView
                .textChanges(etOverdraft)
                .subscribe(OnTextChangeConsumer));

        // The image is loaded only when a non-empty URL arrived; otherwise the layout's own image
        // stays.
        if (!TextUtils.isEmpty(bankImage)) {
            ImageLoader.with(this).url(
                    bankImage
            ).into(
                    bankImageView
            );
        }

        // With no name argument, the label keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(bankName)) {
            bankNameView.setText(bankName);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> logs) {

    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity entity) {

    }

    @OnClick({R.id.btn_billing_date, R.id.btn_repayment_date, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_billing_date:
                showTimePicker(0);
                break;
            case R.id.btn_repayment_date:
                showTimePicker(1);
                break;
        }
    }

    private int currentType;    // 0账单日 1还款日

    private void showTimePicker(int type) {
        // The keyboard is hidden first so it does not cover the picker.
        TDevice.hideSoftKeyboard(this);

        // Recorded before showing, because the shared picker reports back through onTimeSelect
        // without saying which row opened it.
        currentType = type;
        // Built once and reused for both rows. The activity serves as both the context and the
        // selection listener.
        if (pvTime == null) {
            pvTime = new TimePickerView
                    .Builder(this, this)
                    .setType(new boolean[]{false, true, true, false, false, false})
                    .setLabel("", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(21)
                    .setDecorView(null)
                    .build();
        }

        pvTime.show();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Any value other than 0 writes to the repayment row. Setting the text also fires that
        // row's textChanges, which re-checks the OK button.
        if (currentType == 0) {
            valueBillingDate.setText(
                    getTime(date)
            );
        } else {
            valueRepaymentDate.setText(
                    getTime(date)
            );
        }
    }

    /**
     * Both rows use the same shared formatter, so billing and repayment dates always display in
     * one format.
     */
    private String getTime(Date date) {
        return JygjUtil.mmddPointFormat.format(date);
    }

    /**
     * Ignores the emitted text and re-reads all four fields, so a change in any field re-evaluates
     * the whole form. Example: card "1234", overdraft "5000" and both dates picked enables OK.
     * Clearing the overdraft disables it again. It is a field initializer, so it already exists
     * when initView subscribes.
     */
    private Consumer<CharSequence> OnTextChangeConsumer = new Consumer<CharSequence>() {
        @Override
        public void accept(CharSequence charSequence) throws Exception {
            String creditCardNum = etCreditCardNum
                    .getText()
                    .toString();

            String overdraft = etOverdraft
                    .getText()
                    .toString();

            String billingDate = valueBillingDate
                    .getText()
                    .toString();

            String repaymentDate = valueRepaymentDate
                    .getText()
                    .toString();

            if (
                    !TextUtils.isEmpty(creditCardNum) &&
                            !TextUtils.isEmpty(overdraft) &&
                            !TextUtils.isEmpty(billingDate) &&
                            !TextUtils.isEmpty(repaymentDate)
                    ) {
                btnOk.setEnabled(true);
            } else {
                btnOk.setEnabled(false);
            }
        }
    };
}
