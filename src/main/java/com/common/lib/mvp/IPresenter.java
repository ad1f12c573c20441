package com.common.lib.mvp;

public interface IPresenter {

    /**
     * Called by the constructor of BasePresenter.
     */
    void onStart();

    /**
     * Called by the screen when it is destroyed.
     */
    void onDestroy();
}
