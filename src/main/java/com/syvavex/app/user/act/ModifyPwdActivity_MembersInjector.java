/*
 * Supplies ModifyPwdActivity with its presenter. Each injectMembers call takes one instance from
 * the provider and passes it to the base activity's injector, which stores it as mPresenter.
 * create is a static factory that does the same thing as the constructor.
 */
package com.syvavex.app.user.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPwdActivity_MembersInjector
    implements MembersInjector<ModifyPwdActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public ModifyPwdActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyPwdActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new ModifyPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
