/*
 * Binds the fragment's recyclerView field to the ScrollRecycleView under the given root view, and
 * clears that field on unbind. A binding can be unbound only once.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;
import com.syvavex.app.widget.ScrollRecycleView;

public class LifeItemFragment_ViewBinding implements Unbinder {
  private LifeItemFragment target;

  @UiThread
  public LifeItemFragment_ViewBinding(LifeItemFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the layout has no view with this id or
    // the view is not a ScrollRecycleView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", ScrollRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
