/*
 * Connects RegisterActivity to its layout. Eight views are only looked up and stored, while four
 * more are both stored and made clickable. Clicks from all four, btnLogin, btnNext, cbText and
 * elTJR, go to one onViewClicked that receives the tapped view. The View fields kept here match
 * the clickable views, so unbind can take their listeners off after nulling every field it
 * assigned on the activity.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.expandablelayout.ExpandableLayout;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnLoginView;

  private View btnNextView;

  /**
   * Clicks on cbText reach onViewClicked, not the cbServer checkbox; nothing here links the two
   * views.
   */
  private View cbTextView;

  private View elTJRView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Views are looked up from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong class throws an
    // IllegalStateException that names the quoted field.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", XEditText.class);
    target.cvPhone = Utils.findRequiredViewAsType(source, R.id.cvPhone, "field 'cvPhone'", LinearLayout.class);
    target.etTJR = Utils.findRequiredViewAsType(source, R.id.etTJR, "field 'etTJR'", XEditText.class);
    target.tjrIcon = Utils.findRequiredViewAsType(source, R.id.tjrIcon, "field 'tjrIcon'", ImageView.class);
    target.cvTJR = Utils.findRequiredViewAsType(source, R.id.cvTJR, "field 'cvTJR'", LinearLayout.class);
    // cbServer gets no listener here, so changes to it do not reach onViewClicked through this
    // binding.
    target.cbServer = Utils.findRequiredViewAsType(source, R.id.cbServer, "field 'cbServer'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    // btnLogin is cast to TextView here, so the layout may use any TextView subtype for it; a view
    // of another class makes castView throw.
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", SuperButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbText, "field 'cbText' and method 'onViewClicked'");
    target.cbText = Utils.castView(view, R.id.cbText, "field 'cbText'", TextView.class);
    cbTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ExpandableLayout itself receives the click listener, so taps on its area reach
    // onViewClicked just as taps on the buttons do.
    view = Utils.findRequiredView(source, R.id.elTJR, "field 'elTJR' and method 'onViewClicked'");
    target.elTJR = Utils.castView(view, R.id.elTJR, "field 'elTJR'", ExpandableLayout.class);
    elTJRView = view;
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
    // Reading and clearing the target first means that a second unbind call throws before any
    // field is touched.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivLogo = null;
    target.etPhone = null;
    target.cvPhone = null;
    target.etTJR = null;
    target.tjrIcon = null;
    target.elTJR = null;
    target.cvTJR = null;
    target.cbServer = null;
    target.cbText = null;
    target.btnNext = null;
    target.btnLogin = null;

    // Listeners are detached so that the views no longer keep the activity reachable after unbind.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    cbTextView.setOnClickListener(null);
    cbTextView = null;
    elTJRView.setOnClickListener(null);
    elTJRView = null;
  }
}
