/*
 * Supplies PlatformRecordRegularFragment with its AccountPresenter: create wraps a provider, and
 * injectMembers takes one presenter from it and hands it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.syvavex.app.account.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlatformRecordRegularFragment_MembersInjector implements MembersInjector<PlatformRecordRegularFragment> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public PlatformRecordRegularFragment_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlatformRecordRegularFragment> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new PlatformRecordRegularFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlatformRecordRegularFragment instance) {
    // get() is called on every injectMembers call, so whether one presenter is shared is up to the
    // provider, not this class.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
