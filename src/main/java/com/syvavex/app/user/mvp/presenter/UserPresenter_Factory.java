/*
 * Builds a UserPresenter on demand from three injected providers, following the dagger Factory
 * contract. create only wraps the providers. Each get call then asks every provider for a value
 * and passes the model, view and error handler to the constructor.
 */
package com.syvavex.app.user.mvp.presenter;

import com.syvavex.app.user.mvp.contract.UserContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<UserContract.Model> modelProvider;

  private final Provider<UserContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public UserPresenter_Factory(
      Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public UserPresenter get() {
    // The provider order here must match the parameter order of the UserPresenter constructor, and
    // each call returns a new presenter.
    return new UserPresenter(
        modelProvider.get(), rootViewProvider.get(), handlerProvider.get());
  }

  public static Factory<UserPresenter> create(
      Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new UserPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
  }
}
