/*
 * Creates KeepingPresenter instances for dependency injection. get pulls the model and root view
 * from their providers for the constructor. It then fills the error handler and Application fields
 * through the members injector. Each get builds a new presenter, and this factory caches nothing.
 */
package com.syvavex.app.keeping.mvp.presenter;

import android.app.Application;

import com.syvavex.app.keeping.mvp.contract.KeepingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeepingPresenter_Factory implements Factory<KeepingPresenter> {
  /**
   * Providers are read only inside get, so each presenter receives the values they supply at that
   * moment.
   */
  private final Provider<KeepingContract.Model> modelProvider;

  private final Provider<KeepingContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  public KeepingPresenter_Factory(
      Provider<KeepingContract.Model> modelProvider,
      Provider<KeepingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public KeepingPresenter get() {
    // Fields are injected after construction, so mErrorHandler and mApplication are still null
    // while the constructor runs.
    KeepingPresenter instance = new KeepingPresenter(modelProvider.get(), rootViewProvider.get());
    KeepingPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    KeepingPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static Factory<KeepingPresenter> create(
      Provider<KeepingContract.Model> modelProvider,
      Provider<KeepingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider) {
    return new KeepingPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider);
  }

  /**
   * Constructs without field injection; mErrorHandler and mApplication stay null until they are
   * set separately.
   */
  public static KeepingPresenter newKeepingPresenter(
      KeepingContract.Model model, KeepingContract.View rootView) {
    return new KeepingPresenter(model, rootView);
  }
}
