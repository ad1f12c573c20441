/*
 * Supplies the login-result String from UserModule to the injection graph: get() asks the module
 * on every call and rejects null, while the static proxy calls the module directly with no null
 * check.
 */
package com.syvavex.app.user.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideLoginResultFactory implements Factory<String> {
  private final UserModule module;

  public UserModule_ProvideLoginResultFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if
    // provideLoginResult returns null, so get() never hands out null.
    return Preconditions.checkNotNull(
        module.provideLoginResult(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(UserModule module) {
    return new UserModule_ProvideLoginResultFactory(module);
  }

  /** Proxies {@link UserModule#provideLoginResult()}. */
  public static String proxyProvideLoginResult(UserModule instance) {
    return instance.provideLoginResult();
  }
}
