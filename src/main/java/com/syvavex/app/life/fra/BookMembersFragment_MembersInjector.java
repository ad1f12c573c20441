/*
 * Injects a BookMembersFragment by asking the provider for a BookPresenter and handing it to the
 * shared base-fragment injector, which sets the fragment's presenter.
 */
package com.syvavex.app.life.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.life.mvp.presenter.BookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookMembersFragment_MembersInjector implements MembersInjector<BookMembersFragment> {
  private final Provider<BookPresenter> mPresenterProvider;

  public BookMembersFragment_MembersInjector(Provider<BookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only wraps the provider; no presenter is fetched until injectMembers runs.
   */
  public static MembersInjector<BookMembersFragment> create(
      Provider<BookPresenter> mPresenterProvider) {
    return new BookMembersFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BookMembersFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
