/*
 * A receipt form with an amount, an etBorrowToWho field, an optional expiry reminder and an
 * expense switch. The OK button is enabled only while both the amount and etBorrowToWho contain
 * text. The expiry date is chosen through a picker that is built once and writes both
 * expirationDate and the reminder label. Presenter results are handled the same way as in the
 * reimburse form: success posts the account-data-changed event and finishes the activity, and
 * failure toasts the message.
 */
package com.syvavex.app.keeping.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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
 * 【收款】
 */
public class RecordReciveOfFirstFragment extends BaseFragment<KeepingPresenter>
        implements KeepingContract.View {


    /**
     * Built on the first showTimePicker call and then reused.
     */
    private TimePickerView pvTime;
    @BindView(R.id.et_borrowing_amount)
    XEditText etBorrowingAmount;
    @BindView(R.id.value_expiration_reminder)
    TextView valueExpirationReminder;
    @BindView(R.id.switch_expiration_reminder)
    SwitchButton switchExpirationReminder;
    @BindView(R.id.switch_record_an_expense)
    SwitchButton switchRecordAnExpense;
    @BindView(R.id.btnOk)
    SuperButton btnOk;
    @BindView(R.id.et_borrow_to_who)
    XEditText etBorrowToWho;

    /**
     * Assigned only through setPresenter.
     */
    private KeepingPresenter mPresenter;

    private String mDetailId;

    /**
     * Stays null until the reminder switch is first toggled or a date is picked.
     */
    private Date expirationDate;

    @Override
    protected void setupArguments(Bundle data) {
        if (data != null) {
            // Left null when there is no bundle or the key is absent.
            mDetailId = data.getString("bundle_record_detail_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_record_recive_of_first;
    }


    @Override
    public void initView(View container) {
        // Seeds the expiry from JygjUtil.getCurrentDate() at the first toggle, not from a value
        // taken at construction. Turning the switch off changes only the label, so a later toggle
        // on shows the earlier date again.
        switchExpirationReminder.setOnCheckedChangeListener((compoundButton, b) -> {
            if (expirationDate == null) {
                expirationDate = JygjUtil.getCurrentDate();
            }
            valueExpirationReminder.
                    setText(b ? JygjUtil.yymmddFormatter.format(expirationDate) : "不提醒");

        });
        // Both required fields share one listener, so an edit to either re-checks both fields.
        etBorrowingAmount.setOnXTextChangeListener(onXTextChangeListener);
        etBorrowToWho.setOnXTextChangeListener(onXTextChangeListener);

    }


    private XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence value, int start, int before, int count) {
            // Whitespace counts as text because isEmpty does not trim. For example, amount "5"
            // with an empty etBorrowToWho keeps the button disabled.
            boolean enable = false;
            String borrowValue = etBorrowingAmount.getText().toString();
            if (!TextUtils.isEmpty(borrowValue)) {

                String borrowToWho = etBorrowToWho.getText().toString();
                if (!TextUtils.isEmpty(borrowToWho)) {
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
            // Posts 1 under this tag so that subscribers can refresh account data before the
            // activity closes.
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


    @OnClick({R.id.btnOk, R.id.value_expiration_reminder})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.value_expiration_reminder:

                // The picker opens only while the reminder is on.
                if (switchExpirationReminder.isChecked()) {
                    showTimePicker();
                }
                break;
        }
    }

    private void showTimePicker() {
        // Only the first call builds the picker; its callback always writes the expiry, since this
        // form has a single date.
        if (pvTime == null) {

            //时间选择器
            //控制时间范围
            Calendar startDate = Calendar.getInstance();
            startDate.set(2012, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2037, 11, 31);
            // Each pick updates the stored date and the label together, so the next opening
            // preselects it.
            pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {
                String dateString = JygjUtil.yymmddFormatter.format(date);

                expirationDate = date;
                valueExpirationReminder.setText(dateString);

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
        // With no date stored yet, the picker keeps its previous or default position.
        Date keepDate = expirationDate;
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

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
