/*
 * Connects ModifyPwdActivity's fields to the views in its layout and wires the confirm button's
 * click to onViewClicked. The one-argument constructor searches the window's decor view. Each
 * required lookup throws if a view is missing or has the wrong type. unbind reverses the wiring
 * exactly once.
 */
package com.syvavex.app.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    /**
     * Holds the button view itself, so unbind can still detach its listener after the target's
     * btnOk field has been nulled.
     */
    private View view2131296408;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        View view;
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", XEditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", XEditText.class);
        target.etRepeatNewPwd = Utils.findRequiredViewAsType(source, R.id.etRepeatNewPwd, "field 'etRepeatNewPwd'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
        view2131296408 = view;
        // A debouncing listener drops rapid repeat clicks, so a quick double tap sends only one
        // modifyPwd request.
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
        ModifyPwdActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etRepeatNewPwd = null;
        target.btnOk = null;

        view2131296408.setOnClickListener(null);
        view2131296408 = null;
    }
}
