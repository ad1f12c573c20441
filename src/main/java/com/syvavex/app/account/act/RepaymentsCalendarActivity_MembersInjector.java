/*
 * Injects the activity's presenter: each injectMembers call takes a fresh value from the provider
 * and sets it through the base activity's injector.
 */
package com.syvavex.app.account.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepaymentsCalendarActivity_MembersInjector implements MembersInjector<RepaymentsCalendarActivity> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public RepaymentsCalendarActivity_MembersInjector(
      Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RepaymentsCalendarActivity> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new RepaymentsCalendarActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RepaymentsCalendarActivity instance) {
    // The provider is read on every call, so repeated injection may hand over a different
    // presenter if the provider is unscoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
