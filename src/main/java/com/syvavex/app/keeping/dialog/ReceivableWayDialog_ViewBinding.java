/*
 * Sends taps on the cycle, general and cancel views of the dialog to its single onViewClicked
 * method, which tells them apart by the view passed in. Unbind removes all three listeners. The
 * views are only looked up, never stored on the dialog, so the dialog has no view fields of its
 * own to clear.
 */
package com.syvavex.app.keeping.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class ReceivableWayDialog_ViewBinding implements Unbinder {
  private ReceivableWayDialog target;

  /**
   * Held here so unbind can detach the listener later; the anonymous listener keeps a reference to
   * the dialog, so leaving it attached keeps the dialog reachable.
   */
  private View viewCycleReceivable;

  private View viewGeneralReceivable;

  private View viewCancel;

  /**
   * Uses the dialog window's decor view as the root, so the content view must exist before
   * binding.
   */
  @UiThread
  public ReceivableWayDialog_ViewBinding(ReceivableWayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceivableWayDialog_ViewBinding(final ReceivableWayDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no cycle_receivable view, so a missing view is
    // reported here rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.cycle_receivable, "method 'onViewClicked'");
    viewCycleReceivable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.general_receivable, "method 'onViewClicked'");
    viewGeneralReceivable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After the null check, target is cleared first, so any later call throws and the cleanup below
   * runs at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCycleReceivable.setOnClickListener(null);
    viewCycleReceivable = null;
    viewGeneralReceivable.setOnClickListener(null);
    viewGeneralReceivable = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
