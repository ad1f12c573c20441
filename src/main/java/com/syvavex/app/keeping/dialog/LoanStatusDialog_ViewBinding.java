/*
 * Sends taps on the dialog's backed and cancel buttons to its one onViewClicked method, which must
 * tell the two apart by the view it receives. Unbind detaches both listeners. Each listener drops
 * rapid repeat taps before forwarding them.
 */
package com.syvavex.app.keeping.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class LoanStatusDialog_ViewBinding implements Unbinder {
  private LoanStatusDialog target;

  /**
   * Kept only so unbind can remove the listener; the dialog itself has no field for this view.
   */
  private View viewBacked;

  private View viewCancel;

  /**
   * Searches from the dialog window's decor view, so the dialog's content must be set first.
   */
  @UiThread
  public LoanStatusDialog_ViewBinding(LoanStatusDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanStatusDialog_ViewBinding(final LoanStatusDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backed, "method 'onViewClicked'");
    viewBacked = view;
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
   * No dialog fields were bound, so only the target reference is cleared; a second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBacked.setOnClickListener(null);
    viewBacked = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
