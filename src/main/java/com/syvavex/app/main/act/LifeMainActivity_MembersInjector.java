/*
 * Dagger members injector for LifeMainActivity: each injectMembers call takes a fresh
 * MainPresenter from the provider and stores it in the activity's presenter field through
 * BaseActivity_MembersInjector.
 */
package com.syvavex.app.main.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.main.mvp.presenter.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeMainActivity_MembersInjector implements MembersInjector<LifeMainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  public LifeMainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LifeMainActivity> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new LifeMainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeMainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
