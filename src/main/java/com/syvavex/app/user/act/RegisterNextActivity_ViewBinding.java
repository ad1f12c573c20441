/*
 * Connects RegisterNextActivity to a phone label, a code field and two buttons, btnNext and
 * countDownBtn. Both buttons call the activity's onViewClicked with the tapped view. The binding
 * keeps the two clickable views itself, so that unbind can detach their listeners after clearing
 * the four activity fields.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.CountDownButton;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class RegisterNextActivity_ViewBinding implements Unbinder {
  private RegisterNextActivity target;

  private View btnNextView;

  private View countDownBtnView;

  @UiThread
  public RegisterNextActivity_ViewBinding(RegisterNextActivity target) {
    // Lookups search the window's decor view, so this is valid only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNextActivity_ViewBinding(final RegisterNextActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", SuperButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countDownBtn, "field 'countDownBtn' and method 'onViewClicked'");
    // countDownBtn must be a CountDownButton in the layout, or castView throws; no countdown
    // starts here, and the binding only forwards the click.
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
    RegisterNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;
    target.countDownBtn = null;
    target.btnNext = null;

    // Listeners are removed before the references so that the views stop pointing at the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    countDownBtnView.setOnClickListener(null);
    countDownBtnView = null;
  }
}
