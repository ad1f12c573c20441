/*
 * Connects the add-book button under the given root view to the fragment's onViewClicked, passing
 * along the clicked view, and removes that listener on unbind.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;

public class MineBookFragment_ViewBinding implements Unbinder {
  private MineBookFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment has no field for this button.
   */
  private View viewAddBookBtn;

  @UiThread
  public MineBookFragment_ViewBinding(final MineBookFragment target, View source) {
    this.target = target;

    View view;
    // R.id.addBookBtn is the literal 2131296391 of @OnClick (res/values/public.xml).
    view = Utils.findRequiredView(source, R.id.addBookBtn, "method 'onViewClicked'");
    viewAddBookBtn = view;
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
    // Nulling target first means a second unbind throws here, before it can touch the already
    // cleared button reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAddBookBtn.setOnClickListener(null);
    viewAddBookBtn = null;
  }
}
