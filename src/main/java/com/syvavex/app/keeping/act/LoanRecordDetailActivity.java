/*
 * Shows one loan record fetched through the presenter. onRefresh and the account-changed event
 * both call requestData, and onGetRecordDetail fills the summary views, the key/value list and two
 * log pages split by status 0 and 1. The pages sit in a ViewPager whose tabs come from
 * MoneyTypeCHANNELS, and tapping a child view of an item on the first page opens a status dialog
 * that asks the presenter to change that log's status. Finishing, deleting and editing the record
 * start in onViewClicked and handlePopuEvent. Successful presenter results arrive in onResult,
 * which posts a change event and then refreshes, switches to the finished layout or closes.
 * showLoading and hideLoading choose between the pull-to-refresh header and a waiting dialog,
 * depending on whether a refresh is running.
 */
package com.syvavex.app.keeping.act;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.TDevice;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.account.dialog.PlatformSettingDialog;
import com.syvavex.app.account.dialog.TitleDialog;
import com.syvavex.app.keeping.adapter.CreditCardDetailInfoAdapter;
import com.syvavex.app.keeping.adapter.LoanLogAdapter;
import com.syvavex.app.keeping.di.component.DaggerKeepingComponent;
import com.syvavex.app.keeping.di.module.KeepingModule;
import com.syvavex.app.keeping.dialog.LoanStatusDialog;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.ChooseBookType;
import com.syvavex.app.model.KeyValuePair;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.ReciveOfLoanRecordEntity;
import com.syvavex.app.model.RecordDetailEntity;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.util.ListUtils;
import com.syvavex.app.util.ListUtilsHook;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 借贷记录详情
 */
