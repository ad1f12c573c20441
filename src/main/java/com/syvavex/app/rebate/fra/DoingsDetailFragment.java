/*
 * Shows one activity's rebate details as a list with a header and a rules footer, built from the
 * detail type and id passed to newInstance. setupFragmentComponent injects the presenter through
 * the rebate component, and initView then asks it for the detail, so injection must run first.
 * onDoingDetail appends the list, updates the footer rules and hands the info to the host
 * activity, which must implement DoingDetailCallback. The rules can also arrive through setInfo,
 * which works before or after the footer exists because each path checks for the other. Only type
 * 1 drives the host's loading indicator, and only for the first request.
 */
package com.syvavex.app.rebate.fra;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.DoingDetailInfo;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;
import com.syvavex.app.rebate.adapter.DoingsRebateAdapter;
import com.syvavex.app.rebate.di.component.DaggerRebateComponent;
import com.syvavex.app.rebate.di.module.RebateModule;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;

import java.util.List;

public class DoingsDetailFragment extends BaseFragment<RebatePresenter> implements RebateContract.View {
    private String mPid;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    private DoingsRebateAdapter mAdapter;
    /**
     * A value of 1 selects the first rule text and drives the host loading indicator; any other
     * value selects the second rule.
     */
    private int mDetailType;
    private TextView rule_list;
    /**
     * True until the first hideLoading, so the host indicator covers only the first request.
     */
    private boolean isFirst = true;
    private DoingDetailInfo mInfo;

    /**
     * The arguments are read back in setupArguments, which uses them without a null check, so the
     * fragment should be created through this method.
     */
    public static DoingsDetailFragment newInstance(int detailType, String p_id) {
        DoingsDetailFragment detailFragment = new DoingsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("detailtype", detailType);
        bundle.putString("pid", p_id);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void initView(View view) {
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
        mAdapter = new DoingsRebateAdapter();
        mRecyclerView.setAdapter(mAdapter);

        View headView = getLayoutInflater().inflate(R.layout.view_doings_detail_header, (ViewGroup) mRecyclerView.getParent(), false);
        View footView = getLayoutInflater().inflate(R.layout.view_doings_detail_footer, (ViewGroup) mRecyclerView.getParent(), false);

        rule_list = footView.findViewById(R.id.rule_list);
        // setInfo may have run before the footer existed, so its stored info is applied here.
        if (null != mInfo) {
            rule_list.setText("规则说明：\n" + (mDetailType == 1 ? mInfo.getFirstRule() : mInfo.getSecRule()));
        }
        mAdapter.addHeaderView(headView);
        mAdapter.addFooterView(footView);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.openLoadAnimation(4);
        mPresenter.getDoingDetail(mPid, mDetailType);
    }

    public void setInfo(DoingDetailInfo info) {
        mInfo = info;
        if (null != rule_list) {
            rule_list.setText("规则说明：\n" + (mDetailType == 1 ? info.getFirstRule() : info.getSecRule()));
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    protected void setupArguments(Bundle args) {
        mDetailType = args.getInt("detailtype");
        mPid = args.getString("pid");
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerRebateComponent.builder()
                .appComponent(appComponent)
                .rebateModule(new RebateModule(this))
                .build()
                .injectDoingDetailFra(this);
    }

    @Override
    public void onRebateHomeMsg(RebateTopMsg topMsg) {

    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void onGetLoan(List<LoanDetail> details) {

    }

    @Override
    public void onRebatePlatforms(List<RebatePlatform> rebatePlatforms, int last_id) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDoingDetail(DoingDetail detail) {
        // When info is null, the footer and the host keep their earlier rules and only the list
        // grows.
        DoingDetailInfo info = detail.getInfo();
        if (null != info) {
            if (null != getActivity()) {
                // The cast throws ClassCastException if the host activity does not implement
                // DoingDetailCallback.
                DoingDetailCallback callback = (DoingDetailCallback) getActivity();
                callback.onDoingDetailBack(info);
            }
            rule_list.setText("规则说明：\n" + (mDetailType == 1 ? info.getFirstRule() : info.getSecRule()));
        }
        // Appends rather than replaces, so repeated results add to the items already shown.
        mAdapter.addData(detail.getList());
    }

    @Override
    public void showLoading() {
        if (isFirst && mDetailType == 1 && null != getActivity()) {
            DoingDetailCallback callback = (DoingDetailCallback) getActivity();
            callback.showFraLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Example: the first type-1 request hides the host loader. A later request, or any type-2
        // request, leaves it alone because isFirst is false or the type differs.
        if (isFirst && mDetailType == 1 && null != getActivity()) {
            DoingDetailCallback callback = (DoingDetailCallback) getActivity();
            callback.hideFraLoading();
        }
        isFirst = false;
    }


    /**
     * Contract the host activity must implement: show and hide a loader around the first type-1
     * request, and receive the detail info each time it arrives non-null.
     */
    public interface DoingDetailCallback {
        void showFraLoading();

        void hideFraLoading();

        void onDoingDetailBack(DoingDetailInfo info);
    }
}
