/*
 * Binds the two value labels of ReciveMoneyMainActivity and makes the bindAli and bindWx views
 * call the activity's onViewClicked with the tapped view. Those two views get no fields on the
 * activity and only this binding keeps them, so unbind can strip their listeners after clearing
 * the labels.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class ReciveMoneyMainActivity_ViewBinding implements Unbinder {
  private ReciveMoneyMainActivity target;

  private View bindAliView;

  private View bindWxView;

  @UiThread
  public ReciveMoneyMainActivity_ViewBinding(ReciveMoneyMainActivity target) {
    // All lookups begin at the window's decor view, so this works only once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReciveMoneyMainActivity_ViewBinding(final ReciveMoneyMainActivity target, View source) {
    this.target = target;

    View view;
    target.aliValue = Utils.findRequiredViewAsType(source, R.id.aliValue, "field 'aliValue'", TextView.class);
    target.wxValue = Utils.findRequiredViewAsType(source, R.id.wxValue, "field 'wxValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bindAli, "method 'onViewClicked'");
    bindAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, so the activity tells the two taps apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindWx, "method 'onViewClicked'");
    bindWxView = view;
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
    ReciveMoneyMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliValue = null;
    target.wxValue = null;

    // Removing the listeners releases the views' references to the activity.
    bindAliView.setOnClickListener(null);
    bindAliView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
  }
}
