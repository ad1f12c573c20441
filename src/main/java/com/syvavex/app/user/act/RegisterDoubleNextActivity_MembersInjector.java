/*
 * Gives a RegisterDoubleNextActivity its UserPresenter. injectMembers takes one instance from the
 * provider and passes it to the base activity's injector, which sets the mPresenter field the
 * activity uses for registration.
 */
package com.syvavex.app.user.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDoubleNextActivity_MembersInjector implements MembersInjector<RegisterDoubleNextActivity> {
  /**
   * Queried once per injectMembers call, so whether the activities share a presenter depends on
   * the provider's scope.
   */
  private final Provider<UserPresenter> mPresenterProvider;

  public RegisterDoubleNextActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterDoubleNextActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RegisterDoubleNextActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterDoubleNextActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
