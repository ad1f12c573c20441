/*
 * Dagger module that exposes the View given to its constructor and an injected AssetsModel as the
 * assets contract interfaces, each scoped to ActivityScope so one component reuses the same
 * instances.
 */
package com.syvavex.app.assets.di.module;

import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.assets.mvp.contract.AssetsContract;
import com.syvavex.app.assets.mvp.model.AssetsModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AssetsModule {
    private AssetsContract.View view;

    /**
     * 构建AssetsModule时,将View的实现类传进来,这样就可以提供View的实例
     *
     * @param view
     */
    public AssetsModule(AssetsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AssetsContract.View provideAssetsView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    AssetsContract.Model provideAssetsModel(AssetsModel model) {
        return model;
    }
}
