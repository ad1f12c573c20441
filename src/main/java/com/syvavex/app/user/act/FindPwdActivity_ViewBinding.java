/*
 * Wires FindPwdActivity to its layout by finding two text fields and two clickable buttons and
 * storing them on the activity. Both buttons forward clicks to the activity's onViewClicked with
 * the clicked view, so that method tells them apart by view. The binding also keeps the two click
 * views itself, so unbind can detach their listeners after nulling the activity's fields.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.CountDownButton;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View btnLoginView;

  private View countDownBtnView;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    // This overload searches from the window's decor view, so it works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", XEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", SuperButton.class);
    btnLoginView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countDownBtn, "field 'countDownBtn' and method 'onViewClicked'");
    target.countDownBtn = Utils.castView(view, R.id.countDownBtn, "field 'countDownBtn'", CountDownButton.class);
    countDownBtnView = view;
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
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnLogin = null;
    target.countDownBtn = null;

    // Detaching the listeners stops the views from reaching the anonymous classes, which hold the
    // activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    countDownBtnView.setOnClickListener(null);
    countDownBtnView = null;
  }
}
