/*
 * Adds or edits a record that turns a borrowing into a reimbursement, using type code 8 in every
 * presenter call. When a detail id arrives in the arguments, initView asks the presenter for that
 * record, and onGetRecordDetail fills the form from the reply. The OK button is enabled only while
 * both the amount and the content are non-empty. Two dates are kept, and one lazily built picker
 * serves both, with mTimeType choosing which date a pick writes. On OK the form values go to the
 * presenter; on success an account-data-changed event is posted and the activity finishes, and on
 * failure the message is toasted.
 */
package com.syvavex.app.keeping.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.common.lib.base.BaseFragment;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.app.ParamBuilders;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;
import com.syvavex.app.util.JygjUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 【借款转报销】
 */
public class RecordBorrowOfReimburseFragment extends BaseFragment
        implements KeepingContract.View {


    /**
     * Built on the first showTimePicker call and reused after that, so its date range and callback
     * are set only once.
     */
    private TimePickerView pvTime;

    @BindView(R.id.et_borrowing_amount)
    XEditText etBorrowingAmount;
    @BindView(R.id.value_reimburse_date)
    TextView valueReimburseDate;
    @BindView(R.id.arrow_reimburse_date)
    ImageView arrowReimburseDate;
    @BindView(R.id.et_reimburse_content)
    XEditText etReimburseContent;
    @BindView(R.id.value_expiration_reminder)
    TextView valueExpirationReminder;
    @BindView(R.id.switch_expiration_reminder)
    SwitchButton switchExpirationReminder;
    @BindView(R.id.switch_record_an_expense)
    SwitchButton switchRecordAnExpense;
    @BindView(R.id.et_remark)
    XEditText etRemark;
    @BindView(R.id.btnOk)
    SuperButton btnOk;

    /**
     * Assigned only through setPresenter. It must be set before initView when a detail id is
     * present, because initView calls it without a null check.
     */
    private KeepingPresenter mPresenter;

    private String mDetailId;

    /**
     * Taken when the fragment object is created, not when it is shown. Both reimburseDate and a
     * first-time expirationDate default to this same instance.
     */
    private Date currentDate = JygjUtil.getCurrentDate();

    @Override
    protected void setupArguments(Bundle data) {
        if (data != null) {
            // Stays null when there is no bundle or the key is absent. In that case initView skips
            // loading, and the "id" param is built with null.
            mDetailId = data.getString("bundle_record_detail_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_record_borrow_of_reimburse;
    }


    /**
     * Set to 0 for reimburseDate or 1 for expirationDate by showTimePicker just before the picker
     * opens, and read later by the picker callback to decide which field to update.
     */
    private int mTimeType;

    @Override
    public void initView(View container) {

        // Content and remark share one filter array that caps each at 80 characters.
        etReimburseContent.setFilters(eightyInputFilter);
        etRemark.setFilters(eightyInputFilter);

        // Turning the switch on shows the kept expiry date, seeding it with currentDate the first
        // time. Turning it off only changes the label, so switching back on restores the earlier
        // pick.
        switchExpirationReminder.setOnCheckedChangeListener((compoundButton, b) -> {
            if (expirationDate == null) {
                expirationDate = currentDate;
            }
            valueExpirationReminder.
                    setText(b ? JygjUtil.yymmddFormatter.format(expirationDate) : "不提醒");

        });

        // The reimburse date always starts as today, so the picker has a date to preselect even
        // before any record is loaded.
        reimburseDate = currentDate;
        valueReimburseDate.setText(JygjUtil.yymmddFormatter.format(reimburseDate));

        // Both required fields share one listener, so an edit to either re-checks both fields.
        etBorrowingAmount.setOnXTextChangeListener(onXTextChangeListener);

        etReimburseContent.setOnXTextChangeListener(onXTextChangeListener);

        if (!TextUtils.isEmpty(mDetailId)) {
            mPresenter.getRecordDetail(8, mDetailId, this);
        }


    }


    /**
     * Although it is declared below initView, this is a field initializer, so it is already set
     * when initView applies it.
     */
    private InputFilter[] eightyInputFilter = new InputFilter[]{new InputFilter.LengthFilter(80)};

    private XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence value, int start, int before, int count) {
            // TextUtils.isEmpty does not trim, so a space counts as content. For example, amount
            // "12" with empty content leaves the button disabled, and amount "12" with content " "
            // enables it.
            boolean enable = false;
            String borrowValue = etBorrowingAmount.getText().toString();
            if (!TextUtils.isEmpty(borrowValue)) {

                String content = etReimburseContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    enable = true;
                }
            }
            btnOk.setEnabled(enable);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };



    public void setPresenter(KeepingPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        if (isSuccess) {
            // Posts the value 1 under this tag on the default bus, so subscribers to the tag can
            // refresh account data before this screen closes.
            EventBus.getDefault()
                    .post(1, "user_account_data_changeed_tag");
            getActivity().finish();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void showLoading() {
        showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitingDialog();
    }


    @OnClick({R.id.btnOk, R.id.value_expiration_reminder, R.id.reimburse_date_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnOk:
                if (mPresenter != null) {
                    // Both dates are sent as the label text, not the Date fields, so they go out
                    // in yymmddFormatter's form. etime is an empty string while the reminder is
                    // off, even if a date was picked earlier. is_payout is 1 or 0.
                    Map<String, Object> params = new ParamBuilders("id", mDetailId)
                            .put("amount", etBorrowingAmount.getText().toString())
                            .put("stime", valueReimburseDate.getText().toString())
                            .put("desc", etReimburseContent.getText().toString())
                            .put("etime", switchExpirationReminder.isChecked() ? valueExpirationReminder.getText().toString() : "")
                            .put("is_payout", switchRecordAnExpense.isChecked() ? 1 : 0)
                            .put("remark", etRemark.getText().toString())
                            .build();

                    mPresenter.editOrAddRecord(8, params, this);
                }

                break;
            case R.id.value_expiration_reminder:
                // The expiry date can be picked only while the reminder is on; otherwise the label
                // just shows "不提醒".
                if (switchExpirationReminder.isChecked()) {
                    showTimePicker(1);
                }
                break;
            case R.id.reimburse_date_btn:
                showTimePicker(0);

                break;
        }
    }

    private Date reimburseDate;

    private Date expirationDate;

    private void showTimePicker(int type) {
        mTimeType = type;
        if (pvTime == null) {

            //时间选择器
            //控制时间范围
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so these calls set the first and last days of the
            // selectable range.
            startDate.set(2012, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2037, 11, 31);
            pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {
                String dateString = JygjUtil.yymmddFormatter.format(date);
                if (mTimeType == 0) {
                    reimburseDate = date;
                    valueReimburseDate.setText(dateString);
                } else {
                    expirationDate = date;
                    valueExpirationReminder.setText(dateString);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setRangDate(startDate, endDate)
                    .setContentSize(21)
                    .setDecorView(null)
                    .build();

        }
        // Preselects the date of the field being edited. If that date is still null, the picker
        // keeps whatever it showed last.
        Date keepDate = (type == 0) ? reimburseDate : expirationDate;
        if (keepDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(keepDate);

            pvTime.setDate(calendar);
        }
        pvTime.show();
    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> logs) {

    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity recordDetailEntity) {
        if (recordDetailEntity != null) {
            etBorrowingAmount.setText(recordDetailEntity.getAmount());
            // Parsed with the same formatter used for display, so the picker can later preselect
            // the loaded date.
            reimburseDate = JygjUtil.DateStrToDate(recordDetailEntity.getStime(), JygjUtil.yymmddFormatter);
            valueReimburseDate.setText(recordDetailEntity.getStime());
            etReimburseContent.setText(recordDetailEntity.getDesc());

            // An expiry is applied only when the record has one. The switch is turned on so that
            // the date is sent again on save.
            if (!TextUtils.isEmpty(recordDetailEntity.getEtime())) {
                expirationDate = JygjUtil.DateStrToDate(recordDetailEntity.getEtime(), JygjUtil.yymmddFormatter);
                valueExpirationReminder.setText(recordDetailEntity.getEtime());
                switchExpirationReminder.setChecked(true);
            }


            // Any is_payout value other than 1 leaves the expense switch off.
            switchRecordAnExpense.setChecked(recordDetailEntity.getIs_payout() == 1 ? true : false);

            // An empty remark leaves the field untouched instead of clearing it.
            if (!TextUtils.isEmpty(recordDetailEntity.getRemark())) {
                etRemark.setText(recordDetailEntity.getRemark());
            }
        }
    }


}
