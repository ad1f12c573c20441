/*
 * Supplies a BackedInvestFragment with its UserPresenter. It keeps one provider, and each
 * injectMembers call takes a presenter from it and passes it to the base-fragment helper, which
 * stores it in the fragment's presenter field. create is a static factory that wraps the
 * constructor.
 */
package com.syvavex.app.user.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackedInvestFragment_MembersInjector
    implements MembersInjector<BackedInvestFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public BackedInvestFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BackedInvestFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new BackedInvestFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BackedInvestFragment instance) {
    // get() is called on each injection, so every fragment instance gets whatever the provider
    // returns at that moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
