/*
 * Injects a LoginDialog by taking one UserPresenter from the provider on each injectMembers call
 * and storing it as mPresenter through the base class's injector.
 */
package com.syvavex.app.user.dialog;

import com.common.lib.base.BaseDialogFragment_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginDialog_MembersInjector implements MembersInjector<LoginDialog> {
  private final Provider<UserPresenter> mPresenterProvider;

  public LoginDialog_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginDialog> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new LoginDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginDialog instance) {
    // provider.get() runs on every call, so injecting twice can assign a different presenter,
    // depending on how the provider is scoped.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
