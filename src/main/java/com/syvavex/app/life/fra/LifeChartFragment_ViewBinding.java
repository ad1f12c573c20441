/*
 * Binds LifeChartFragment's annotated fields to views in a given layout and wires its click
 * handler. The constructor looks up each id in source, casts the view to the field's type and
 * stores it on the target. The two clickable views also get a debouncing listener that calls
 * onViewClicked, and both are kept so unbind can detach them. unbind then clears every field and
 * both listeners, and may be called only once.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.MultipleStatusView;
import com.syvavex.app.life.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LifeChartFragment_ViewBinding implements Unbinder {
  private LifeChartFragment target;

  /**
   * Holds the changeBook view so unbind can remove its listener.
   */
  private View view2131296478;

  /**
   * Holds the exit view so unbind can remove its listener.
   */
  private View view2131296617;

  @UiThread
  public LifeChartFragment_ViewBinding(final LifeChartFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found, and its message includes the quoted
    // description.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    view = Utils.findRequiredView(source, R.id.changeBook, "field 'changeBook' and method 'onViewClicked'");
    target.changeBook = Utils.castView(view, R.id.changeBook, "field 'changeBook'", LinearLayout.class);
    view2131296478 = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentBook = Utils.findRequiredViewAsType(source, R.id.current_book, "field 'currentBook'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", LinearLayout.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lifechartMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'lifechartMultipleStatusView'", MultipleStatusView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
    target.moneyTypeIndicator = Utils.findRequiredViewAsType(source, R.id.money_type_indicator, "field 'moneyTypeIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeChartFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds these views.
    target.titleLayout = null;
    target.changeBook = null;
    target.currentBook = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.exit = null;
    target.lifechartMultipleStatusView = null;
    target.titleContainer = null;
    target.moneyTypeIndicator = null;

    // Removing the listeners drops their reference back to the fragment.
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
