/*
 * Lets the user record an investment in a current product for one platform. The platform id
 * arrives through the fragment arguments. Two inputs, amount and yearly rate, gate the confirm
 * button, and the click sends both texts to the presenter. The contract's result callbacks are
 * left empty, so the outcome of the request is not handled here.
 */
package com.syvavex.app.account.fra;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.account.di.component.DaggerAccountComponent;
import com.syvavex.app.account.di.module.AccountModule;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.CalendarTagData;
import com.syvavex.app.model.DayDetailData;
import com.syvavex.app.model.PlatformDetail;
import com.syvavex.app.model.PlatformLogData;

import java.util.Date;
import java.util.List;

/*
 * 直接添加（活期产品）
 */

public class PlatformRecordCurrentFragment extends BaseFragment<AccountPresenter> implements AccountContract.View {

    private String mPlatformId;

    /**
     * Stores the platform id under "platformid", so it is kept with the fragment's arguments and
     * setupArguments can restore it.
     */
    public static PlatformRecordCurrentFragment newInstance(String platformId, PlatformLogData recordtype) {
        PlatformRecordCurrentFragment regularFragment = new PlatformRecordCurrentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("platformid", platformId);
        regularFragment.setArguments(bundle);
        return regularFragment;
    }

    @Override
    protected void setupArguments(Bundle args) {
        // mPlatformId stays null if the key is absent, and is then passed as is to recordInvest.
        mPlatformId = args.getString("platformid");
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Uses the same account module as the parent screen, with this fragment as the contract
        // view, to inject the presenter.
        DaggerAccountComponent.builder()
                .appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build()
                .injectRecordCurrent(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadingDialog(int code) {

    }

    @Override
    public void hideLoadingDialog(int code) {

    }

    @Override
    public void showStatusLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPlatformConstans(List<PlatformData> platformConstants) {

    }

    @Override
    public void onPlatformLogList(int code, List<AccountRecordPreview> products, boolean isRefresh) {

    }

    @Override
    public void onPlatformDetail(PlatformDetail detail) {

    }

    @Override
    public void onPlatformLogData(PlatformLogData data) {

    }

    @Override
    public void onHomeInvestAssets(AccountPlatformLogParent platformParent) {

    }

    @Override
    public void onCalendarData(Date currentServerDate, CalendarTagData data, String date) {

    }

    @Override
    public void onDayDetailData(DayDetailData dayDetailData, String date) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }


    @BindView(R.id.etInvestAmount)
    XEditText etInvestAmount;
    @BindView(R.id.etYearIncomeRate)
    XEditText etYearIncomeRate;
    @BindView(R.id.btnOk)
    SuperButton btnOk;


    @Override
    public void initView(View view) {

        // Both fields share one listener, so an edit in either one rechecks the pair.
        etInvestAmount.setOnXTextChangeListener(xTextChangeListener);
        etYearIncomeRate.setOnXTextChangeListener(xTextChangeListener);

    }

    private XEditText.OnXTextChangeListener xTextChangeListener = new XEditText.OnXTextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables the button only when both fields hold text. The check runs on every change,
            // e.g. clearing the rate after typing an amount disables the button again.
            btnOk.setEnabled(checkInputValid());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fra_platform_record_msg_current;
    }

    @Override
    public void setData(Object data) {

    }

    @OnClick(R.id.btnOk)
    public void onViewClicked() {
        // Sends the platform id, the raw amount and rate strings, and fixed values for the
        // remaining arguments. The text is not parsed here, so handling its format is left to the
        // presenter.
        mPresenter.recordInvest(mPlatformId, null, etInvestAmount.getText().toString(),
                etYearIncomeRate.getText().toString(), 0, null, null, 1, 0, 0, null, null, null, null, null);

    }


    private boolean checkInputValid() {
        // Only emptiness is checked, so any non-empty text such as "0" counts as valid.
        String investAmount = etInvestAmount.getText().toString();
        if (TextUtils.isEmpty(investAmount)) {
            return false;
        }
        String yearIncomeRate = etYearIncomeRate.getText().toString();
        if (TextUtils.isEmpty(yearIncomeRate)) {
            return false;
        }
        return true;
    }
}
