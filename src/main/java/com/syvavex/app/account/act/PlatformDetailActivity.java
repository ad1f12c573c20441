/*
 * Shows one investment record, chosen by the "investid" intent extra, and lets the user change its
 * repayment items, delete it or edit it. initView asks the presenter for the record's detail, and
 * onPlatformDetail fills the summary views, the rebate block and the item list. Tapping an item
 * opens a repayment dialog whose callback sends modifyStatus; modifyPosition and modifyValue are
 * kept so onResult can patch that row when the reply arrives. Any result, or an "addRecord" event,
 * sets isChangeStatus, and onBackPressed then posts a tagged EventBus event. The other
 * AccountContract.View callbacks do nothing here.
 */
package com.syvavex.app.account.act;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.account.adapter.PlatformDetailLogAdapter;
import com.syvavex.app.account.di.component.DaggerAccountComponent;
import com.syvavex.app.account.di.module.AccountModule;
import com.syvavex.app.account.dialog.GetRebateDialog;
import com.syvavex.app.account.dialog.PlatformDetailAmountDialog;
import com.syvavex.app.account.dialog.PlatformDetailRepaymentWayDialog;
import com.syvavex.app.account.dialog.PlatformSettingDialog;
import com.syvavex.app.account.dialog.TitleDialog;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.CalendarTagData;
import com.syvavex.app.model.DayDetailData;
import com.syvavex.app.model.PlatformDetail;
import com.syvavex.app.model.PlatformLogData;
import com.syvavex.app.model.PlatformLogProduct;
import com.syvavex.app.util.CallbackListener;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.util.UIUtil;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.meiyou.router.Router;
import com.robinhood.ticker.TickerView;

