/*
 * Points RecordReciveActivity's pager and indicator fields at the views with ids view_pager and
 * magic_indicator, and unbind drops those references. A missing id or a view of the wrong type
 * makes the lookup throw while binding.
 */
package com.syvavex.app.keeping.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecordReciveActivity_ViewBinding implements Unbinder {
  private RecordReciveActivity target;

  /**
   * Takes the window's decor view as the root, so the layout must be inflated before this runs.
   */
  @UiThread
  public RecordReciveActivity_ViewBinding(RecordReciveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordReciveActivity_ViewBinding(RecordReciveActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  /**
   * Clears the two view fields so the activity no longer holds them; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordReciveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
  }
}
