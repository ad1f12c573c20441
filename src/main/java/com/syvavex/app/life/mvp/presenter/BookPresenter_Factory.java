/*
 * Builds BookPresenter instances for injection. get() creates a new presenter from the model and
 * view providers, then writes the error handler into its field, so each call yields a fresh
 * presenter with all its dependencies set.
 */
package com.syvavex.app.life.mvp.presenter;

import com.syvavex.app.life.mvp.contract.BookContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookPresenter_Factory implements Factory<BookPresenter> {
  private final Provider<BookContract.Model> modelProvider;

  private final Provider<BookContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public BookPresenter_Factory(Provider<BookContract.Model> modelProvider,
      Provider<BookContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public BookPresenter get() {
    BookPresenter instance = new BookPresenter(modelProvider.get(), rootViewProvider.get());
    // The handler can be set only after construction, because mErrorHandler is a field rather than
    // a constructor argument.
    BookPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static Factory<BookPresenter> create(Provider<BookContract.Model> modelProvider,
      Provider<BookContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new BookPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Calls only the constructor, so a presenter built here has a null mErrorHandler until something
   * else sets it.
   */
  public static BookPresenter newBookPresenter(BookContract.Model model,
      BookContract.View rootView) {
    return new BookPresenter(model, rootView);
  }
}
