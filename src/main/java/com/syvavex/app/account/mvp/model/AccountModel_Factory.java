/*
 * Supplies AccountModel instances, each built from the repository manager that the given provider
 * returns.
 */
package com.syvavex.app.account.mvp.model;

import com.common.lib.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountModel_Factory implements Factory<AccountModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AccountModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AccountModel get() {
    // Builds a new AccountModel on every call.
    return new AccountModel(repositoryManagerProvider.get());
  }

  /**
   * Wraps the provider in a new factory.
   */
  public static Factory<AccountModel> create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AccountModel_Factory(repositoryManagerProvider);
  }
}
