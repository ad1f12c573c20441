/*
 * Connects PlatformDetailRepaymentWayDialog to five tappable views: rightTransfer,
 * advanceBackMoney, outOfData, hadBackMoeny and cancel. Every tap forwards the tapped view to the
 * same onViewClicked, which can branch on its id. No fields are assigned, so unbind only detaches
 * the listeners and drops the views, and a second call throws.
 */
package com.syvavex.app.account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class PlatformDetailRepaymentWayDialog_ViewBinding implements Unbinder {
  private PlatformDetailRepaymentWayDialog target;

  private View viewRightTransfer;

  private View viewAdvanceBackMoney;

  private View viewOutOfData;

  private View viewHadBackMoeny;

  private View view2131296467;

  @UiThread
  public PlatformDetailRepaymentWayDialog_ViewBinding(PlatformDetailRepaymentWayDialog target) {
    // Searches the window's decor view, so the dialog's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformDetailRepaymentWayDialog_ViewBinding(final PlatformDetailRepaymentWayDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw right away rather than leave a null to fail later.
    view = Utils.findRequiredView(source, R.id.rightTransfer, "method 'onViewClicked'");
    viewRightTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advanceBackMoney, "method 'onViewClicked'");
    viewAdvanceBackMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outOfData, "method 'onViewClicked'");
    viewOutOfData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hadBackMoeny, "method 'onViewClicked'");
    viewHadBackMoeny = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    // view2131296467 holds the cancel view.
    view2131296467 = view;
    // Debouncing drops quick repeated taps, so an option is not handled twice from one double tap.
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
    PlatformDetailRepaymentWayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the rest so that the check above rejects any later call.
    this.target = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the dialog.
    viewRightTransfer.setOnClickListener(null);
    viewRightTransfer = null;
    viewAdvanceBackMoney.setOnClickListener(null);
    viewAdvanceBackMoney = null;
    viewOutOfData.setOnClickListener(null);
    viewOutOfData = null;
    viewHadBackMoeny.setOnClickListener(null);
    viewHadBackMoeny = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
