/*
 * Gives a RegisterNextActivity its UserPresenter. injectMembers takes one instance from the
 * provider and hands it to the base activity's injector, which sets mPresenter for the
 * code-sending and code-checking calls.
 */
package com.syvavex.app.user.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterNextActivity_MembersInjector implements MembersInjector<RegisterNextActivity> {
  /**
   * The constructor and create only store the provider; it is queried on each injectMembers call.
   */
  private final Provider<UserPresenter> mPresenterProvider;

  public RegisterNextActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterNextActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RegisterNextActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterNextActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
