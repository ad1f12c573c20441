/*
 * Sets the presenter on a LifeBillFragment: each injectMembers call takes a value from the
 * provider's get() and passes it to BaseFragment_MembersInjector.injectMPresenter, which assigns
 * the mPresenter field used by the fragment.
 */
package com.syvavex.app.life.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.life.mvp.presenter.LifePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeBillFragment_MembersInjector implements MembersInjector<LifeBillFragment> {
  private final Provider<LifePresenter> mPresenterProvider;

  public LifeBillFragment_MembersInjector(Provider<LifePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LifeBillFragment> create(
      Provider<LifePresenter> mPresenterProvider) {
    return new LifeBillFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeBillFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
