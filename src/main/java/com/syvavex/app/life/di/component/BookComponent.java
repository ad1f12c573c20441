/*
 * Declares an activity-scoped Dagger component that depends on AppComponent and BookModule and
 * injects the four book fragments and ChooseBookActivity.
 */
package com.syvavex.app.life.di.component;

import com.common.lib.di.component.AppComponent;
import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.keeping.act.ChooseBookActivity;
import com.syvavex.app.life.di.module.BookModule;
import com.syvavex.app.life.fra.BookMembersFragment;
import com.syvavex.app.life.fra.BuildBookFragment;
import com.syvavex.app.life.fra.EditBookMembersFragment;
import com.syvavex.app.life.fra.MineBookFragment;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BookModule.class)
public interface BookComponent {
    void inject(BuildBookFragment fragment);

    void inject(MineBookFragment fragment);
    void inject(EditBookMembersFragment fragment);
    void inject(BookMembersFragment fragment);

    /**
     * ChooseBookActivity sits in the keeping package but takes its members from this component's
     * bindings.
     */
    void inject(ChooseBookActivity activity);
}
