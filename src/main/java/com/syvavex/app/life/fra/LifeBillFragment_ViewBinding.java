/*
 * Binds the bill fragment's title views and two click targets under the given root. exit_act is
 * both a field and clickable, while changeMonth is only clickable; both call onViewClicked.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;

public class LifeBillFragment_ViewBinding implements Unbinder {
  private LifeBillFragment target;

  private View viewChangeMonth;

  private View viewExitAct;

  @UiThread
  public LifeBillFragment_ViewBinding(final LifeBillFragment target, View source) {
    this.target = target;

    View view;
    // This id must be a TextView in this layout; otherwise the lookup throws
    // IllegalStateException.
    target.current_month = Utils.findRequiredViewAsType(source, R.id.current_month, "field 'current_month'", TextView.class);
    // titleLayout is kept as a plain View, so no type check is made on it.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    view = Utils.findRequiredView(source, R.id.exit_act, "field 'exit_act' and method 'onViewClicked'");
    // castView checks that the view already found is a LinearLayout before storing it.
    target.exit_act = Utils.castView(view, R.id.exit_act, "field 'exit_act'", LinearLayout.class);
    viewExitAct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeMonth, "method 'onViewClicked'");
    viewChangeMonth = view;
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
    LifeBillFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current_month = null;
    target.titleLayout = null;
    target.exit_act = null;

    // The listeners are detached in a different order from the one they were set in; each is
    // independent, so the order has no effect.
    viewChangeMonth.setOnClickListener(null);
    viewChangeMonth = null;
    viewExitAct.setOnClickListener(null);
    viewExitAct = null;
  }
}
