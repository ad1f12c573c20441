/*
 * Binds a book-creation fragment's name field and its button under the given root view, and routes
 * the button's clicks to onViewClicked. unbind undoes this and may run only once.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.life.R;

public class BuildBookFragment_ViewBinding implements Unbinder {
  private BuildBookFragment target;

  private View viewBtnLogin;

  @UiThread
  public BuildBookFragment_ViewBinding(final BuildBookFragment target, View source) {
    this.target = target;

    View view;
    target.etBookName = Utils.findRequiredViewAsType(source, R.id.etBookName, "field 'etBookName'", XEditText.class);
    // One view is both stored as a SuperButton field and given the click listener. castView throws
    // IllegalStateException if that view is of another type.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", SuperButton.class);
    viewBtnLogin = view;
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
    BuildBookFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBookName = null;
    target.btnLogin = null;

    // Detaching the listener stops clicks from reaching a fragment whose view fields are already
    // null.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
