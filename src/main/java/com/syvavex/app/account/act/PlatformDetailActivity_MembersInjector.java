/*
 * Gives PlatformDetailActivity its presenter: injectMembers takes an AccountPresenter from the
 * provider on each call and hands it to BaseActivity's injector, which sets mPresenter.
 */
package com.syvavex.app.account.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatformDetailActivity_MembersInjector
    implements MembersInjector<PlatformDetailActivity> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public PlatformDetailActivity_MembersInjector(
      Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlatformDetailActivity> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new PlatformDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlatformDetailActivity instance) {
    // One provider lookup per injected activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
