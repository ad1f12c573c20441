/*
 * Form for recording a fixed-term investment on one platform, or for editing an existing one when
 * an invest id is passed. newInstance packs platform id, invest id and platform name into the
 * arguments, which setupArguments reads back, and initView defaults the start date to today and,
 * for an edit, asks the presenter for the record, which returns through onPlatformLogData to fill
 * the fields. Text, focus and dialog callbacks keep btnOk enabled only while checkInputValue
 * passes. onViewClicked turns the fields plus the shared selectInvestTimeUnit, repamentWay, isJoin
 * and beginDate state into a recordInvest or editRecordInvest call, whose outcome arrives in
 * onResult.
 */
package com.syvavex.app.account.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.common.lib.base.BaseActivity;
import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.TDevice;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.expandablelayout.ExpandableLayout;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.account.di.component.DaggerAccountComponent;
import com.syvavex.app.account.di.module.AccountModule;
import com.syvavex.app.account.dialog.JoinActivityDialog;
import com.syvavex.app.account.dialog.RepaymentWayDialog;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.CalendarTagData;
import com.syvavex.app.model.DayDetailData;
import com.syvavex.app.model.PlatformDetail;
import com.syvavex.app.model.PlatformLogData;
import com.syvavex.app.util.JygjUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 添加平台定期固定收益投资
 * 定期投资
 */
public class PlatformRecordRegularFragment extends BaseFragment<AccountPresenter> implements AccountContract.View, View.OnFocusChangeListener, XEditText.OnXTextChangeListener {
    @BindView(R.id.btnOk)
    SuperButton btnOk;

    /**
     * Filled in setupArguments; an empty or missing mInvestId means a new record, otherwise the
     * form edits that record, and mPlatformName is the prefix put on product names.
     */
    private String mPlatformId;
    private String mInvestId;
    private String mPlatformName;

    /**
     * Start date as text, shown in etBeginInterestTime; it starts as today, is replaced by the
     * picker or a loaded record, and goes through JygjUtil.getYMDPointDateToStamp on save.
     */
    private String beginDate;

    private TimePickerView pvTime;
    /**
     * Term unit sent on save: 1 when monthType is chosen, 2 for dayType.
     */
    private int selectInvestTimeUnit = 1;

    @BindView(R.id.etProductName)
    XEditText etProductName;

    @BindView(R.id.etInvestAmount)
    XEditText etInvestAmount;

    @BindView(R.id.etYearIncomeRate)
    XEditText etYearIncomeRate;

    @BindView(R.id.etInvestTermRate)
    XEditText etInvestTermRate;

    @BindView(R.id.monthType)
    TextView monthType;

    @BindView(R.id.dayType)
    TextView dayType;

    @BindView(R.id.etBeginInterestTime)
    TextView etBeginInterestTime;

    @BindView(R.id.etIsJoinActivity)
    TextView etIsJoinActivity;

    @BindView(R.id.llPlatformAccount)
    LinearLayout llPlatformAccount;

    @BindView(R.id.etPlatformAccount)
    XEditText etPlatformAccount;

    @BindView(R.id.etRemark)
    XEditText etRemark;

    @BindView(R.id.etRepaymentsWay)
    TextView etRepaymentsWay;

    /**
     * Each dialog is built on first click and kept, so later clicks reopen the same instance with
     * the same callback.
     */
    private RepaymentWayDialog repaymentWayDialog;
    private JoinActivityDialog joinActivityDialog;

    @BindView(R.id.beginInterestTimeKey)
    TextView beginInterestTimeKey;

    @BindView(R.id.beginInterestTimeUnit)
    TextView beginInterestTimeUnit;

    @BindView(R.id.yearIncomeRateKey)
    TextView yearIncomeRateKey;

    @BindView(R.id.yearIncomeRateUnit)
    TextView yearIncomeRateUnit;

