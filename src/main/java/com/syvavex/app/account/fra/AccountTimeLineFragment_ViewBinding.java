/*
 * Binds and releases the timeline fragment's list view. The constructor looks up the recycler by
 * id and sets it on the target, and unbind clears that field.
 */
package com.syvavex.app.account.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class AccountTimeLineFragment_ViewBinding implements Unbinder {
  private AccountTimeLineFragment target;

  @UiThread
  public AccountTimeLineFragment_ViewBinding(AccountTimeLineFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountTimeLineFragment target = this.target;
    // A second unbind throws because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
