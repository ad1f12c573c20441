/*
 * Supplies the RebateContract.View stored in a RebateModule. Each get() asks the module for that
 * view and throws if it is null, so a module built with a null view fails at injection time rather
 * than at first use.
 */
package com.syvavex.app.rebate.di.module;

import com.syvavex.app.rebate.mvp.contract.RebateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RebateModule_ProvideRebateViewFactory implements Factory<RebateContract.View> {
  private final RebateModule module;

  public RebateModule_ProvideRebateViewFactory(RebateModule module) {
    this.module = module;
  }

  @Override
  public RebateContract.View get() {
    return Preconditions.checkNotNull(
        module.provideRebateView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RebateContract.View> create(RebateModule module) {
    return new RebateModule_ProvideRebateViewFactory(module);
  }

  /** Proxies {@link RebateModule#provideRebateView()}. */
  public static RebateContract.View proxyProvideRebateView(RebateModule instance) {
    return instance.provideRebateView();
  }
}
