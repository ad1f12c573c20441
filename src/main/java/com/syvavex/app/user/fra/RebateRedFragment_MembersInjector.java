/*
 * Supplies a RebateRedFragment with its UserPresenter: create wraps a provider, and each
 * injectMembers call takes a value from it and hands it, with the fragment, to
 * BaseFragment_MembersInjector.injectMPresenter, which sets the presenter.
 */
package com.syvavex.app.user.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RebateRedFragment_MembersInjector implements MembersInjector<RebateRedFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public RebateRedFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RebateRedFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RebateRedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RebateRedFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
