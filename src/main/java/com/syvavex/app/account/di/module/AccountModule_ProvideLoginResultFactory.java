/*
 * Supplies the module's String binding. Each get() calls provideLoginResult on the module captured
 * at construction, and the static proxy calls that method directly without a factory.
 */
package com.syvavex.app.account.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideLoginResultFactory implements Factory<String> {
  private final AccountModule module;

  public AccountModule_ProvideLoginResultFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
    // method returns null.
    return Preconditions.checkNotNull(module.provideLoginResult(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AccountModule module) {
    return new AccountModule_ProvideLoginResultFactory(module);
  }

  /** Proxies {@link AccountModule#provideLoginResult()}. */
  public static String proxyProvideLoginResult(AccountModule instance) {
    return instance.provideLoginResult();
  }
}
