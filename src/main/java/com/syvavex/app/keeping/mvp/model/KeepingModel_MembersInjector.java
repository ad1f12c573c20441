/*
 * Sets KeepingModel's injected Application field. injectMembers takes it from the held provider,
 * while the static injectMApplication takes a value directly and is what the factory calls.
 */
package com.syvavex.app.keeping.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeepingModel_MembersInjector implements MembersInjector<KeepingModel> {
  private final Provider<Application> mApplicationProvider;

  public KeepingModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<KeepingModel> create(Provider<Application> mApplicationProvider) {
    return new KeepingModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(KeepingModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly, which requires this class to sit in the model's
   * package.
   */
  public static void injectMApplication(KeepingModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
