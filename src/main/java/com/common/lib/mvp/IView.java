package com.common.lib.mvp;

/**
 * A screen a presenter talks to. It must also be Lifecycleable (BaseActivity, BaseFragment,
 * BaseDialogFragment are) for RxLifecycleUtils.bindToLifecycle.
 */
public interface IView {

    void showLoading();

    void hideLoading();
}
