/*
 * Wires LoginDialog to the view passed in. A phone field, a code field and a status image are
 * stored, and the btnCode and btnLogin buttons are stored and set to call the dialog's
 * onViewClicked with the tapped view. This binding has no decor-view overload, so the caller must
 * supply the root view that holds these ids. unbind clears the five dialog fields and then
 * detaches both listeners.
 */
package com.syvavex.app.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.CountDownButton;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View btnCodeView;

  private View btnLoginView;

  @UiThread
  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", XEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", XEditText.class);
    target.loginStatus = Utils.findRequiredViewAsType(source, R.id.loginStatus, "field 'loginStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onViewClicked'");
    // btnCode must be a CountDownButton in the layout, otherwise castView throws with the quoted
    // field name.
    target.btnCode = Utils.castView(view, R.id.btnCode, "field 'btnCode'", CountDownButton.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", SuperButton.class);
    btnLoginView = view;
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
    LoginDialog target = this.target;
    // A second unbind throws here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnCode = null;
    target.etCode = null;
    target.btnLogin = null;
    target.loginStatus = null;

    // Detaching the listeners keeps the views from holding the dialog after unbind.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
