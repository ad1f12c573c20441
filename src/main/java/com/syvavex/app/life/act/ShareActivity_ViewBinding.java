/*
 * Binds ShareActivity's viewpager field by id and routes taps on the two share views to
 * onViewClicked, which must tell them apart by the view passed in. Unbind clears the field and
 * both listeners. Each listener drops rapid repeat taps. The lookups throw if any id is missing.
 */
package com.syvavex.app.life.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View viewShareWx;

  private View viewShareWxGroup;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The share views are only looked up, not given fields on the activity; the binding keeps them
    // so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onViewClicked'");
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_group, "method 'onViewClicked'");
    viewShareWxGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once: target is cleared after the null check, so a repeat call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;

    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareWxGroup.setOnClickListener(null);
    viewShareWxGroup = null;
  }
}
