/*
 * A dialog fragment base that inflates a subclass layout, binds it with ButterKnife and hands it
 * to initView. The dialog's window is styled in onStart. Lifecycle events reach the fragment
 * through a BehaviorSubject that outside callbacks feed. mPresenter is injected from outside and,
 * in onDestroy, told to destroy itself and then dropped.
 */
package com.common.lib.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.common.lib.delegate.IFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.lifecycle.FragmentLifecycleable;
import com.common.lib.mvp.IPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

/**
 * Dialog fragment with a presenter; like BaseFragment, its lifecycle subject is fed and its
 * component set up by the application's FragmentLifecycle.
 */
public abstract class BaseDialogFragment<P extends IPresenter> extends DialogFragment implements IFragment, FragmentLifecycleable {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a request started
     * mid-lifecycle still learns the current state.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Inject
    protected P mPresenter;

    @NonNull
    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    protected abstract int getLayoutId();

    public abstract void initView(View view);

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected boolean isFillDisplay() {
        return false;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void setData(Object data) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested in onCreateDialog, before the fragment's view is set as the dialog content,
        // because a feature request must precede content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view into the
        // dialog itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment does not show as a dialog, and then no window
        // styling is done.
        if (dialog == null) {
            return;
        }
        // The window is styled here, after the dialog has its content, and this is repeated on
        // every start.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(getGravity());
        WindowManager.LayoutParams lp = window.getAttributes();
        // Unlike BaseDialog the rate is fixed at 0.8: a 720-pixel-wide screen gives 576 pixels.
        lp.width = isFillDisplay() ? WindowManager.LayoutParams.MATCH_PARENT
                : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed after super.onDestroy, and the field is cleared so the
        // fragment holds no reference to it afterwards.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }
}
