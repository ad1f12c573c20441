/*
 * Connects SetupPwdActivity's view fields to the layout and routes OK-button clicks to
 * onViewClicked. unbind undoes all of this. The one-argument constructor searches from the
 * activity's window decor view. Required-view lookups throw if an id is absent or the view has the
 * wrong type, so a layout without these ids fails at bind time rather than later.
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

public class SetupPwdActivity_ViewBinding implements Unbinder {
  private SetupPwdActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View btnOkView;

  @UiThread
  public SetupPwdActivity_ViewBinding(SetupPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupPwdActivity_ViewBinding(final SetupPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", XEditText.class);
    target.etRepeatNewPwd = Utils.findRequiredViewAsType(source, R.id.etRepeatNewPwd, "field 'etRepeatNewPwd'", XEditText.class);
    // A single lookup serves both the btnOk field and the click hook.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    btnOkView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupPwdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPwd = null;
    target.etRepeatNewPwd = null;
    target.btnOk = null;

    // Detaches the listener so the button no longer holds the activity through the anonymous
    // class.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
