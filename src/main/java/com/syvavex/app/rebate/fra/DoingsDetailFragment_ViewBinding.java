/*
 * Finds the view with id recycler_list under the given root and assigns it to
 * DoingsDetailFragment's RecyclerView field, throwing if it is absent or not a RecyclerView.
 * unbind nulls the field and its own target, so a second unbind throws IllegalStateException.
 */
package com.syvavex.app.rebate.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class DoingsDetailFragment_ViewBinding implements Unbinder {
  private DoingsDetailFragment target;

  @UiThread
  public DoingsDetailFragment_ViewBinding(DoingsDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoingsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
