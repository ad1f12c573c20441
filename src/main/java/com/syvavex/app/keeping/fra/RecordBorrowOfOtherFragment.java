/*
 * A form fragment that records one entry in either of two modes: type 1 (a single amount) or type
 * 2 (an amount per period plus a number of periods). The mode is picked in a dialog, which also
 * swaps the visible layout. One shared text listener re-checks the required fields of the current
 * mode and enables or disables the OK button. Four dates share one lazily built date picker, and
 * mTimeType tells its callback which date and label to update. onResult posts an EventBus event
 * and closes the host activity on success, or shows the message as a toast on failure.
 */
package com.syvavex.app.keeping.fra;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.common.lib.base.BaseFragment;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.keeping.dialog.ReceivableWayDialog;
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

import org.simple.eventbus.EventBus;

/**
 * 借别人钱
 */

public class RecordBorrowOfOtherFragment extends BaseFragment implements KeepingContract.View {


    /**
     * These view fields are assigned by RecordBorrowOfOtherFragment_ViewBinding from the layout
     * ids and set back to null by its unbind, so they are only usable while the view is bound.
     */
    @BindView(R.id.et_credit_card_num)
    XEditText etCreditCardNum;
    @BindView(R.id.value_recive_type)
    TextView valueReciveType;
    @BindView(R.id.et_receivable_content)
    XEditText etReceivableContent;
    @BindView(R.id.et_borrowing_amount)
    XEditText etBorrowingAmount;
    @BindView(R.id.value_date_of_occurrence)
    TextView valueDateOfOccurrence;
    @BindView(R.id.value_expiration_reminder)
    TextView valueExpirationReminder;
    @BindView(R.id.switch_expiration_reminder)
    SwitchButton switchExpirationReminder;
    @BindView(R.id.et_each_issue_receivable_amount)
    XEditText etEachIssueReceivableAmount;
    @BindView(R.id.value_first_payment_date)
    TextView valueFirstPaymentDate;
    @BindView(R.id.et_number_of_collection_periods)
    XEditText etNumberOfCollectionPeriods;
    @BindView(R.id.btn_collection_cycle)
    TextView btnCollectionCycle;
    @BindView(R.id.value_payment_reminder)
    TextView valuePaymentReminder;
    @BindView(R.id.switch_payment_reminder)
    SwitchButton switchPaymentReminder;
    @BindView(R.id.normal_recive_layout)
    LinearLayout normalReciveLayout;
    @BindView(R.id.cycle_recive_layout)
    LinearLayout cycleReciveLayout;
    @BindView(R.id.et_remark)
    XEditText etRemark;
    @BindView(R.id.btnOk)
    SuperButton btnOk;


    private ReceivableWayDialog mReceivableWayDialog;
    private TimePickerView pvTime;
    /**
     * One filter array is shared by the remark and receivable-content inputs, capping each at 80
     * characters.
     */
    private InputFilter[] eightyInputFilter = {new InputFilter.LengthFilter(80)};


    /**
     * Captured when the fragment instance is created, and used as the default for every date
     * below.
     */
    private Date currentDate = JygjUtil.getCurrentDate();
    /**
     * The two reminder dates stay null until their switch is first toggled or a date is picked;
     * initView sets the other two.
     */
    private Date occurrenceDate,//发生日期
            expirationDate,//到期提醒
            paymentDate,//到期还款提醒
            firstPaymentDate;//首次还款日期
    /**
     * Chooses which fields onTextChanged requires. The dialog callback sets it with
     * Integer.parseInt, so the dialog's value must be an integer string.
     */
    private int mOtherPaymentType = 1;// 当前处于哪个类型中   1 普通， 2 分期
    /**
     * Tells the shared picker which date to write: 0 is the expiration reminder, 1 the payment
     * reminder, 2 the occurrence date, and any other value the first payment date.
     */
    private int mTimeType;
    private KeepingPresenter mPresenter;
    /**
     * Stays null when no arguments are passed or the key is absent.
     */
    private String mDetailId;// 详情id

