/*
 * Sets the presenter on a RecordBorrowActivity during Dagger member injection. create wraps a
 * presenter Provider. Each injectMembers call asks that provider for a presenter and hands it to
 * BaseActivity_MembersInjector.injectMPresenter, so whether activities share a presenter depends
 * on the provider's scope.
 */
package com.syvavex.app.keeping.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordBorrowActivity_MembersInjector implements MembersInjector<RecordBorrowActivity> {
  private final Provider<KeepingPresenter> mPresenterProvider;

  public RecordBorrowActivity_MembersInjector(Provider<KeepingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordBorrowActivity> create(
      Provider<KeepingPresenter> mPresenterProvider) {
    return new RecordBorrowActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecordBorrowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
