/*
 * Binds the slide's image and its go-in text to ScreenSlideFragment fields, and routes taps on the
 * go-in view to the fragment's no-argument onViewClicked. unbind clears both fields and the
 * listener, and may run only once.
 */
package com.syvavex.app.main.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class ScreenSlideFragment_ViewBinding implements Unbinder {
  private ScreenSlideFragment target;

  private View goInView;

  @UiThread
  public ScreenSlideFragment_ViewBinding(final ScreenSlideFragment target, View source) {
    this.target = target;

    View view;
    target.imgview = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'imgview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goIn, "field 'goIn' and method 'onViewClicked'");
    // Looked up once and then cast, so the field and the click listener share one TextView; the
    // cast throws if goIn is another type.
    target.goIn = Utils.castView(view, R.id.goIn, "field 'goIn'", TextView.class);
    goInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because this handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenSlideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgview = null;
    target.goIn = null;

    goInView.setOnClickListener(null);
    goInView = null;
  }
}
