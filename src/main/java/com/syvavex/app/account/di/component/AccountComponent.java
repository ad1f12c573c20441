/*
 * Declares the Dagger graph for the account screens. AccountModule and the parent AppComponent
 * supply its bindings, and each inject method fills one fragment or activity.
 */
package com.syvavex.app.account.di.component;

import com.common.lib.di.component.AppComponent;
import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.account.act.ChoosePlatformActivity;
import com.syvavex.app.account.act.PlatformDetailActivity;
import com.syvavex.app.account.act.RepaymentsCalendarActivity;
import com.syvavex.app.account.act.SearchPlatformActivity;
import com.syvavex.app.account.di.module.AccountModule;
import com.syvavex.app.account.fra.AccountParentFragment;
import com.syvavex.app.account.fra.PlatformRecordCurrentFragment;
import com.syvavex.app.account.fra.PlatformRecordRegularFragment;

import dagger.Component;

/**
 * Activity-scoped bindings are held per component instance. Screens injected by the same instance
 * therefore share one presenter, while each new component built gets its own.
 */
@ActivityScope
@Component(modules = AccountModule.class, dependencies = AppComponent.class)
public interface AccountComponent {
    void injectAccountHome(AccountParentFragment accountParentFragment);

    void injectChoosePlatform(ChoosePlatformActivity choosePlatformActivity);

    void injectRecordRegular(PlatformRecordRegularFragment platformRecordRegularFragment);

    void injectRecordCurrent(PlatformRecordCurrentFragment platformRecordCurrentFragment);

    void injectPlatformDetail(PlatformDetailActivity platformDetailActivity);

    void injectSearchPlatform(SearchPlatformActivity searchPlatformActivity);

    void injectCalendar(RepaymentsCalendarActivity repaymentsCalendarActivity);
}
