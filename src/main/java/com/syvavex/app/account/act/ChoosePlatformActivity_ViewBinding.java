/*
 * Connects ChoosePlatformActivity to its layout. The constructor fills the list and index fields
 * and makes the search entry call onViewClicked, and unbind undoes this once, because a second
 * call throws.
 */
package com.syvavex.app.account.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;

public class ChoosePlatformActivity_ViewBinding implements Unbinder {
  private ChoosePlatformActivity target;

  private View viewSearchEntry;

  @UiThread
  public ChoosePlatformActivity_ViewBinding(ChoosePlatformActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePlatformActivity_ViewBinding(final ChoosePlatformActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.letterIndex = Utils.findRequiredViewAsType(source, R.id.letterIndex, "field 'letterIndex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.searchEntry, "method 'onViewClicked'");
    viewSearchEntry = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the search only once.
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
    ChoosePlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.letterIndex = null;

    // Removing the listener also drops the anonymous listener's hold on the activity.
    viewSearchEntry.setOnClickListener(null);
    viewSearchEntry = null;
  }
}
