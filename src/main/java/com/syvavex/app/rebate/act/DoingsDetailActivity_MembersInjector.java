/*
 * Injects a RebatePresenter into DoingsDetailActivity. The static create factory wraps a Provider.
 */
package com.syvavex.app.rebate.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoingsDetailActivity_MembersInjector implements MembersInjector<DoingsDetailActivity> {
  private final Provider<RebatePresenter> mPresenterProvider;

  public DoingsDetailActivity_MembersInjector(Provider<RebatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DoingsDetailActivity> create(
      Provider<RebatePresenter> mPresenterProvider) {
    return new DoingsDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DoingsDetailActivity instance) {
    // Takes a presenter from the provider on every call and delegates to
    // BaseActivity_MembersInjector to store it in the base activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
