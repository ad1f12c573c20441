/*
 * Builds the Book contract's Model on request by fetching a BookModel from its provider and
 * passing it through BookModule.provideBookModel. Callers obtain an instance through create and
 * then call get, while the static proxy calls the module method directly with a model they already
 * hold.
 */
package com.syvavex.app.life.di.module;

import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.mvp.model.BookModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookModule_ProvideBookModelFactory implements Factory<BookContract.Model> {
  private final BookModule module;

  private final Provider<BookModel> modelProvider;

  public BookModule_ProvideBookModelFactory(BookModule module, Provider<BookModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public BookContract.Model get() {
    // A null result throws a NullPointerException with this message, because the provides method
    // is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideBookModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookContract.Model> create(
      BookModule module, Provider<BookModel> modelProvider) {
    return new BookModule_ProvideBookModelFactory(module, modelProvider);
  }

  /** Proxies {@link BookModule#provideBookModel(BookModel)}. */
  public static BookContract.Model proxyProvideBookModel(BookModule instance, BookModel model) {
    // Unlike get, this path does no null check on the returned model.
    return instance.provideBookModel(model);
  }
}
