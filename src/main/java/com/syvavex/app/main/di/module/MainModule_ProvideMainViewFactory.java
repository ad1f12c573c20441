/*
 * Exposes the view held by a MainModule as a Factory. get returns the module's view and fails if
 * it is null, while the static proxy returns it unchecked.
 */
package com.syvavex.app.main.di.module;

import com.syvavex.app.main.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    // A MainModule built with a null view makes this throw NullPointerException on the first get.
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.View> create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  /** Proxies {@link MainModule#provideMainView()}. */
  public static MainContract.View proxyProvideMainView(MainModule instance) {
    return instance.provideMainView();
  }
}
