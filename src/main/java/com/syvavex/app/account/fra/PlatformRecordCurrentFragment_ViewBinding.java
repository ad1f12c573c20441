/*
 * Connects PlatformRecordCurrentFragment to its inflated layout. The constructor looks up the two
 * XEditText fields and the SuperButton by id in source and writes them into the target, then
 * routes button clicks through a DebouncingOnClickListener to target.onViewClicked(). unbind
 * reverses this and may run only once.
 */
package com.syvavex.app.account.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class PlatformRecordCurrentFragment_ViewBinding implements Unbinder {
  private PlatformRecordCurrentFragment target;

  /**
   * Kept so unbind can detach the click listener from the same button view it was set on.
   */
  private View view2131296408;

  @UiThread
  public PlatformRecordCurrentFragment_ViewBinding(final PlatformRecordCurrentFragment target,
      View source) {
    this.target = target;

    View view;
    target.etInvestAmount = Utils.findRequiredViewAsType(source, R.id.etInvestAmount, "field 'etInvestAmount'", XEditText.class);
    target.etYearIncomeRate = Utils.findRequiredViewAsType(source, R.id.etYearIncomeRate, "field 'etYearIncomeRate'", XEditText.class);
    // The button is found once as a plain View so one reference can be cast into the field, stored
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformRecordCurrentFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is torn down exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInvestAmount = null;
    target.etYearIncomeRate = null;
    target.btnOk = null;

    // Clearing the listener drops the anonymous listener's hold on the fragment.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
