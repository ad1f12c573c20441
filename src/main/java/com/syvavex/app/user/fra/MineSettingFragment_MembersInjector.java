/*
 * Supplies a MineSettingFragment with its UserPresenter. It keeps one provider, and each
 * injectMembers call takes a presenter from it and hands it to the base-fragment helper, which
 * stores it in the fragment's presenter field. create is a static factory that wraps the
 * constructor.
 */
package com.syvavex.app.user.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineSettingFragment_MembersInjector
    implements MembersInjector<MineSettingFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public MineSettingFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineSettingFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new MineSettingFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineSettingFragment instance) {
    // get() is called on each injection, so every fragment instance gets whatever the provider
    // returns at that moment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
