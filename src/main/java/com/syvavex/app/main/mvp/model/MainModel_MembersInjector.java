/*
 * Sets the mApplication field of MainModel. injectMembers uses the stored provider, while the
 * static injectMApplication serves callers that already hold an Application. The field is written
 * directly from this class, so it cannot be private in MainModel.
 */
package com.syvavex.app.main.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Injects the fields of {@link MainModel}. */
public final class MainModel_MembersInjector implements MembersInjector<MainModel> {
  private final Provider<Application> mApplicationProvider;

  public MainModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MainModel> create(Provider<Application> mApplicationProvider) {
    return new MainModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MainModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(MainModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
