/*
 * Drives the entry and edit screen for a receivable loan record. initView sets the first repayment
 * date to today, hooks a text listener to five required fields so the OK button follows their
 * content, and, when arguments carried a detail id, asks the presenter for record type 12.
 * onGetRecordDetail then fills every control from the loaded entity. The OK click gathers the
 * controls into a parameter map and sends it back through editOrAddRecord with the same type 12.
 * onResult either posts a change event and closes the activity or shows the returned tips.
 * setPresenter has to run before initView whenever a detail id is present, because this class's
 * own mPresenter field is used there and is only ever assigned by setPresenter.
 */
package com.syvavex.app.keeping.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.common.lib.base.BaseFragment;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.account.dialog.RepaymentWayDialog;
import com.syvavex.app.app.ParamBuilders;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.ReciveOfLoanRecordEntity;
import com.syvavex.app.model.RecordDetailEntity;
import com.syvavex.app.util.JygjUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 应收帐款：应收借款—录入界面
 */
public class RecordReciveOfLoanFragment extends BaseFragment<KeepingPresenter> implements KeepingContract.View {

    @BindView(R.id.et_loan_account)
    XEditText etLoanAccount;
    @BindView(R.id.et_loan_content)
    XEditText etLoanContent;
    @BindView(R.id.et_borrowing_amount)
    XEditText etBorrowingAmount;
    @BindView(R.id.et_lending_rates)
    XEditText etLendingRates;
    @BindView(R.id.value_repayment_type)
    TextView valueRepaymentType;
    @BindView(R.id.monthType)
    TextView monthType;
    @BindView(R.id.dayType)
    TextView dayType;
    @BindView(R.id.et_loan_date)
    XEditText etLoanDate;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.value_first_repayment_time)
    TextView valueFirstRepaymentTime;
    @BindView(R.id.value_expiration_reminder)
    TextView valueExpirationReminder;
    @BindView(R.id.switch_expiration_reminder)
    SwitchButton switchExpirationReminder;
    @BindView(R.id.et_remark)
    XEditText etRemark;
    @BindView(R.id.btnOk)
    SuperButton btnOk;

    /**
     * Set to today in initView, replaced by a loaded record's stime or a picker choice, and sent
     * as stime after JygjUtil.dateToStamp.
     */
    private Date firstPaymentDate;
    /**
     * Set to today the first time the reminder switch changes while it is still null; the picker
     * writes it only when showTimePicker runs with a type other than 0.
     */
    private Date expirationDate;
    /**
     * Chooses which date the shared picker's callback writes: 0 means firstPaymentDate, anything
     * else means expirationDate. The callback reads the field when the user confirms, so
     * showTimePicker sets it before showing the picker.
     */
    private int mTimeType;
    /**
     * Built on the first showTimePicker call and reused afterwards, so its range and callback are
     * fixed at that point.
     */
    private TimePickerView pvTime;
    /**
     * Sent as term_type, and kept in step with whichever of monthType or dayType currently has a
     * background.
     */
    private int lastDateType = 1;//借款期限1月 2天
    /**
     * Sent as way_type; set from a loaded record and replaced by the value the repayment dialog
     * returns.
     */
    private int repamentWay = 1;
    /**
     * Created on the first click and then reused, so its callback keeps writing into this
     * fragment's fields.
     */
    private RepaymentWayDialog repaymentWayDialog;
    private KeepingPresenter mPresenter;
    /**
     * Read from the bundle_record_detail_id argument. When it is non-empty, initView loads that
     * record; it is sent as loan_id on save, and is null when the arguments had no such key.
     */
    private String mDetailId;

    @Override
    protected void setupArguments(Bundle args) {
        if (args != null) {
            mDetailId = args.getString("bundle_record_detail_id");
        }
    }

    @Override
    protected View onWrapperView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates the same layout that getLayoutId returns, without attaching it to container.
        return inflater.inflate(R.layout.fra_record_recive_of_loan, container, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_record_recive_of_loan;
    }

    @Override
    public void initView(View container) {
        firstPaymentDate = JygjUtil.getCurrentDate();
        valueFirstRepaymentTime.setText(JygjUtil.yymmddFormatter.format(firstPaymentDate));//首次还款日期
        // Only relabels the value as remind or no remind; the date itself is not shown here.
        switchExpirationReminder.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (expirationDate == null) {
                expirationDate = JygjUtil.getCurrentDate();
            }
            valueExpirationReminder.setText(isChecked ? "提醒" : "不提醒");
        });

        // The remark field gets no listener, so it stays optional and never affects whether OK is
        // enabled.
        etLoanAccount.setOnXTextChangeListener(onXTextChangeListener);
        etLoanContent.setOnXTextChangeListener(onXTextChangeListener);//文本变化监听
        etBorrowingAmount.setOnXTextChangeListener(onXTextChangeListener);
        etLendingRates.setOnXTextChangeListener(onXTextChangeListener);
        etLoanDate.setOnXTextChangeListener(onXTextChangeListener);

        // Bounds the rate entry to 0.0 to 100.0, because the rate is typed as a percent and
        // divided by 100 on save.
        JygjUtil.setEditTextRegin(etLendingRates,0.0, 100.0);

        // The same record type 12 is used for loading here and for saving in the OK branch.
        if (!TextUtils.isEmpty(mDetailId)){
            mPresenter.getRecordDetail(12,mDetailId,this);
        }
    }

    public void setPresenter(KeepingPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setData(Object o) {

    }

    /**
     * flag and reasonCode are ignored. On success, Integer 1 is posted under the data-changed tag
     * before the hosting activity is finished.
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
        showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitingDialog();
    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> newBackedInvestLogList) {

    }

    /**
     * Maps each stored field back into its control, reversing the conversions the OK branch
     * applies.
     */
    @Override
    public void onGetRecordDetail(RecordDetailEntity investEntity) {
        ReciveOfLoanRecordEntity infoEntity = investEntity.getInfo();

        etLoanAccount.setText(infoEntity.getAccount());
        etLoanContent.setText(infoEntity.getTitle());
        etBorrowingAmount.setText(JygjUtil.parerDoubleTwoPoint(infoEntity.getAmount()));
        // The rate is stored as a fraction, so it is scaled back up for display: a stored 0.05
        // becomes 5.0 before being formatted.
        etLendingRates.setText(JygjUtil.parerDoubleTwoPoint(infoEntity.getPercent() * 100));

        //还款方式
        repamentWay = infoEntity.getWay_type();
        // way_type counts from 1 while the label array counts from 0, so way 1 reads entry 0.
        valueRepaymentType.setText(JygjUtil.getStringByArray(repamentWay - 1, Constant.repamentWayArray));

        etLoanDate.setText(String.valueOf(infoEntity.getTerm()));//借款期限
        // A term_type of 1 selects month, and any other value selects day, with the backgrounds
        // set the same way the unit clicks set them.
        if (infoEntity.getTerm_type() == 1) {
            lastDateType = 1;
            monthType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.platform_record_left_bg));
            dayType.setBackground(null);
        } else {
            lastDateType = 2;
            monthType.setBackground(null);
            dayType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.platform_record_right_bg));
        }

        // stime is parsed with the same formatter used to display it, so the date and its label
        // stay matched.
        firstPaymentDate = JygjUtil.DateStrToDate(infoEntity.getStime(), JygjUtil.yymmddFormatter);
        valueFirstRepaymentTime.setText(infoEntity.getStime());//首次还款时间

        // is_remind of 1 checks the switch; any other value unchecks it.
        switchExpirationReminder.setChecked(infoEntity.getIs_remind() == 1);//是否到期提醒

        etRemark.setText(infoEntity.getRemark());//备注
    }

    @OnClick({R.id.repayment_type_btn, R.id.first_repayment_time_btn, R.id.monthType, R.id.dayType, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.repayment_type_btn:
                // The dialog returns the way as a string, which Integer.valueOf turns into the int
                // sent as way_type, while tag becomes the visible label.
                if (repaymentWayDialog == null) {
                    repaymentWayDialog = new RepaymentWayDialog(view.getContext(), (tag, value) -> {
                        repamentWay = Integer.valueOf(value);
                        valueRepaymentType.setText(tag);
                    });
                }
                repaymentWayDialog.show();
                break;

            case R.id.first_repayment_time_btn:
                showTimePicker(0);
                break;

            case R.id.monthType:
                // Does nothing when the chosen unit is already selected, so the backgrounds are
                // only swapped on a real change.
                if (lastDateType != 1) {
                    lastDateType = 1;
                    monthType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.platform_record_left_bg));
                    dayType.setBackground(null);
                }
                break;

            case R.id.dayType:
                if (lastDateType != 2) {
                    lastDateType = 2;
                    dayType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.platform_record_right_bg));
                    monthType.setBackground(null);
                }
                break;

            case R.id.btnOk:
                // loan_id carries mDetailId, which is null for a new record. The percent text is
                // divided by 100, so an entry of "50" is sent as "0.5". is_remind is sent as 1 or
                // 0 from the switch.
                Map<String, Object> params = new ParamBuilders("loan_id", mDetailId)
                        .put("account", etLoanAccount.getText().toString())
                        .put("title", etLoanContent.getText().toString())
                        .put("amount", etBorrowingAmount.getText().toString())
                        .put("percent", String.valueOf(Float.parseFloat(etLendingRates.getText().toString())/100))
                        .put("term", etLoanDate.getText().toString())
                        .put("term_type", lastDateType)
                        .put("way_type", repamentWay)
                        .put("stime", JygjUtil.dateToStamp(firstPaymentDate))
                        .put("is_remind", switchExpirationReminder.isChecked() ? 1 : 0)
                        .put("remark", etRemark.getText().toString())
                        .build();
                mPresenter.editOrAddRecord(12, params, this);
                break;
            default:
                break;
        }
    }

    /**
     * The picker shows year, month and day only. Calendar months count from 0, so the range runs
     * from 2012-01-01 to 2037-12-31.
     */
    private void showTimePicker(int type) {
        mTimeType = type;
        if (pvTime == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(2012, 0, 1);

            Calendar endDate = Calendar.getInstance();
            endDate.set(2037, 11, 31);

            // Because the picker is built once, its callback reads the mTimeType field instead of
            // the type argument of the first call.
            pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {
                String formatStr = JygjUtil.yymmddFormatter.format(date);
                if (mTimeType == 0) {
                    firstPaymentDate = date;
                    valueFirstRepaymentTime.setText(formatStr);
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
        // Opens the picker on the date already chosen for that target; a null target leaves the
        // picker's previous date in place.
        Date selectDate = type == 0 ? firstPaymentDate : expirationDate;
        if (selectDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectDate);
            pvTime.setDate(calendar);
        }
        pvTime.show();
    }

    private XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        // Recomputes the enabled state on every change, stopping at the first empty field in this
        // order: account, content, amount, rate, term.
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            String account = etLoanAccount.getText().toString();
            boolean enabled = !TextUtils.isEmpty(account);
            if (enabled) {
                String amount = etLoanContent.getText().toString();
                enabled = !TextUtils.isEmpty(amount);
            }
            if (enabled) {
                String amount = etBorrowingAmount.getText().toString();
                enabled = !TextUtils.isEmpty(amount);
            }
            if (enabled) {
                String interest = etLendingRates.getText().toString();
                enabled = !TextUtils.isEmpty(interest);
            }
            if (enabled) {
                String profit = etLoanDate.getText().toString();
                enabled = !TextUtils.isEmpty(profit);
            }
            btnOk.setEnabled(enabled);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
