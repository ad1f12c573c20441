/*
 * Injects a DoingsDetailFragment by taking a RebatePresenter from the stored provider on each
 * injectMembers call and passing it to the base fragment's presenter setter. create only stores
 * the provider, so nothing is built until injection.
 */
package com.syvavex.app.rebate.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoingsDetailFragment_MembersInjector
    implements MembersInjector<DoingsDetailFragment> {
  private final Provider<RebatePresenter> mPresenterProvider;

  public DoingsDetailFragment_MembersInjector(Provider<RebatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DoingsDetailFragment> create(
      Provider<RebatePresenter> mPresenterProvider) {
    return new DoingsDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DoingsDetailFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
