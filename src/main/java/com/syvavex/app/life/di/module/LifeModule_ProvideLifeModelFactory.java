/*
 * Builds the Life contract's Model on request by fetching a LifeModel from its provider and
 * passing it through LifeModule.provideLifeModel. Callers obtain an instance through create and
 * then call get, while the static proxy calls the module method directly with a model they already
 * hold.
 */
package com.syvavex.app.life.di.module;

import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.model.LifeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LifeModule_ProvideLifeModelFactory implements Factory<LifeContract.Model> {
  private final LifeModule module;

  private final Provider<LifeModel> modelProvider;

  public LifeModule_ProvideLifeModelFactory(LifeModule module, Provider<LifeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LifeContract.Model get() {
    // A null result throws a NullPointerException with this message, because the provides method
    // is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideLifeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifeContract.Model> create(
      LifeModule module, Provider<LifeModel> modelProvider) {
    return new LifeModule_ProvideLifeModelFactory(module, modelProvider);
  }

  /** Proxies {@link LifeModule#provideLifeModel(LifeModel)}. */
  public static LifeContract.Model proxyProvideLifeModel(LifeModule instance, LifeModel model) {
    // Unlike get, this path does no null check on the returned model.
    return instance.provideLifeModel(model);
  }
}
