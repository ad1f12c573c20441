/*
 * Binds BookDetailActivity's bill display fields (icon, amount, type, date, remark) and its edit
 * layout to views by id. It also routes taps on the delete and edit buttons to the activity's
 * onViewClicked. Unbind nulls every field and removes both listeners so the activity no longer
 * holds its views. The lookups throw if any id is missing or a view has the wrong type, so every
 * view is required.
 */
package com.syvavex.app.life.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  private View viewBtnDelete;

  private View viewBtnEdit;

  /**
   * The single-argument form searches the window's decor view, so the activity must have set its
   * content first.
   */
  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lifeBillIcon = Utils.findRequiredViewAsType(source, R.id.life_bill_icon, "field 'lifeBillIcon'", ImageView.class);
    target.lifeBillAmount = Utils.findRequiredViewAsType(source, R.id.life_bill_amount, "field 'lifeBillAmount'", TextView.class);
    target.lifeBillType = Utils.findRequiredViewAsType(source, R.id.life_bill_type, "field 'lifeBillType'", TextView.class);
    target.lifeBillDate = Utils.findRequiredViewAsType(source, R.id.life_bill_date, "field 'lifeBillDate'", TextView.class);
    target.lifeBillRemark = Utils.findRequiredViewAsType(source, R.id.life_bill_remark, "field 'lifeBillRemark'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    // The buttons are only found, not stored on the activity; the binding keeps them itself so
    // their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    viewBtnDelete = view;
    // Rapid repeat taps are dropped, so one tap on delete or edit triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies target locally before clearing it, so the fields below can still be nulled; a second
   * call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lifeBillIcon = null;
    target.lifeBillAmount = null;
    target.lifeBillType = null;
    target.lifeBillDate = null;
    target.lifeBillRemark = null;
    target.editLayout = null;

    // Removing the listener matters because each anonymous listener holds the activity.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}
