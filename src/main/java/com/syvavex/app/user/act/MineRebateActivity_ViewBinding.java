/*
 * Finds the MagicIndicator with id magic_indicator and the ViewPager with id view_pager for
 * MineRebateActivity, and nulls both fields on unbind; no click handlers are attached.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineRebateActivity_ViewBinding implements Unbinder {
  private MineRebateActivity target;

  @UiThread
  public MineRebateActivity_ViewBinding(MineRebateActivity target) {
    // Both lookups start from the window's decor view and fail if an id is missing, so the
    // activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRebateActivity_ViewBinding(final MineRebateActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRebateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
