/*
 * Dagger component that injects AssetsFragment using AppComponent's bindings plus AssetsModule,
 * sharing ActivityScope instances for the component's lifetime.
 */
package com.syvavex.app.assets.di.component;

import com.common.lib.di.component.AppComponent;
import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.assets.di.module.AssetsModule;
import com.syvavex.app.assets.fra.AssetsFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AssetsModule.class)
public interface AssetsComponent {
    void injectAssets(AssetsFragment activity);
}
