/*
 * Supplies MineBookFragment with its presenter. Each injectMembers call takes a BookPresenter from
 * the stored provider and hands it to BaseFragment_MembersInjector.injectMPresenter. Whether the
 * same presenter instance is reused across calls depends on the provider.
 */
package com.syvavex.app.life.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.life.mvp.presenter.BookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MineBookFragment_MembersInjector implements MembersInjector<MineBookFragment> {
  private final Provider<BookPresenter> mPresenterProvider;

  public MineBookFragment_MembersInjector(Provider<BookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineBookFragment> create(
      Provider<BookPresenter> mPresenterProvider) {
    return new MineBookFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineBookFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
