/*
 * Fills the mErrorHandler field of an already built BookPresenter. injectMembers takes a fresh
 * handler from the provider on each call, while the static injectMErrorHandler sets a handler it
 * is given directly.
 */
package com.syvavex.app.life.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookPresenter_MembersInjector implements MembersInjector<BookPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public BookPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<BookPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new BookPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(BookPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(BookPresenter instance, RxErrorHandler mErrorHandler) {
    // This is a direct field write, so mErrorHandler must be visible from this package, and the
    // presenter sees the handler only after this has run.
    instance.mErrorHandler = mErrorHandler;
  }
}
