/*
 * Supplies the activity's presenter. injectMembers takes a KeepingPresenter from the provider and
 * passes it to the base-activity injector, which sets mPresenter.
 */
package com.syvavex.app.keeping.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanRecordDetailActivity_MembersInjector implements MembersInjector<LoanRecordDetailActivity> {
  private final Provider<KeepingPresenter> mPresenterProvider;

  public LoanRecordDetailActivity_MembersInjector(Provider<KeepingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoanRecordDetailActivity> create(
      Provider<KeepingPresenter> mPresenterProvider) {
    return new LoanRecordDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoanRecordDetailActivity instance) {
    // Reached through the component's inject(this) call in setupActivityComponent.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
