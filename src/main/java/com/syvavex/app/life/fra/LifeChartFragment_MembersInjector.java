/*
 * Injects the LifePresenter into LifeChartFragment. create wraps a provider, and injectMembers
 * takes one presenter from it and stores it in the fragment's inherited presenter field through
 * BaseFragment_MembersInjector.
 */
package com.syvavex.app.life.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.life.mvp.presenter.LifePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeChartFragment_MembersInjector implements MembersInjector<LifeChartFragment> {
  private final Provider<LifePresenter> mPresenterProvider;

  public LifeChartFragment_MembersInjector(Provider<LifePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LifeChartFragment> create(
      Provider<LifePresenter> mPresenterProvider) {
    return new LifeChartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeChartFragment instance) {
    // Runs when LifeChartFragment.setupFragmentComponent calls inject(this).
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