    @BindView(R.id.repaymentsWayKey)
    TextView repaymentsWayKey;

    @BindView(R.id.repaymentsWayUnit)
    TextView repaymentsWayUnit;

    @BindView(R.id.etDiscount)
    XEditText etDiscount;

    @BindView(R.id.discountUnit)
    TextView discountUnit;

    @BindView(R.id.etRebate)
    XEditText etRebate;

    @BindView(R.id.etManageFee)
    XEditText etManageFee;

    @BindView(R.id.container)
    RelativeLayout containerLayout;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Repayment way from RepaymentWayDialog; it counts from 1, since onPlatformLogData shows entry
     * repamentWay - 1 of Constant.repamentWayArray, so way 1 shows the first entry.
     */
    private int repamentWay = 1;
    /**
     * Join flag from JoinActivityDialog: 0 hides llPlatformAccount, any other value shows it and
     * so makes the platform account required by checkInputValue.
     */
    private int isJoin = 0;

    @BindView(R.id.elTJR)
    ExpandableLayout elTJR;

    /**
     * These keys must match the ones setupArguments reads.
     */
    public static PlatformRecordRegularFragment newInstance(String platformId, String investId, String platformName) {
        PlatformRecordRegularFragment fragment = new PlatformRecordRegularFragment();
        Bundle args = new Bundle();
        args.putString("platformid", platformId);
        args.putString("investid", investId);
        args.putString("platformname", platformName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerAccountComponent.builder()
                .appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build()
                .injectRecordRegular(this);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * Only these five fields report focus and text changes; rebate, discount, fee and remark are
     * not wired, and checkInputValue does not read them.
     */
    @Override
    public void initView(View view) {
        etProductName.setXOnFocusChangeListener(this);
        etInvestAmount.setXOnFocusChangeListener(this);
        etYearIncomeRate.setXOnFocusChangeListener(this);
        etInvestTermRate.setXOnFocusChangeListener(this);
        etPlatformAccount.setXOnFocusChangeListener(this);

        etProductName.setOnXTextChangeListener(this);
        etInvestAmount.setOnXTextChangeListener(this);
        etYearIncomeRate.setOnXTextChangeListener(this);
        etInvestTermRate.setOnXTextChangeListener(this);
        etPlatformAccount.setOnXTextChangeListener(this);

        // Scrolls four times 50dp so the opened section comes into view; the conversion is cast to
        // int before multiplying, so if 50dp gives 150px the scroll is 600px.
        elTJR.setOnExpandListener(expanded -> {
            if (expanded) {
                scrollView.smoothScrollBy(0, (int) TDevice.dpToPixel(50.0f) * 4);
            }
        });

        // Set before any edit load, so an edit whose loaded start time is empty still keeps today
        // in beginDate.
        beginDate = JygjUtil.getCurrentYMDPointDate();
        etBeginInterestTime.setText(beginDate);
        // mInvestId must already hold the argument from setupArguments, or an edit would open as a
        // blank new record; the presenter answers through onPlatformLogData.
        if (!TextUtils.isEmpty(mInvestId)) {
            mPresenter.getEidtInvest(mInvestId);
        }

        // Rate and fee are typed as percentages, and JygjUtil.setEditTextRegin is given 0 and 100
        // as their bounds.
        JygjUtil.setEditTextRegin(etYearIncomeRate, 0.0d, 100.0d);
        JygjUtil.setEditTextRegin(etManageFee, 0.0d, 100.0d);
    }

    /**
     * Stays null until one of the wired fields gains focus; until then onTextChanged skips
     * validation, which is why onPlatformLogData ends with its own check.
     */
    private XEditText currentFocusView;

    /**
     * The cast holds because only XEditText fields register this listener.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            currentFocusView = (XEditText) view;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (currentFocusView != null) {
            btnOk.setEnabled(checkInputValue());
        }
    }

    /**
     * Needs investment amount, yearly rate and term to be non-empty; values are only checked for
     * emptiness here, not parsed.
     */
    private boolean checkInputValue() {
        boolean valid = false;
        String investAmount = etInvestAmount.getText().toString();
        if (!TextUtils.isEmpty(investAmount)) {
            String yearIncomeRate = etYearIncomeRate.getText().toString();
            if (!TextUtils.isEmpty(yearIncomeRate)) {
                String investTermRate = etInvestTermRate.getText().toString();
                if (!TextUtils.isEmpty(investTermRate)) {
                    // isShown is true only when the row and its ancestors are visible, so the
                    // account counts only while the join flag has revealed the row.
                    if (llPlatformAccount.isShown()) {
                        String platformAccount = etPlatformAccount.getText().toString();
                        if (!TextUtils.isEmpty(platformAccount)) {
                            valid = true;
                        }
                    } else {
                        valid = true;
                    }
                }
            }
        }
        return valid;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void showStatusLoading() {

    }

    @Override
    public void onPlatformDetail(PlatformDetail detailProduct) {

    }

    @Override
    public void showLoading() {
        ((BaseActivity) getActivity()).showWaitingDialog();
    }

    @Override
    public void showLoadingDialog(int which) {
        showStatusLoading();
    }

    /**
     * On success the host activity finishes with an added or edited toast, chosen by whether
     * mInvestId is empty; on failure the error message is shown and the form stays open.
     */
    @Override
    public void onResult(String what, boolean success, String errorMessage, int code) {
        if (success) {
            if (TextUtils.isEmpty(mInvestId)) {
                getActivity().finish();
                ToastUtils.showShort("添加记账成功");
            } else {
                getActivity().finish();
                ToastUtils.showShort("修改记账成功");
            }
            // Posting to the default EventBus with the tag addRecord needs no registration, so it
            // works even though useEventBus returns false.
            EventBus.getDefault().post(code, "addRecord");
        } else {
            ToastUtils.showShort(errorMessage);
        }
    }

    @Override
    public void hideLoadingDialog(int which) {
        showStatusContent();
    }

    @Override
    public void onCalendarData(Date data, CalendarTagData calendarList, String action) {

    }

    @Override
    public void onDayDetailData(DayDetailData listData, String action) {

    }

    @Override
    public void hideLoading() {
        ((BaseActivity) getActivity()).hideWaitingDialog();
    }

    @Override
    public void onPlatformLogList(int kind, List<AccountRecordPreview> productList, boolean reSetAdapter) {

    }

    @Override
    public void onHomeInvestAssets(AccountPlatformLogParent newAssets) {

    }

    @Override
    public void onPlatformConstans(List<PlatformData> platformConstants) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_platform_record_msg_regular;
    }

    /**
     * Reads the keys written in newInstance; a missing key gives null, which TextUtils.isEmpty
     * treats as a new record.
     */
    @Override
    protected void setupArguments(Bundle bundle) {
        mPlatformId = bundle.getString("platformid");
        mInvestId = bundle.getString("investid");
        mPlatformName = bundle.getString("platformname");
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * One handler for save, the two unit toggles, the date field, both dialogs, three help labels
     * that only toast an explanation, and the expandable section.
     */
    @OnClick({R.id.btnOk, R.id.monthType, R.id.dayType, R.id.etBeginInterestTime, R.id.etRepaymentsWay, R.id.etIsJoinActivity,
            R.id.rebateKey, R.id.discountKey, R.id.manageFeeKey, R.id.elTJR})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                // Fee is typed as a percent and sent as a fraction, 1.5 becoming 0.015; an empty
                // field is sent as an empty string.
                String manageFeeKey = etManageFee.getText().toString();
                String manangeFee = "";
                if (!TextUtils.isEmpty(manageFeeKey)) {
                    manangeFee = String.valueOf(Float.parseFloat(etManageFee.getText().toString()) / 100.0f);
                }
                // New record: the yearly rate is sent as a fraction the same way, 5.45 becoming
                // about 0.0545, and the start date as a timestamp from beginDate.
                if (TextUtils.isEmpty(mInvestId)) {
                    String productName = etProductName.getText().toString();
                    if (TextUtils.isEmpty(productName)) {
                        // A blank name becomes the platform name, a hyphen and today's date as
                        // yyyyMMdd; a typed name still gets the prefix that onPlatformLogData
                        // strips on load.
                        productName = mPlatformName + "-" + JygjUtil.getCurrentDate(new SimpleDateFormat("yyyyMMdd"));
                    } else {
                        productName = mPlatformName + "-" + productName;
                    }

                    mPresenter.recordInvest(mPlatformId, productName,
                            etInvestAmount.getText().toString(), String.valueOf(Float.parseFloat(etYearIncomeRate.getText().toString()) / 100.0f),
                            selectInvestTimeUnit, etInvestTermRate.getText().toString(),
                            JygjUtil.getYMDPointDateToStamp(beginDate), 1, repamentWay,
                            isJoin, manangeFee, etRebate.getText().toString(),
                            etDiscount.getText().toString(), etPlatformAccount.getText().toString(), etRemark.getText().toString());
                } else {
                    // The edit path also sends mInvestId and always prefixes the typed name, with
                    // no date fallback for a blank name.
                    mPresenter.editRecordInvest(mInvestId, mPlatformId,
                            mPlatformName + "-" + etProductName.getText().toString(), etInvestAmount.getText().toString(),
                            String.valueOf(Float.parseFloat(etYearIncomeRate.getText().toString()) / 100.0f),
                            selectInvestTimeUnit, etInvestTermRate.getText().toString(),
                            JygjUtil.getYMDPointDateToStamp(beginDate), 1, repamentWay, isJoin, manangeFee,
                            etRebate.getText().toString(), etDiscount.getText().toString(),
                            etPlatformAccount.getText().toString(), etRemark.getText().toString());
                }
                break;
            // The toggles set the unit and move the highlight drawable between the two labels;
            // onPlatformLogData repeats this for a loaded record.
            case R.id.monthType:
                selectInvestTimeUnit = 1;
                monthType.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.platform_record_left_bg));
                dayType.setBackground(null);
                break;
            case R.id.dayType:
                selectInvestTimeUnit = 2;
                monthType.setBackground(null);
                dayType.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.platform_record_right_bg));
                break;
            case R.id.etBeginInterestTime:
                showTimePicker();
                break;
            case R.id.etRepaymentsWay:
                // The callback parses the dialog's value string as an int for repamentWay and
                // shows its tag.
                if (repaymentWayDialog == null) {
                    repaymentWayDialog = new RepaymentWayDialog(view.getContext(), (tag, value) -> {
                        repamentWay = Integer.valueOf(value);
                        etRepaymentsWay.setText(tag);
                    });
                }
                repaymentWayDialog.show();
                break;
            case R.id.etIsJoinActivity:
                if (joinActivityDialog == null) {
                    // Besides storing the flag, this shows or hides the account row and
                    // re-validates at once, since the row's visibility changes what counts as
                    // valid.
                    joinActivityDialog = new JoinActivityDialog(view.getContext(), (tag, value) -> {
                        isJoin = Integer.valueOf(value);
                        etIsJoinActivity.setText(tag);
                        if (isJoin != 0) {
                            llPlatformAccount.setVisibility(View.VISIBLE);
                        } else {
                            llPlatformAccount.setVisibility(View.GONE);
                        }
                        btnOk.setEnabled(checkInputValue());
                    });
                }
                joinActivityDialog.show();
                break;
            case R.id.rebateKey:
                ToastUtils.showShort("返现账户余额的奖励");
                break;
            case R.id.discountKey:
                ToastUtils.showShort("增加到对应的购买本金上的奖励");
                break;
            case R.id.manageFeeKey:
                ToastUtils.showShort("平台投资收取收益百分比的管理费");
                break;
            case R.id.elTJR:
                elTJR.toggle();
                break;
        }
    }

    /**
     * 显示日期选中器
     */
    private void showTimePicker() {
        // Built once and reused, so its initial selection is the time of the first open.
        if (pvTime == null) {
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so 0 and 11 pick the first and last month of the
            // bounding years.
            startDate.set(2012, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2037, 11, 31);
            //时间选择器
            pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {//选中事件回调
                // A pick updates both beginDate, which is what gets saved, and the visible label.
                beginDate = getTime(date);
                etBeginInterestTime.setText(getTime(date));
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(21)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setDecorView(null)
                    .build();
        }
        pvTime.show();
    }

    /**
     * Fills the form from a loaded record, undoing what the save path did to each value.
     */
    @Override
    public void onPlatformLogData(PlatformLogData platformLogData) {
        String pdtName = platformLogData.getName();
        if (!TextUtils.isEmpty(pdtName)) {
            // Strips the prefix added on save, so Fund stored as P-Fund on platform P shows as
            // Fund; replace removes every occurrence, not only a leading one.
            pdtName = pdtName.replace(mPlatformName + "-", "");
        }
        etProductName.setText(pdtName);
        etInvestAmount.setText(platformLogData.getAmount());
        //百分比计算，这里应该是5.45而不是0.0545，要乘以100
        etYearIncomeRate.setText(JygjUtil.parerDoubleTwoPoint(platformLogData.getPercent() * 100.0));
        etInvestTermRate.setText(String.valueOf(platformLogData.getTerm()));
        etManageFee.setText(JygjUtil.parerDoubleTwoPoint(platformLogData.getMExpense()));
        etRebate.setText(platformLogData.getRCash());
        etDiscount.setText(platformLogData.getDCash());

        // Term type 1 selects months; every other value falls to days.
        if (platformLogData.getTermType() == 1) {
            selectInvestTimeUnit = 1;
            monthType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.platform_record_left_bg));
            dayType.setBackground(null);
        } else {
            selectInvestTimeUnit = 2;
            monthType.setBackground(null);
            dayType.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.platform_record_right_bg));
        }
        String stime = platformLogData.getStime();
        if (!TextUtils.isEmpty(stime)) {
            // keep the loaded start date so an unchanged edit saves it back
            beginDate = stime;
        }
        // The label always takes stime, even when empty, while beginDate then keeps its earlier
        // value.
        etBeginInterestTime.setText(stime);
        repamentWay = platformLogData.getWayType();
        // repamentWay counts from 1, so it is shifted by one to index repamentWayArray, while
        // isJoin indexes joinActivityArray directly.
        etRepaymentsWay.setText(JygjUtil.getStringByArray(repamentWay - 1, Constant.repamentWayArray));
        isJoin = platformLogData.getIsActive();
        etIsJoinActivity.setText(JygjUtil.getStringByArray(isJoin, Constant.joinActivityArray));
        // A non-zero flag reveals the account row and fills the stored username if present; a zero
        // flag leaves the row as it was.
        if (isJoin != 0) {
            llPlatformAccount.setVisibility(View.VISIBLE);
            String platform_username = platformLogData.getPlatform_username();
            if (!TextUtils.isEmpty(platform_username)) {
                etPlatformAccount.setText(platform_username);
            }
        }
        String remark = platformLogData.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            etRemark.setText(remark);
        }
        // Needed because the setText calls above may run before currentFocusView is set, when
        // onTextChanged skips validation.
        btnOk.setEnabled(checkInputValue());
    }

    /**
     * Formats a picked date with JygjUtil.yymmddPointFormat for beginDate and the label.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        return JygjUtil.yymmddPointFormat.format(date);
    }
}
