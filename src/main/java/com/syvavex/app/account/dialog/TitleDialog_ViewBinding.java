/*
 * Binds a TitleDialog's title and content text views and sends clicks on its cancel and OK buttons
 * to onViewClicked. unbind undoes all of this. Every lookup is required and throws if the view is
 * absent or of the wrong type, so binding must run after the dialog's layout is in place.
 */
package com.syvavex.app.account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class TitleDialog_ViewBinding implements Unbinder {
  private TitleDialog target;

  private View viewBtnCancle;

  private View view2131296408;

  @UiThread
  public TitleDialog_ViewBinding(TitleDialog target) {
    // The root searched is the dialog window's decor view, so the dialog must already have a
    // window with its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TitleDialog_ViewBinding(final TitleDialog target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCancle, "method 'onViewClicked'");
    viewBtnCancle = view;
    // Both buttons pass the clicked view itself, so onViewClicked tells them apart by its id. The
    // debouncing listener drops a second click that lands before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    view2131296408 = view;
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
    TitleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;

    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
