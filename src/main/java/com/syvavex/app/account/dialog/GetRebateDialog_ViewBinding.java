/*
 * Connects GetRebateDialog to its views. Three service views are both fields and click targets,
 * while btnKnow is a click target only. Each of the four forwards to the same onViewClicked with
 * the tapped view. unbind clears the fields, removes every listener and refuses a second run.
 */
package com.syvavex.app.account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class GetRebateDialog_ViewBinding implements Unbinder {
  private GetRebateDialog target;

  private View viewComServer;

  private View viewWechatServer;

  private View viewQqServer;

  private View viewBtnKnow;

  /**
   * There is only a two-argument constructor, so the caller must supply the root view to search.
   */
  @UiThread
  public GetRebateDialog_ViewBinding(final GetRebateDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comServer, "field 'comServer' and method 'onViewClicked'");
    // The view already found for the click binding is reused, and castView throws at once if it is
    // not a TextView, instead of failing later on a cast.
    target.comServer = Utils.castView(view, R.id.comServer, "field 'comServer'", TextView.class);
    viewComServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single onViewClicked tell the four sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatServer, "field 'wechatServer' and method 'onViewClicked'");
    target.wechatServer = Utils.castView(view, R.id.wechatServer, "field 'wechatServer'", TextView.class);
    viewWechatServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqServer, "field 'qqServer' and method 'onViewClicked'");
    target.qqServer = Utils.castView(view, R.id.qqServer, "field 'qqServer'", TextView.class);
    viewQqServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnKnow is bound only for clicks; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.btnKnow, "method 'onViewClicked'");
    viewBtnKnow = view;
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
    GetRebateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then each listener is removed and its reference dropped, so
    // nothing here still points at the dialog.
    target.comServer = null;
    target.wechatServer = null;
    target.qqServer = null;

    viewComServer.setOnClickListener(null);
    viewComServer = null;
    viewWechatServer.setOnClickListener(null);
    viewWechatServer = null;
    viewQqServer.setOnClickListener(null);
    viewQqServer = null;
    viewBtnKnow.setOnClickListener(null);
    viewBtnKnow = null;
  }
}
