/*
 * Supplies the user feature's dependencies to Dagger: the view given to the constructor, the
 * UserModel as the Model, and a String binding, each scoped to ActivityScope.
 */
package com.syvavex.app.user.di.module;

import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.user.mvp.contract.UserContract;
import com.syvavex.app.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    private UserContract.View view;

    /**
     * 构建UserModule时,将View的实现类传进来,这样就可以为View提供实现类
     *
     * @param view
     */
    public UserModule(UserContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserContract.View provideUserView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    UserContract.Model provideUserModel(UserModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    String provideLoginResult() {
        return "";
    }
}
