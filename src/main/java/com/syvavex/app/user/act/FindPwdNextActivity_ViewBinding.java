/*
 * Binds the two password fields and the submit button of FindPwdNextActivity, and routes the
 * button's clicks to the activity's no-argument onViewClicked; unbind undoes both the field
 * assignments and the listener.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class FindPwdNextActivity_ViewBinding implements Unbinder {
  private FindPwdNextActivity target;

  private View btnLoginView;

  @UiThread
  public FindPwdNextActivity_ViewBinding(FindPwdNextActivity target) {
    // The content view must be set first, because every lookup below searches the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdNextActivity_ViewBinding(final FindPwdNextActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", XEditText.class);
    target.etPwdRepeat = Utils.findRequiredViewAsType(source, R.id.etPwdRepeat, "field 'etPwdRepeat'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", SuperButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most bindings here, this one does not pass on the clicked view, so the activity
        // method must take no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdNextActivity target = this.target;
    // A second unbind call finds the target already null and throws, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPwdRepeat = null;
    target.btnLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
