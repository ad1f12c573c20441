/*
 * Looks up each of the fragment's chart-screen views by resource id in the given root view, casts
 * it to its expected widget type and stores it in the matching fragment field. unbind() later
 * clears those same fields. A binding instance can be unbound once; a second call throws.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.lib.widget.MultipleStatusView;
import com.github.mikephil.charting.charts.LineChart;
import com.syvavex.app.life.R;

public class LifeChartGrandChildFragment_ViewBinding implements Unbinder {
  private LifeChartGrandChildFragment target;

  @UiThread
  public LifeChartGrandChildFragment_ViewBinding(LifeChartGrandChildFragment target,
      View source) {
    // The target is kept only so that unbind() can find the fragment whose fields it has to clear.
    this.target = target;

    // Each lookup fails fast when the id is missing from the inflated layout or holds a different
    // widget type; the quoted field name goes into that error message.
    target.totalOutlayAmount = Utils.findRequiredViewAsType(source, R.id.total_outlay_amount, "field 'totalOutlayAmount'", TextView.class);
    target.averOutlayAmount = Utils.findRequiredViewAsType(source, R.id.aver_outlay_amount, "field 'averOutlayAmount'", TextView.class);
    target.total_amount_key = Utils.findRequiredViewAsType(source, R.id.total_amount_key, "field 'total_amount_key'", TextView.class);
    target.rank_key = Utils.findRequiredViewAsType(source, R.id.rank_key, "field 'rank_key'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.childMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.childMultipleStatusView, "field 'childMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeChartGrandChildFragment target = this.target;
    // A null target means unbind() already ran, so calling it twice is treated as an error rather
    // than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalOutlayAmount = null;
    target.averOutlayAmount = null;
    target.total_amount_key = null;
    target.rank_key = null;
    target.recyclerView = null;
    target.mChart = null;
    target.childMultipleStatusView = null;
  }
}
