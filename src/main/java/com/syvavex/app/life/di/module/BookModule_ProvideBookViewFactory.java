/*
 * Hands out the view stored in a BookModule, either through get on an instance made by create or
 * through the static proxy.
 */
package com.syvavex.app.life.di.module;

import com.syvavex.app.life.mvp.contract.BookContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookModule_ProvideBookViewFactory implements Factory<BookContract.View> {
  private final BookModule module;

  public BookModule_ProvideBookViewFactory(BookModule module) {
    this.module = module;
  }

  @Override
  public BookContract.View get() {
    // Throws a NullPointerException if the module was built with a null view, because the provides
    // method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideBookView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookContract.View> create(BookModule module) {
    return new BookModule_ProvideBookViewFactory(module);
  }

  /** Proxies {@link BookModule#provideBookView()}. */
  public static BookContract.View proxyProvideBookView(BookModule instance) {
    return instance.provideBookView();
  }
}
