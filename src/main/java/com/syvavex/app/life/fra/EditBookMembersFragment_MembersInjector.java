/*
 * Sets the presenter on an EditBookMembersFragment: each injectMembers call takes a fresh value
 * from the provider's get() and hands it to BaseFragment_MembersInjector.injectMPresenter, which
 * assigns the mPresenter field.
 */
package com.syvavex.app.life.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.life.mvp.presenter.BookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditBookMembersFragment_MembersInjector implements MembersInjector<EditBookMembersFragment> {
  private final Provider<BookPresenter> mPresenterProvider;

  public EditBookMembersFragment_MembersInjector(Provider<BookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditBookMembersFragment> create(
      Provider<BookPresenter> mPresenterProvider) {
    return new EditBookMembersFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditBookMembersFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
