/*
 * Sets the presenter on FindPwdNextActivity: each injectMembers call takes a fresh value from the
 * provider and hands it to BaseActivity_MembersInjector, which assigns mPresenter. create is a
 * static factory that does the same as the constructor.
 */
package com.syvavex.app.user.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPwdNextActivity_MembersInjector implements MembersInjector<FindPwdNextActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FindPwdNextActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FindPwdNextActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new FindPwdNextActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FindPwdNextActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
