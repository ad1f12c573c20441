/*
 * Dagger members injector for RecordReciveActivity: it takes a presenter from the provider on each
 * injectMembers call and stores it in the activity's mPresenter through
 * BaseActivity_MembersInjector.
 */
package com.syvavex.app.keeping.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordReciveActivity_MembersInjector
    implements MembersInjector<RecordReciveActivity> {
  private final Provider<KeepingPresenter> mPresenterProvider;

  public RecordReciveActivity_MembersInjector(Provider<KeepingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordReciveActivity> create(
      Provider<KeepingPresenter> mPresenterProvider) {
    return new RecordReciveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecordReciveActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
