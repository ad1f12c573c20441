/*
 * Fills the mErrorHandler field of an existing LifePresenter: injectMembers takes a fresh value
 * from the provider on each call and passes it to the static injectMErrorHandler, which
 * LifePresenter_Factory also calls directly right after constructing a presenter.
 */
package com.syvavex.app.life.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LifePresenter_MembersInjector implements MembersInjector<LifePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public LifePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<LifePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new LifePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(LifePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(LifePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
