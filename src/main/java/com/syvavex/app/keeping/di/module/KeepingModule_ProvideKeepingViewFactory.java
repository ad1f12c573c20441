/*
 * Turns KeepingModule's view method into a Factory whose get returns the view stored in the
 * module. get throws a NullPointerException when that view is null.
 */
package com.syvavex.app.keeping.di.module;

import com.syvavex.app.keeping.mvp.contract.KeepingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeepingModule_ProvideKeepingViewFactory
    implements Factory<KeepingContract.View> {
  private final KeepingModule module;

  public KeepingModule_ProvideKeepingViewFactory(KeepingModule module) {
    this.module = module;
  }

  @Override
  public KeepingContract.View get() {
    return Preconditions.checkNotNull(
        module.provideKeepingView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Neither create nor the constructor checks the module; a null module fails only when get runs.
   */
  public static Factory<KeepingContract.View> create(KeepingModule module) {
    return new KeepingModule_ProvideKeepingViewFactory(module);
  }

  /** Proxies {@link KeepingModule#provideKeepingView()}. */
  public static KeepingContract.View proxyProvideKeepingView(KeepingModule instance) {
    // Returns the module's view with no null check, unlike get.
    return instance.provideKeepingView();
  }
}
