/*
 * Supplies the main screen's view, held since construction, and its model, using the injected
 * MainModel as the MainContract.Model implementation.
 */
package com.syvavex.app.main.di.module;

import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.main.mvp.contract.MainContract;
import com.syvavex.app.main.mvp.model.MainModel;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private MainContract.View view;

    /**
     * 构建MainModule时,将View的实现类传进来,这样就可以提供View的实现类给其他地方使用
     *
     * @param view
     */
    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MainContract.View provideMainView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    MainContract.Model provideMainModel(MainModel model) {
        return model;
    }
}
