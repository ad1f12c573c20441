/*
 * Finds each view of PlatformDetailActivity's layout, stores it in the matching activity field,
 * and sets click handlers on getRebate and btnOk. unbind undoes both steps. Every lookup is
 * required: a missing id or a view of the wrong type throws, naming the field in the message. The
 * two clickable views are also kept in this object, so unbind can detach their listeners after the
 * activity's fields have been cleared.
 */
package com.syvavex.app.account.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.robinhood.ticker.TickerView;

public class PlatformDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks that the bindings are already cleared.
   */
  private PlatformDetailActivity target;

  /**
   * Kept only so unbind can remove the getRebate click listener.
   */
  private View view2131296639;

  /**
   * Kept only so unbind can remove the btnOk click listener.
   */
  private View view2131296408;

  @UiThread
  public PlatformDetailActivity_ViewBinding(PlatformDetailActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformDetailActivity_ViewBinding(final PlatformDetailActivity target, View source) {
    this.target = target;

    View view;
    target.waitGetIntrestAndPrincipal = Utils.findRequiredViewAsType(source, R.id.waitGetIntrestAndPrincipal, "field 'waitGetIntrestAndPrincipal'", TickerView.class);
    target.waitGetPrincipal = Utils.findRequiredViewAsType(source, R.id.waitGetPrincipal, "field 'waitGetPrincipal'", TextView.class);
    target.waitGetIntrest = Utils.findRequiredViewAsType(source, R.id.waitGetIntrest, "field 'waitGetIntrest'", TextView.class);
    target.waitYearRate = Utils.findRequiredViewAsType(source, R.id.waitYearRate, "field 'waitYearRate'", TextView.class);
    target.manageFee = Utils.findRequiredViewAsType(source, R.id.manageFee, "field 'manageFee'", TextView.class);
    target.rebateReward = Utils.findRequiredViewAsType(source, R.id.rebateReward, "field 'rebateReward'", TextView.class);
    target.discountReward = Utils.findRequiredViewAsType(source, R.id.discountReward, "field 'discountReward'", TextView.class);
    target.productDateInfo = Utils.findRequiredViewAsType(source, R.id.productDateInfo, "field 'productDateInfo'", TextView.class);
    target.backMoneyAlarm = Utils.findRequiredViewAsType(source, R.id.backMoneyAlarm, "field 'backMoneyAlarm'", TextView.class);
    target.backedIntrestAndPrincipal = Utils.findRequiredViewAsType(source, R.id.backedIntrestAndPrincipal, "field 'backedIntrestAndPrincipal'", TextView.class);
    target.notBackIntrestAndPrincipal = Utils.findRequiredViewAsType(source, R.id.notBackIntrestAndPrincipal, "field 'notBackIntrestAndPrincipal'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.getedRebateLayout = Utils.findRequiredViewAsType(source, R.id.getedRebateLayout, "field 'getedRebateLayout'", LinearLayout.class);
    target.waitGetIntrestAndPrincipalOther = Utils.findRequiredViewAsType(source, R.id.waitGetIntrestAndPrincipalOther, "field 'waitGetIntrestAndPrincipalOther'", TickerView.class);
    target.getedRebate = Utils.findRequiredViewAsType(source, R.id.getedRebate, "field 'getedRebate'", TickerView.class);
    // getRebate is found as a plain View first, because the same reference is needed both for the
    // cast field and for the listener.
    view = Utils.findRequiredView(source, R.id.getRebate, "field 'getRebate' and method 'onViewClicked'");
    target.getRebate = Utils.castView(view, R.id.getRebate, "field 'getRebate'", LinearLayout.class);
    view2131296639 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding a click to onViewClicked, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waitGetIntrestAndPrincipalKey = Utils.findRequiredViewAsType(source, R.id.waitGetIntrestAndPrincipalKey, "field 'waitGetIntrestAndPrincipalKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remarkLayout, "field 'remarkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformDetailActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitGetIntrestAndPrincipal = null;
    target.waitGetPrincipal = null;
    target.waitGetIntrest = null;
    target.waitYearRate = null;
    target.manageFee = null;
    target.rebateReward = null;
    target.discountReward = null;
    target.productDateInfo = null;
    target.backMoneyAlarm = null;
    target.backedIntrestAndPrincipal = null;
    target.notBackIntrestAndPrincipal = null;
    target.mRecyclerView = null;
    target.getedRebateLayout = null;
    target.waitGetIntrestAndPrincipalOther = null;
    target.getedRebate = null;
    target.getRebate = null;
    target.waitGetIntrestAndPrincipalKey = null;
    target.btnOk = null;
    target.bottomLayout = null;
    target.remark = null;
    target.remarkLayout = null;

    // Detaching the listeners stops the views from calling onViewClicked on an activity whose
    // fields are now null.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