    @Override
    protected int getLayoutId() {
        return R.layout.fra_record_borrow_of_other;
    }

    @Override
    protected void setupArguments(Bundle arguments) {
        if (arguments != null) {
            mDetailId = arguments.getString("bundle_record_detail_id");
        }
    }

    @Override
    public void initView(View root) {

        etRemark.setFilters(eightyInputFilter);

        etReceivableContent.setFilters(eightyInputFilter);


        // Both dates default to today so their labels are filled on first display.
        occurrenceDate = firstPaymentDate = currentDate;
        valueDateOfOccurrence.setText(JygjUtil.yymmddFormatter.format(occurrenceDate));// 默认当前日期
        valueFirstPaymentDate.setText(JygjUtil.yymmddFormatter.format(firstPaymentDate));
        // 到期提醒监听事件
        switchExpirationReminder.setOnCheckedChangeListener((compoundButton, b) -> {
            if (expirationDate == null) {
                expirationDate = currentDate;
            }
            valueExpirationReminder.setText(b ? JygjUtil.yymmddFormatter.format(expirationDate) : "不提醒");
        });
        //到期还款提醒监听事件
        switchPaymentReminder.setOnCheckedChangeListener((compoundButton, b) -> {
            if (paymentDate == null) {
                paymentDate = currentDate;
            }
            valuePaymentReminder.setText(b ? JygjUtil.yymmddFormatter.format(paymentDate) : "不提醒");
        });


        // 必填输入框监听事件
        etCreditCardNum.setOnXTextChangeListener(onXTextChangeListener);
        etReceivableContent.setOnXTextChangeListener(onXTextChangeListener);
        etBorrowingAmount.setOnXTextChangeListener(onXTextChangeListener);
        etEachIssueReceivableAmount.setOnXTextChangeListener(onXTextChangeListener);
        etNumberOfCollectionPeriods.setOnXTextChangeListener(onXTextChangeListener);
    }


    /**
     * The listener ignores its arguments and reads the inputs directly, so it checks the whole
     * form no matter which field changed.
     */
    private XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only emptiness is tested, not numeric validity. Example: card "6222", content "rent"
            // and amount "500" in type 1 enable OK; switching to type 2 with the periods field
            // empty disables it again.
            boolean enable = false;
            String numStr = etCreditCardNum.getText().toString();
            if (!TextUtils.isEmpty(numStr)) {
                String receivableStr = etReceivableContent.getText().toString();
                if (!TextUtils.isEmpty(receivableStr)) {
                    if (mOtherPaymentType == 1) {
                        String amountStr = etBorrowingAmount.getText().toString();
                        enable = !TextUtils.isEmpty(amountStr);
                    } else {
                        String amountStr = etEachIssueReceivableAmount.getText().toString();
                        if (!TextUtils.isEmpty(amountStr)) {
                            String periodsStr = etNumberOfCollectionPeriods.getText().toString();
                            enable = !TextUtils.isEmpty(periodsStr);
                        }
                    }

                }
            }

            btnOk.setEnabled(enable);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * The host must call this to supply the presenter; the fragment does not create one itself.
     */
    public void setPresenter(KeepingPresenter presenter) {
        this.mPresenter = presenter;
    }


