/*
 * Assigns LoanFragment's RecyclerView field from the view with id recycler_list under the given
 * root, and fails when that view is missing or of the wrong type. unbind clears the field and the
 * target, and throws if the bindings were already cleared.
 */
package com.syvavex.app.rebate.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class LoanFragment_ViewBinding implements Unbinder {
  private LoanFragment target;

  @UiThread
  public LoanFragment_ViewBinding(LoanFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
