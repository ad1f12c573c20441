/*
 * Returns the view stored in an AccountModule. Each get() delegates to provideUserView and rejects
 * a null result with Preconditions.checkNotNull.
 */
package com.syvavex.app.account.di.module;

import com.syvavex.app.account.mvp.contract.AccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideUserViewFactory implements Factory<AccountContract.View> {
  private final AccountModule module;

  public AccountModule_ProvideUserViewFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AccountContract.View get() {
    // Fails with a NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideUserView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountContract.View> create(AccountModule module) {
    return new AccountModule_ProvideUserViewFactory(module);
  }

  /** Proxies {@link AccountModule#provideUserView()}. */
  public static AccountContract.View proxyProvideUserView(AccountModule instance) {
    return instance.provideUserView();
  }
}
