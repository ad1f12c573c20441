/*
 * Binds DoingsDetailActivity's views: the constructor looks up nine required views by id, stores
 * them in the activity's fields, and routes three clickable views to the activity's one
 * onViewClicked handler. unbind reverses this, clearing the fields and listeners. Binding must run
 * after the layout is in place, since a missing id throws, and unbind may run only once.
 */
package com.syvavex.app.rebate.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DoingsDetailActivity_ViewBinding implements Unbinder {
  private DoingsDetailActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View btnOkView;

  private View btnServerView;

  private View fengkongView;

  @UiThread
  public DoingsDetailActivity_ViewBinding(DoingsDetailActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoingsDetailActivity_ViewBinding(final DoingsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or of another type; the quoted string names the field in that
    // error.
    target.platformLogo = Utils.findRequiredViewAsType(source, R.id.platformLogo, "field 'platformLogo'", ImageView.class);
    target.platformName = Utils.findRequiredViewAsType(source, R.id.platformName, "field 'platformName'", TextView.class);
    target.platformDescribe = Utils.findRequiredViewAsType(source, R.id.platformDescribe, "field 'platformDescribe'", TextView.class);
    target.platformType = Utils.findRequiredViewAsType(source, R.id.platformType, "field 'platformType'", TextView.class);
    target.platformLisStatus = Utils.findRequiredViewAsType(source, R.id.platformLisStatus, "field 'platformLisStatus'", TextView.class);
    target.platformRateDescribe = Utils.findRequiredViewAsType(source, R.id.platformRateDescribe, "field 'platformRateDescribe'", TextView.class);
    target.riskGrade = Utils.findRequiredViewAsType(source, R.id.riskGrade, "field 'riskGrade'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // All three views share one handler, which tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    btnOkView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnServer, "method 'onViewClicked'");
    btnServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fengkong, "method 'onViewClicked'");
    fengkongView = view;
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
    DoingsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second call trips the check above.
    this.target = null;

    target.platformLogo = null;
    target.platformName = null;
    target.platformDescribe = null;
    target.platformType = null;
    target.platformLisStatus = null;
    target.platformRateDescribe = null;
    target.riskGrade = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listeners drops their reference to the activity held by the views.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnServerView.setOnClickListener(null);
    btnServerView = null;
    fengkongView.setOnClickListener(null);
    fengkongView = null;
  }
}
