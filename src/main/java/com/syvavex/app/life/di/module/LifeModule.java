/*
 * Supplies Dagger with the Life screen's view, passed in through the constructor, and its model,
 * each kept once per ActivityScope component.
 */
package com.syvavex.app.life.di.module;

import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.model.LifeModel;

import dagger.Module;
import dagger.Provides;

@Module
public class LifeModule {
    private LifeContract.View view;

    public LifeModule(LifeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LifeContract.View provideLifeView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    LifeContract.Model provideLifeModel(LifeModel model) {
        return model;
    }
}
