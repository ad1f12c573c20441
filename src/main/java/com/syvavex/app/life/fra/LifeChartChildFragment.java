/*
 * Shows one time scale of the life chart as a tab strip over a pager of chart pages, and fills
 * both once a ChartItemWrapper arrives. It loads nothing itself: onLazyLoad finds the fragment
 * named by the "tag" argument and asks it for the wrapper for mTimeType, passing itself as the
 * LifeContract.View. The wrapper comes back through onGetChartItemWrapper, which fills both
 * adapters and moves to the target page. A tab-count refresh event repeats the request, but only
 * after the first lazy load. The other view callbacks are left empty.
 */
package com.syvavex.app.life.fra;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.common.lib.base.BaseFragment;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.life.R;
import com.syvavex.app.life.adapter.LifeChartChildPageAdapter;
import com.syvavex.app.life.adapter.LifeChartTabAdapter;
import com.syvavex.app.life.interf.OnSelectedRequestListener;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItem;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.widget.RecyclerTabLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class LifeChartChildFragment extends BaseFragment implements LifeContract.View {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    RecyclerTabLayout magicIndicator;

    private LifeChartTabAdapter tabAdapter;
    private int mTimeType;
    private String mTag;
    /**
     * Last wrapper received; null until onGetChartItemWrapper runs.
     */
    private ChartItemWrapper mDates;
    /**
     * Set by the first onLazyLoad; refresh events that arrive before then are ignored.
     */
    private boolean isLazyLoaded = false;
    private LifeChartChildPageAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_life_chart_child;
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        if (bundle != null) {
            // A missing "timeType" key gives 1; with a null bundle both fields keep their
            // defaults, 0 and null.
            mTimeType = bundle.getInt("timeType", 1);
            mTag = bundle.getString("tag");
        }
    }


    @Override
    public void initView(View view) {
        mAdapter = new LifeChartChildPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // This limit applies before any data arrives; onGetChartItemWrapper raises it to 6.
        mViewPager.setOffscreenPageLimit(5);
        // Runs after the pager's adapter is set, so the tab adapter is built around a pager that
        // already has one.
        initTablayout();
    }


    private void initTablayout() {
        tabAdapter = new LifeChartTabAdapter(mViewPager);
        magicIndicator.setUpWithAdapter(tabAdapter);
    }

    @Override
    public void onLazyLoad() {
        isLazyLoaded = true;
        // the parent chart fragment is looked up by the tag passed in the arguments
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(mTag);
        // With no listener under that tag nothing is requested and mDates stays as it was.
        if (fragment != null && fragment instanceof OnSelectedRequestListener) {
            OnSelectedRequestListener listener = (OnSelectedRequestListener) fragment;
            // LifeChartFragment forwards this view to its presenter unchanged rather than
            // substituting itself.
            listener.synGetChartItemWrapper(mTimeType, this);
        }
    }

    @Subscriber(tag = "event_refresh_life_change_tab_num")
    public void onRefershLifeChartTabNum(int type) {
        // The posted int is not used; a refresh repeats the lazy-load request with the same time
        // type.
        if (isLazyLoaded) {
            onLazyLoad();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onGetCategory(List<List<LifeCategory>> list) {

    }

    @Override
    public void onGetLifeBook(int timeType, LifeBookMonthPreview lifeBookMonthPreview) {

    }

    @Override
    public void onGetBudgetPreview(BudgetPreview budgetPreview) {

    }

    @Override
    public void onGetBillYear(LifeBookYearBill lifeBookYearBill) {

    }

    private String calTabTitle(int index) {
        // Falls back to "tab" when there is no wrapper, no item list, or the index is at or past
        // the end; with three items, index 3 gives "tab" and index 2 the third item's title.
        return mDates == null || mDates.getChartItems() == null || mDates.getChartItems().size() <= index ? "tab" : ((ChartItem) mDates.getChartItems().get(index)).getTabTitle();
    }

    @Override
    public void onResult(String sucess, boolean success, String content, int code) {

    }

    @Override
    public void onGetChartData(int type, int timeType, LifeBookChartPreview lifeBookChartPreview) {

    }

    @Override
    public void onGetChartItemWrapper(ChartItemWrapper mDates) {
        this.mDates = mDates;
        // Page data goes in before notifyDataSetChanged and setCurrentItem, so the target index is
        // checked against the new page count and not the old one.
        mAdapter.setLifeChartDates(this.mDates.getChartItems(), mTag);
        // The parameter shadows the field, but both now refer to the same wrapper.
        tabAdapter.setNewData(mDates.getChartItems());
        mAdapter.notifyDataSetChanged();
        // Passing false jumps straight to the target page with no scroll animation.
        mViewPager.setCurrentItem(mDates.getTargetIndex(), false);
        mViewPager.setOffscreenPageLimit(6);
    }

    public int getTimeType() {
        return mTimeType;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetTableBillDetail(TableBill tableBill) {

    }
}
