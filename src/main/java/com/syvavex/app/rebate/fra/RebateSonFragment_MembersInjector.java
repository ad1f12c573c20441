/*
 * Dagger members injector for RebateSonFragment. It holds a presenter provider and, on injection,
 * hands one presenter to the shared base-fragment injector, which sets the fragment's presenter
 * field.
 */
package com.syvavex.app.rebate.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RebateSonFragment_MembersInjector implements MembersInjector<RebateSonFragment> {
  private final Provider<RebatePresenter> mPresenterProvider;

  public RebateSonFragment_MembersInjector(Provider<RebatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RebateSonFragment> create(
      Provider<RebatePresenter> mPresenterProvider) {
    return new RebateSonFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RebateSonFragment instance) {
    // Calls the provider on every injection, so its binding decides whether fragments share one
    // presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
