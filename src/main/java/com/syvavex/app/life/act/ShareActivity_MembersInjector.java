/*
 * Injects ShareActivity's presenter by taking a LifePresenter from the provider and handing it to
 * the base activity's presenter injector.
 */
package com.syvavex.app.life.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.life.mvp.presenter.LifePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<LifePresenter> mPresenterProvider;

  public ShareActivity_MembersInjector(Provider<LifePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShareActivity> create(Provider<LifePresenter> mPresenterProvider) {
    return new ShareActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    // Each call asks the provider again, so whether the presenter is shared is decided by the
    // provider, not here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
