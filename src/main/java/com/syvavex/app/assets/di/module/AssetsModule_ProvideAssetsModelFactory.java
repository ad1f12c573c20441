/*
 * Dagger factory for the Model binding: get pulls an AssetsModel from its provider and routes it
 * through AssetsModule.provideAssetsModel, while create and proxyProvideAssetsModel let the
 * component build the factory or call the module method directly.
 */
package com.syvavex.app.assets.di.module;

import com.syvavex.app.assets.mvp.contract.AssetsContract;
import com.syvavex.app.assets.mvp.model.AssetsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 资产
 */
public final class AssetsModule_ProvideAssetsModelFactory implements Factory<AssetsContract.Model> {
  private final AssetsModule module;
  private final Provider<AssetsModel> modelProvider;

  public AssetsModule_ProvideAssetsModelFactory(
      AssetsModule module, Provider<AssetsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AssetsContract.Model get() {
    // A null from the module fails here with a NullPointerException carrying this message, since
    // the provides method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideAssetsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetsContract.Model> create(
      AssetsModule module, Provider<AssetsModel> modelProvider) {
    return new AssetsModule_ProvideAssetsModelFactory(module, modelProvider);
  }

  /** Proxies {@link AssetsModule#provideAssetsModel(AssetsModel)}. */
  public static AssetsContract.Model proxyProvideAssetsModel(
      AssetsModule instance, AssetsModel model) {
    return instance.provideAssetsModel(model);
  }
}
