/*
 * Supplies a RebateDoingFragment with its UserPresenter: create wraps a presenter provider, and
 * each injectMembers call takes a value from that provider and passes it with the fragment to
 * BaseFragment_MembersInjector.injectMPresenter, which does the actual assignment.
 */
package com.syvavex.app.user.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RebateDoingFragment_MembersInjector implements MembersInjector<RebateDoingFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public RebateDoingFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RebateDoingFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RebateDoingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RebateDoingFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
