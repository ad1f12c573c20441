/*
 * Dagger factory for the View binding, returning whatever View the AssetsModule was built with;
 * create and proxyProvideAssetsView mirror the model factory's construction and direct-call paths.
 */
package com.syvavex.app.assets.di.module;

import com.syvavex.app.assets.mvp.contract.AssetsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetsModule_ProvideAssetsViewFactory implements Factory<AssetsContract.View> {
  private final AssetsModule module;

  public AssetsModule_ProvideAssetsViewFactory(AssetsModule module) {
    this.module = module;
  }

  @Override
  public AssetsContract.View get() {
    // A module built with a null view makes every get call throw here.
    return Preconditions.checkNotNull(
        module.provideAssetsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetsContract.View> create(AssetsModule module) {
    return new AssetsModule_ProvideAssetsViewFactory(module);
  }

  /** Proxies {@link AssetsModule#provideAssetsView()}. */
  public static AssetsContract.View proxyProvideAssetsView(AssetsModule instance) {
    return instance.provideAssetsView();
  }
}
