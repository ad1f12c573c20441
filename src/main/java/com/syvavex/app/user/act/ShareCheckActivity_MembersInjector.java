/*
 * Sets a ShareCheckActivity's mPresenter by fetching a UserPresenter from the held provider and
 * passing it to BaseActivity_MembersInjector. The create method only wraps the constructor. Each
 * injectMembers call asks the provider again, so whether instances are shared depends on the
 * provider's scope.
 */
package com.syvavex.app.user.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareCheckActivity_MembersInjector implements MembersInjector<ShareCheckActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public ShareCheckActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShareCheckActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new ShareCheckActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShareCheckActivity instance) {
    // Calls get() once per injected activity, and mPresenter must be set before initView calls
    // getShareCheckMsg.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
