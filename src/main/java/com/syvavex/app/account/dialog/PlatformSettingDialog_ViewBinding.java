/*
 * Connects PlatformSettingDialog to its delete, edit and cancel views. Each tap forwards the
 * tapped view to one onViewClicked. No fields are filled, so unbind just detaches the three
 * listeners, and it throws when called a second time.
 */
package com.syvavex.app.account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class PlatformSettingDialog_ViewBinding implements Unbinder {
  private PlatformSettingDialog target;

  private View viewDeleteBtn;

  private View viewEditBtn;

  private View view2131296467;

  @UiThread
  public PlatformSettingDialog_ViewBinding(PlatformSettingDialog target) {
    // The decor view is the root, so the dialog's content must exist before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformSettingDialog_ViewBinding(final PlatformSettingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'onViewClicked'");
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editBtn, "method 'onViewClicked'");
    viewEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    // view2131296467 keeps the cancel view for unbind.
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
    PlatformSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // dialog.
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
