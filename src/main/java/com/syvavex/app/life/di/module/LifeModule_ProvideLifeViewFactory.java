/*
 * Hands out the view stored in a LifeModule, either through get on an instance made by create or
 * through the static proxy.
 */
package com.syvavex.app.life.di.module;

import com.syvavex.app.life.mvp.contract.LifeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifeModule_ProvideLifeViewFactory implements Factory<LifeContract.View> {
  private final LifeModule module;

  public LifeModule_ProvideLifeViewFactory(LifeModule module) {
    this.module = module;
  }

  @Override
  public LifeContract.View get() {
    // Throws a NullPointerException if the module was built with a null view, because the provides
    // method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideLifeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifeContract.View> create(LifeModule module) {
    return new LifeModule_ProvideLifeViewFactory(module);
  }

  /** Proxies {@link LifeModule#provideLifeView()}. */
  public static LifeContract.View proxyProvideLifeView(LifeModule instance) {
    return instance.provideLifeView();
  }
}
