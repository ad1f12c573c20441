/*
 * Shows the detail of one bookkeeping record and lets the user finish it, edit it or delete it.
 * The record id and type come in as intent extras. The parsed type picks the titles, the list rows
 * and the presenter calls. Data flows as follows: autoRefresh or an event-bus post calls
 * requestData, then KeepingPresenter, then onGetRecordDetail, which fills the list. Finish and
 * delete run through the presenter and come back in onResult. A success there broadcasts a refresh
 * and either switches the screen to its finished state or closes it. showLoading and hideLoading
 * pick between the refresh header and a waiting dialog.
 */
package com.syvavex.app.keeping.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.ToastUtils;
import com.syvavex.app.R;
import com.syvavex.app.account.dialog.PlatformSettingDialog;
import com.syvavex.app.account.dialog.TitleDialog;
import com.syvavex.app.keeping.adapter.CreditCardDetailInfoAdapter;
import com.syvavex.app.keeping.di.component.DaggerKeepingComponent;
import com.syvavex.app.keeping.di.module.KeepingModule;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.ChooseBookType;
import com.syvavex.app.model.KeyValuePair;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 其它记一笔详情
 */

public class OtherRecordDetailActivity extends BaseActivity<KeepingPresenter> implements KeepingContract.View, OnRefreshListener {
    public final static String BUNDLE_RECORD_DETAIL_ID = "bundle_record_detail_id";
    public final static String BUNDLE_RECORD_DETAIL_TYPE = "bundle_record_detail_type";
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.detail_title_total)
    TextView detailTitleTotal;
    @BindView(R.id.total_asset)
    TickerView totalAsset;
    @BindView(R.id.receipt_of_each_period)
    TextView receiptOfEachPeriod;
    @BindView(R.id.uncollected_amount)
    TextView uncollectedAmount;
    @BindView(R.id.total_number_of_periods)
    TextView totalNumberOfPeriods;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bottomLayout)
    View bottomLayout;
    @BindView(R.id.edit_detail)
    View editDetail;
    @BindView(R.id.finish_status_top)
    ImageView finishStatusTop;
    @BindView(R.id.finish_status_bottom)
    ImageView finishStatusBottom;
    @JIntent(BUNDLE_RECORD_DETAIL_ID)
    String mDetailId;
    @JIntent(BUNDLE_RECORD_DETAIL_TYPE)
    String mDetailTypeStr;
    private CreditCardDetailInfoAdapter mAdapter;
    private TitleDialog safeDeleteDialog;
    private PlatformSettingDialog platformSettingDialog;
    /**
     * Parsed form of mDetailTypeStr, used for the titles, the list rows and every presenter
     * request. The value 8 gets extra handling in onGetRecordDetail and finishStatus.
     */
    private int mDetailType;

    @Override
    protected void beforeSetOnCotentView() {
        // Jet.bind fills the @JIntent fields from the launching intent, and initView and
        // requestData read them.
        Jet.bind(this);
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_other_record_detail;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerKeepingComponent
                .builder()
                .appComponent(appComponent)
                .keepingModule(new KeepingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Integer.parseInt throws NumberFormatException if the extra is null or not a decimal
        // integer, so callers must pass a numeric string. For example, "8" becomes 8.
        mDetailType = Integer.parseInt(mDetailTypeStr);
        StatusBarUtil.setTransparentForImageView(this, null);

        // Sets the title spacer's height to the status bar height, so the title row sits below the
        // system icons once the status bar is transparent. The params object is changed in place.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        marginLayoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        // Only pull-down refresh is enabled, because the screen shows a single record rather than
        // a paged list.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The array from getTitleByType must hold at least two entries. Index 0 becomes the
        // toolbar title and index 1 the heading over the total.
        String[] infos = ChooseBookType.getTitleByType(mDetailType);
        toolbarTitle.setText(infos[0]);
        detailTitleTotal.setText(infos[1]);
        mAdapter = new CreditCardDetailInfoAdapter();
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(mAdapter);
        // autoRefresh starts the header animation and calls onRefresh, which sends the first
        // request. hideLoading ends the animation when the presenter finishes.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> result) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData();
    }

    private void requestData() {
        // Passes this activity as the callback target. The presenter answers through
        // onGetRecordDetail on success, or through onResult.
        mPresenter.getRecordDetail(mDetailType, mDetailId,this);
    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity bean) {
        // Only type 8 writes the amount into the ticker and can enter the finished state on load.
        // Status 1 gets the same treatment as a successful "finishrecord" result.
        if (mDetailType == 8){
            totalAsset.setText(bean.getAmount());
            if (bean.getStatus() == 1) {
                finishStatus();
            }
            toolbarTitle.setText("报销");
        }
        // Runs for every type. setNewData replaces the rows instead of appending them, so repeated
        // refreshes never duplicate entries.
        mAdapter.setNewData(KeyValuePair.generateKeyValuePairs(mDetailType, bean));

    }

    /**
     * Hides the finish and edit controls once a record is finished. Only type 8 also shows the
     * bottom status image.
     */
    private void finishStatus() {
        bottomLayout.setVisibility(View.GONE);
        editDetail.setVisibility(View.GONE);
        if (mDetailType == 8) {
            finishStatusBottom.setVisibility(View.VISIBLE);
            finishStatusBottom.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.keep_finish_recive_money));
        }
    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void showLoading() {
        // During a pull refresh the header already shows progress, so the dialog is shown only for
        // other requests, such as finish or delete.
        if (refreshLayout.getState() != RefreshState.Refreshing) {
            showWaitingDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading. It ends the header refresh if one is running, and otherwise closes
        // the waiting dialog.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            hideWaitingDialog();
        }
    }

    /**
     * Reloads the record whenever something posts on this tag, including the post in onResult
     * below. The int payload is ignored.
     */
    @Subscriber(tag = "user_account_data_changeed_tag")
    public void onUserAccountDataChanged(int type) {
        requestData();
    }

    @OnClick({R.id.btnOk, R.id.edit_detail, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.edit_detail:
                // The dialog is created on the first click and reused afterwards. Its callback
                // forwards only the key to handlePopuEvent.
                if (platformSettingDialog == null) {
                    platformSettingDialog = new PlatformSettingDialog(this,
                            (key, value) -> handlePopuEvent(key));
                }
                platformSettingDialog.show();
                break;
            case R.id.btnOk:
                // The outcome arrives in onResult with type "finishrecord".
                mPresenter.finishRecord(mDetailType, mDetailId);
                break;
        }
    }

    private void handlePopuEvent(String key) {
        // Key "0" asks for delete confirmation. Any other key opens the edit screen for the same
        // type and id.
        if ("0".equals(key)) {
            if (safeDeleteDialog == null) {
                safeDeleteDialog = new TitleDialog.Builder(this).setCallback(
                        (k, v) -> {
                            // Only the "yes" key sends the delete. Any other key leaves the record
                            // untouched.
                            if ("yes".equals(k)) {
                                mPresenter.deleteRecord(mDetailType, mDetailId);
                            }
                        }
                ).setTitle("确认删除").setContent("是否确定删除?").build();
            }
            safeDeleteDialog.show();
        } else {
            ChooseBookType.startEidtActivity(mDetailType, mDetailId);
        }
    }

    @Override
    public void onResult(String type, boolean success, String message, int result) {
        // A failure shows the message and leaves the screen as it was.
        if (!success) {
            ToastUtils.showShort(message);
        } else {
            //通知账本刷新数据
            EventBus.getDefault().post(1, "user_account_data_changeed_tag");
            // After the broadcast, "finishrecord" hides the controls and "delrecord" closes the
            // screen. Any other type only broadcasts.
            if ("finishrecord".equals(type)) {
                finishStatus();
            } else if ("delrecord".equals(type)) {
                finish();
            }
        }
    }
}
