/*
 * Injects a GetRebateDialog by setting its mPresenter field through the base dialog fragment's
 * injector. The presenter comes from the Provider given at creation.
 */
package com.syvavex.app.account.dialog;

import com.common.lib.base.BaseDialogFragment_MembersInjector;
import com.syvavex.app.user.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetRebateDialog_MembersInjector
    implements MembersInjector<GetRebateDialog> {
  /**
   * Asked once for each injectMembers call.
   */
  private final Provider<UserPresenter> mPresenterProvider;

  public GetRebateDialog_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GetRebateDialog> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new GetRebateDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GetRebateDialog instance) {
    // The presenter must be set before the dialog's initView runs, because initView calls it
    // directly.
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
