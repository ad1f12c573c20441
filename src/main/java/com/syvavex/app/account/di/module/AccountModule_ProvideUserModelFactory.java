/*
 * Builds AccountContract.Model values. It takes an AccountModel from the supplied Provider and
 * passes it through AccountModule.provideUserModel, then checks that the result is not null.
 */
package com.syvavex.app.account.di.module;

import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.account.mvp.model.AccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideUserModelFactory implements Factory<AccountContract.Model> {
  private final AccountModule module;

  /**
   * Asked once per get() call. Whether each call yields a new AccountModel depends on how this
   * provider is scoped.
   */
  private final Provider<AccountModel> modelProvider;

  public AccountModule_ProvideUserModelFactory(
      AccountModule module, Provider<AccountModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AccountContract.Model get() {
    // The model is fetched first and handed to the module, which returns the same reference. A
    // null from either step surfaces here as a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountContract.Model> create(
      AccountModule module, Provider<AccountModel> modelProvider) {
    return new AccountModule_ProvideUserModelFactory(module, modelProvider);
  }

  /** Proxies {@link AccountModule#provideUserModel(AccountModel)}. */
  public static AccountContract.Model proxyProvideUserModel(AccountModule instance,
      AccountModel model) {
    return instance.provideUserModel(model);
  }
}
