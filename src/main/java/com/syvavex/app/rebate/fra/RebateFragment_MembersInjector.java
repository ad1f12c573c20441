/*
 * Hands a presenter to a RebateFragment. The Provider is stored at construction, whether through
 * the constructor or the static create. Each injectMembers call takes one value from it and passes
 * it, with the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.syvavex.app.rebate.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RebateFragment_MembersInjector implements MembersInjector<RebateFragment> {
  private final Provider<RebatePresenter> mPresenterProvider;

  public RebateFragment_MembersInjector(Provider<RebatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RebateFragment> create(Provider<RebatePresenter> mPresenterProvider) {
    return new RebateFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RebateFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
