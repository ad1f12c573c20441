/*
 * Connects EditReciveMoneyActivity's annotated fields to views found by id under source; the
 * one-argument constructor uses the activity's decor view. The required-view helpers throw when an
 * id is missing or the view has the wrong type. btnOK also gets a debouncing click listener, which
 * drops rapid repeat clicks before calling onViewClicked. unbind nulls every bound field, removes
 * the listener and clears target. A second unbind call throws IllegalStateException.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class EditReciveMoneyActivity_ViewBinding implements Unbinder {
  private EditReciveMoneyActivity target;

  private View btnOKView;

  @UiThread
  public EditReciveMoneyActivity_ViewBinding(EditReciveMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReciveMoneyActivity_ViewBinding(final EditReciveMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", XEditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.etRealName, "field 'etRealName'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", SuperButton.class);
    // The view is kept so that unbind can remove its click listener after target's fields have
    // been cleared.
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.accountKey = Utils.findRequiredViewAsType(source, R.id.accountKey, "field 'accountKey'", TextView.class);
    target.accountNameKey = Utils.findRequiredViewAsType(source, R.id.accountNameKey, "field 'accountNameKey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReciveMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etRealName = null;
    target.btnOK = null;
    target.accountKey = null;
    target.accountNameKey = null;

    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
