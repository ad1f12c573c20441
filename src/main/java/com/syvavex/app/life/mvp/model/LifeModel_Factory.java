/*
 * Supplies LifeModel instances for dependency injection: get() asks the stored provider for an
 * IRepositoryManager on each call and passes it to a new LifeModel, so no instance is reused.
 */
package com.syvavex.app.life.mvp.model;

import com.common.lib.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LifeModel_Factory implements Factory<LifeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LifeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LifeModel get() {
    return new LifeModel(repositoryManagerProvider.get());
  }

  public static Factory<LifeModel> create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LifeModel_Factory(repositoryManagerProvider);
  }
}
