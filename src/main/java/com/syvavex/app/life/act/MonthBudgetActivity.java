/*
 * Shows a month budget as an arc gauge of balance against budget and lets the user change the
 * budget. The intent extra "p" is passed to getBudget by requestData, and onGetBudgetPreview
 * stores the result and redraws. The toolbar edit button opens EditMonthBudgetDialog, whose
 * callback calls setBudget. A successful "setBudget" result reloads the data and sets a flag, so
 * finish posts the balance for listeners. The first load shows the status view; later loads show a
 * waiting dialog.
 */
package com.syvavex.app.life.act;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.MultipleStatusView;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.life.R;
import com.syvavex.app.life.di.component.DaggerLifeComponent;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.dialog.EditMonthBudgetDialog;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.widget.ArcProgressStackView;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MonthBudgetActivity extends BaseActivity<LifePresenter> implements LifeContract.View {
    /**
     * Created on the first edit click and reused afterwards.
     */
    private EditMonthBudgetDialog monthBudgetDialog;
    @JIntent("p")
    String p;
    @BindView(R.id.apsv)
    ArcProgressStackView arcProgressStackView;
    @BindView(R.id.budget_balance)
    TextView budgetBalance;
    @BindView(R.id.total_budget)
    TextView totalBudget;

    /**
     * Latest preview; edit clicks do nothing until it is set, and finish reads its balance.
     */
    private BudgetPreview mPreview;
    /**
     * True until the first hideLoading, so only the initial load uses the full-screen status view.
     */
    private boolean isFirst = true;

    /**
     * Set only after a successful budget change, so finish posts the refresh event only in that
     * case.
     */
    private boolean isAlterBudgetSuccess = false;
    @Override
    protected int getLayoutId() {
        return R.layout.act_life_month_budget;
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_life_month_budget;
    }

    @Override
    protected void beforeSetOnCotentView() {
        Jet.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLifeComponent
                .builder()
                .appComponent(appComponent)
                .lifeModule(new LifeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getToolbarRightImage() {
        return R.drawable.pdt_detail_edit;
    }

    @Override
    protected void onRightBtnClick(View v) {
        if(mPreview != null) {
            if (monthBudgetDialog == null) {
                monthBudgetDialog = new EditMonthBudgetDialog(MonthBudgetActivity.this, ((dialog, budget) ->
                        mPresenter.setBudget(budget, p)));
            }
            // The dialog is refilled on every open with the current budget and pay values, each
            // formatted to two decimals.
            monthBudgetDialog.setData(JygjUtil.parerDoubleTwoPoint(mPreview.getBudget()), JygjUtil.parerDoubleTwoPoint(mPreview.getPay()));
            monthBudgetDialog.show();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        mMultipleStatusView = findViewById(R.id.multipleStatusView);
        if(p != null) {
            // p must be a decimal integer string here, or parseInt throws.
            if(Integer.parseInt(p) > 0) {
                rightSide.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetLifeBook(int requestType, LifeBookMonthPreview data) {

    }

    @Override
    public void onGetChartData(int requestType, int p, LifeBookChartPreview chartPreview) {

    }

    @Override
    public void onGetBillYear(LifeBookYearBill lifeBookYearBill) {

    }

    @Override
    public void onGetChartItemWrapper(ChartItemWrapper chartItemWrapper) {

    }

    @Override
    public void onGetCategory(List<List<LifeCategory>> dataList) {

    }

    @Override
    public void onGetBudgetPreview(BudgetPreview budgetPreview) {
        mPreview = budgetPreview;
        // A zero budget gives ratio 0 and avoids a division by zero; otherwise, for example,
        // balance 257 of budget 1000 gives 0.257, drawn as 25 because the cast truncates.
        double ratio = budgetPreview.getBudget() == 0 ? 0 : budgetPreview.getBalance() / budgetPreview.getBudget();
        // A new single-model list replaces the previous one on every preview, and invalidate
        // forces the arc to redraw.
        ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        int[] flowerColors = {Color.parseColor("#FFB728"), Color.parseColor("#FF5C5E")};
        models.add(new ArcProgressStackView.Model("●", (int)(ratio * 100), Color.parseColor("#EEEEEE"), flowerColors));
        arcProgressStackView.setModels(models);
        arcProgressStackView.invalidate();
        budgetBalance.setText(JygjUtil.parerDoubleTwoPoint(budgetPreview.getBalance()));
        totalBudget.setText(JygjUtil.parerDoubleTwoPoint(budgetPreview.getBudget()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        requestData();
    }

    private void requestData() {
        if(p != null) {
            mPresenter.getBudget(p);
        }
    }

    @Override
    public void onGetTableBillDetail(TableBill tableBill) {

    }

    @Override
    public void onResult(String tag, boolean success, String message, int errorCode) {
        ToastUtils.showShort(message);
        // Every result's message is toasted; only a successful "setBudget" reloads and marks the
        // change.
        if("setBudget".equals(tag)) {
            if(success) {
                isAlterBudgetSuccess = true;
                requestData();
            }
        }
    }

    @Override
    public void finish() {
        // Posts the balance held in mPreview at that moment under event_refresh_budget_value.
        super.finish();
        if(isAlterBudgetSuccess) {
            EventBus.getDefault().post(mPreview.getBalance(), "event_refresh_budget_value");
        }
    }

    @Override
    public void showLoading() {
        // The first load uses the status view and later loads use a dialog, so reloading after an
        // edit keeps the content visible.
        if(isFirst) {
            showStatusLoading();
        } else {
            showWaitingDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Clearing isFirst here limits the status-view path to the first load.
        if(isFirst) {
            showStatusContent();
            isFirst = false;
        } else {
            hideWaitingDialog();
        }
    }
}