import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformDetailActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {
    @BindView(R.id.waitGetIntrestAndPrincipal)
    TickerView waitGetIntrestAndPrincipal;
    @BindView(R.id.waitGetPrincipal)
    TextView waitGetPrincipal;
    @BindView(R.id.waitGetIntrest)
    TextView waitGetIntrest;
    @BindView(R.id.waitYearRate)
    TextView waitYearRate;
    @BindView(R.id.manageFee)
    TextView manageFee;
    @BindView(R.id.rebateReward)
    TextView rebateReward;
    @BindView(R.id.discountReward)
    TextView discountReward;
    @BindView(R.id.productDateInfo)
    TextView productDateInfo;
    @BindView(R.id.backMoneyAlarm)
    TextView backMoneyAlarm;
    @BindView(R.id.backedIntrestAndPrincipal)
    TextView backedIntrestAndPrincipal;
    @BindView(R.id.notBackIntrestAndPrincipal)
    TextView notBackIntrestAndPrincipal;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    private PlatformDetailLogAdapter mAdapter;
    private PlatformSettingDialog platformSettingDialog;
    /**
     * Null until the first onPlatformDetail delivers an info block; handlePopuEvent and the btnOk
     * click both check for null before using it.
     */
    PlatformLogData platformLogData;
    @BindView(R.id.getedRebateLayout)
    LinearLayout getedRebateLayout;
    @BindView(R.id.waitGetIntrestAndPrincipalOther)
    TickerView waitGetIntrestAndPrincipalOther;
    @BindView(R.id.getedRebate)
    TickerView getedRebate;
    @BindView(R.id.getRebate)
    LinearLayout getRebate;
    @BindView(R.id.waitGetIntrestAndPrincipalKey)
    TextView waitGetIntrestAndPrincipalKey;
    @BindView(R.id.btnOk)
    SuperButton btnOk;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    private GetRebateDialog rebateDialog;
    private PlatformDetailRepaymentWayDialog repaymentWayDialog;
    private TitleDialog safeDeleteDialog;
    private PlatformDetailAmountDialog amountDialog;
    /**
     * The last tapped row and its index. callbackListener and the amount dialog read these fields
     * when they fire, not when they were built, so they always act on the most recent tap.
     */
    private PlatformLogProduct product;
    private int position;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.remarkLayout)
    LinearLayout remarkLayout;
    /**
     * Filled by Jet.bind in beforeSetOnCotentView; when it is empty, request() sends nothing and
     * the screen stays unfilled.
     */
    @JIntent(value = "investid")
    String mInvestId;
    /**
     * Saved when a status change is sent; onResult writes modifyValue into the adapter row at
     * modifyPosition once a "setStatus" reply succeeds.
     */
    private int modifyPosition;
    private int modifyValue;

    @Override
    protected int getLayoutId() {
        return R.layout.act_platform_detail;
    }

    @Override
    protected void beforeSetOnCotentView() {
        // Must run before initView, because initView calls request(), which reads mInvestId.
        Jet.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injection sets mPresenter; AccountModule gets this activity as the contract's view, so
        // presenter replies come back to the methods below.
        DaggerAccountComponent.builder().appComponent(appComponent).accountModule(new AccountModule(this)).build().injectPlatformDetail(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.new_common_top_bg), 0);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.new_common_top_bg));
        titleView.setTextColor(Color.WHITE);
        // Nested scrolling is off, so the list does not handle nested scroll gestures itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        mAdapter = new PlatformDetailLogAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setFocusable(false);
        // Child clicks only act on items whose status is 0; taps on any other status are recorded
        // in position and product but open nothing. The repayment dialog is built once and then
        // reused.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.position = position;
            product = mAdapter.getItem(position);

            if (product.getStatus() == 0) {
                if (repaymentWayDialog == null) {
                    repaymentWayDialog = new PlatformDetailRepaymentWayDialog(PlatformDetailActivity.this, callbackListener);
                }
                repaymentWayDialog.show();
            }
        });

        request();
    }

    /**
     * Set by every onResult call, whether it succeeded or not, and by the addRecord event;
     * onBackPressed reads it to decide whether to post the change event.
     */
    private boolean isChangeStatus = false;

    @Override
    public void onResult(String msgType, boolean success, String msg, int code) {
        ToastUtils.showShort(msg);
        isChangeStatus = true;
        if ("setStatus".equals(msgType)) {
            if (success) {
                PlatformLogProduct item = mAdapter.getItem(modifyPosition);
                item.setStatus(modifyValue);
                mAdapter.notifyItemChanged(modifyPosition);

                if (modifyValue != -1) {
                    mPresenter.platformDetail(mInvestId);
                }
            }
        } else if ("delInvest".equals(msgType)) {
            if (success) {
                onBackPressed();
            }
        }
    }

    @Override
    protected void OnMutipleStatusRetry(View view) {
        request();
    }

    private void request() {
        if (!TextUtils.isEmpty(mInvestId)) {
            mPresenter.platformDetail(mInvestId);
        }
    }

    @Override
    protected void onRightBtnClick(View view) {
        if (platformSettingDialog == null) {
            // The settings dialog's callback passes on only its key; the value is ignored. The
            // dialog is built once and then reused.
            platformSettingDialog = new PlatformSettingDialog(PlatformDetailActivity.this, (key, value) -> handlePopuEvent(key));
        }

        platformSettingDialog.show();
    }

    @Subscriber(tag = "addRecord")
    public void addRecord(final int type) {
        isChangeStatus = true;
        request();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isChangeStatus) {
            // Posts 1 under this tag after the screen has begun to finish; this happens only if
            // something changed while the screen was open.
            EventBus.getDefault().post(1, "user_account_data_changeed_tag");
        }
    }

    private void handlePopuEvent(String key) {
        // Before the first detail reply arrives there is no id to act on, so the user only gets a
        // toast.
        if (platformLogData == null) {
            ToastUtils.showShort("正在请求数据中");
            return;
        }
        // Key "0" asks for confirmation and then deletes; any other key opens the record edit
        // route.
        if ("0".equals(key)) {
            if (safeDeleteDialog == null) {
                // The confirmation dialog is built once. deleteRecordInvest runs only when the
                // callback key is "yes"; the reply comes back to onResult as "delInvest".
                safeDeleteDialog = new TitleDialog.Builder(PlatformDetailActivity.this)
                        .setCallback((key1, value) -> {
                            if ("yes".equals(key1)) {
                                mPresenter.deleteRecordInvest(platformLogData.getId());
                            }
                        }).setTitle("确认删除").setContent("是否确定删除?").build();
            }
            safeDeleteDialog.show();
        } else {
            // Only the platform name is URI-encoded, because it is free text that may contain
            // characters not allowed in a query; the ids are appended as they are.
            Router.getInstance().run("meiyou:///login/platformrecord?platformid=" + platformLogData.getPId() + "&platformname=" + Uri.encode(platformLogData.getPName()) + "&investid=" + mInvestId);
        }
    }

    @Override
    protected int getToolbarRightImage() {
        return R.drawable.p2p_detail_edit;
    }

    @Override
    protected int getToolbarLeftImage() {
        return R.drawable.whie_arrow;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {
        showStatusLoading();
    }

    @Override
    public void hideLoading() {
        showStatusContent();
    }

    @Override
    public void onPlatformLogList(int type, List<AccountRecordPreview> list, boolean isRefresh) {

    }

    @Override
    public void onHomeInvestAssets(AccountPlatformLogParent data) {

    }

    @Override
    public void onPlatformDetail(PlatformDetail data) {
        if (null != data) {
            platformLogData = data.getInfo();
            if (platformLogData != null) {
                // An empty URL hides the whole bottom bar; otherwise the button is labelled with
                // the platform name.
                if (TextUtils.isEmpty(platformLogData.getUrl())) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    btnOk.setText("去往" + platformLogData.getPName());
                }
                // Status 2 hides the toolbar's right button, so the settings dialog with delete
                // and edit cannot be opened for such records.
                rightSide.setVisibility(platformLogData.getStatus() == 2 ? View.GONE : View.VISIBLE);

                titleView.setText(platformLogData.getName());


                waitGetIntrestAndPrincipal.setText(platformLogData.getCollectAmount());
                waitGetPrincipal.setText(platformLogData.getAmount());
                waitGetIntrest.setText(platformLogData.getCollectInterest());
                // The percent is a fraction scaled by 100 before formatting; for example, 0.085
                // becomes 8.5, which is then formatted and followed by "%".
                waitYearRate.setText(JygjUtil.parerDoubleTwoPoint(platformLogData.getPercent() * 100) + "%");
                manageFee.setText(JygjUtil.parerDoubleTwoPoint(platformLogData.getMExpense()));
                rebateReward.setText(platformLogData.getRCash());
                discountReward.setText(platformLogData.getDCash());

                backedIntrestAndPrincipal.setText(platformLogData.getGetAmount());
                notBackIntrestAndPrincipal.setText(platformLogData.getSurplusAmount());

                if (!TextUtils.isEmpty(platformLogData.getRemark())) {
                    remark.setText("备注：" + platformLogData.getRemark());
                    remarkLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE, not GONE, keeps the remark row's space in the layout when there
                    // is no remark.
                    remarkLayout.setVisibility(View.INVISIBLE);
                }

                // A positive rebate amount switches to the "rebate received" layout: the main
                // ticker and its label are hidden, and the collect amount moves to the other
                // ticker next to the rebate figure.
                if (platformLogData.getFanliAmount() > 0) {
                    getRebate.setVisibility(View.GONE);
                    getedRebateLayout.setVisibility(View.VISIBLE);
                    waitGetIntrestAndPrincipalKey.setVisibility(View.GONE);
                    waitGetIntrestAndPrincipal.setVisibility(View.GONE);
                    waitGetIntrestAndPrincipalOther.setText(platformLogData.getCollectAmount());
                    getedRebate.setText(JygjUtil.parerDoubleTwoPoint(platformLogData.getFanliAmount()));
                } else {

                    // With no rebate amount, an active record shows the get-rebate button unless
                    // getIsFanli is 1, in which case it shows the same received layout as above.
                    // An inactive record hides the button.
                    if (platformLogData.getIsActive() == 1) {
                        if (platformLogData.getIsFanli() != 1) {
                            getRebate.setVisibility(View.VISIBLE);
                            waitGetIntrestAndPrincipal.setText(platformLogData.getCollectAmount());
                        } else {
                            getRebate.setVisibility(View.GONE);
                            getedRebateLayout.setVisibility(View.VISIBLE);
                            waitGetIntrestAndPrincipalKey.setVisibility(View.GONE);
                            waitGetIntrestAndPrincipal.setVisibility(View.GONE);
                            waitGetIntrestAndPrincipalOther.setText(platformLogData.getCollectAmount());
                            getedRebate.setText(JygjUtil.parerDoubleTwoPoint(platformLogData.getFanliAmount()));
                        }
                    } else {
                        getRebate.setVisibility(View.GONE);
                    }
                }


                backMoneyAlarm.setText("回款提醒：" + platformLogData.getRtime());
                // Each "、" in the description becomes a spaced bar separator; a null or empty
                // description shows nothing.
                productDateInfo.setText(TextUtils.isEmpty(platformLogData.getDesc()) ? "" : platformLogData.getDesc().replaceAll("、", "  |  "));
            }

            List<PlatformLogProduct> list = data.getList();
            // Replaces the whole list with the reply's items.
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onCalendarData(Date serverDate, CalendarTagData calendarData, String receiver) {

    }

    @Override
    public void onDayDetailData(DayDetailData dayDetailData, String mReceiver) {

    }

    @Override
    public void onPlatformConstans(List<PlatformData> platformDatas) {

    }

    @Override
    public void onPlatformLogData(PlatformLogData data) {

    }

    @Override
    public void showLoadingDialog(int taskId) {
        showWaitingDialog();
    }

    @Override
    public void hideLoadingDialog(int taskId) {
        hideWaitingDialog();
    }

    /**
     * Types "3" and "4" first ask for an amount. The amount dialog is set up with the type, the
     * row's amount and the key, and its callback sends value1 as the status argument and keeps
     * key1 as the value for the row. Other types send the type at once and keep the key.
     * Integer.valueOf and parseInt throw on text that is not a number.
     */
    private CallbackListener callbackListener = new CallbackListener() {
        @Override
        public void onClickWithTag(String type, String key) {
            if ("3".equals(type) || "4".equals(type)) {
                if (amountDialog == null) {
                    amountDialog = new PlatformDetailAmountDialog(PlatformDetailActivity.this, (key1, value1) -> {
                        mPresenter.modifyStatus(product.getId(), Integer.parseInt(value1), "");
                        modifyPosition = position;
                        modifyValue = Integer.valueOf(key1);
                    });
                }
                amountDialog.setData(Integer.valueOf(type), product.getAmount(), key);
                amountDialog.show();
            } else {
                mPresenter.modifyStatus(product.getId(), Integer.valueOf(type), "");
                modifyPosition = position;
                modifyValue = Integer.valueOf(key);
            }
        }
    };


    /**
     * btnOk opens the record's URL only after the detail has loaded. getRebate shows a single,
     * reused GetRebateDialog, adds the fragment only if it is not already added, and commits
     * allowing state loss, so a click after the state has been saved does not throw.
     */
    @OnClick({R.id.getRebate, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                if (platformLogData != null)
                    UIUtil.goWebUI(platformLogData.getUrl());
                break;
            case R.id.getRebate:
                if (rebateDialog == null) {
                    rebateDialog = new GetRebateDialog();
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if (!rebateDialog.isAdded()) {
                    fragmentTransaction.add(rebateDialog, "fragment_name");
                }
                fragmentTransaction.show(rebateDialog);
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }
}
