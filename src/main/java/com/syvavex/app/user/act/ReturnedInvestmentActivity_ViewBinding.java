/*
 * Connects ReturnedInvestmentActivity's mDropDownMenu field to the view with id dropDownMenu and
 * clears it again on unbind. The one-argument constructor searches the window's decor view. The
 * lookup throws if that view is missing or is not a DropDownMenu, so the layout must contain it.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;
import com.yyydjk.library.DropDownMenu;

public class ReturnedInvestmentActivity_ViewBinding implements Unbinder {
  private ReturnedInvestmentActivity target;

  @UiThread
  public ReturnedInvestmentActivity_ViewBinding(ReturnedInvestmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnedInvestmentActivity_ViewBinding(ReturnedInvestmentActivity target, View source) {
    this.target = target;

    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnedInvestmentActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the menu view; anything using mDropDownMenu after unbind
    // finds null.
    target.mDropDownMenu = null;
  }
}
