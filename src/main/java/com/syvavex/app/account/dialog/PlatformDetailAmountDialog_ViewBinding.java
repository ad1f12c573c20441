/*
 * Connects PlatformDetailAmountDialog to its layout. moneyAmount and title become TextView fields,
 * and btnOk and btnCancel forward taps to onViewClicked with the tapped view. unbind clears all of
 * this and throws if it was already run.
 */
package com.syvavex.app.account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class PlatformDetailAmountDialog_ViewBinding implements Unbinder {
  private PlatformDetailAmountDialog target;

  private View view2131296408;

  private View viewBtnCancel;

  @UiThread
  public PlatformDetailAmountDialog_ViewBinding(PlatformDetailAmountDialog target) {
    // Uses the dialog window's decor view as the root, so run it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformDetailAmountDialog_ViewBinding(final PlatformDetailAmountDialog target, View source) {
    this.target = target;

    View view;
    target.moneyAmount = Utils.findRequiredViewAsType(source, R.id.moneyAmount, "field 'moneyAmount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    // view2131296408 keeps the btnOk view so that unbind can detach its listener.
    view2131296408 = view;
    // The debouncing listener drops rapid repeat taps, so one double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformDetailAmountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the dialog from holding views after unbind.
    target.moneyAmount = null;
    target.title = null;

    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
