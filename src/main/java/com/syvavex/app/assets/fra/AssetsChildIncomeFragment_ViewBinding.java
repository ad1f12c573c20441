/*
 * Binds AssetsChildIncomeFragment's hint text, pie chart and tag recycler view from its root view
 * and nulls them on unbind. Until binding runs those fields are null, which the fragment checks in
 * onSuccess before drawing.
 */
package com.syvavex.app.assets.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.syvavex.app.R;

public class AssetsChildIncomeFragment_ViewBinding implements Unbinder {
  private AssetsChildIncomeFragment target;

  @UiThread
  public AssetsChildIncomeFragment_ViewBinding(AssetsChildIncomeFragment target, View source) {
    this.target = target;

    // Every id must be present with a matching view type, or binding throws IllegalStateException
    // naming the field.
    target.incomeHint = Utils.findRequiredViewAsType(source, R.id.incomeHint, "field 'incomeHint'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.pieTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.pieTagRecyclerView, "field 'pieTagRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsChildIncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared so that a second unbind throws rather than nulling the fields twice.
    this.target = null;

    target.incomeHint = null;
    target.pieChart = null;
    target.pieTagRecyclerView = null;
  }
}
