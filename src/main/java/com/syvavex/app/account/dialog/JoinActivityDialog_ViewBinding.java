/*
 * Connects JoinActivityDialog to four tappable views: noJoin, firstRebate, mutiRebate and cancel.
 * Each forwards the tapped view to one onViewClicked. No fields are filled, so unbind only removes
 * the listeners and forgets the views, and it throws if run twice.
 */
package com.syvavex.app.account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class JoinActivityDialog_ViewBinding implements Unbinder {
  private JoinActivityDialog target;

  private View viewNoJoin;

  private View viewFirstRebate;

  private View viewMutiRebate;

  private View view2131296467;

  @UiThread
  public JoinActivityDialog_ViewBinding(JoinActivityDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set, or a
    // missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivityDialog_ViewBinding(final JoinActivityDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its description string ends up in that
    // message.
    view = Utils.findRequiredView(source, R.id.noJoin, "method 'onViewClicked'");
    viewNoJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firstRebate, "method 'onViewClicked'");
    viewFirstRebate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mutiRebate, "method 'onViewClicked'");
    viewMutiRebate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    // view2131296467 holds the cancel view and is unbound like the others.
    view2131296467 = view;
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
    JoinActivityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before the reference is nulled, because the anonymous listener
    // holds the dialog.
    viewNoJoin.setOnClickListener(null);
    viewNoJoin = null;
    viewFirstRebate.setOnClickListener(null);
    viewFirstRebate = null;
    viewMutiRebate.setOnClickListener(null);
    viewMutiRebate = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
