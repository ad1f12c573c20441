/*
 * Turns KeepingModule's model method into a Factory. Each get builds a fresh KeepingModel through
 * the supplied provider, passes it through the module, and rejects a null result with a
 * NullPointerException. The component wraps this factory in DoubleCheck so that the result is
 * created once and then reused.
 */
package com.syvavex.app.keeping.di.module;

import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.model.KeepingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeepingModule_ProvideKeepingModelFactory
    implements Factory<KeepingContract.Model> {
  private final KeepingModule module;

  private final Provider<KeepingModel> modelProvider;

  public KeepingModule_ProvideKeepingModelFactory(
      KeepingModule module, Provider<KeepingModel> modelProvider) {
    this.module = module;
    // Only the provider is stored, not a model, so no KeepingModel exists until get is first
    // called.
    this.modelProvider = modelProvider;
  }

  @Override
  public KeepingContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideKeepingModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeepingContract.Model> create(
      KeepingModule module, Provider<KeepingModel> modelProvider) {
    return new KeepingModule_ProvideKeepingModelFactory(module, modelProvider);
  }

  /** Proxies {@link KeepingModule#provideKeepingModel(KeepingModel)}. */
  public static KeepingContract.Model proxyProvideKeepingModel(
      KeepingModule instance, KeepingModel model) {
    // Calls the module directly and skips the null check that get performs.
    return instance.provideKeepingModel(model);
  }
}
