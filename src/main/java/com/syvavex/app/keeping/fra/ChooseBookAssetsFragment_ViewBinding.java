/*
 * Binds the recycler_list view to the fragment's recyclerList field at construction and clears the
 * field in unbind. unbind works once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.syvavex.app.keeping.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class ChooseBookAssetsFragment_ViewBinding implements Unbinder {
  private ChooseBookAssetsFragment target;

  @UiThread
  public ChooseBookAssetsFragment_ViewBinding(ChooseBookAssetsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_list view or that view is not a RecyclerView, and the
    // message names the field.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBookAssetsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field so that any further unbind call fails the null check.
    this.target = null;

    target.recyclerList = null;
  }
}
