/*
 * Sets a SetupPwdActivity's mPresenter by fetching a UserPresenter from the held provider and
 * handing it to BaseActivity_MembersInjector. The create method only wraps the constructor. Each
 * injectMembers call asks the provider again, so whether activities share one presenter depends on
 * the provider's scope.
 */
package com.syvavex.app.user.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupPwdActivity_MembersInjector implements MembersInjector<SetupPwdActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public SetupPwdActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetupPwdActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new SetupPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetupPwdActivity instance) {
    // Calls get() once per injected activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
