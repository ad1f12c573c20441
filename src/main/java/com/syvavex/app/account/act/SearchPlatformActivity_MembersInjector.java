/*
 * Injects an AccountPresenter into SearchPlatformActivity. The Provider is stored at construction,
 * and each injectMembers call fetches a presenter from it and passes it to the base activity
 * injector, which sets the activity's mPresenter field.
 */
package com.syvavex.app.account.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPlatformActivity_MembersInjector implements MembersInjector<SearchPlatformActivity> {
  private final Provider<AccountPresenter> mPresenterProvider;

  public SearchPlatformActivity_MembersInjector(Provider<AccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchPlatformActivity> create(
      Provider<AccountPresenter> mPresenterProvider) {
    return new SearchPlatformActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchPlatformActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
