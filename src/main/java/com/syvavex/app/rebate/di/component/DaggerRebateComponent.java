/*
 * Implements RebateComponent by wiring providers. The repository manager and the error handler
 * come from the AppComponent, the model and view come from RebateModule, and a RebatePresenter is
 * built from the model, view and error handler. Each derived provider is wrapped in DoubleCheck,
 * so one component instance hands the same presenter to every fragment or activity it injects.
 * Call builder(), set both rebateModule and appComponent, then build. The inject methods set each
 * target's mPresenter field.
 */
package com.syvavex.app.rebate.di.component;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.common.lib.base.BaseFragment_MembersInjector;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.IRepositoryManager;
import com.syvavex.app.rebate.act.DoingsDetailActivity;
import com.syvavex.app.rebate.di.module.RebateModule;
import com.syvavex.app.rebate.di.module.RebateModule_ProvideRebateModelFactory;
import com.syvavex.app.rebate.di.module.RebateModule_ProvideRebateViewFactory;
import com.syvavex.app.rebate.fra.DoingsDetailFragment;
import com.syvavex.app.rebate.fra.RebateFragment;
import com.syvavex.app.rebate.fra.RebateNewFragment;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.model.RebateModel;
import com.syvavex.app.rebate.mvp.model.RebateModel_Factory;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRebateComponent implements RebateComponent {
  /**
   * These providers are assigned once in initialize and only read afterwards by the inject
   * helpers.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<RebateModel> rebateModelProvider;

  private Provider<RebateContract.Model> provideRebateModelProvider;

  private Provider<RebateContract.View> provideRebateViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<RebatePresenter> rebatePresenterProvider;

  private DaggerRebateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the ones it depends on. For example, rebateModelProvider reads
   * repositoryManagerProvider, so swapping those two lines would hand the factory a null field.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_common_lib_di_component_AppComponent_repositoryManager(builder.appComponent);
    // DoubleCheck creates the model on the first get() and returns that same instance on every
    // later call.
    this.rebateModelProvider = DoubleCheck.provider(RebateModel_Factory.create(repositoryManagerProvider));
    this.provideRebateModelProvider = DoubleCheck.provider(RebateModule_ProvideRebateModelFactory.create(builder.rebateModule, rebateModelProvider));
    // The view is also memoized, so the View bound in RebateModule is fetched from the module only
    // once per component.
    this.provideRebateViewProvider = DoubleCheck.provider(RebateModule_ProvideRebateViewFactory.create(builder.rebateModule));
    // The error handler provider is not wrapped, so each get() asks the AppComponent again.
    this.rxErrorHandlerProvider = new com_common_lib_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.rebatePresenterProvider = DoubleCheck.provider(RebatePresenter_Factory.create(provideRebateModelProvider, provideRebateViewProvider, rxErrorHandlerProvider));
  }

  /**
   * Each interface method delegates to a private helper that sets the presenter on the given
   * target.
   */
  @Override
  public void injectRebateHome(RebateFragment fragment) {
    injectRebateFragment(fragment);
  }

  @Override
  public void injectDoingDetailFra(DoingsDetailFragment fragment) {
    injectDoingsDetailFragment(fragment);
  }

  @Override
  public void injectDoingDetailAct(DoingsDetailActivity activity) {
    injectDoingsDetailActivity(activity);
  }

  @Override
  public void inject(RebateNewFragment fragment) {
    injectRebateNewFragment(fragment);
  }

  private RebateFragment injectRebateFragment(RebateFragment instance) {
    // The presenter provider is memoized, so this fragment receives the same RebatePresenter as
    // the other targets injected by this component.
    BaseFragment_MembersInjector.injectMPresenter(instance, rebatePresenterProvider.get());
    return instance;
  }

  private DoingsDetailFragment injectDoingsDetailFragment(DoingsDetailFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, rebatePresenterProvider.get());
    return instance;
  }

  private DoingsDetailActivity injectDoingsDetailActivity(DoingsDetailActivity instance) {
    // The activity goes through BaseActivity's members injector, while the fragments use
    // BaseFragment's.
    BaseActivity_MembersInjector.injectMPresenter(instance, rebatePresenterProvider.get());
    return instance;
  }

  private RebateNewFragment injectRebateNewFragment(RebateNewFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, rebatePresenterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once through checkNotNull. build throws IllegalStateException
   * naming the missing type if either setter was never called.
   */
  public static final class Builder {
    private RebateModule rebateModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder rebateModule(RebateModule rebateModule) {
      this.rebateModule = Preconditions.checkNotNull(rebateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RebateComponent build() {
      if (rebateModule == null) {
        throw new IllegalStateException(RebateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRebateComponent(this);
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider, so the call happens only when get() is
   * invoked, not when the component is built.
   */
  private static class com_common_lib_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_common_lib_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If the AppComponent returns null, checkNotNull throws a NullPointerException with this
      // message instead of passing null on.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_common_lib_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_common_lib_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Same null check as the repository manager provider, applied to the error handler.
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
