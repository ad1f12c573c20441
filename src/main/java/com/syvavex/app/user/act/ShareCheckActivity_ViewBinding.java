/*
 * Connects ShareCheckActivity's seven view fields to the layout and sends clicks on both share
 * buttons to the single onViewClicked(View). The clicked view is passed along so the activity can
 * branch on its id. The one-argument constructor searches from the window decor view. Each
 * required lookup throws if its id is missing or the view has the wrong type. unbind clears the
 * fields and detaches both listeners.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class ShareCheckActivity_ViewBinding implements Unbinder {
  private ShareCheckActivity target;

  /**
   * The share buttons get no activity field. Their views are kept here only so that unbind can
   * remove their listeners.
   */
  private View shareWxView;

  private View shareWxGroupView;

  @UiThread
  public ShareCheckActivity_ViewBinding(ShareCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCheckActivity_ViewBinding(final ShareCheckActivity target, View source) {
    this.target = target;

    View view;
    // These lookups run in order, and the first missing id stops binding with an exception.
    target.userHeadIcon = Utils.findRequiredViewAsType(source, R.id.user_head_icon, "field 'userHeadIcon'", ImageView.class);
    target.shareCheckGrade = Utils.findRequiredViewAsType(source, R.id.share_check_grade, "field 'shareCheckGrade'", TextView.class);
    target.earnedMoney = Utils.findRequiredViewAsType(source, R.id.earned_money, "field 'earnedMoney'", TextView.class);
    target.valueCheckNum = Utils.findRequiredViewAsType(source, R.id.value_check_num, "field 'valueCheckNum'", TextView.class);
    target.valueCheckDayNum = Utils.findRequiredViewAsType(source, R.id.value_check_day_num, "field 'valueCheckDayNum'", TextView.class);
    target.valueBookNum = Utils.findRequiredViewAsType(source, R.id.value_book_num, "field 'valueBookNum'", TextView.class);
    target.share_content = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'share_content'", RelativeLayout.class);
    // Only the click hook is needed for this button, so the found view is stored locally rather
    // than on the activity.
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onViewClicked'");
    shareWxView = view;
    // The debouncing listener drops a second click that comes before the first is handled, so a
    // double tap does not start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, and its id selects chat or timeline in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_group, "method 'onViewClicked'");
    shareWxGroupView = view;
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
    ShareCheckActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadIcon = null;
    target.shareCheckGrade = null;
    target.earnedMoney = null;
    target.valueCheckNum = null;
    target.valueCheckDayNum = null;
    target.valueBookNum = null;
    target.share_content = null;

    // Detaching both listeners stops the buttons from keeping the activity reachable after unbind.
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxGroupView.setOnClickListener(null);
    shareWxGroupView = null;
  }
}
