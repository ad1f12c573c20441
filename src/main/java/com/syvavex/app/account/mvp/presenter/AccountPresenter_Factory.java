/*
 * Builds AccountPresenter instances for Dagger. It holds providers for the model, the view and the
 * error handler, and each get() asks every provider for a value and passes the three to a new
 * presenter.
 */
package com.syvavex.app.account.mvp.presenter;

import com.syvavex.app.account.mvp.contract.AccountContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
    private final Provider<AccountContract.Model> modelProvider;
    private final Provider<AccountContract.View> rootViewProvider;
    private final Provider<RxErrorHandler> handlerProvider;

    public AccountPresenter_Factory(Provider<AccountContract.Model> modelProvider, Provider<AccountContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public AccountPresenter get() {
        // Nothing is cached here: two get() calls build two separate presenters.
        return new AccountPresenter(this.modelProvider.get(), this.rootViewProvider.get(), this.handlerProvider.get());
    }

    /**
     * Static entry point that only wraps the three providers in a new factory.
     */
    public static Factory<AccountPresenter> create(Provider<AccountContract.Model> modelProvider, Provider<AccountContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider) {
        return new AccountPresenter_Factory(modelProvider, rootViewProvider, handlerProvider);
    }
}
