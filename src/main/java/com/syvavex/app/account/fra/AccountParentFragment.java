/*
 * Hosts the account screen: an asset summary header, a calendar shortcut and a two-page pager
 * whose pages list records of type 1 and type 2. Pull-to-refresh asks the presenter for the
 * summary and for page 1 of both lists. Results come back through the contract callbacks, which
 * fill the header and hand each list to the child page at position type minus one. Per-type
 * end-of-data flags and the selected page decide whether the shared refresh layout shows its
 * no-more-data footer. Event-bus messages for login, record and calendar changes trigger reloads.
 */
package com.syvavex.app.account.fra;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.syvavex.app.R;
import com.syvavex.app.account.di.component.DaggerAccountComponent;
import com.syvavex.app.account.di.module.AccountModule;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.httpconfig.PageValue;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.AccountAssets;
import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.CalendarTagData;
import com.syvavex.app.model.DayDetailData;
import com.syvavex.app.model.PlatformDetail;
import com.syvavex.app.model.PlatformLogData;
import com.syvavex.app.widget.ViewPagerIndicator;
import com.meiyou.router.Router;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

/*
  我的账户页面
 */
public class AccountParentFragment extends BaseFragment<AccountPresenter> implements AccountContract.View, OnRefreshListener, OnLoadMoreListener {


    /**
     * Set when the last type 1 fetch returned fewer than 10 items; replayed into the footer when
     * page 0 is selected.
     */
    private boolean statePlatform = false;
    /**
     * Same as statePlatform but for type 2 lists, replayed when page 1 is selected.
     */
    private boolean stateTime = false;
    /**
     * Last asset summary from the presenter. showEmpty sets it to null, after which initAssetsInfo
     * shows the masked text.
     */
    private AccountAssets assets;
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadingDialog(int type) {

    }

