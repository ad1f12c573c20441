/*
 * Binds the password field and register button of RegisterDoubleNextActivity, sends button clicks
 * to the activity's no-argument onViewClicked, and reverses both on unbind.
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

public class RegisterDoubleNextActivity_ViewBinding implements Unbinder {
  private RegisterDoubleNextActivity target;

  private View btnRegisterView;

  @UiThread
  public RegisterDoubleNextActivity_ViewBinding(RegisterDoubleNextActivity target) {
    // Lookups start at the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterDoubleNextActivity_ViewBinding(final RegisterDoubleNextActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", SuperButton.class);
    btnRegisterView = view;
    // The debouncing listener ignores quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, so onViewClicked here cannot tell which view fired it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterDoubleNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so calling unbind again throws instead of repeating
    // the cleanup.
    this.target = null;

    target.etPwd = null;
    target.btnRegister = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
