/*
 * Dagger members injector for RecordLifeFragment: it takes a LifePresenter from its provider and
 * passes it to the base fragment's injector, which sets the fragment's presenter field.
 */
package com.syvavex.app.life.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.life.mvp.presenter.LifePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordLifeFragment_MembersInjector implements MembersInjector<RecordLifeFragment> {
  private final Provider<LifePresenter> mPresenterProvider;

  public RecordLifeFragment_MembersInjector(Provider<LifePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordLifeFragment> create(
      Provider<LifePresenter> mPresenterProvider) {
    return new RecordLifeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecordLifeFragment instance) {
    // get() is called on every injection, so the provider's binding decides whether instances are
    // shared between fragments.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