    @OnClick({R.id.value_recive_type,
            R.id.value_date_of_occurrence,
            R.id.btn_collection_cycle,
            R.id.value_first_payment_date,
            R.id.btnOk,
            R.id.value_payment_reminder,
            R.id.value_expiration_reminder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.value_recive_type:
                // Built once and reused. Its callback updates the type, the label and which layout
                // is visible, then re-checks the OK button for the fields of that type.
                if (mReceivableWayDialog == null) {
                    mReceivableWayDialog = new ReceivableWayDialog(getContext(), (key, value) -> {
                        // A value that is not an integer string makes parseInt throw
                        // NumberFormatException.
                        mOtherPaymentType = Integer.parseInt(value);
                        valueReciveType.setText(key);
                        // Any value other than "1" shows the periodic layout, which matches the
                        // listener treating every type other than 1 as periodic.
                        if ("1".equals(value)) {
                            normalReciveLayout.setVisibility(View.VISIBLE);
                            cycleReciveLayout.setVisibility(View.GONE);
                        } else {
                            normalReciveLayout.setVisibility(View.GONE);
                            cycleReciveLayout.setVisibility(View.VISIBLE);
                        }
                        // Null and zero arguments are fine here because the listener never reads
                        // them.
                        onXTextChangeListener.onTextChanged(null, 0, 0, 0);
                    });
                }
                mReceivableWayDialog.show();
                break;


            case R.id.value_date_of_occurrence:
                showTimePicker(2);
                break;
            case R.id.value_expiration_reminder:
                // While the switch is off, clicking the label does nothing, so the switch is the
                // only way to bring the reminder date back.
                if (switchExpirationReminder.isChecked()) {
                    showTimePicker(0);
                }
                break;

            case R.id.value_first_payment_date:
                showTimePicker(3);
                break;

            case R.id.btn_collection_cycle:

                break;

            case R.id.value_payment_reminder:
                if (switchPaymentReminder.isChecked()) {
                    showTimePicker(1);
                }
                break;

            case R.id.btnOk:
                if (mOtherPaymentType == 1) {// 普通
                }
                break;
        }
    }

    /**
     * Builds the picker on the first call and reuses it afterwards. The callback reads mTimeType
     * when a date is chosen, so mTimeType must be set before show().
     */
    private void showTimePicker(int	type) {
        mTimeType = type;
        if (pvTime == null) {
            //时间选择器
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so 0 here and 11 below are the first and last month
            // of the year.
            startDate.set(2012, 0, 1);//设置开始日期
            //结束时间
            Calendar endDate = Calendar.getInstance();
            endDate.set(2037, 11, 31);
            pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {//选中事件回调
                String dateStr = JygjUtil.yymmddFormatter.format(date);
                if (mTimeType == 0) {
                    expirationDate = date;
                    valueExpirationReminder.setText(dateStr);
                } else if (mTimeType == 1) {
                    paymentDate = date;
                    valuePaymentReminder.setText(dateStr);
                } else if (mTimeType == 2) {
                    occurrenceDate = date;
                    valueDateOfOccurrence.setText(dateStr);
                } else {
                    firstPaymentDate = date;
                    valueFirstPaymentDate.setText(dateStr);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(0xFF444444)
                    .setRangDate(startDate, endDate)
                    .setContentSize(21)
                    .setDecorView(null)
                    .build();
        }
        //设置开始选择的日期为上次选中的
        Date selectDate;
        if (type == 0) {
            selectDate = expirationDate;
        } else if (type == 1) {
            selectDate = paymentDate;
        } else if (type == 2) {
            selectDate = occurrenceDate;
        } else {
            selectDate = firstPaymentDate;
        }
        // For a reminder date that was never set, nothing is preselected, and the picker keeps
        // whatever date it showed last.
        if (selectDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectDate);
            pvTime.setDate(calendar);
        }

        pvTime.show();
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void onResult(String tag, boolean success, String message, int matchId) {
        // tag and matchId are not read, so every successful result closes the screen the same way.
        if (success) {
            // The integer 1 is posted under this tag so subscribers can refresh their account data
            // before the activity finishes.
            EventBus.getDefault().post(1, "user_account_data_changeed_tag");
            getActivity().finish();
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetBank(List<BankInfo> banks) {

    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> list) {

    }

    @Override
    public void onGetRecordDetail(final RecordDetailEntity entity) {

    }

}
