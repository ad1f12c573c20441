/*
 * Injects a BuildBookFragment by taking a BookPresenter from the provider and setting it through
 * the shared base-fragment injector. The create factory only wraps the provider, and the presenter
 * is fetched when injectMembers runs.
 */
package com.syvavex.app.life.fra;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.syvavex.app.life.mvp.presenter.BookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildBookFragment_MembersInjector implements MembersInjector<BuildBookFragment> {
  private final Provider<BookPresenter> mPresenterProvider;

  public BuildBookFragment_MembersInjector(Provider<BookPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BuildBookFragment> create(
      Provider<BookPresenter> mPresenterProvider) {
    return new BuildBookFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BuildBookFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
