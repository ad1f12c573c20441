/*
 * Connects RepaymentsCalendarActivity to its layout. The constructor looks up each view field by
 * id in the source view and throws if an id is missing or has the wrong type. It also gives the
 * two month buttons debouncing click listeners that call onViewClicked. unbind nulls the fields,
 * removes those listeners and refuses to run twice.
 */
package com.syvavex.app.account.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarLayout;
import com.syvavex.app.R;

public class RepaymentsCalendarActivity_ViewBinding implements Unbinder {
  private RepaymentsCalendarActivity target;

  /**
   * Kept so unbind can detach the last-month button's listener.
   */
  private View view2131296420;

  /**
   * Kept so unbind can detach the next-month button's listener.
   */
  private View view2131296426;

  @UiThread
  public RepaymentsCalendarActivity_ViewBinding(RepaymentsCalendarActivity target) {
    // With only the activity given, the search covers the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentsCalendarActivity_ViewBinding(final RepaymentsCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception message if the lookup fails.
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", CalendarDateView.class);
    target.wilMonthBack = Utils.findRequiredViewAsType(source, R.id.wilMonthBack, "field 'wilMonthBack'", TextView.class);
    target.MonthBacked = Utils.findRequiredViewAsType(source, R.id.MonthBacked, "field 'MonthBacked'", TextView.class);
    target.dayTags = Utils.findRequiredViewAsType(source, R.id.dayTags, "field 'dayTags'", TextView.class);
    target.daySumAmount = Utils.findRequiredViewAsType(source, R.id.daySumAmount, "field 'daySumAmount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_last_month, "method 'onViewClicked'");
    view2131296420 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so fast double taps page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_month, "method 'onViewClicked'");
    view2131296426 = view;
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
    RepaymentsCalendarActivity target = this.target;
    // A second unbind throws IllegalStateException because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateTitle = null;
    target.mCalendarDateView = null;
    target.wilMonthBack = null;
    target.MonthBacked = null;
    target.dayTags = null;
    target.daySumAmount = null;
    target.mRecyclerView = null;
    target.calendarLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
