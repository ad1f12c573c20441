/*
 * Builds a new BookModel on each get, taking the repository manager from the given provider at
 * that moment. create is the static way to wrap a provider.
 */
package com.syvavex.app.life.mvp.model;

import com.common.lib.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookModel_Factory implements Factory<BookModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BookModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BookModel get() {
    // Nothing is cached here, so any single-instance scope must come from whatever wraps this
    // factory.
    return new BookModel(repositoryManagerProvider.get());
  }

  public static Factory<BookModel> create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BookModel_Factory(repositoryManagerProvider);
  }
}
