/*
 * Connects SearchPlatformActivity to its layout. The search field and the list become fields, and
 * the back image calls onViewClicked. unbind clears both fields and the listener, and it can run
 * only once.
 */
package com.syvavex.app.account.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.syvavex.app.R;

public class SearchPlatformActivity_ViewBinding implements Unbinder {
  private SearchPlatformActivity target;

  private View viewBackImg;

  @UiThread
  public SearchPlatformActivity_ViewBinding(SearchPlatformActivity target) {
    // The decor view is the search root here, so call this after the content view exists, or a
    // missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPlatformActivity_ViewBinding(final SearchPlatformActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", XEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    viewBackImg = view;
    // The debouncing wrapper swallows quick repeated taps on the back image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above fail on any later call.
    this.target = null;

    target.etSearch = null;
    target.mRecyclerView = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
