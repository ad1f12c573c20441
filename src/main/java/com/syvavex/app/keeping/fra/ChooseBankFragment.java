/*
 * Refreshable list of banks. initView starts a refresh, onRefresh asks the presenter for banks,
 * and onGetBank stops the indicator and replaces the adapter data. Tapping a bank opens one of two
 * record screens, chosen by the type argument, with the bank's title and image as extras.
 * setupFragmentComponent builds the keeping component with this fragment as the contract view,
 * which fills mPresenter. The other contract callbacks and load-more are empty.
 */
package com.syvavex.app.keeping.fra;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.syvavex.app.R;
import com.syvavex.app.keeping.act.RecordBankCardActivity;
import com.syvavex.app.keeping.act.RecordCreditCardActivity;
import com.syvavex.app.keeping.adapter.CreditCardBankAdapter;
import com.syvavex.app.keeping.di.component.DaggerKeepingComponent;
import com.syvavex.app.keeping.di.module.KeepingModule;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * description: 银行卡列表界面
 */

public class ChooseBankFragment extends BaseRefreshListFragment<KeepingPresenter,BankInfo,CreditCardBankAdapter> implements KeepingContract.View{

    /**
     * Holds the type code from the "type" argument. A value of 2 opens the debit-card screen, and
     * any other value opens the credit-card screen. The code stays 0 if setArguments gets null.
     */
    private int mType;
    @Override
    public void setArguments(@Nullable Bundle savedInstanceState) {
        super.setArguments(savedInstanceState);
        if(savedInstanceState!=null){
            // The type arrives as a string and is parsed here. A missing key gives "-1", which
            // parses to -1. A non-numeric string makes Integer.parseInt throw
            // NumberFormatException.
            mType=Integer.parseInt(savedInstanceState.getString("type","-1"));
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Starts the refresh without a user pull. The bank request itself is made in onRefresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutMananger() {
        return createNewLinearLayoutManager();
    }

    @Override
    protected View getRecyclerHeaderView() {
        // The header is inflated with a null parent, so it takes no layout parameters from the
        // list.
        View headerView = getLayoutInflater().inflate(R.layout.view_credit_card_of_bank_header, null);
        return headerView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BankInfo bankInfo = mAdapter.getItem(position);

        Intent intent;
        // For example, type 2 opens RecordBankCardActivity, while type 1 or the fallback -1 opens
        // RecordCreditCardActivity.
        if(mType==2){
            intent = new Intent(getContext(), RecordBankCardActivity.class);
        }else{
            intent = new Intent(getContext(), RecordCreditCardActivity.class);
        }

        intent.putExtra("name",bankInfo.getTitle());
        intent.putExtra("image",bankInfo.getImage());
        // The "id" extra is the fixed string "1" for every bank tapped.
        intent.putExtra("id","1");

        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onResult(String ansId, boolean isSuccess, String message, int code) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> list) {

    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {
        // Stops the refresh indicator, whether the refresh was started by initView or by a pull.
        // setNewData then replaces the rows instead of appending to them.
        mRefreshLayout.finishRefresh();

        mAdapter.setNewData(bankInfos);
    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity detail) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // This is the only bank request in the fragment; the result comes back through onGetBank.
        mPresenter.getBankInfo();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Passing this fragment to KeepingModule makes it the view that the presenter reports to.
        // inject then sets mPresenter through ChooseBankFragment_MembersInjector.
        DaggerKeepingComponent.builder()
                .appComponent(appComponent)
                .keepingModule(new KeepingModule(this))
                .build().inject(this);
    }
}
