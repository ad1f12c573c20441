/*
 * Binds CheckSuccessDialog's three text views and its share button from a root view, and releases
 * them on unbind. The one-argument constructor uses the dialog window's decor view as that root,
 * so the content must already be set when binding happens. Taps on btnShare reach onViewClicked
 * through a debouncing listener.
 */
package com.syvavex.app.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class CheckSuccessDialog_ViewBinding implements Unbinder {
  private CheckSuccessDialog target;

  /**
   * Kept so that unbind can detach the click listener from the share button.
   */
  private View view2131296411;

  @UiThread
  public CheckSuccessDialog_ViewBinding(CheckSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckSuccessDialog_ViewBinding(final CheckSuccessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // mismatch fails here at bind time.
    target.sumText = Utils.findRequiredViewAsType(source, R.id.sumText, "field 'sumText'", TextView.class);
    target.redText = Utils.findRequiredViewAsType(source, R.id.redText, "field 'redText'", TextView.class);
    target.cashText = Utils.findRequiredViewAsType(source, R.id.cashText, "field 'cashText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    view2131296411 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onViewClicked once.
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
    CheckSuccessDialog target = this.target;
    // A second unbind throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumText = null;
    target.redText = null;
    target.cashText = null;

    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
