/*
 * Contract for a model, released by BasePresenter's onDestroy.
 */
package com.common.lib.mvp;

public interface IModel {

    void onDestroy();
}
