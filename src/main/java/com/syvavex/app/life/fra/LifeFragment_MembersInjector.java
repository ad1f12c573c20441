/*
 * Injects the fragment's presenter: the constructor or create() keeps a provider, and
 * injectMembers asks that provider for a presenter and stores it through the base fragment's
 * injector into the fragment's mPresenter.
 */
package com.syvavex.app.life.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.life.mvp.presenter.LifePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeFragment_MembersInjector implements MembersInjector<LifeFragment> {
  private final Provider<LifePresenter> mPresenterProvider;

  public LifeFragment_MembersInjector(Provider<LifePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LifeFragment> create(
      Provider<LifePresenter> mPresenterProvider) {
    return new LifeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeFragment instance) {
    // A presenter is obtained from the provider on each call, so whether instances are shared
    // depends on how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
