/*
 * Builds AssetsPresenter instances for Dagger from three providers, one each for model, view and
 * error handler. create only stores the providers. Each get call pulls a value from all three and
 * constructs a new presenter, so the providers' own scoping decides whether the parts are shared.
 */
package com.syvavex.app.assets.mvp.presenter;

import com.syvavex.app.assets.mvp.contract.AssetsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AssetsPresenter_Factory implements Factory<AssetsPresenter> {
  private final Provider<AssetsContract.Model> modelProvider;

  private final Provider<AssetsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public AssetsPresenter_Factory(
      Provider<AssetsContract.Model> modelProvider,
      Provider<AssetsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AssetsPresenter get() {
    // Argument order must match the AssetsPresenter constructor: model, view, handler.
    return new AssetsPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  public static Factory<AssetsPresenter> create(
      Provider<AssetsContract.Model> modelProvider,
      Provider<AssetsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new AssetsPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }
}
