/*
 * Builds KeepingModel instances for dependency injection. get constructs the model with a
 * repository manager from its provider, then sets the Application field through the members
 * injector. Each get call makes a new instance. newKeepingModel only constructs the model and
 * leaves mApplication unset.
 */
package com.syvavex.app.keeping.mvp.model;

import android.app.Application;

import com.common.lib.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeepingModel_Factory implements Factory<KeepingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public KeepingModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public KeepingModel get() {
    // The model must be constructed before field injection, which needs an instance to write into.
    KeepingModel instance = new KeepingModel(repositoryManagerProvider.get());
    KeepingModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static Factory<KeepingModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new KeepingModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  public static KeepingModel newKeepingModel(IRepositoryManager repositoryManager) {
    return new KeepingModel(repositoryManager);
  }
}
