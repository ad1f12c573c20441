/*
 * Dagger module for the rebate screens that holds the view given to its constructor and hands it
 * out. It also binds the model contract to the injected RebateModel, and both bindings live once
 * per activity scope.
 */
package com.syvavex.app.rebate.di.module;

import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.model.RebateModel;

import dagger.Module;
import dagger.Provides;

@Module
public class RebateModule {
    private RebateContract.View view;

    /**
     * 构建RebateModule时,将View的实现类传进来,这样就可以提供View的实现类给其他地方使用
     *
     * @param view
     */
    public RebateModule(RebateContract.View view) {
        this.view = view;
    }


    @ActivityScope
    @Provides
    RebateContract.View provideRebateView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    RebateContract.Model provideRebateModel(RebateModel model) {
        return model;
    }
}
