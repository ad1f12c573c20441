/*
 * Shows the interest received so far as a hint line, a pie chart and a tag list, with one slice
 * and one list row per InterestData. Data can arrive before or after the views exist. onSuccess
 * always stores the preview but draws only if the views are bound, and initView draws any stored
 * preview once the chart is set up, so whichever comes second does the drawing. setIncomeData also
 * writes each item's colour and share back into the InterestData objects that the adapter then
 * lists.
 */
package com.syvavex.app.assets.fra;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.lib.base.BaseFragment;
import com.common.lib.util.SpannableStringUtils;
import com.common.lib.widget.recyclerView.SmoothScrollGridLayoutManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.syvavex.app.R;
import com.syvavex.app.assets.adapter.IncomeAdapter;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.model.AssetsPreview;
import com.syvavex.app.model.InterestData;
import com.syvavex.app.util.JygjUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益分布: the interest received so far, by platform (interest_data), as a pie and a tag list.
 */
public class AssetsChildIncomeFragment extends BaseFragment implements AssetsFragment.AssetsCallback {

    @BindView(R.id.incomeHint)
    TextView incomeHint;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.pieTagRecyclerView)
    RecyclerView pieTagRecyclerView;
    private AssetsPreview mPreview;
    private IncomeAdapter incomeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fra_assets_child_assets;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initView(View container) {
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawEntryLabels(false);
        pieChart.setHoleRadius(68f);
        pieChart.setCenterTextSize(12f);
        pieChart.getLegend().setEnabled(false);
        pieTagRecyclerView.setLayoutManager(new SmoothScrollGridLayoutManager(getActivity(), 1));
        incomeAdapter = new IncomeAdapter();
        pieTagRecyclerView.setAdapter(incomeAdapter);
        if (mPreview != null) {
            setIncomeData(mPreview);
        }
    }

    @Override
    public void onSuccess(AssetsPreview preview) {
        mPreview = preview;
        if (incomeHint != null) {
            setIncomeData(preview);
        }
    }

    private void setIncomeData(AssetsPreview preview) {
        List<InterestData> interestDatas = preview.getInterestData();
        // A null list counts as a total of 0, which takes the placeholder branch below, so the
        // loop there never sees null.
        double total = 0;
        if (interestDatas != null) {
            for (InterestData data : interestDatas) {
                total += data.getTotal();
            }
        }
        incomeHint.setText("累计已到账收益" + JygjUtil.parerDoubleTwoPoint(total) + "元");
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // An empty list, or one that sums to 0, also lands here. One slice of weight 1 in the
        // first colour fills the ring, and null is passed to the adapter instead of the items.
        if (total == 0) {
            entries.add(new PieEntry(1));
            colors.add(Constant.generateColor(0));
            interestDatas = null;
        } else {
            // Each share is the item's total over the sum: totals 30 and 70 give 0.3 and 0.7,
            // drawn in generateColor(0) and generateColor(1).
            for (int i = 0; i < interestDatas.size(); i++) {
                InterestData data = interestDatas.get(i);
                data.setColor(Constant.generateColor(i));
                data.setPercent(data.getTotal() / total);
                colors.add(data.getColor());
                entries.add(new PieEntry((float) data.getPercent()));
            }
        }
        // The centre shows the same two-decimal total as the hint, with the number enlarged 1.3
        // times and bold, followed by 元.
        pieChart.setCenterText(SpannableStringUtils.getBuilder(JygjUtil.parerDoubleTwoPoint(total)).setProportion(1.3f).setBold().append("元").create());
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawValues(false);
        dataSet.setColors(colors);
        pieChart.setData(new PieData(dataSet));
        // Clears any slice highlighted for the previous data set before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        incomeAdapter.setNewData(interestDatas);
    }
}
