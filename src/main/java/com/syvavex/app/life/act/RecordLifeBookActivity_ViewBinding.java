/*
 * Binds RecordLifeBookActivity's two text fields and its change_book_type layout by id. It sends
 * taps on that layout and on the close view to onViewClicked, which tells them apart by the view
 * it receives. Unbind nulls the fields and detaches both listeners. Any missing id throws while
 * binding.
 */
package com.syvavex.app.life.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;

public class RecordLifeBookActivity_ViewBinding implements Unbinder {
  private RecordLifeBookActivity target;

  private View viewChangeBookType;

  private View viewCloseRecord;

  /**
   * Searches from the window's decor view, so call this only after the layout is set.
   */
  @UiThread
  public RecordLifeBookActivity_ViewBinding(RecordLifeBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordLifeBookActivity_ViewBinding(final RecordLifeBookActivity target, View source) {
    this.target = target;

    View view;
    target.bookTypeIv = Utils.findRequiredViewAsType(source, R.id.book_type_iv, "field 'bookTypeIv'", TextView.class);
    target.currentMonth = Utils.findRequiredViewAsType(source, R.id.current_month, "field 'currentMonth'", TextView.class);
    // The same view serves as both a field and a tap target, so it is found once, cast to a
    // LinearLayout for the field and kept for the listener. The cast throws if the layout uses
    // another type.
    view = Utils.findRequiredView(source, R.id.change_book_type, "field 'change_book_type' and method 'onViewClicked'");
    target.change_book_type = Utils.castView(view, R.id.change_book_type, "field 'change_book_type'", LinearLayout.class);
    viewChangeBookType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close view is not stored on the activity; the binding keeps it only to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.closeRecord, "method 'onViewClicked'");
    viewCloseRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the three fields before detaching listeners; a second call throws because target is
   * already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordLifeBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookTypeIv = null;
    target.currentMonth = null;
    target.change_book_type = null;

    viewChangeBookType.setOnClickListener(null);
    viewChangeBookType = null;
    viewCloseRecord.setOnClickListener(null);
    viewCloseRecord = null;
  }
}
