/*
 * Dagger factory for MainPresenter. The model and view go in through the constructor, and the
 * RxErrorHandler is then set as a field through MainPresenter_MembersInjector. Each get() builds a
 * new presenter and asks all three providers again, so any scoping comes from the providers passed
 * to create.
 */
package com.syvavex.app.main.mvp.presenter;

import com.syvavex.app.main.mvp.contract.MainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainContract.Model> modelProvider;

  private final Provider<MainContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public MainPresenter_Factory(
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public MainPresenter get() {
    // The error handler is injected only after construction, so the MainPresenter constructor
    // cannot use it yet.
    MainPresenter instance = new MainPresenter(modelProvider.get(), rootViewProvider.get());
    MainPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static Factory<MainPresenter> create(
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new MainPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Skips field injection, so a presenter built here has no error handler until the caller
   * supplies one.
   */
  public static MainPresenter newMainPresenter(MainContract.Model model, MainContract.View rootView) {
    return new MainPresenter(model, rootView);
  }
}
