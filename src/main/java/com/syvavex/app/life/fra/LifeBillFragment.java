/*
 * Shows one year's bill items in a pull-to-refresh list, with a header holding the year's balance,
 * outlay and income totals. Each refresh runs onRefresh, which either asks the presenter for the
 * data of mYear or, when logged out, zeroes the header and clears the list. onGetBillYear fills
 * both, and hideLoading ends the refresh. The year picker, changeYear, and the two event-bus
 * subscriptions all lead to autoRefresh, so mYear must be set before they fire.
 */
package com.syvavex.app.life.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.R;
import com.syvavex.app.life.adapter.LifeBillAdapter;
import com.syvavex.app.life.di.component.DaggerLifeComponent;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.EventLifeDataModel;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeBookYearBillInfo;
import com.syvavex.app.model.LifeBookYearBillItem;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.util.JygjUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class LifeBillFragment extends BaseRefreshListFragment<LifePresenter, LifeBookYearBillItem, LifeBillAdapter> implements LifeContract.View {
    /**
     * The four-digit year whose bills are shown. It is set in initView and changed by changeYear.
     */
    private String mYear;
    private TextView balanceAmount;
    private TextView outlayAmount;
    private TextView incomeAmount;
    @BindView(R.id.current_month)
    TextView current_month;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.exit_act)
    LinearLayout exit_act;
    /**
     * Read from the "single" argument. Only "0", the default, hides the back button.
     */
    private String isSingle = "0";


    @OnClick({R.id.changeMonth, R.id.exit_act})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeMonth:
                // The year picker opens only for a logged-in user; otherwise the tap does nothing.
                if (UserManager.getInstance().isLogin())
                    showTimePicker();
                break;
            case R.id.exit_act:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onGetCategory(List<List<LifeCategory>> categoryList) {

    }

    @Override
    public void onGetBudgetPreview(BudgetPreview preview) {

    }

    @Override
    public void onGetChartItemWrapper(ChartItemWrapper wrapper) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life_bill;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutMananger() {
        return createNewLinearLayoutManager();
    }

    /**
     * Stores the year first, so that the refresh it triggers requests the new year.
     */
    public void changeYear(String year) {
        mYear = year;
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setupArguments(@Nullable Bundle args) {
        if (args != null) {
            isSingle = args.getString("single", "0");
        }
    }

    @Subscriber(tag = "event_refresh_life_main_data")
    public void onLifeDataChange(EventLifeDataModel model) {
        // Refreshes only when the changed data falls in the year currently shown; events before
        // mYear is set are ignored.
        String year = JygjUtil.yearDateFormat.format(model.getDate());
        if (TextUtils.isEmpty(mYear) || !mYear.equals(year))
            return;
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerLifeComponent
                .builder()
                .appComponent(appComponent)
                .lifeModule(new LifeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(View container) {
        super.initView(container);
        Date date = JygjUtil.getCurrentDate();
        // mYear is set before autoRefresh, so the first refresh loads the current year.
        mYear = JygjUtil.yyyyFormatter.format(date);
        mRefreshLayout.autoRefresh();
        mAdapter.setEmptyView(R.layout.view_account_no_data);
        mAdapter.setHeaderFooterEmpty(true, true);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        // The title spacer's height is set to the status bar height, so content starts below the
        // status bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        if ("0".equals(isSingle)) {
            exit_act.setVisibility(View.GONE);
        } else {
            exit_act.setVisibility(View.VISIBLE);
        }
        current_month.setText(JygjUtil.yearDateFormat.format(date) + "年");
    }

    @Override
    protected View getRecyclerHeaderView() {
        // Keeps references to the three total fields, which onRefresh and onGetBillYear write
        // into.
        View headerView = getLayoutInflater().inflate(R.layout.view_life_bill_header, null);
        balanceAmount = headerView.findViewById(R.id.balanceAmount);
        outlayAmount = headerView.findViewById(R.id.outlayAmount);
        incomeAmount = headerView.findViewById(R.id.incomeAmount);
        return headerView;
    }

    private TimePickerView pvTime;

    private void showTimePicker() {
        // The picker is built once and reused on later taps.
        if (pvTime == null) {

            //控制时间范围
            Calendar startDate = Calendar.getInstance();
            // Calendar months are zero-based, so 0 and 11 are the first and last months. The range
            // runs from the first day of the start year to the last day of the end year.
            startDate.set(2012, 0, 1);

            Calendar endDate = Calendar.getInstance();
            endDate.set(2037, 11, 31);

            pvTime = new TimePickerView.Builder(getContext(), (date, v) -> {
                // 选中事件回调
                // Read in the picker's own (device) time zone: the picked day is December 31, so
                // China time could already be the next year.
                String year = JygjUtil.yyyyFormatter.format(date);
                current_month.setText(year + "年");
                changeYear(year);
            })
                    .setType(new boolean[]{true, false, false, false, false, false})
                    .setLabel("年", "", "", "", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(Color.DKGRAY)
                    .setContentSize(21)
                    .setRangDate(startDate, endDate)
                    .setDate(endDate)
                    .setDecorView(null)
                    .build();
        }

        pvTime.show();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserAccountDataChanged(boolean isLogin) {
        // Any login change refreshes the page: a logged-in user gets a new request, and a
        // logged-out user gets zeroed totals.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onGetLifeBook(int requestType, LifeBookMonthPreview preview) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (UserManager.getInstance().isLogin())
            mPresenter.getBillYearData(mYear);
        else {
            // Without a login, the refresh is ended here, because no request will reach
            // hideLoading.
            mRefreshLayout.finishRefresh();
            balanceAmount.setText("0.00");
            outlayAmount.setText("0.00");
            incomeAmount.setText("0.00");
            mAdapter.setNewData(null);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onGetBillYear(LifeBookYearBill bill) {
        // A null result leaves the previous list and totals on screen.
        if (bill != null) {
            LifeBookYearBillInfo billInfo = bill.getInfo();
            List<LifeBookYearBillItem> billItems = bill.getList();
            mAdapter.setNewData(billItems);
            balanceAmount.setText(JygjUtil.parerDoubleTwoPoint(billInfo.getBalance()));
            outlayAmount.setText(JygjUtil.parerDoubleTwoPoint(billInfo.getPay_amount()));
            incomeAmount.setText(JygjUtil.parerDoubleTwoPoint(billInfo.getGet_amount()));
        }
    }

    @Override
    public void onGetChartData(int type, int timeType, LifeBookChartPreview preview) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation once the presenter finishes loading.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onGetTableBillDetail(TableBill tableBill) {

    }
}
