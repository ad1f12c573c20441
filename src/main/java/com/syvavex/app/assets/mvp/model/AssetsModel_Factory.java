/*
 * Builds AssetsModel instances for Dagger: create only stores the repository manager provider, and
 * each get call pulls a manager from it and constructs a new model with that manager.
 */
package com.syvavex.app.assets.mvp.model;

import com.common.lib.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetsModel_Factory implements Factory<AssetsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AssetsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AssetsModel get() {
    return new AssetsModel(repositoryManagerProvider.get());
  }

  public static Factory<AssetsModel> create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AssetsModel_Factory(repositoryManagerProvider);
  }
}
