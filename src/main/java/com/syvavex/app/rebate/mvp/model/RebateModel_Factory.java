/*
 * Dagger factory for RebateModel: each get() asks the provider for an IRepositoryManager and
 * constructs a new model, so this class caches nothing itself. create() wraps a provider in a
 * factory.
 */
package com.syvavex.app.rebate.mvp.model;

import com.common.lib.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RebateModel_Factory implements Factory<RebateModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RebateModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RebateModel get() {
    return new RebateModel(repositoryManagerProvider.get());
  }

  public static Factory<RebateModel> create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RebateModel_Factory(repositoryManagerProvider);
  }
}
