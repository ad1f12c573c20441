/*
 * Supplies RecordCreditCardActivity with its KeepingPresenter when Dagger injects members. A
 * provider is wrapped through create or the constructor. injectMembers pulls one presenter from it
 * per call and stores it through BaseActivity_MembersInjector.injectMPresenter, the same path the
 * other activities use.
 */
package com.syvavex.app.keeping.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordCreditCardActivity_MembersInjector implements MembersInjector<RecordCreditCardActivity> {
  private final Provider<KeepingPresenter> mPresenterProvider;

  public RecordCreditCardActivity_MembersInjector(Provider<KeepingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordCreditCardActivity> create(
      Provider<KeepingPresenter> mPresenterProvider) {
    return new RecordCreditCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecordCreditCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
