/*
 * Injects a KeepingPresenter into a ChooseBankFragment. Each injectMembers call takes one
 * presenter from the provider and hands it to the base fragment's presenter setter. create is a
 * static factory that does the same as the constructor.
 */
package com.syvavex.app.keeping.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseBankFragment_MembersInjector implements MembersInjector<ChooseBankFragment> {
  private final Provider<KeepingPresenter> mPresenterProvider;

  public ChooseBankFragment_MembersInjector(Provider<KeepingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseBankFragment> create(
      Provider<KeepingPresenter> mPresenterProvider) {
    return new ChooseBankFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseBankFragment instance) {
    // get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
