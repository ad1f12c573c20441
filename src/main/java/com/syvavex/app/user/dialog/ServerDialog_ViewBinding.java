/*
 * Makes four views of ServerDialog, with ids qq, phone, weixin and weixinNum, call the dialog's
 * onViewClicked with the tapped view. No dialog fields are assigned, so unbind has nothing to
 * clear on the dialog and only detaches the four listeners kept here.
 */
package com.syvavex.app.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class ServerDialog_ViewBinding implements Unbinder {
  private ServerDialog target;

  private View qqView;

  private View phoneView;

  private View weixinView;

  private View weixinNumView;

  @UiThread
  public ServerDialog_ViewBinding(ServerDialog target) {
    // This uses the dialog window's decor view, so the dialog's content must be set before it
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerDialog_ViewBinding(final ServerDialog target, View source) {
    this.target = target;

    View view;
    // These are method-only bindings: each view is found, kept in a field of this class for
    // unbind, and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all four views, so it must branch on the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinNum, "method 'onViewClicked'");
    weixinNumView = view;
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
    ServerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the target first makes a second unbind throw; the listeners are then removed so the
    // views no longer reference the dialog.
    qqView.setOnClickListener(null);
    qqView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    weixinNumView.setOnClickListener(null);
    weixinNumView = null;
  }
}