public class LoanRecordDetailActivity extends BaseActivity<KeepingPresenter> implements KeepingContract.View,OnRefreshListener {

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
    @BindView(R.id.cycle_detail_layout)
    LinearLayout cycleDetailLayout;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.loan_calendar_image)
    ImageView loanCalendarImage;
    @BindView(R.id.payment_reminder_date)
    TextView paymentReminderDate;
    @BindView(R.id.payment_descripe)
    TextView paymentDescripe;
    @BindView(R.id.pending_principal_and_interest)
    TextView pendingPrincipalAndInterest;
    @BindView(R.id.returned_principal_and_interest)
    TextView returnedPrincipalAndInterest;
    @BindView(R.id.money_type_indicator)
    MagicIndicator moneyTypeIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.btnOk)
    SuperButton btnOk;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.bottomLayout)
    View bottomLayout;
    @BindView(R.id.edit_detail)
    View editDetail;
    @BindView(R.id.finish_status_top)
    View finishStatusTop;
    /**
     * Tab titles in page order. Index 0 pairs with adapters[0] (status 0 logs) and index 1 with
     * adapters[1] (status 1 logs), so the length has to stay in step with
     * CardPageAdapter.getCount, which returns 2.
     */
    private final String[] MoneyTypeCHANNELS = new String[]{"待还", "已还"};
    /**
     * Built the first time delete is chosen in handlePopuEvent and reused on later taps.
     */
    private TitleDialog safeDeleteDialog;
    /**
     * Built on the first tap of edit_detail and reused afterwards. Its key is routed to
     * handlePopuEvent.
     */
    private PlatformSettingDialog platformSettingDialog;
    /**
     * Built once on the first item click. Its callback reads selectedLog, so it acts on whichever
     * log was tapped last.
     */
    private LoanStatusDialog loanStatusDialog;
    // the log whose status the shared status dialog changes
    private RecordDetailEntity.Log selectedLog;
    /**
     * Filled from the launching intent by Jet.bind. Every presenter call here sends it together
     * with the fixed value 12.
     */
    @JIntent("bundle_record_detail_id")
    String mDetailId;
    /**
     * One adapter per pager page, shared with CardPageAdapter. onGetRecordDetail gives index 0 the
     * status 0 logs and index 1 the status 1 logs.
     */
    private LoanLogAdapter[] adapters = new LoanLogAdapter[2];
    /**
     * Shows the key/value rows that KeyValuePair.generateKeyValuePairs builds from the whole
     * detail entity.
     */
    private CreditCardDetailInfoAdapter detailInfoAdapter;

    @Override
    protected void beforeSetOnCotentView() {
        // Fills the @JIntent field mDetailId. requestData reads that field, so binding has to
        // happen before the first refresh fires.
        Jet.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_loan_record_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a KeepingModule wrapping this view, then
        // injects this activity, which sets mPresenter.
        DaggerKeepingComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .keepingModule(new KeepingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The status bar becomes transparent over the content, and titleLayout is sized to the
        // status bar height so it occupies that strip.
        StatusBarUtil.setTransparentForImageView(this, null);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        // Pull-down refresh is on and load-more is off. Each pull calls onRefresh, which reloads
        // the whole detail.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        detailInfoAdapter = new CreditCardDetailInfoAdapter();
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(detailInfoAdapter);
        // Shows the refresh header and fires onRefresh, which sends the first detail request.
        // hideLoading ends the refresh state when the request completes.
        refreshLayout.autoRefresh();
        adapters[0] = new LoanLogAdapter();
        // Only the first page reacts to child clicks. adapters[1] gets no listener, so its items
        // cannot change status.
        adapters[0].setOnItemChildClickListener((adapter, view, position) -> {

            // Stored in a field rather than captured, because the dialog and its callback are
            // created only once. The callback must see the log from the latest tap, not the first
            // one.
            selectedLog = (RecordDetailEntity.Log) adapter.getItem(position);
            if (loanStatusDialog == null) {
                loanStatusDialog = new LoanStatusDialog(this, (key, value) -> {
                    // The dialog's key and value are ignored; only the log id is sent. On success
                    // onResult receives "setDetailStat" and refreshes again.
                    mPresenter.loanDetailToSetStatus(String.valueOf(selectedLog.getId()));
                });
            }
            loanStatusDialog.show();
        });
        adapters[1] = new LoanLogAdapter();
        // The pager gets the same array, so data later set on adapters[0] and adapters[1] shows up
        // in the pages.
        mViewPager.setAdapter(new CardPageAdapter(this, adapters));
        initMoneyTypeMagicIndicator();
    }

    private void initMoneyTypeMagicIndicator() {
        moneyTypeIndicator.setBackgroundResource(R.drawable.life_chart_money_type_top_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return MoneyTypeCHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(MoneyTypeCHANNELS[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.import_text));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setOnClickListener(v -> {
                    // Tab taps jump straight to the page without a scroll animation.
                    mViewPager.setCurrentItem(index, false);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is made 2 pixels shorter than the navigator height dimension. For
                // example, a 40-pixel height gives a 38-pixel line, so it nearly fills the tab
                // behind the white selected title.
                float height = context.getResources().getDimension(R.dimen.common_navigator_height);
                double v = height - 2.0F;
                indicator.setLineHeight((float) (v));
                indicator.setRoundRadius((int) TDevice.dpToPixel(2.0f));
                // The line is lifted 1 pixel off the bottom. Together with the 2-pixel reduction,
                // this leaves about a pixel free above and below when the indicator is as tall as
                // common_navigator_height.
                indicator.setYOffset(1.0f);
                indicator.setColors(ContextCompat.getColor(context, R.color.import_text));
                return indicator;
            }
        });

        moneyTypeIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws the splitter drawable only between the titles, not at the outer edges.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter_of_choose_book));
        // Keeps the indicator in step with swipes. Tab taps move the pager directly through the
        // listener above.
        ViewPagerHelper.bind(moneyTypeIndicator, mViewPager);
    }

    /**
     * Serves exactly two pages, each the RecyclerView owned by the matching LoanLogAdapter, so a
     * page keeps its list across destroy and re-create.
     */
    private static class CardPageAdapter extends PagerAdapter {


        private Context mContext;
        private LoanLogAdapter[] mAdapters;

        public CardPageAdapter(Context context, LoanLogAdapter[] datas) {
            mContext = context;
            mAdapters = datas;
        }


        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the RecyclerView. The LoanLogAdapter still holds it, so
            // instantiateItem reuses it when the page comes back.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // On a page's first visit the adapter has no RecyclerView yet, so one is inflated,
            // given a layout manager, bound and given an empty view. Later visits reuse the bound
            // view with its data.
            RecyclerView mRecyclerView = (RecyclerView) mAdapters[position].getRecyclerView();
            if (mAdapters[position].getRecyclerView() == null) {
                mRecyclerView = (RecyclerView) LayoutInflater.from(mContext).inflate(
                        R.layout.recycler_view, container, false);
                mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(mContext));
                mAdapters[position].bindToRecyclerView(mRecyclerView);
                mAdapters[position].setEmptyView(R.layout.view_no_data);
            }
            container.addView(mRecyclerView);
            return mRecyclerView;
        }
    }

    /**
     * Keeps only logs whose status equals the value given at construction. onGetRecordDetail uses
     * 0 and 1, so a log with any other status appears on neither page.
     */
    public static class LogFilters implements ListUtilsHook<RecordDetailEntity.Log> {

        private int mFilterStatus;

        public LogFilters(int filterStatus) {
            mFilterStatus = filterStatus;
        }

        @Override
        public boolean test(RecordDetailEntity.Log log) {
            boolean keepState = false;
            if (log.getStatus() == mFilterStatus) {
                keepState = true;
            }
            return keepState;
        }
    }

    @OnClick({R.id.title_back, R.id.btnOk, R.id.edit_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btnOk:
                // Asks the presenter to mark the record finished. On success onResult receives
                // "finishrecord" and switches to the finished layout.
                mPresenter.finishRecord(12, mDetailId);
                break;
            case R.id.edit_detail:
                if (platformSettingDialog == null) {
                    platformSettingDialog = new PlatformSettingDialog(this, (key, value) -> {
                        handlePopuEvent(key);
                    });
                }
                platformSettingDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Key "0" asks for delete confirmation. Any other key, including null, opens the editor for
     * this record with the same value 12 and mDetailId.
     */
    private void handlePopuEvent(String key) {
        if ("0".equals(key)) {
            if (safeDeleteDialog == null) {
                safeDeleteDialog = new TitleDialog.Builder(LoanRecordDetailActivity.this)
                        .setCallback((keyChild, valueChild) -> {
                            // Only a "yes" answer deletes. On success onResult receives
                            // "delrecord" and closes this activity.
                            if ("yes".equals(keyChild)) {
                                mPresenter.deleteRecord(12, mDetailId);
                            }
                        })
                        .setTitle("确认删除")
                        .setContent("是否确定删除?").build();
            }
            safeDeleteDialog.show();
        } else {
            ChooseBookType.startEidtActivity(12, mDetailId);
        }
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData();
    }

    /**
     * Every reload goes through here: pull-to-refresh, autoRefresh and the change event. The
     * presenter reports back through onGetRecordDetail, showLoading, hideLoading and onResult.
     */
    private void requestData() {
        mPresenter.getRecordDetail(12, mDetailId, this);
    }

    /**
     * onResult posts on this same tag after every success. So each successful action also lands
     * here and reloads the detail, and after a status change this reload runs alongside the
     * autoRefresh.
     */
    @Subscriber(tag = "user_account_data_changeed_tag")
    public void onUserAccountDataChanged(int type) {
        requestData();
    }

    @Override
    public void onResult(String action, boolean isSuccess, String errorMessage, int resource) {
        // On failure only the message is shown. No event is posted and the views stay as they
        // were.
        if (!isSuccess) {
            ToastUtils.showShort(errorMessage);
        } else {
            // Posted before the action is handled, so even a successful delete notifies
            // subscribers before the activity finishes.
            EventBus.getDefault().post(Integer.valueOf(1), "user_account_data_changeed_tag");
            if ("setDetailStat".equals(action)) {
                refreshLayout.autoRefresh();
            } else if ("finishrecord".equals(action)) {
                finishStatus();
            } else if ("delrecord".equals(action)) {
                finish();
            }
        }
    }

    /**
     * Hides the bottom buttons and the edit entry and shows the top banner. Nothing in this class
     * reverses it, so the finished look stays until the activity is recreated.
     */
    private void finishStatus() {
        bottomLayout.setVisibility(View.GONE);
        editDetail.setVisibility(View.GONE);
        finishStatusTop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> logs) {

    }

    /**
     * Runs on every successful load and overwrites all summary views, the info list and both pages
     * with the new entity.
     */
    @Override
    public void onGetRecordDetail(RecordDetailEntity entity) {
        ReciveOfLoanRecordEntity infoEntity = entity.getInfo();
        totalAsset.setText(infoEntity.getPrincipalValue());
        receiptOfEachPeriod.setText(infoEntity.getRateValue());
        // Amount and interest go through JygjUtil.parerDoubleTwoPoint, while principal, rate,
        // surplus and received amounts are shown as returned.
        uncollectedAmount.setText(JygjUtil.parerDoubleTwoPoint(infoEntity.getAmount()));
        totalNumberOfPeriods.setText(JygjUtil.parerDoubleTwoPoint(infoEntity.getInterest()));
        detailInfoAdapter.setNewData(KeyValuePair.generateKeyValuePairs(12, entity));

        paymentReminderDate.setText("还款提醒" + infoEntity.getRtime());
        paymentDescripe.setText(infoEntity.getDesc());
        pendingPrincipalAndInterest.setText(infoEntity.getSurplus_amount());
        returnedPrincipalAndInterest.setText(infoEntity.getGet_amount());
        List<RecordDetailEntity.Log> allLogs = entity.getList();
        // A null or empty list clears both pages so their empty views show. Otherwise each page
        // gets its status filter; for example, logs with statuses 0, 1, 0 give page one two rows
        // and page two one row.
        if (!JygjUtil.isEmpty(allLogs)) {
            adapters[0].setNewData(
                    ListUtils.filter(allLogs, new LogFilters(0)));
            adapters[1].setNewData(
                    ListUtils.filter(allLogs, new LogFilters(1)));
        } else {
            adapters[0].setNewData(null);
            adapters[1].setNewData(null);
        }
        // Status 2 switches to the finished layout. Other statuses leave the layout unchanged, so
        // a finished view never switches back on reload.
        if (infoEntity.getStatus() == 2) {
            finishStatus();
        }

    }


    @Override
    public void showLoading() {
        // During pull-to-refresh the header already shows progress. The waiting dialog appears
        // only for requests started while no refresh is running.
        if (refreshLayout.getState() != RefreshState.Refreshing) {
            showWaitingDialog();
        }
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading: it ends the refresh if one is running, otherwise it closes the
        // waiting dialog.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            hideWaitingDialog();
        }
    }
}