    @Override
    public void hideLoadingDialog(int type) {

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
    public void onPlatformLogList(int type,  List<AccountRecordPreview> products, boolean isRefresh) {
        // Stops the spinner that matches the request kind before handing the data on.
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }

        // Type 1 goes to page 0 and type 2 to page 1. getMainFragment returns the cached child or
        // a new one. A new instance has no adapter yet, so it drops the data.
        if (type == 1) {
            ((OnPlatformResultListener)getMainFragment(0)).onPlatformList(products,isRefresh);
        } else {
            ((OnPlatformResultListener)getMainFragment(1)).onPlatformList(products,isRefresh);
        }

        // A page shorter than 10 items is treated as the last one. The flag is stored per type so
        // switching tabs can restore the footer. The footer itself changes only when the result
        // belongs to the visible page, e.g. 7 type 2 items arriving while page 0 shows only set
        // stateTime.
        if (products == null || products.size() < 10) {
            if (type == 1) {
                statePlatform = true;
                if (currentItem  == 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                stateTime = true;
                if (currentItem  == 1) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            if (type == 1) {
                statePlatform = false;
            } else {
                stateTime = false;
            }
            // Position plus one equals the type, so this resets the footer only for the visible
            // page's list.
            if (currentItem + 1 == type) {
                mRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    public void onPlatformDetail(PlatformDetail detail) {

    }

    @Override
    public void onPlatformLogData(PlatformLogData data) {

    }

    @Override
    public void onHomeInvestAssets(AccountPlatformLogParent platformParent) {
        // A null summary leaves the header as it was.
        if (platformParent != null) {
            this.assets = platformParent.getAssets();
            initAssetsInfo();
        }

    }



    /**
     * Fills the header from assets only when the user has figures set visible and a summary is
     * loaded; otherwise all three values show the masked text. An isCollect of 1 shows the dotted
     * calendar icon and sets isRequestCalendar, which lets calendar-change events refetch the
     * summary.
     */
    private void initAssetsInfo() {
        if (UserManager.getInstance().isShowAssets() && assets != null) {
            totalAsset.setText(assets.getNet_assets());
            toBePrincipal.setText(assets.getTotalAssets());
            toBeIncome.setText(assets.getTotal_debt());
            if (assets.getIsCollect() == 1) {
                isRequestCalendar = true;
                right_title_img.setImageResource(R.drawable.home_nav_icon_calendar_dot);
            } else {
                isRequestCalendar = false;
                right_title_img.setImageResource(R.drawable.home_nav_icon_calendar);
            }

        } else {
            totalAsset.setText(accountAssetsShowText);
            toBePrincipal.setText(accountAssetsShowText);
            toBeIncome.setText(accountAssetsShowText);
            right_title_img.setImageResource(R.drawable.home_nav_icon_calendar);
        }
    }

    @Override
    public void onCalendarData(Date currentServerDate, CalendarTagData data, String date) {

    }

    @Override
    public void onDayDetailData(DayDetailData dayDetailData, String date) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        // For getRedStatus, a success with message "1" turns the calendar dot on and any other
        // successful message turns it off; a failure leaves the icon as it is. Every other result
        // type ends the refresh spinner and shows the network-error state on failure.
        if ("getRedStatus".equals(type)) {
            if (isSuccess) {
                if ("1".equals(msg)) {
                    isRequestCalendar = true;
                    right_title_img.setImageResource(R.drawable.home_nav_icon_calendar_dot);
                } else {
                    isRequestCalendar = false;
                    right_title_img.setImageResource(R.drawable.home_nav_icon_calendar);
                }

            }
        } else {
            mRefreshLayout.finishRefresh();
            if (!isSuccess) {
                showStatusNetworkError();
            }
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @BindView(R.id.iv_asset_visible_status)
    ImageView ivAssetVisibleStatus;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.to_be_income)
    TextView toBeIncome;
    @BindView(R.id.to_be_principal)
    TextView toBePrincipal;
    @BindView(R.id.total_asset)
    TickerView totalAsset;
    @BindView(R.id.titleLayout)
    View titleLayout;


    @BindView(R.id.magic_indicator)
    ViewPagerIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.right_title_img)
    ImageView right_title_img;

    /**
     * Index of the visible pager page, 0 or 1, kept by the page-change listener and used to pick
     * the load-more target.
     */
    private int currentItem = 0;

    @BindString(R.string.account_assets_show_text)
    String accountAssetsShowText;

    /**
     * Load-more starts disabled. Both listeners are registered here so onRefresh and onLoadMore
     * receive the layout's callbacks.
     */
    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
    }


    /**
     * Returns 0 because the layout is inflated in onWrapperView instead.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Builds the account component with this fragment as the view, so the presenter can be
     * injected into mPresenter.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerAccountComponent.builder()
                .appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build()
                .injectAccountHome(this);
    }

    @Override
    protected View onWrapperView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fra_account_parent, container, false);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Asks for the next page of the visible child's list. The child supplies both its type and
        // the page number it tracks, e.g. page 3 of type 1 after a refresh and one full load-more.
        mPresenter.getInvestInfoList(((OnPlatformResultListener)getMainFragment(currentItem)).getType(), ((OnPlatformResultListener)getMainFragment(currentItem)).getCurrentPage());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Requests the summary and page 1 of both lists in one pass; each list's callback then
        // arrives separately and resets its own flag.
        mPresenter.getInvestInfo();
        mPresenter.getInvestInfoList(1, 1);
        mPresenter.getInvestInfoList(2, 1);
    }


    //登录状态改变
    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserLoginStatusChange(boolean isLogin) {
        // Reruns the lazy load, so login refreshes everything and logout clears the screen.
        onLazyLoad();
    }
    //记录数据改变
    @Subscriber(tag = "user_account_data_changeed_tag")
    public void onUserAccountDataChanged(int type) {
        mRefreshLayout.autoRefresh();
    }
    //日历记录改变
    @Subscriber(tag = "user_calendar_change_tag")
    public void onUserCalendarDataChanged(int type) {
        // Refetches only when the summary last reported isCollect as 1 or getRedStatus returned
        // "1".
        if (isRequestCalendar) {
            mPresenter.getInvestInfo();
        }
    }

    @OnClick({R.id.btn_check_asset_status, R.id.right_title_img, R.id.ln_asset_visible_status})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.right_title_img:
                Router.getInstance().run("meiyou:///login/calendar");
                break;
            case R.id.btn_check_asset_status:
                Router.getInstance().run("meiyou:///commonfragment?common_page_value=" + PageValue.ASSETS.getValue());
                break;
            case R.id.ln_asset_visible_status:
                // Toggling visibility is ignored while logged out. Otherwise the stored flag is
                // flipped, the eye icon follows it and the header is redrawn from the cached
                // summary without a new request.
                if (UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().setShowAssetsStatus(!UserManager.getInstance().isShowAssets());
                    ivAssetVisibleStatus.setActivated(UserManager.getInstance().isShowAssets());
                    initAssetsInfo();
                }
                break;
        }

    }

    @Override
    public void initView(View view) {

        // Sizes the title spacer to the status bar height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        initRefreshLayout(mRefreshLayout);
        // The ticker needs a character list to animate between values; the currency list covers
        // the net assets figure.
        totalAsset.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        ivAssetVisibleStatus.setActivated(UserManager.getInstance().isShowAssets());
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {


            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild its pages whenever the adapter
                // reports a data change.
                return POSITION_NONE;
            }

            @Override
            public Fragment getItem(int position) {
                // Reuses the fragment the child manager already holds at this position when there
                // is one.
                return getMainFragment(position);
            }
        };
        totalAsset.setGravity(Gravity.LEFT);
        mViewPager.setAdapter(mAdapter);
        // The indicator is told there are two tabs, matching getCount.
        magicIndicator.setViewPager(mViewPager, 2);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restores the footer state recorded for the newly shown list, since both pages
                // share one refresh layout.
                currentItem = position;
                if (position == 0) {
                    if (statePlatform) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                } else {
                    if (stateTime) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.setNoMoreData(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * True while the calendar has a pending dot, as reported by the summary or by the red-status
     * result.
     */
    private boolean isRequestCalendar = false;


    @Override
    public void onLazyLoad() {
        // Logged-in users get an automatic refresh; logged-out users get refresh disabled and
        // zeroed figures.
        if (UserManager.getInstance().isLogin()) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.autoRefresh();
        } else {
            mRefreshLayout.setEnableRefresh(false);
            showEmpty();
        }
    }

    /**
     * Zeroes the header and empties both lists. A page the child manager does not yet hold is
     * skipped.
     */
    private void showEmpty() {
        assets = null;
        totalAsset.setText("0.00");
        toBePrincipal.setText("0.00");
        toBeIncome.setText("0.00");
        right_title_img.setImageResource(R.drawable.home_nav_icon_calendar);
        if (getCacheFrament(0) != null) {
            ((OnPlatformResultListener)getCacheFrament(0)).onPlatformList(null, true);
        }
        if (getCacheFrament(1) != null) {
            ((OnPlatformResultListener)getCacheFrament(1)).onPlatformList(null, true);
        }

    }

    /**
     * Maps page position to child: 0 is the type 1 list and 1 the type 2 list. Any other value
     * gives null.
     */
    private Fragment getMainFragment(int currentPage) {
        Fragment fragment = getCacheFrament(currentPage);
        if (fragment != null) {
            return fragment;
        }
        switch (currentPage) {
            case 0:
                return new AccountFragment();
            case 1:
                return new AccountTimeLineFragment();
        }
        return null;
    }


    /**
     * Contract each pager child keeps: receive a list result, report the page to request next and
     * report the record type it shows.
     */
    public interface  OnPlatformResultListener {
        void onPlatformList(List<AccountRecordPreview> products,boolean isRefresh);
        int getCurrentPage();
        int getType();
    }

    /**
     * Relies on the child manager's fragment list being in page order. Returns null when the list
     * is missing or has no entry at that index.
     */
    private Fragment getCacheFrament(int currentPage) {
        return getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > currentPage ? getChildFragmentManager().getFragments().get(currentPage) : null;
    }
}
