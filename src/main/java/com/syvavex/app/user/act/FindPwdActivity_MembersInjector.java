/*
 * Sets FindPwdActivity's mPresenter through the base activity's injector. Every injectMembers call
 * asks the provider again, so the presenter instance depends on the provider's scope.
 */
package com.syvavex.app.user.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPwdActivity_MembersInjector implements MembersInjector<FindPwdActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FindPwdActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindPwdActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new FindPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
