/*
 * Drives the entry screen for an "other" receivable, with account, amount, occurrence date, a
 * reminder switch with its date, and a remark. initView sets the occurrence date to today, makes
 * the switch show the reminder date while it is checked, and attaches a text listener that enables
 * OK only when account and amount are both filled. One lazily built date picker serves both dates:
 * mTimeType decides whether a confirmed date goes to occurDate or to expirationDate. onResult
 * posts a data-changed event and finishes the activity on success, or shows the returned tips
 * otherwise.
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
 * 应收帐款：其它应收—录入界面
 */
public class RecordReciveOfOtherFragment extends BaseFragment<KeepingPresenter> implements KeepingContract.View {
    @BindView(R.id.et_account_receivable)
    XEditText etAccountReceivable;
    @BindView(R.id.et_borrowing_amount)
    XEditText etBorrowingAmount;
    @BindView(R.id.value_date_of_occurrence)
    TextView valueDateOfOccurrence;
    @BindView(R.id.value_expiration_reminder)
    TextView valueExpirationReminder;
    @BindView(R.id.switch_expiration_reminder)
    SwitchButton switchExpirationReminder;
    @BindView(R.id.et_remark)
    XEditText etRemark;
    @BindView(R.id.btnOk)
    SuperButton btnOk;

    /**
     * Set to today on the first switch change while it is still null; after that only the picker
     * with type 1 replaces it.
     */
    private Date expirationDate;
    /**
     * Set to today in initView and replaced by a picker choice with type 0.
     */
    private Date occurDate;
    /**
     * Tells the shared picker callback which date to write: 0 means occurDate, anything else means
     * expirationDate.
     */
    private int mTimeType;
    private TimePickerView pvTime;
    private KeepingPresenter mPresenter;
    /**
     * Read from the bundle_record_detail_id argument and null when that key is absent.
     */
    private String mDetailId;

    @Override
    protected void setupArguments(Bundle args) {
        if (args != null) {
            mDetailId = args.getString("bundle_record_detail_id");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_record_recive_of_other;
    }

    @Override
    public void initView(View container) {
        occurDate = JygjUtil.getCurrentDate();
        valueDateOfOccurrence.setText(JygjUtil.yymmddFormatter.format(occurDate));//发生日期
        // Checking the switch for the first time shows today's date, because expirationDate is
        // seeded first; unchecking shows the no-reminder text and keeps the stored date.
        switchExpirationReminder.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (expirationDate == null) {
                expirationDate = JygjUtil.getCurrentDate();
            }
            valueExpirationReminder.setText(isChecked ? JygjUtil.yymmddFormatter.format(expirationDate) : "不提醒");
        });

        etAccountReceivable.setOnXTextChangeListener(onXTextChangeListener);
        etBorrowingAmount.setOnXTextChangeListener(onXTextChangeListener);
    }

    public void setPresenter(KeepingPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setData(Object o) {

    }

    /**
     * flag and reasonCode are ignored. On success, Integer 1 is posted under the data-changed tag
     * and the hosting activity is finished.
     */
    @Override
    public void onResult(String flag, boolean isSuccess, String tips, int reasonCode) {
        if (isSuccess) {
            EventBus.getDefault().post(Integer.valueOf(1), "user_account_data_changeed_tag");
            getActivity().finish();
        } else {
            ToastUtils.showShort(tips);
        }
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
    public void onBackedInvestList(List<NewBackedInvestLog> newBackedInvestLogList) {

    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity investEntity) {

    }

    /**
     * Builds the picker once with a year, month and day range from 2012-01-01 to 2037-12-31, since
     * Calendar months count from 0. Later calls reuse it and only change its target and starting
     * date.
     */
    private void showTimePicker(int type) {
        mTimeType = type;
        if (pvTime == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(2012, 0, 1);

            Calendar endDate = Calendar.getInstance();
            endDate.set(2037, 11, 31);

            // The callback reads mTimeType when the user confirms, which is why showTimePicker
            // sets that field before calling show.
            pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {
                String formatStr = JygjUtil.yymmddFormatter.format(date);
                if (mTimeType == 0) {
                    occurDate = date;
                    valueDateOfOccurrence.setText(formatStr);
                } else {
                    expirationDate = date;
                    valueExpirationReminder.setText(formatStr);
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
        // Preselects the current date for the chosen target; a null target keeps whatever date the
        // picker last had.
        Date selectDate = type == 0 ? occurDate : expirationDate;
        if (selectDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectDate);
            pvTime.setDate(calendar);
        }
        pvTime.show();
    }

    @OnClick({R.id.date_of_occurrence_btn, R.id.value_expiration_reminder, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date_of_occurrence_btn:
                showTimePicker(0);
                break;
            // The reminder date can only be picked while the switch is on, so it cannot be changed
            // while the reminder is off.
            case R.id.value_expiration_reminder:
                if (switchExpirationReminder.isChecked()) {
                    showTimePicker(1);
                }
                break;
            default:
                break;
        }
    }

    private XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        // Only account and amount decide whether OK is enabled; the dates and the remark are never
        // checked here.
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String amount = etAccountReceivable.getText().toString();
            boolean enabled = !TextUtils.isEmpty(amount);
            if (enabled) {
                String profit = etBorrowingAmount.getText().toString();
                enabled = !TextUtils.isEmpty(profit);
            }
            btnOk.setEnabled(enabled);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
