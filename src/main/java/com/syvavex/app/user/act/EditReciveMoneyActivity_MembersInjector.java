/*
 * Gives EditReciveMoneyActivity its presenter by calling the provider once for each injectMembers
 * call and passing the result to the base activity's injector. Whether the presenter is shared or
 * new depends on how the provider is scoped.
 */
package com.syvavex.app.user.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditReciveMoneyActivity_MembersInjector
    implements MembersInjector<EditReciveMoneyActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public EditReciveMoneyActivity_MembersInjector(
      Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditReciveMoneyActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new EditReciveMoneyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditReciveMoneyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
