/*
 * Connects a budget-editing dialog's views to its fields. The constructor finds three views in the
 * dialog and routes both buttons to onViewClicked, and unbind clears all of this exactly once. If
 * a view is missing or has the wrong type, binding fails with IllegalStateException.
 */
package com.syvavex.app.life.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.syvavex.app.life.R;

public class EditMonthBudgetDialog_ViewBinding implements Unbinder {
  private EditMonthBudgetDialog target;

  private View viewBtnOk;

  private View viewBtnCancel;

  @UiThread
  public EditMonthBudgetDialog_ViewBinding(EditMonthBudgetDialog target) {
    // A dialog has no root view passed in, so views are searched under its window's decor view.
    // The window must already have its content set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMonthBudgetDialog_ViewBinding(final EditMonthBudgetDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lastMonthPay = Utils.findRequiredViewAsType(source, R.id.lastMonthPay, "field 'lastMonthPay'", TextView.class);
    target.moneyAmount = Utils.findRequiredViewAsType(source, R.id.moneyAmount, "field 'moneyAmount'", XEditText.class);
    // The OK and Cancel buttons share one handler, which gets the clicked view so it can tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    viewBtnOk = view;
    // DebouncingOnClickListener drops a click while an earlier debounced click's re-enable is
    // still waiting on the main thread, so a double tap fires only once.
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
    EditMonthBudgetDialog target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.lastMonthPay = null;
    target.moneyAmount = null;

    // The listeners are removed so the buttons stop holding a reference to the dialog.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
