/*
 * Binds the views of the regular-investment record form to fields on PlatformRecordRegularFragment
 * and sends clicks on ten views to the fragment's single onViewClicked method. The constructor
 * finds each required view in the source hierarchy, casts it and stores it on the fragment. For
 * each clickable view it also keeps its own reference, so the listener can be detached later.
 * unbind undoes all of this: it nulls every fragment field, detaches each listener and drops the
 * fragment reference. It must therefore follow the constructor and run only once, because a second
 * call throws.
 */
package com.syvavex.app.account.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.expandablelayout.ExpandableLayout;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class PlatformRecordRegularFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is what marks the binding as already released.
   */
  private PlatformRecordRegularFragment target;

  /**
   * These View fields exist only so unbind can detach listeners. Most of these views are also
   * stored on the fragment, but the last three (manageFeeKey, rebateKey, discountKey) have no
   * fragment field.
   */
  private View etBeginInterestTimeView;

  private View etRepaymentsWayView;

  private View etIsJoinActivityView;

  private View elTJRView;

  private View monthTypeView;

  private View dayTypeView;

  private View btnOkView;

  private View manageFeeKeyView;

  private View rebateKeyView;

  private View discountKeyView;

  /**
   * Must run on the UI thread with the inflated layout root. If any id is missing from source, the
   * lookup throws, and the message quotes the field or method description so the failure points at
   * the layout.
   */
  @UiThread
  public PlatformRecordRegularFragment_ViewBinding(final PlatformRecordRegularFragment target,
      View source) {
    this.target = target;

    // view is reused for each clickable lookup. Its value is copied into the matching View field
    // before the next lookup overwrites it.
    View view;
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.etProductName, "field 'etProductName'", XEditText.class);
    target.etInvestAmount = Utils.findRequiredViewAsType(source, R.id.etInvestAmount, "field 'etInvestAmount'", XEditText.class);
    target.yearIncomeRateKey = Utils.findRequiredViewAsType(source, R.id.yearIncomeRateKey, "field 'yearIncomeRateKey'", TextView.class);
    target.etYearIncomeRate = Utils.findRequiredViewAsType(source, R.id.etYearIncomeRate, "field 'etYearIncomeRate'", XEditText.class);
    target.yearIncomeRateUnit = Utils.findRequiredViewAsType(source, R.id.yearIncomeRateUnit, "field 'yearIncomeRateUnit'", TextView.class);
    target.etInvestTermRate = Utils.findRequiredViewAsType(source, R.id.etInvestTermRate, "field 'etInvestTermRate'", XEditText.class);
    target.beginInterestTimeKey = Utils.findRequiredViewAsType(source, R.id.beginInterestTimeKey, "field 'beginInterestTimeKey'", TextView.class);
    // A view that is both a field and clickable is first found untyped. The same instance is then
    // cast into the fragment field and also given a listener.
    view = Utils.findRequiredView(source, R.id.etBeginInterestTime, "field 'etBeginInterestTime' and method 'onViewClicked'");
    target.etBeginInterestTime = Utils.castView(view, R.id.etBeginInterestTime, "field 'etBeginInterestTime'", TextView.class);
    etBeginInterestTimeView = view;
    // Every listener passes the clicked view itself, so onViewClicked must tell the controls apart
    // by their id. DebouncingOnClickListener ignores a click on any of these views that arrives
    // before the re-enable posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.beginInterestTimeUnit = Utils.findRequiredViewAsType(source, R.id.beginInterestTimeUnit, "field 'beginInterestTimeUnit'", TextView.class);
    target.repaymentsWayKey = Utils.findRequiredViewAsType(source, R.id.repaymentsWayKey, "field 'repaymentsWayKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etRepaymentsWay, "field 'etRepaymentsWay' and method 'onViewClicked'");
    target.etRepaymentsWay = Utils.castView(view, R.id.etRepaymentsWay, "field 'etRepaymentsWay'", TextView.class);
    etRepaymentsWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repaymentsWayUnit = Utils.findRequiredViewAsType(source, R.id.repaymentsWayUnit, "field 'repaymentsWayUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etIsJoinActivity, "field 'etIsJoinActivity' and method 'onViewClicked'");
    target.etIsJoinActivity = Utils.castView(view, R.id.etIsJoinActivity, "field 'etIsJoinActivity'", TextView.class);
    etIsJoinActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etManageFee = Utils.findRequiredViewAsType(source, R.id.etManageFee, "field 'etManageFee'", XEditText.class);
    target.etRebate = Utils.findRequiredViewAsType(source, R.id.etRebate, "field 'etRebate'", XEditText.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.etDiscount, "field 'etDiscount'", XEditText.class);
    target.discountUnit = Utils.findRequiredViewAsType(source, R.id.discountUnit, "field 'discountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.elTJR, "field 'elTJR' and method 'onViewClicked'");
    target.elTJR = Utils.castView(view, R.id.elTJR, "field 'elTJR'", ExpandableLayout.class);
    elTJRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids scroll_view and container differ from the field names scrollView and
    // containerLayout, so a layout rename has to match these ids, not the field names.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.monthType, "field 'monthType' and method 'onViewClicked'");
    target.monthType = Utils.castView(view, R.id.monthType, "field 'monthType'", TextView.class);
    monthTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dayType, "field 'dayType' and method 'onViewClicked'");
    target.dayType = Utils.castView(view, R.id.dayType, "field 'dayType'", TextView.class);
    dayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPlatformAccount = Utils.findRequiredViewAsType(source, R.id.llPlatformAccount, "field 'llPlatformAccount'", LinearLayout.class);
    target.etPlatformAccount = Utils.findRequiredViewAsType(source, R.id.etPlatformAccount, "field 'etPlatformAccount'", XEditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", XEditText.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerLayout'", RelativeLayout.class);
    // These three label views get click handling but no fragment field. Only the reference kept
    // here lets unbind detach their listeners.
    view = Utils.findRequiredView(source, R.id.manageFeeKey, "method 'onViewClicked'");
    manageFeeKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebateKey, "method 'onViewClicked'");
    rebateKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discountKey, "method 'onViewClicked'");
    discountKeyView = view;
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
    PlatformRecordRegularFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so even if a later step fails, the binding already
    // counts as released.
    this.target = null;

    // Nulling these fields means the fragment no longer holds on to the views found in source.
    target.etProductName = null;
    target.etInvestAmount = null;
    target.yearIncomeRateKey = null;
    target.etYearIncomeRate = null;
    target.yearIncomeRateUnit = null;
    target.etInvestTermRate = null;
    target.beginInterestTimeKey = null;
    target.etBeginInterestTime = null;
    target.beginInterestTimeUnit = null;
    target.repaymentsWayKey = null;
    target.etRepaymentsWay = null;
    target.repaymentsWayUnit = null;
    target.etIsJoinActivity = null;
    target.etManageFee = null;
    target.etRebate = null;
    target.etDiscount = null;
    target.discountUnit = null;
    target.elTJR = null;
    target.scrollView = null;
    target.monthType = null;
    target.dayType = null;
    target.btnOk = null;
    target.llPlatformAccount = null;
    target.etPlatformAccount = null;
    target.etRemark = null;
    target.containerLayout = null;

    // Each anonymous listener captures target. Removing them breaks the link from these views back
    // to the fragment.
    etBeginInterestTimeView.setOnClickListener(null);
    etBeginInterestTimeView = null;
    etRepaymentsWayView.setOnClickListener(null);
    etRepaymentsWayView = null;
    etIsJoinActivityView.setOnClickListener(null);
    etIsJoinActivityView = null;
    elTJRView.setOnClickListener(null);
    elTJRView = null;
    monthTypeView.setOnClickListener(null);
    monthTypeView = null;
    dayTypeView.setOnClickListener(null);
    dayTypeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    manageFeeKeyView.setOnClickListener(null);
    manageFeeKeyView = null;
    rebateKeyView.setOnClickListener(null);
    rebateKeyView = null;
    discountKeyView.setOnClickListener(null);
    discountKeyView = null;
  }
}
