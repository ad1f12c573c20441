/*
 * Supplies a BookDetailActivity with its LifePresenter by handing the provider's value to the base
 * activity's injector, which writes the presenter field BaseActivity declares. Each injectMembers
 * call draws a new value from the provider.
 */
package com.syvavex.app.life.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.life.mvp.presenter.LifePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookDetailActivity_MembersInjector implements MembersInjector<BookDetailActivity> {
  private final Provider<LifePresenter> mPresenterProvider;

  public BookDetailActivity_MembersInjector(Provider<LifePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BookDetailActivity> create(
      Provider<LifePresenter> mPresenterProvider) {
    return new BookDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
