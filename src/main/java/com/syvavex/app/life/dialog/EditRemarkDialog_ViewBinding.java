/*
 * Looks up the three views of EditRemarkDialog by id, stores them in the dialog's fields, and
 * clears those fields again on unbind.
 */
package com.syvavex.app.life.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.syvavex.app.life.R;

public class EditRemarkDialog_ViewBinding implements Unbinder {
  private EditRemarkDialog target;

  @UiThread
  public EditRemarkDialog_ViewBinding(EditRemarkDialog target) {
    // Without a given root view, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRemarkDialog_ViewBinding(EditRemarkDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", XEditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.calBookSum = Utils.findRequiredViewAsType(source, R.id.calBookSum, "field 'calBookSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRemarkDialog target = this.target;
    // A second unbind fails here, since the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.layout = null;
    target.calBookSum = null;
  }
}
