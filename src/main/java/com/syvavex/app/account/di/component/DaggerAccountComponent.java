/*
 * Implements AccountComponent by wiring providers in dependency order, from the repository manager
 * through AccountModel and the module's model and view bindings up to AccountPresenter. Repository
 * manager and error handler are pulled from the parent AppComponent on each request. The model,
 * view and presenter are memoized, so one instance serves every injection from this component.
 * Each public inject method only sets the target's presenter. A component is obtained through
 * Builder, which requires both the module and the parent component before build succeeds.
 */
package com.syvavex.app.account.di.component;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.common.lib.base.BaseFragment_MembersInjector;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.IRepositoryManager;
import com.syvavex.app.account.act.ChoosePlatformActivity;
import com.syvavex.app.account.act.PlatformDetailActivity;
import com.syvavex.app.account.act.RepaymentsCalendarActivity;
import com.syvavex.app.account.act.SearchPlatformActivity;
import com.syvavex.app.account.di.module.AccountModule;
import com.syvavex.app.account.di.module.AccountModule_ProvideUserModelFactory;
import com.syvavex.app.account.di.module.AccountModule_ProvideUserViewFactory;
import com.syvavex.app.account.fra.AccountParentFragment;
import com.syvavex.app.account.fra.PlatformRecordCurrentFragment;
import com.syvavex.app.account.fra.PlatformRecordRegularFragment;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.account.mvp.model.AccountModel;
import com.syvavex.app.account.mvp.model.AccountModel_Factory;
import com.syvavex.app.account.mvp.presenter.AccountPresenter;
import com.syvavex.app.account.mvp.presenter.AccountPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerAccountComponent implements AccountComponent {
    /**
     * Wrapped in DoubleCheck, so every inject call on this component receives the same presenter
     * instance.
     */
    private Provider<AccountPresenter> accountPresenterProvider;

    private Provider<AccountModel> accountModelProvider;

    private Provider<AccountContract.Model> provideUserModelProvider;

    private Provider<AccountContract.View> provideUserViewProvider;

    /**
     * Not memoized: each get asks the AppComponent again.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private DaggerAccountComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each provider is created only after the providers it depends on. Reordering these steps
        // would pass a still-null provider into a factory, and the failure would only show when
        // get is first called.
        repositoryManagerProvider = new com_common_lib_di_component_AppComponent_repositoryManager(builder.appComponent);

        // The chain runs repositoryManager, then AccountModel, then the module's model binding,
        // then the presenter. Each DoubleCheck layer caches its first result for the life of this
        // component.
        accountModelProvider =
                DoubleCheck.provider(AccountModel_Factory.create(repositoryManagerProvider));

        provideUserModelProvider =
                DoubleCheck.provider(
                        AccountModule_ProvideUserModelFactory.create(
                                builder.accountModule, accountModelProvider));

        // The view binding depends only on the module, so the module instance decides which view
        // the presenter receives.
        provideUserViewProvider =
                DoubleCheck.provider(AccountModule_ProvideUserViewFactory.create(builder.accountModule));

        rxErrorHandlerProvider = new com_common_lib_di_component_AppComponent_rxErrorHandler(builder.appComponent);

        // The presenter is built last because it needs the model, view and error-handler providers
        // assigned above.
        accountPresenterProvider =
                DoubleCheck.provider(
                        AccountPresenter_Factory.create(
                                provideUserModelProvider, provideUserViewProvider, rxErrorHandlerProvider));
    }

    @Override
    public void injectAccountHome(AccountParentFragment accountParentFragment) {
        injectAccountParentFragment(accountParentFragment);
    }

    @Override
    public void injectChoosePlatform(ChoosePlatformActivity choosePlatformActivity) {
        injectChoosePlatformActivity(choosePlatformActivity);
    }

    @Override
    public void injectRecordRegular(PlatformRecordRegularFragment platformRecordRegularFragment) {
        injectPlatformRecordRegularFragment(platformRecordRegularFragment);
    }

    @Override
    public void injectRecordCurrent(PlatformRecordCurrentFragment platformRecordCurrentFragment) {
        injectPlatformRecordCurrentFragment(platformRecordCurrentFragment);
    }

    @Override
    public void injectPlatformDetail(PlatformDetailActivity platformDetailActivity) {
        injectPlatformDetailActivity(platformDetailActivity);
    }

    @Override
    public void injectSearchPlatform(SearchPlatformActivity searchPlatformActivity) {
        injectSearchPlatformActivity(searchPlatformActivity);
    }

    @Override
    public void injectCalendar(RepaymentsCalendarActivity repaymentsCalendarActivity) {
        injectRepaymentsCalendarActivity(repaymentsCalendarActivity);
    }

    /**
     * Fills only the presenter field through the base-class injector. Since the provider is
     * memoized, this fragment and the other targets get the same object.
     */
    private AccountParentFragment injectAccountParentFragment(
            AccountParentFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
        return instance;
    }

    private ChoosePlatformActivity injectChoosePlatformActivity(ChoosePlatformActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
        return instance;
    }

    private PlatformRecordRegularFragment injectPlatformRecordRegularFragment(
            PlatformRecordRegularFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
        return instance;
    }

    private PlatformRecordCurrentFragment injectPlatformRecordCurrentFragment(
            PlatformRecordCurrentFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
        return instance;
    }

    private PlatformDetailActivity injectPlatformDetailActivity(
            PlatformDetailActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
        return instance;
    }

    private SearchPlatformActivity injectSearchPlatformActivity(
            SearchPlatformActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
        return instance;
    }

    private RepaymentsCalendarActivity injectRepaymentsCalendarActivity(RepaymentsCalendarActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, accountPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private AccountModule accountModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both dependencies are checked before construction. A missing one throws
         * IllegalStateException naming its class, so no half-wired component is returned.
         */
        public AccountComponent build() {
            if (accountModule == null) {
                throw new IllegalStateException(
                        AccountModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAccountComponent(this);
        }

        public Builder accountModule(AccountModule accountModule) {
            // A null argument is rejected here with a NullPointerException, so build only has to
            // detect a setter that was never called.
            this.accountModule = Preconditions.checkNotNull(accountModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts an AppComponent accessor to a Provider. Each get calls the accessor again with no
     * caching, so the value is whatever the parent component returns at that moment.
     */
    private static class com_common_lib_di_component_AppComponent_repositoryManager
            implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        com_common_lib_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            // A null from the parent throws NullPointerException at get time, not when the
            // component is built.
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_common_lib_di_component_AppComponent_rxErrorHandler
            implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        com_common_lib_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            // This check works the same way for the error handler: a null is caught on first use,
            // inside presenter creation.
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
