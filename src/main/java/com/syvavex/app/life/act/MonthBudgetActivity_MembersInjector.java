/*
 * Gives a MonthBudgetActivity its LifePresenter by passing the provider's value to BaseActivity's
 * injector, so the presenter lands in the base class field. The provider is queried on every
 * injectMembers call.
 */
package com.syvavex.app.life.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.life.mvp.presenter.LifePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthBudgetActivity_MembersInjector implements MembersInjector<MonthBudgetActivity> {
  private final Provider<LifePresenter> mPresenterProvider;

  public MonthBudgetActivity_MembersInjector(Provider<LifePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MonthBudgetActivity> create(
      Provider<LifePresenter> mPresenterProvider) {
    return new MonthBudgetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MonthBudgetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
