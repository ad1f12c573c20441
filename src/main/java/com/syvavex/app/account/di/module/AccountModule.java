/*
 * Binds the account screen's dependencies for one activity scope. It returns the
 * AccountContract.View given to the constructor, exposes the injected AccountModel as
 * AccountContract.Model, and supplies a constant String.
 */
package com.syvavex.app.account.di.module;

import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.account.mvp.model.AccountModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountModule {
    /**
     * Set once by the constructor and handed back by provideUserView. A null view is only rejected
     * later, by the factory's not-null check.
     */
    private AccountContract.View view;

    /**
     * 构建AccountModule时,将View的实现类传进来,这样就可以为View提供实现类
     *
     * @param view
     */
    public AccountModule(AccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AccountContract.View provideUserView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    AccountContract.Model provideUserModel(AccountModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    String provideLoginResult() {
        // Returns a literal, so the not-null check in its factory always passes.
        return "";
    }
}
