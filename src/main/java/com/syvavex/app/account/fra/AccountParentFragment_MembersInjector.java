/*
 * Supplies the presenter to an AccountParentFragment. The provider is held from construction, and
 * injectMembers takes one presenter from it and sets it through the base fragment's injector.
 */
package com.syvavex.app.account.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AccountParentFragment_MembersInjector implements MembersInjector<AccountParentFragment> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public AccountParentFragment_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountParentFragment> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new AccountParentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountParentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
