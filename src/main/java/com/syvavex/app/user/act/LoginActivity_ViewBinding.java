/*
 * Connects LoginActivity to its layout by finding nine views into the activity's fields and
 * hooking four clickable views to its onViewClicked. All four listeners pass the clicked view, so
 * one handler serves every button and must branch on the view. The view with id btnWxLogin gets a
 * listener but no field. unbind reverses both steps: it nulls the fields on the activity and
 * detaches the listeners held here.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of the four View fields keeps a clicked view so that unbind can remove its listener, even
   * when the activity has no field for that view.
   */
  private View btnLoginView;

  private View btnWxLoginView;

  private View tvFindPwdView;

  private View tvRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // This overload searches the decor view, so call it only after setContentView; a missing id
    // throws immediately.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", XEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", XEditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.cvPhone = Utils.findRequiredViewAsType(source, R.id.cvPhone, "field 'cvPhone'", LinearLayout.class);
    target.cvPwd = Utils.findRequiredViewAsType(source, R.id.cvPwd, "field 'cvPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", SuperButton.class);
    btnLoginView = view;
    // Clicks go through a debouncing listener, so quick repeat taps on the same button reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a method is bound here, so the error text names no field and only btnWxLoginView keeps
    // this view.
    view = Utils.findRequiredView(source, R.id.btnWxLogin, "method 'onViewClicked'");
    btnWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFindPwd, "field 'tvFindPwd' and method 'onViewClicked'");
    target.tvFindPwd = Utils.castView(view, R.id.tvFindPwd, "field 'tvFindPwd'", TextView.class);
    tvFindPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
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
    // The target is copied and cleared before any other step, so a repeated unbind fails fast
    // instead of touching released views.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvFindPwd = null;
    target.container = null;
    target.ivLogo = null;
    target.cvPhone = null;
    target.cvPwd = null;

    // Each stored view loses its listener, which references the activity, before the stored
    // reference is dropped.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnWxLoginView.setOnClickListener(null);
    btnWxLoginView = null;
    tvFindPwdView.setOnClickListener(null);
    tvFindPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
