/*
 * Assigns BankFragment's RecyclerView field from the view with id recycler_list under the given
 * root, and fails if that view is missing or of another type. unbind clears the field and the
 * target, and throws if it is called a second time.
 */
package com.syvavex.app.rebate.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class BankFragment_ViewBinding implements Unbinder {
  private BankFragment target;

  @UiThread
  public BankFragment_ViewBinding(BankFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
