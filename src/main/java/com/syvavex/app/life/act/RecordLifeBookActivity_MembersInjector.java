/*
 * Dagger members injector for RecordLifeBookActivity. It holds a presenter provider and, when
 * asked to inject, hands one presenter to the shared base-activity injector, which sets the
 * activity's presenter field.
 */
package com.syvavex.app.life.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.life.mvp.presenter.LifePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RecordLifeBookActivity_MembersInjector implements MembersInjector<RecordLifeBookActivity> {
  private final Provider<LifePresenter> mPresenterProvider;

  public RecordLifeBookActivity_MembersInjector(Provider<LifePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RecordLifeBookActivity> create(
      Provider<LifePresenter> mPresenterProvider) {
    return new RecordLifeBookActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RecordLifeBookActivity instance) {
    // Calls the provider on every injection, so the provider's binding decides whether activities
    // share one presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
