/*
 * setupArguments reads the period and the tag of the chart fragment. initView sets up the ranking
 * list and the line chart. onLazyLoad marks the page as loaded and asks that chart fragment for
 * data, which comes back through onGetChartData; the ranking list decides whether the page shows
 * as empty or as content. Two event-bus subscriptions ask again, but only after the first lazy
 * load. Of the LifeContract.View callbacks, only onGetChartData does anything.
 */
package com.syvavex.app.life.fra;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.lib.base.BaseFragment;
import com.common.lib.widget.MultipleStatusView;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.life.R;
import com.syvavex.app.life.adapter.LifeBookChartRankAdapter;
import com.syvavex.app.life.interf.OnSelectedRequestListener;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItem;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.LifeBookChartDay;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.widget.chart.LifeChartValueFormatter;
import com.syvavex.app.widget.chart.LifeMarkerView;
import com.syvavex.app.widget.chart.MyAxisValueFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * One period (ChartItem) of a chart page: total and average, the line of the days (months for a
 * year) and the category ranking. Its data comes from the chart fragment found by the tag in its
 * arguments.
 */
public class LifeChartGrandChildFragment extends BaseFragment implements LifeContract.View {

    @BindView(R.id.total_outlay_amount)
    TextView totalOutlayAmount;
    @BindView(R.id.aver_outlay_amount)
    TextView averOutlayAmount;
    @BindView(R.id.total_amount_key)
    TextView total_amount_key;
    @BindView(R.id.rank_key)
    TextView rank_key;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.childMultipleStatusView)
    MultipleStatusView childMultipleStatusView;

    /**
     * Comes from the arguments, so setupArguments must run before any request or date check reads
     * it.
     */
    private ChartItem mChartItem;
    private String mTag;
    /**
     * Stays false until the page is first lazy-loaded. Until then both event handlers ignore
     * refresh events, so a page that has never been shown does not ask for data.
     */
    private boolean isLazyLoaded = false;
    private LifeBookChartRankAdapter mAdapter;
    private LifeChartValueFormatter mValueFormatter;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_life_chart_grand_child;
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // The keys "chartItem" and "tag" must match the ones the creator of this fragment puts in
        // the bundle.
        mChartItem = (ChartItem) bundle.getSerializable("chartItem");
        mTag = bundle.getString("tag");
    }

    @Override
    public void initView(View view) {
        // Points the inherited status-view field at this page's own status view.
        mMultipleStatusView = childMultipleStatusView;
        mAdapter = new LifeBookChartRankAdapter();
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getContext()));
        // The ranking scrolls with the page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);

        // The same formatter labels the x axis and the marker. Later it is given the day list, so
        // both draw their labels from that one list.
        mValueFormatter = new LifeChartValueFormatter();
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setMarker(new LifeMarkerView(getContext(), mValueFormatter));
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps the x labels on whole-number indices, one per entry.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(mValueFormatter);
        // The left axis starts at zero whatever the data.
        mChart.getAxisLeft().setAxisMinimum(0f);
        mChart.getAxisLeft().setValueFormatter(new MyAxisValueFormatter());
        mChart.getAxisRight().setEnabled(false);
    }

    @Override
    public void onLazyLoad() {
        isLazyLoaded = true;
        requestData();
    }

    /**
     * The chart fragment asks with its current money type and book.
     */
    private void requestData() {
        // If no fragment has this tag, or it does not implement OnSelectedRequestListener, nothing
        // is requested and the page keeps its current state.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(mTag);
        if (fragment instanceof OnSelectedRequestListener) {
            ((OnSelectedRequestListener) fragment).onRequestData(mChartItem, this);
        }
    }

    /**
     * Outlay (1) and income (2) switched on the chart fragment.
     */
    @Subscriber(tag = "event_refresh_life_chart_type")
    public void onChartTypeChanged(int type) {
        // Refreshes with the new type only after the page has loaded once.
        if (isLazyLoaded) {
            requestData();
        }
    }

    /**
     * A bill of this date changed: only the period holding it asks again.
     */
    @Subscriber(tag = "event_refresh_life_main_data_to_child_view")
    public void onLifeDataChanged(Date date) {
        // A change dated outside this period's start and end dates is ignored.
        if (isLazyLoaded && JygjUtil.isBetweenDatesByDay(date, mChartItem.getStartDate(), mChartItem.getEndDate())) {
            requestData();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onGetChartData(int type, int timeType, LifeBookChartPreview preview) {
        // Type 1 selects the outlay label; any other value selects the income label, and the same
        // label is used in the headings and the data-set name.
        String typeName = type == 1 ? "支出" : "收入";
        total_amount_key.setText("总" + typeName + "（元）");
        rank_key.setText(typeName + "排行");
        totalOutlayAmount.setText(JygjUtil.parerDoubleTwoPoint(preview.getTotal_amount()));
        averOutlayAmount.setText("平均值：" + JygjUtil.parerDoubleTwoPoint(preview.getAvg()));

        List<LifeBookChartDay> days = preview.getDay_list();
        // The x value is the item's index in the list and the y value is its amount. For example,
        // amounts 12.5, 0 and 30 become (0, 12.5), (1, 0) and (2, 30). A null list gives an empty
        // data set.
        List<Entry> entries = new ArrayList<>();
        if (days != null) {
            for (int i = 0; i < days.size(); i++) {
                entries.add(new Entry(i, (float) days.get(i).getAmount()));
            }
        }
        // The formatter gets the same list, so x index i is labeled from item i.
        mValueFormatter.setValue(days);
        LineDataSet dataSet = new LineDataSet(entries, typeName);
        dataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        dataSet.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        dataSet.setDrawValues(false);
        // Replaces any earlier data; invalidate triggers a redraw.
        mChart.setData(new LineData(dataSet));
        mChart.invalidate();

        // The type and total are passed to the adapter before its list is replaced.
        mAdapter.setTotalAmount(type, preview.getTotal_amount());
        mAdapter.setNewData(preview.getTag_list());
        // The empty state depends only on the ranking list, so an empty or null tag list shows the
        // empty view even though the line was already set.
        if (JygjUtil.isEmpty(preview.getTag_list())) {
            showStatusEmpty();
        } else {
            showStatusContent();
        }
    }

    /**
     * This page only reacts to chart data; this and the callbacks below it do nothing.
     */
    @Override
    public void onResult(String operationDesc, boolean isSuccess, String errorMsg, int code) {

    }

    @Override
    public void onGetCategory(List<List<LifeCategory>> categories) {

    }

    @Override
    public void onGetLifeBook(int pageNo, LifeBookMonthPreview lifeBookMonthPreview) {

    }

    @Override
    public void onGetTableBillDetail(TableBill data) {

    }

    @Override
    public void onGetBillYear(LifeBookYearBill data) {

    }

    @Override
    public void onGetBudgetPreview(BudgetPreview data) {

    }

    @Override
    public void onGetChartItemWrapper(ChartItemWrapper chartItemWrapper) {

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * No loading indicator is shown or hidden by this page.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
