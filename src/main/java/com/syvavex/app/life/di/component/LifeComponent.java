/*
 * Declares the activity-scoped Dagger component, depending on AppComponent and configured by
 * LifeModule, whose inject methods supply the life screens. DaggerLifeComponent implements it and
 * sets each target's presenter.
 */
package com.syvavex.app.life.di.component;

import com.common.lib.di.component.AppComponent;
import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.life.act.BookDetailActivity;
import com.syvavex.app.life.act.MonthBudgetActivity;
import com.syvavex.app.life.act.ShareActivity;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.fra.LifeBillFragment;
import com.syvavex.app.life.fra.LifeChartFragment;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.life.fra.RecordLifeFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = LifeModule.class)
public interface LifeComponent {
    /**
     * DaggerLifeComponent has one method per target listed here, so any added screen needs a
     * matching method there, and its base class must declare the injected presenter.
     */
    void inject(LifeFragment lifeFragment);

    void inject(BookDetailActivity bookDetailActivity);

    void inject(MonthBudgetActivity monthBudgetActivity);

    void inject(LifeBillFragment lifeBillFragment);

    void inject(LifeChartFragment lifeChartFragment);

    void inject(ShareActivity shareActivity);

    void inject(RecordLifeFragment recordLifeFragment);
}
