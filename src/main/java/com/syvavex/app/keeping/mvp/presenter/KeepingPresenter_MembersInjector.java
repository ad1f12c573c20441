/*
 * Sets a KeepingPresenter's error-handler and application fields from two providers. The
 * constructor or create stores the providers, and injectMembers then takes one value from each and
 * passes it to a static setter that writes the presenter's field directly.
 */
package com.syvavex.app.keeping.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeepingPresenter_MembersInjector implements MembersInjector<KeepingPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  public KeepingPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<KeepingPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider) {
    return new KeepingPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(KeepingPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The static setters let other injectors assign a single field without holding providers.
   */
  public static void injectMErrorHandler(KeepingPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(KeepingPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
