/*
 * Supplies OtherRecordDetailActivity with its KeepingPresenter. It stores a provider and, on each
 * injectMembers call, takes one presenter from it and passes it to the base activity's presenter
 * setter.
 */
package com.syvavex.app.keeping.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherRecordDetailActivity_MembersInjector implements MembersInjector<OtherRecordDetailActivity> {
  private final Provider<KeepingPresenter> mPresenterProvider;

  public OtherRecordDetailActivity_MembersInjector(Provider<KeepingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OtherRecordDetailActivity> create(
      Provider<KeepingPresenter> mPresenterProvider) {
    return new OtherRecordDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OtherRecordDetailActivity instance) {
    // Each call asks the provider again, so injecting twice assigns whatever the provider returns
    // on the second call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
