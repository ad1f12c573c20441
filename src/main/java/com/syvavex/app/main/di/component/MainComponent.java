/*
 * Dagger component, scoped to one activity, that injects LifeMainActivity from MainModule plus
 * whatever AppComponent exposes.
 */
package com.syvavex.app.main.di.component;

import com.common.lib.di.component.AppComponent;
import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.main.di.module.MainModule;

import dagger.Component;

@ActivityScope//使用自定义 @ActivityScope 确定的MainComponent的作用域为范围整个Activity
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(LifeMainActivity activity);
}
