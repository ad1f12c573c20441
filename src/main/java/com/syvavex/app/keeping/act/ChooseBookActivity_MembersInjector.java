/*
 * Injects ChooseBookActivity by taking one BookPresenter from the provider on each injectMembers
 * call. It hands that presenter to the base-activity injector, which stores it in the activity's
 * mPresenter field. Whether the instance is new or shared depends on the provider.
 */
package com.syvavex.app.keeping.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.life.mvp.presenter.BookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseBookActivity_MembersInjector
    implements MembersInjector<ChooseBookActivity> {
  private final Provider<BookPresenter> mPresenterProvider;

  public ChooseBookActivity_MembersInjector(Provider<BookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseBookActivity> create(
      Provider<BookPresenter> mPresenterProvider) {
    return new ChooseBookActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseBookActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
