/*
 * Binds the member-editing fragment. Five views become fields. Four other views (edit permission,
 * delete, read-only permission and the select-all row) all send clicks to one onViewClicked, which
 * gets the clicked view. unbind nulls the fields, detaches every listener and may run only once.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;

public class EditBookMembersFragment_ViewBinding implements Unbinder {
  private EditBookMembersFragment target;

  /**
   * These click targets are kept only so unbind can detach their listeners; the fragment has no
   * fields for them.
   */
  private View viewBtnEditPermission;

  private View viewBtnDelete;

  private View viewBtnOnlyReadPermission;

  private View viewAllCheckStatusLayout;

  @UiThread
  public EditBookMembersFragment_ViewBinding(final EditBookMembersFragment target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // The select-all icon is stored as a field, but its clicks are taken by the separate
    // all_check_status_layout view bound further down.
    target.allCheckStatus = Utils.findRequiredViewAsType(source, R.id.all_check_status, "field 'allCheckStatus'", ImageView.class);
    target.bookMembersNum = Utils.findRequiredViewAsType(source, R.id.book_members_num, "field 'bookMembersNum'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // findRequiredView throws IllegalStateException with this description if the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.btn_edit_permission, "method 'onViewClicked'");
    viewBtnEditPermission = view;
    // Clicks are debounced. After one click, further clicks on any debounced view are dropped
    // until the re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_only_read_permission, "method 'onViewClicked'");
    viewBtnOnlyReadPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_check_status_layout, "method 'onViewClicked'");
    viewAllCheckStatusLayout = view;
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
    EditBookMembersFragment target = this.target;
    // target is nulled before any clearing, so a second unbind fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.allCheckStatus = null;
    target.bookMembersNum = null;
    target.recyclerList = null;
    target.bottomLayout = null;

    // Each listener is removed before its reference is dropped, because the view may outlive this
    // binding.
    viewBtnEditPermission.setOnClickListener(null);
    viewBtnEditPermission = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnOnlyReadPermission.setOnClickListener(null);
    viewBtnOnlyReadPermission = null;
    viewAllCheckStatusLayout.setOnClickListener(null);
    viewAllCheckStatusLayout = null;
  }
}
