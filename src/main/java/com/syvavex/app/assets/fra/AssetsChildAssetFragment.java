/*
 * Shows one half of the assets preview as a donut chart with a matching single-column tag list:
 * type 1 charts income entries through IncomeAdapter, and any other type charts term amounts
 * through FlowAdapter. AssetsFragment pushes data in through the AssetsCallback onSuccess, and the
 * preview is cached so initView can draw it if it arrived before the views were bound.
 * initPieChart must run first because it creates the adapter that the data methods fill. Both data
 * paths compute each item's share of the total, write color and percent back into the items, then
 * hand them to the adapter.
 */
package com.syvavex.app.assets.fra;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.lib.base.BaseFragment;
import com.common.lib.util.SpannableStringUtils;
import com.common.lib.widget.recyclerView.SmoothScrollGridLayoutManager;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syvavex.app.R;
import com.syvavex.app.assets.adapter.FlowAdapter;
import com.syvavex.app.assets.adapter.IncomeAdapter;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.model.AssetsPreview;
import com.syvavex.app.model.AssetsTerm;
import com.syvavex.app.model.InterestData;
import com.syvavex.app.util.JygjUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的理财
 */
public class AssetsChildAssetFragment extends BaseFragment implements AssetsFragment.AssetsCallback {

    @BindView(R.id.incomeHint)
    TextView incomeHint;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.pieTagRecyclerView)
    RecyclerView pieTagRecyclerView;
    /**
     * Last preview received; kept so initView can render data delivered before the views existed.
     */
    private AssetsPreview mPreview;
    private int mType;
    /**
     * Only one of the two adapters is created, chosen by mType in initPieChart; the other stays
     * null, so each data method must only run for its matching type.
     */
    private FlowAdapter flowAdapter;
    private IncomeAdapter incomeAdapter;
    /**
     * The type travels in the arguments bundle under "type", and setupArguments reads it back into
     * mType.
     */
    public static AssetsChildAssetFragment newInstance(int type) {
        AssetsChildAssetFragment healthFragment = new AssetsChildAssetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        healthFragment.setArguments(bundle);
        return healthFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_assets_child_assets;
    }

    @Override
    protected void setupArguments(Bundle args) {
        // A missing key reads as 0, which selects the term path.
        mType = args.getInt("type");
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initView(View container) {
        incomeHint.setText("根据您的投资情况，建议您多分散投资来降低风险");
        // Chart and adapter setup must precede the data calls below, which use pieChart and the
        // adapter.
        initPieChart();
        if (mPreview != null) {
            if (mType == 1) {
                setAssetsData(mPreview.getAmountData());
            } else {
                setFlowData(mPreview.getAssetsTerm());
            }
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onSuccess(AssetsPreview preview) {
        this.mPreview = preview;
        // A null incomeHint means the views are not bound yet; the cached preview is then drawn by
        // initView instead.
        if (incomeHint != null) {
            if (mType == 1) {
                // A null preview falls through to the empty chart.
                setAssetsData(mPreview != null ? mPreview.getAmountData() : null);
            } else {
                setFlowData(mPreview != null ? mPreview.getAssetsTerm() : null);
            }
        }
    }

    /**
     * Amounts 300 and 100 total 400, giving percents 0.75 and 0.25, slices of those values colored
     * by generateColor(0) and generateColor(1), and a center text of the formatted total followed
     * by 元.
     */
    private void setFlowData(List<AssetsTerm> assetsTerms) {
        if (assetsTerms != null && assetsTerms.size() != 0) {
            ArrayList<PieEntry> entries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            double totalAmount = 0;
            for (AssetsTerm data : assetsTerms) {
                totalAmount += data.getAmount();
            }
            // An all-zero total would make every share 0/0, so the empty chart is shown instead.
            if (totalAmount == 0) {
                setEmptyPieChart();
                flowAdapter.setNewData(null);
            } else {
                for (int i = 0; i < assetsTerms.size(); i++) {
                    AssetsTerm data = assetsTerms.get(i);
                    int color = Constant.generateColor(i);
                    colors.add(color);
                    // Color and percent are written into the item itself because FlowAdapter reads
                    // them from there when binding rows.
                    data.setColor(color);
                    double percent = data.getAmount() / totalAmount;
                    data.setPercent(percent);
                    // Slice values are fractions of the total; the pie sizes slices relative to
                    // their sum.
                    entries.add(new PieEntry((float) percent));
                }
                pieChart.setCenterText(SpannableStringUtils.getBuilder(JygjUtil.parseDoubleTo2(totalAmount)).setProportion(1.3f).setBold().append("元").create());
                PieDataSet dataSet = new PieDataSet(entries, "Election Results");
                // Values are not drawn on slices and the legend is disabled, so the list beside
                // the chart carries the numbers and the dataset label never shows.
                dataSet.setDrawValues(false);
                dataSet.setDrawIcons(false);
                dataSet.setSelectionShift(5f);
                dataSet.setColors(colors);
                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTextColor(Color.WHITE);
                pieChart.setData(data);
                // Clears any slice left selected from the previous data before redrawing.
                pieChart.highlightValues(null);
                pieChart.invalidate();
                // Set after the loop so rows bind with the colors and percents just assigned.
                flowAdapter.setNewData(assetsTerms);
            }
        } else {
            setEmptyPieChart();
            flowAdapter.setNewData(null);
        }
    }


    /**
     * Draws a full ring from a single slice of value 1 in the first palette color, with 0.00元 in
     * the center, for missing, empty or zero-total data.
     */
    private void setEmptyPieChart() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int color = Constant.generateColor(0);
        colors.add(color);
        entries.add(new PieEntry(1));
        pieChart.setCenterText(SpannableStringUtils.getBuilder("0.00").setProportion(1.3f).setBold().append("元").create());
        pieChart.setCenterTextSize(12f);
        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawValues(false);
        dataSet.setDrawIcons(false);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();

    }

    /**
     * Same flow as setFlowData, summing each entry's getTotal and feeding IncomeAdapter; a zero
     * total returns early with the empty chart.
     */
    private void setAssetsData(List<InterestData> interestDatas) {
        if (interestDatas != null && interestDatas.size() != 0) {
            ArrayList<PieEntry> entries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            double totalAmount = 0;
            InterestData cInterestData = interestDatas.get(0);
            for (InterestData data : interestDatas) {
                totalAmount += data.getTotal();
                if (cInterestData.getTotal() < data.getTotal()) {
                    cInterestData = data;
                }
            }
            if (totalAmount == 0) {
                setEmptyPieChart();
                incomeAdapter.setNewData(null);
                return;
            }
            for (int i = 0; i < interestDatas.size(); i++) {
                InterestData data = interestDatas.get(i);
                int color = Constant.generateColor(i);
                colors.add(color);
                data.setColor(color);
                double percent = data.getTotal() / totalAmount;
                data.setPercent(percent);
                entries.add(new PieEntry((float) percent));
            }
            pieChart.setCenterText(SpannableStringUtils.getBuilder(JygjUtil.parseDoubleTo2(totalAmount)).setProportion(1.3f).setBold().append("元").create());
            PieDataSet dataSet = new PieDataSet(entries, "Election Results");
            dataSet.setDrawValues(false);
            dataSet.setDrawIcons(false);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.WHITE);
            pieChart.setData(data);
            pieChart.highlightValues(null);
            pieChart.invalidate();
            incomeAdapter.setNewData(interestDatas);
        } else {
            setEmptyPieChart();
            incomeAdapter.setNewData(null);
        }
    }

    /**
     * Configures the donut's look once per view and attaches the adapter matching mType; the data
     * methods afterwards only replace the chart data.
     */
    private void initPieChart() {
        pieChart.setDrawCenterText(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawEntryLabels(false);
        pieChart.setUsePercentValues(false);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // The hole covers 68 percent of the radius, leaving a thin ring around the center total.
        pieChart.setHoleRadius(68f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setCenterText(SpannableStringUtils.getBuilder("0.00").setProportion(1.3f).setBold().append("元").create());
        pieChart.setCenterTextSize(12f);
        // Selection only logs the entry value and indexes; tapping a slice changes nothing else.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e != null) {
                    Log.i("VAL SELECTED",
                            "Value: " + e.getY() + ", index: " + h.getX()
                                    + ", DataSet index: " + h.getDataSetIndex());
                }
            }

            @Override
            public void onNothingSelected() {
                Log.i("PieChart", "nothing selected");
            }
        });
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        // Legend disabled; the tag list serves as the key, each row's swatch matching its slice
        // color.
        l.setEnabled(false);
        // A grid with one span lays the tags out as a single column.
        pieTagRecyclerView.setLayoutManager(new SmoothScrollGridLayoutManager(getActivity(), 1));
        if (mType == 1) {
            incomeAdapter = new IncomeAdapter();
            pieTagRecyclerView.setAdapter(incomeAdapter);
        } else {
            flowAdapter = new FlowAdapter();
            pieTagRecyclerView.setAdapter(flowAdapter);
        }
    }
}
