/*
 * Wires the life main screen into LifeMainActivity. The pager, four tab images, the action button
 * and a draggable frame layout are stored as fields. Seven views (the action button, five
 * btn_life_ buttons and iv_add_life) all forward clicks to one onViewClicked along with the tapped
 * view. unbind clears the fields, removes every listener and throws if called a second time.
 */
package com.syvavex.app.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;
import com.syvavex.app.widget.DraggableFrameLayout;

public class LifeMainActivity_ViewBinding implements Unbinder {
  private LifeMainActivity target;

  /**
   * References kept only for unbind; of these seven views, only the action button also has a field
   * on the activity.
   */
  private View actBtnView;

  private View btnLifeBillView;

  private View btnLifeChartView;

  private View btnLifeMainView;

  private View btnLifeMineView;

  private View btnLifeAddView;

  private View ivAddLifeView;

  @UiThread
  public LifeMainActivity_ViewBinding(LifeMainActivity target) {
    // Uses the window decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeMainActivity_ViewBinding(final LifeMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type. Fields set before such a failure stay set.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tabImgMain = Utils.findRequiredViewAsType(source, R.id.tab_img_main, "field 'tabImgMain'", ImageView.class);
    target.tabImgChart = Utils.findRequiredViewAsType(source, R.id.tab_img_chart, "field 'tabImgChart'", ImageView.class);
    target.tabImgBill = Utils.findRequiredViewAsType(source, R.id.tab_img_bill, "field 'tabImgBill'", ImageView.class);
    target.tabImgMine = Utils.findRequiredViewAsType(source, R.id.tab_img_mine, "field 'tabImgMine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_btn, "field 'actBtn' and method 'onViewClicked'");
    // Looked up once and then cast, so actBtn and its click listener refer to the same ImageView.
    target.actBtn = Utils.castView(view, R.id.act_btn, "field 'actBtn'", ImageView.class);
    actBtnView = view;
    // Passing the tapped view is the only way onViewClicked can tell which of the seven views was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.draggableFrameLayout = Utils.findRequiredViewAsType(source, R.id.draggableFrameLayout, "field 'draggableFrameLayout'", DraggableFrameLayout.class);
    // The remaining six views get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.btn_life_bill, "method 'onViewClicked'");
    btnLifeBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_life_chart, "method 'onViewClicked'");
    btnLifeChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_life_main, "method 'onViewClicked'");
    btnLifeMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_life_mine, "method 'onViewClicked'");
    btnLifeMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_life_add, "method 'onViewClicked'");
    btnLifeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_life, "method 'onViewClicked'");
    ivAddLifeView = view;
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
    // A local copy keeps the activity reachable for clearing its fields after this.target is
    // nulled; a second call throws.
    LifeMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these view fields after unbind.
    target.mViewPager = null;
    target.tabImgMain = null;
    target.tabImgChart = null;
    target.tabImgBill = null;
    target.tabImgMine = null;
    target.actBtn = null;
    target.draggableFrameLayout = null;

    // Removing each listener detaches the anonymous listener that holds the activity; the six
    // click-only views are reachable only through these references.
    actBtnView.setOnClickListener(null);
    actBtnView = null;
    btnLifeBillView.setOnClickListener(null);
    btnLifeBillView = null;
    btnLifeChartView.setOnClickListener(null);
    btnLifeChartView = null;
    btnLifeMainView.setOnClickListener(null);
    btnLifeMainView = null;
    btnLifeMineView.setOnClickListener(null);
    btnLifeMineView = null;
    btnLifeAddView.setOnClickListener(null);
    btnLifeAddView = null;
    ivAddLifeView.setOnClickListener(null);
    ivAddLifeView = null;
  }
}
