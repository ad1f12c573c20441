/*
 * Supplies RebateContract.Model to the injection graph. get() takes a RebateModel from the stored
 * provider and passes it through the module's provideRebateModel. It throws if that returns null,
 * since the provider method is not marked nullable.
 */
package com.syvavex.app.rebate.di.module;

import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.model.RebateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RebateModule_ProvideRebateModelFactory implements Factory<RebateContract.Model> {
  private final RebateModule module;

  private final Provider<RebateModel> modelProvider;

  public RebateModule_ProvideRebateModelFactory(
      RebateModule module, Provider<RebateModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RebateContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideRebateModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and provider, so no model is built until get() runs; the static proxy
   * below calls the module method directly with a model the caller already has.
   */
  public static Factory<RebateContract.Model> create(
      RebateModule module, Provider<RebateModel> modelProvider) {
    return new RebateModule_ProvideRebateModelFactory(module, modelProvider);
  }

  /** Proxies {@link RebateModule#provideRebateModel(RebateModel)}. */
  public static RebateContract.Model proxyProvideRebateModel(
      RebateModule instance, RebateModel model) {
    return instance.provideRebateModel(model);
  }
}
