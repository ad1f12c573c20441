/*
 * Dagger factory for RebatePresenter, holding one provider for each constructor argument. get()
 * resolves the model, root view and error handler in constructor order and builds a new presenter
 * on every call, with no caching here. create() is the static way to build the factory from the
 * same three providers.
 */
package com.syvavex.app.rebate.mvp.presenter;

import com.syvavex.app.rebate.mvp.contract.RebateContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RebatePresenter_Factory implements Factory<RebatePresenter> {
  private final Provider<RebateContract.Model> modelProvider;

  private final Provider<RebateContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public RebatePresenter_Factory(
      Provider<RebateContract.Model> modelProvider,
      Provider<RebateContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public RebatePresenter get() {
    // Providers are queried only at this point, so each presenter gets whatever instances they
    // supply at the moment of construction.
    return new RebatePresenter(
        modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  public static Factory<RebatePresenter> create(
      Provider<RebateContract.Model> modelProvider,
      Provider<RebateContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new RebatePresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }
}
