/*
 * Supplies RecordBankCardActivity with its KeepingPresenter. It stores a provider and, on each
 * injectMembers call, takes one presenter from it and passes it to the base activity's presenter
 * setter.
 */
package com.syvavex.app.keeping.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordBankCardActivity_MembersInjector implements MembersInjector<RecordBankCardActivity> {
  private final Provider<KeepingPresenter> mPresenterProvider;

  public RecordBankCardActivity_MembersInjector(Provider<KeepingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordBankCardActivity> create(
      Provider<KeepingPresenter> mPresenterProvider) {
    return new RecordBankCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecordBankCardActivity instance) {
    // The provider is asked again on every call, so the presenter is whatever it yields at
    // injection time.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
