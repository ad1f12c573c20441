/*
 * Wires the record screen's views under the given root into RecordLifeFragment. The book sum, OK,
 * date and remark text views, the pager, its indicator and the calculator layout are stored as
 * fragment fields. Every keypad key, plus the OK, date and remark views, sends its click to the
 * single onViewClicked along with the tapped view, so that view is the only thing telling the
 * method which of the sixteen was pressed. unbind clears the fields, removes each listener, and
 * may run only once per binding.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordLifeFragment_ViewBinding implements Unbinder {
  private RecordLifeFragment target;

  /**
   * One reference per clickable view, sixteen in all, held so unbind can remove each listener; the
   * add, clear, point and digit keys have no field on the fragment and exist only here.
   */
  private View viewCalRemark;

  private View viewCalDate;

  private View viewCalAdd;

  private View viewCalClear;

  private View viewCalNum7;

  private View viewCalNum8;

  private View viewCalNum9;

  private View viewCalOK;

  private View viewCalNum4;

  private View viewCalNum5;

  private View viewCalNum6;

  private View viewCalPoint;

  private View viewCalNum1;

  private View viewCalNum2;

  private View viewCalNum3;

  private View viewCalNum0;

  /**
   * Each view is looked up by id, and the first one that is missing or of the wrong type throws
   * IllegalStateException, so the layout must contain all of them. Fields assigned before such a
   * failure stay set on the fragment.
   */
  @UiThread
  public RecordLifeFragment_ViewBinding(final RecordLifeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.calBookSum = Utils.findRequiredViewAsType(source, R.id.calBookSum, "field 'calBookSum'", TextView.class);
    // Found once as a plain View and then cast, so the field and the click listener share one
    // object; the cast throws if calOK is not a TextView.
    view = Utils.findRequiredView(source, R.id.calOK, "field 'calOK' and method 'onViewClicked'");
    target.calOK = Utils.castView(view, R.id.calOK, "field 'calOK'", TextView.class);
    viewCalOK = view;
    // The listener forwards the tapped view itself, and every other listener below does the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // calDate and then calRemark go through the same find, cast and listen steps as calOK.
    view = Utils.findRequiredView(source, R.id.calDate, "field 'calDate' and method 'onViewClicked'");
    target.calDate = Utils.castView(view, R.id.calDate, "field 'calDate'", TextView.class);
    viewCalDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calRemark, "field 'calRemark' and method 'onViewClicked'");
    target.calRemark = Utils.castView(view, R.id.calRemark, "field 'calRemark'", TextView.class);
    viewCalRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are stored as fields only; no click handling is attached to the pager, the
    // indicator or the calculator layout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.calcuLayout = Utils.findRequiredViewAsType(source, R.id.calcuLayout, "field 'calcuLayout'", LinearLayout.class);
    // The add, clear, digit and point keys are bound for clicks only, each handing its own view to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.calAdd, "method 'onViewClicked'");
    viewCalAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calClear, "method 'onViewClicked'");
    viewCalClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum7, "method 'onViewClicked'");
    viewCalNum7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum8, "method 'onViewClicked'");
    viewCalNum8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum9, "method 'onViewClicked'");
    viewCalNum9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum4, "method 'onViewClicked'");
    viewCalNum4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum5, "method 'onViewClicked'");
    viewCalNum5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum6, "method 'onViewClicked'");
    viewCalNum6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calPoint, "method 'onViewClicked'");
    viewCalPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum1, "method 'onViewClicked'");
    viewCalNum1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum2, "method 'onViewClicked'");
    viewCalNum2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum3, "method 'onViewClicked'");
    viewCalNum3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calNum0, "method 'onViewClicked'");
    viewCalNum0 = view;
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
    // Copied to a local so the fragment fields can still be cleared after this.target is nulled.
    RecordLifeFragment target = this.target;
    // A second call throws because the first one nulled target, and this also keeps the listener
    // removals below from running on view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views, so the fragment must not use these
    // fields after unbind.
    target.calBookSum = null;
    target.calOK = null;
    target.calDate = null;
    target.calRemark = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.calcuLayout = null;

    // Setting the listener to null detaches the anonymous listener, which holds the fragment, from
    // the view; the view reference is then nulled too.
    viewCalRemark.setOnClickListener(null);
    viewCalRemark = null;
    viewCalDate.setOnClickListener(null);
    viewCalDate = null;
    viewCalAdd.setOnClickListener(null);
    viewCalAdd = null;
    viewCalClear.setOnClickListener(null);
    viewCalClear = null;
    viewCalNum7.setOnClickListener(null);
    viewCalNum7 = null;
    viewCalNum8.setOnClickListener(null);
    viewCalNum8 = null;
    viewCalNum9.setOnClickListener(null);
    viewCalNum9 = null;
    viewCalOK.setOnClickListener(null);
    viewCalOK = null;
    viewCalNum4.setOnClickListener(null);
    viewCalNum4 = null;
    viewCalNum5.setOnClickListener(null);
    viewCalNum5 = null;
    viewCalNum6.setOnClickListener(null);
    viewCalNum6 = null;
    viewCalPoint.setOnClickListener(null);
    viewCalPoint = null;
    viewCalNum1.setOnClickListener(null);
    viewCalNum1 = null;
    viewCalNum2.setOnClickListener(null);
    viewCalNum2 = null;
    viewCalNum3.setOnClickListener(null);
    viewCalNum3 = null;
    viewCalNum0.setOnClickListener(null);
    viewCalNum0 = null;
  }
}
