/*
 * Wires a MineSettingFragment to its inflated layout. The constructor looks up each required view
 * in source and stores it in the fragment's fields. It also routes clicks on twelve rows to the
 * fragment's single onViewClicked, which receives the clicked view as its only way to tell the
 * rows apart. The clickable views are kept here as well so that unbind can detach their listeners.
 * Build it on the UI thread once the layout exists, and call unbind exactly once when the
 * fragment's views go away, because a second call throws.
 */
package com.syvavex.app.user.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavex.app.R;

public class MineSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MineSettingFragment target;

  /**
   * Clickable views held only so unbind can remove their listeners. goLogin, inviteFriends, x5,
   * safeExitApp, updateApp and aboutUs are kept only here, since the constructor never assigns
   * them to the fragment.
   */
  private View mine_go_checkView;

  private View goLoginView;

  private View alterPwdView;

  private View inviteFriendsView;

  private View mineRebateView;

  private View x5View;

  private View safeExitAppView;

  private View updateAppView;

  private View aboutUsView;

  private View mine_gradeView;

  private View backedInvestView;

  private View mineReciveMoneyView;

  @UiThread
  public MineSettingFragment_ViewBinding(final MineSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing from source
    // or the view has another type. A layout change that drops or retypes one of these ids
    // therefore fails at bind time rather than later with a null.
    target.userHeadIcon = Utils.findRequiredViewAsType(source, R.id.userHeadIcon, "field 'userHeadIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.loginPwdTag = Utils.findRequiredViewAsType(source, R.id.loginPwdTag, "field 'loginPwdTag'", TextView.class);
    // The id refreshLayout is bound to the field mRefreshLayout; the names differ, so search for
    // both when renaming.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersion'", TextView.class);
    target.mineRebateValue = Utils.findRequiredViewAsType(source, R.id.mineRebateValue, "field 'mineRebateValue'", TextView.class);
    target.inviteFriendsKey = Utils.findRequiredViewAsType(source, R.id.inviteFriendsKey, "field 'inviteFriendsKey'", TextView.class);
    target.inviteFriendsValue = Utils.findRequiredViewAsType(source, R.id.inviteFriendsValue, "field 'inviteFriendsValue'", TextView.class);
    target.backedInvestValue = Utils.findRequiredViewAsType(source, R.id.backedInvestValue, "field 'backedInvestValue'", TextView.class);
    target.needLoginLayout = Utils.findRequiredViewAsType(source, R.id.needLoginLayout, "field 'needLoginLayout'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", View.class);
    target.mine_grade_icon = Utils.findRequiredViewAsType(source, R.id.mine_grade_icon, "field 'mine_grade_icon'", ImageView.class);
    target.mine_grade_name = Utils.findRequiredViewAsType(source, R.id.mine_grade_name, "field 'mine_grade_name'", TextView.class);
    // The snake-case ids status_check and status_check_text feed the camel-case fields statusCheck
    // and statusCheckText.
    target.statusCheck = Utils.findRequiredViewAsType(source, R.id.status_check, "field 'statusCheck'", ImageView.class);
    target.statusCheckText = Utils.findRequiredViewAsType(source, R.id.status_check_text, "field 'statusCheckText'", TextView.class);
    target.mine_no_login_text = Utils.findRequiredViewAsType(source, R.id.mine_no_login_text, "field 'mine_no_login_text'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The message names both uses, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.mine_go_check, "field 'mine_go_check' and method 'onViewClicked'");
    target.mine_go_check = Utils.castView(view, R.id.mine_go_check, "field 'mine_go_check'", LinearLayout.class);
    mine_go_checkView = view;
    // DebouncingOnClickListener shares one enabled flag across all debounced views and re-enables
    // it only after the main thread runs again. A fast double tap, even on two different rows,
    // therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same method, so adding a row means
        // handling its id in onViewClicked too.
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound for goLogin; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.goLogin, "method 'onViewClicked'");
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alterPwd, "field 'alterPwd' and method 'onViewClicked'");
    target.alterPwd = Utils.castView(view, R.id.alterPwd, "field 'alterPwd'", RelativeLayout.class);
    alterPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteFriends, "method 'onViewClicked'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineRebate, "field 'mineRebate' and method 'onViewClicked'");
    target.mineRebate = Utils.castView(view, R.id.mineRebate, "field 'mineRebate'", RelativeLayout.class);
    mineRebateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.x5, "method 'onViewClicked'");
    x5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safeExitApp, "method 'onViewClicked'");
    safeExitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updateApp, "method 'onViewClicked'");
    updateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUs, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id mine_grade binds the field mineGrade, while the held view keeps the id's spelling.
    view = Utils.findRequiredView(source, R.id.mine_grade, "field 'mineGrade' and method 'onViewClicked'");
    target.mineGrade = Utils.castView(view, R.id.mine_grade, "field 'mineGrade'", LinearLayout.class);
    mine_gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backedInvest, "field 'backedInvest' and method 'onViewClicked'");
    target.backedInvest = Utils.castView(view, R.id.backedInvest, "field 'backedInvest'", RelativeLayout.class);
    backedInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineReciveMoney, "field 'mineReciveMoney' and method 'onViewClicked'");
    target.mineReciveMoney = Utils.castView(view, R.id.mineReciveMoney, "field 'mineReciveMoney'", RelativeLayout.class);
    mineReciveMoneyView = view;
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
    MineSettingFragment target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above still trips even if a later step throws.
    this.target = null;

    // Nulling the view fields lets the old view tree be collected while the fragment instance
    // itself may outlive its views.
    target.userHeadIcon = null;
    target.userName = null;
    target.loginPwdTag = null;
    target.mRefreshLayout = null;
    target.appVersion = null;
    target.alterPwd = null;
    target.mineRebateValue = null;
    target.mineRebate = null;
    target.inviteFriendsKey = null;
    target.inviteFriendsValue = null;
    target.backedInvestValue = null;
    target.backedInvest = null;
    target.needLoginLayout = null;
    target.titleLayout = null;
    target.mineGrade = null;
    target.mine_grade_icon = null;
    target.mine_grade_name = null;
    target.statusCheck = null;
    target.statusCheckText = null;
    target.mine_no_login_text = null;
    target.mine_go_check = null;
    target.mineReciveMoney = null;

    // Each anonymous listener captures target. Removing the listeners stops the old views from
    // keeping the fragment reachable.
    mine_go_checkView.setOnClickListener(null);
    mine_go_checkView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;
    alterPwdView.setOnClickListener(null);
    alterPwdView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    mineRebateView.setOnClickListener(null);
    mineRebateView = null;
    x5View.setOnClickListener(null);
    x5View = null;
    safeExitAppView.setOnClickListener(null);
    safeExitAppView = null;
    updateAppView.setOnClickListener(null);
    updateAppView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    mine_gradeView.setOnClickListener(null);
    mine_gradeView = null;
    backedInvestView.setOnClickListener(null);
    backedInvestView = null;
    mineReciveMoneyView.setOnClickListener(null);
    mineReciveMoneyView = null;
  }
}
