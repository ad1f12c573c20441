/*
 * Form for recording a lend entry. initView caps the field lengths, wires the reminder switch and
 * the text listeners, and, if a detail id came in the arguments, asks the presenter for that
 * record with type 9. The presenter is not injected: setPresenter must be called before initView
 * when an id is present, and before OK is tapped. OK sends params through editOrAddRecord with
 * type 9. onResult then posts a change event and closes the activity, or shows the failure
 * message. expirationDate is shared by the switch label and the time picker.
 */
package com.syvavex.app.keeping.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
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
 * description: 借出
 */

public class RecordBorrowOfLendFragment extends BaseFragment implements KeepingContract.View{

    @BindView(R.id.et_credit_card_num)
    XEditText etCreditCardNum;
    @BindView(R.id.et_borrowing_amount)
    XEditText etBorrowingAmount;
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
     * The record id read from the arguments. When it is null or empty, nothing is loaded at start,
     * and it is still sent as "id" when OK is tapped.
     */
    private String mDetailId;
    /**
     * Built on the first showTimePicker call and reused on later calls.
     */
    private TimePickerView pvTime;
    /**
     * Null until the switch is first toggled or a date is picked. It sets both the reminder label
     * and the picker's opening date.
     */
    private Date expirationDate;
    /**
     * Set only by setPresenter. Every presenter call in this class assumes it is not null.
     */
    private KeepingPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_record_borrow_of_lend;
    }

    @Override
    protected void setupArguments(Bundle savedInstanceState) {
        if(savedInstanceState!=null){
            mDetailId = savedInstanceState.getString("bundle_record_detail_id");
        }
    }

    @Override
    public void initView(View rootView) {
        // setFilters replaces the field's existing filters, leaving a limit of 4 characters for
        // the card number and 80 for the remark.
        etCreditCardNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});

        // Any toggle, on or off, sets expirationDate to today if no date is set yet. Turning it
        // off shows 不提醒 but keeps the date, so turning it back on shows the same date again.
        switchExpirationReminder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (expirationDate == null) {
                expirationDate = JygjUtil.getCurrentDate();
            }

            valueExpirationReminder.setText(isChecked ? JygjUtil.yymmddFormatter.format(expirationDate) : "不提醒");
        });

        // Both fields share one listener because the button state depends on both.
        etBorrowingAmount.setOnXTextChangeListener(onXTextChangeListener);
        etCreditCardNum.setOnXTextChangeListener(onXTextChangeListener);

        //此处需要判断一次当前的id，根据当时类型的语句判断
        if(!TextUtils.isEmpty(mDetailId)){
            // 9 is the same record type used when saving. The reply goes to onGetRecordDetail,
            // which is empty in this class.
            mPresenter.getRecordDetail(9,mDetailId,this);
        }
    }

    private void showTimePicker() {
        if(pvTime==null){
            Calendar startDate = Calendar.getInstance();
            // Calendar months start at zero, so (2012, 0, 1) and (2037, 11, 31) give a range from
            // 1 January 2012 to 31 December 2037.
            startDate.set(2012, 0, 1);
            //结束时间
            Calendar endDate = Calendar.getInstance();
            endDate.set(2037, 11, 31);
            // A picked date becomes expirationDate and the label text. The setType flags show only
            // year, month and day.
            pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {
                String formatStr = JygjUtil.yymmddFormatter.format(date);
                expirationDate = date;
                valueExpirationReminder.setText(formatStr);
            }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false).setDividerColor(Color.DKGRAY).setRangDate(startDate, endDate).setContentSize(21).setDecorView(null).build();
        }

        Date selectDate;
        // The picker reopens on the last picked or seeded date. If neither exists, it uses its own
        // default date.
        if ((selectDate = expirationDate) != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectDate);
            pvTime.setDate(calendar);
        }

        pvTime.show();
    }

    @Override
    public void setData(Object data) {

    }

    private XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both fields are read on every change, whichever one was edited. For example, "1234"
            // in the card field with an empty amount keeps the button disabled, and it is enabled
            // only when both fields have text.
            boolean isValid = false;
            String borrowingAmount = etCreditCardNum.getText().toString();
            if (!TextUtils.isEmpty(borrowingAmount)) {
                String reimburseContent = etBorrowingAmount.getText().toString();
                if (!TextUtils.isEmpty(reimburseContent)) {
                    isValid = true;
                }
            }

            btnOk.setEnabled(isValid);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public void setPresenter(KeepingPresenter presenter) {
        this.mPresenter=presenter;
    }

    @Override
    public void onResult(String ansId, boolean isSuccess, String message, int code) {
        // On success, subscribers to user_account_data_changeed_tag receive 1 and the host
        // activity closes. On failure, only the message is shown.
        if(isSuccess){
            EventBus.getDefault().post(1, "user_account_data_changeed_tag");

            getActivity().finish();
        }else{
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> list) {

    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity detail) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.value_expiration_reminder, R.id.btnOk})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.value_expiration_reminder:
                // The picker opens only while the reminder switch is on; otherwise the tap on the
                // label does nothing.
                if (switchExpirationReminder.isChecked()) {
                    showTimePicker();
                }
                break;
            case R.id.btnOk:
                // The request parameters hold only the "id" entry.
                Map<String,Object> params= new ParamBuilders("id",mDetailId)
                        .build();

                // Uses the same type code 9, with this fragment as the view, so the reply arrives
                // in onResult.
                mPresenter.editOrAddRecord(9,params,this);
                break;
        }
    }
}
