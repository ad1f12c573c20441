/*
 * Dagger factory for MainModel. The repository manager goes in through the constructor, and the
 * Application is then set as a field through MainModel_MembersInjector. Each get() builds a new
 * instance and asks both providers again.
 */
package com.syvavex.app.main.mvp.model;

import android.app.Application;

import com.common.lib.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public MainModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MainModel get() {
    // The constructor runs before field injection, so mApplication is still unset while the
    // MainModel constructor executes.
    MainModel instance = new MainModel(repositoryManagerProvider.get());
    MainModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static Factory<MainModel> create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new MainModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * Uses the constructor alone, so the caller must set mApplication itself.
   */
  public static MainModel newMainModel(IRepositoryManager repositoryManager) {
    return new MainModel(repositoryManager);
  }
}
