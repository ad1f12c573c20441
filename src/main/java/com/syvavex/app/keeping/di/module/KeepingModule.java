/*
 * Supplies the view and model bindings for the keeping component, each scoped to one component
 * instance.
 */
package com.syvavex.app.keeping.di.module;

import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.model.KeepingModel;

import dagger.Provides;

@dagger.Module
public class KeepingModule {
    /**
     * Not null-checked here; a null view is only rejected when the view factory's get runs.
     */
    private KeepingContract.View view;

    /**
     * 构建KeepingModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public KeepingModule(KeepingContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    KeepingContract.View provideKeepingView() {
        return this.view;
    }

    /**
     * Binds the contract's Model interface to the injectable KeepingModel, so the presenter can
     * depend on the interface.
     */
    @ActivityScope
    @Provides
    KeepingContract.Model provideKeepingModel(KeepingModel model) {
        return model;
    }

}
