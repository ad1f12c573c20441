/*
 * Dagger members injector for LoanFragment. It holds a presenter provider and, on injection, hands
 * one presenter to the shared base-fragment injector, which sets the fragment's presenter field.
 */
package com.syvavex.app.rebate.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LoanFragment_MembersInjector implements MembersInjector<LoanFragment> {
  private final Provider<RebatePresenter> mPresenterProvider;

  public LoanFragment_MembersInjector(Provider<RebatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoanFragment> create(
      Provider<RebatePresenter> mPresenterProvider) {
    return new LoanFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoanFragment instance) {
    // Calls the provider on every injection, so its binding decides whether fragments share one
    // presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
