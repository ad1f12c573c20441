/*
 * Declares the activity-scoped Dagger component for the rebate screens, built from RebateModule on
 * top of AppComponent. Its four methods inject the presenter into three rebate fragments and the
 * activity-detail activity.
 */
package com.syvavex.app.rebate.di.component;

import com.common.lib.di.component.AppComponent;
import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.rebate.act.DoingsDetailActivity;
import com.syvavex.app.rebate.di.module.RebateModule;
import com.syvavex.app.rebate.fra.DoingsDetailFragment;
import com.syvavex.app.rebate.fra.RebateFragment;
import com.syvavex.app.rebate.fra.RebateNewFragment;

import dagger.Component;

/**
 * With ActivityScope, the scoped bindings are created once per component instance and shared by
 * everything it injects.
 */
@ActivityScope
@Component(modules = RebateModule.class, dependencies = AppComponent.class)
public interface RebateComponent {
    void injectRebateHome(RebateFragment rebateFragment);
    void injectDoingDetailFra(DoingsDetailFragment doingsDetailFragment);
    void injectDoingDetailAct(DoingsDetailActivity act);
    void inject(RebateNewFragment rebateNewFragment);
}
