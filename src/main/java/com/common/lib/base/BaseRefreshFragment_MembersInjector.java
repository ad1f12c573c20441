/*
 * Injector for refresh fragments. The class declares no injected field of its own, so it sets the
 * inherited mPresenter through BaseFragment's injector, fetching one presenter from the provider
 * per injectMembers call.
 */
package com.common.lib.base;

import com.common.lib.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRefreshFragment_MembersInjector<P extends IPresenter>
    implements MembersInjector<BaseRefreshFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseRefreshFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseRefreshFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseRefreshFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseRefreshFragment<P> instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
