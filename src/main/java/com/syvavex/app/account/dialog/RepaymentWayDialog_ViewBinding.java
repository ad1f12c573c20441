/*
 * Connects RepaymentWayDialog to four tappable views: expireBackWithInterest, equalInterest,
 * monthInterest and cancel. Each tap forwards the tapped view to one onViewClicked, which can tell
 * them apart by id. No fields are set, so unbind only detaches the listeners and forgets the
 * views, and it throws if run twice.
 */
package com.syvavex.app.account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class RepaymentWayDialog_ViewBinding implements Unbinder {
  private RepaymentWayDialog target;

  private View viewExpireBackWithInterest;

  private View viewEqualInterest;

  private View viewMonthInterest;

  private View view2131296467;

  @UiThread
  public RepaymentWayDialog_ViewBinding(RepaymentWayDialog target) {
    // Searches the dialog window's decor view, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentWayDialog_ViewBinding(final RepaymentWayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the method in its message.
    view = Utils.findRequiredView(source, R.id.expireBackWithInterest, "method 'onViewClicked'");
    viewExpireBackWithInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equalInterest, "method 'onViewClicked'");
    viewEqualInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthInterest, "method 'onViewClicked'");
    viewMonthInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    // view2131296467 holds the cancel view.
    view2131296467 = view;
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
    RepaymentWayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    viewExpireBackWithInterest.setOnClickListener(null);
    viewExpireBackWithInterest = null;
    viewEqualInterest.setOnClickListener(null);
    viewEqualInterest = null;
    viewMonthInterest.setOnClickListener(null);
    viewMonthInterest = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
