/*
 * Dagger members injector for AssetsFragment: it holds a presenter provider, and injectMembers
 * takes a presenter from it and hands it to the base-fragment injector, which sets mPresenter.
 */
package com.syvavex.app.assets.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.assets.mvp.presenter.AssetsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetsFragment_MembersInjector
    implements MembersInjector<AssetsFragment> {
  private final Provider<AssetsPresenter> mPresenterProvider;

  public AssetsFragment_MembersInjector(Provider<AssetsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssetsFragment> create(
      Provider<AssetsPresenter> mPresenterProvider) {
    return new AssetsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssetsFragment instance) {
    // Calls get once per injection; whether every call returns the same presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
