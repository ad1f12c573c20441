/*
 * Implements LifeComponent in Dagger's style. A Builder takes a LifeModule and an AppComponent,
 * and initialize chains providers so the repository manager flows into LifeModel, while the model,
 * the module's view and the app's RxErrorHandler flow into LifePresenter. Each inject method sets
 * the target's mPresenter through the base activity or base fragment member injector. Because the
 * model, view and presenter providers are wrapped in DoubleCheck, one component instance hands the
 * same presenter to every screen it injects.
 */
package com.syvavex.app.life.di.component;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.common.lib.base.BaseFragment_MembersInjector;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.IRepositoryManager;
import com.syvavex.app.life.act.BookDetailActivity;
import com.syvavex.app.life.act.MonthBudgetActivity;
import com.syvavex.app.life.act.ShareActivity;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.di.module.LifeModule_ProvideLifeModelFactory;
import com.syvavex.app.life.di.module.LifeModule_ProvideLifeViewFactory;
import com.syvavex.app.life.fra.LifeBillFragment;
import com.syvavex.app.life.fra.LifeChartFragment;
import com.syvavex.app.life.fra.LifeFragment;
import com.syvavex.app.life.fra.RecordLifeFragment;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.model.LifeModel;
import com.syvavex.app.life.mvp.model.LifeModel_Factory;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.life.mvp.presenter.LifePresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLifeComponent implements LifeComponent {
  private Provider<LifePresenter> lifePresenterProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<LifeModel> lifeModelProvider;

  private Provider<LifeContract.Model> provideLifeModelProvider;

  private Provider<LifeContract.View> provideLifeViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private DaggerLifeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The providers are created in dependency order, e.g. lifeModelProvider needs
    // repositoryManagerProvider and the presenter comes last, and the two AppComponent providers
    // are not cached, so each get() asks AppComponent again.
    this.repositoryManagerProvider = new AppComponentRepositoryManagerProvider(builder.appComponent);
    // DoubleCheck creates the value on the first get() and returns that same value on later calls.
    this.lifeModelProvider = DoubleCheck.provider(LifeModel_Factory.create(repositoryManagerProvider));
    this.provideLifeModelProvider = DoubleCheck.provider(LifeModule_ProvideLifeModelFactory.create(builder.lifeModule, lifeModelProvider));
    this.provideLifeViewProvider = DoubleCheck.provider(LifeModule_ProvideLifeViewFactory.create(builder.lifeModule));
    this.rxErrorHandlerProvider = new AppComponentRxErrorHandlerProvider(builder.appComponent);
    this.lifePresenterProvider = DoubleCheck.provider(LifePresenter_Factory.create(provideLifeModelProvider, provideLifeViewProvider, rxErrorHandlerProvider));
  }

  /**
   * Each public inject delegates to a private helper that returns the instance, and that return
   * value is ignored here.
   */
  @Override
  public void inject(LifeFragment lifeFragment) {
    injectLifeFragment(lifeFragment);
  }

  @Override
  public void inject(BookDetailActivity bookDetailActivity) {
    injectBookDetailActivity(bookDetailActivity);
  }

  @Override
  public void inject(MonthBudgetActivity monthBudgetActivity) {
    injectMonthBudgetActivity(monthBudgetActivity);
  }

  @Override
  public void inject(LifeBillFragment lifeBillFragment) {
    injectLifeBillFragment(lifeBillFragment);
  }

  @Override
  public void inject(LifeChartFragment lifeChartFragment) {
    injectLifeChartFragment(lifeChartFragment);
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    injectShareActivity(shareActivity);
  }

  @Override
  public void inject(RecordLifeFragment recordLifeFragment) {
    injectRecordLifeFragment(recordLifeFragment);
  }

  private LifeFragment injectLifeFragment(LifeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, lifePresenterProvider.get());
    return instance;
  }

  /**
   * Activities go through BaseActivity_MembersInjector and fragments through
   * BaseFragment_MembersInjector, but both receive the single cached presenter.
   */
  private BookDetailActivity injectBookDetailActivity(BookDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, lifePresenterProvider.get());
    return instance;
  }

  private MonthBudgetActivity injectMonthBudgetActivity(MonthBudgetActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, lifePresenterProvider.get());
    return instance;
  }

  private LifeBillFragment injectLifeBillFragment(LifeBillFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, lifePresenterProvider.get());
    return instance;
  }

  private LifeChartFragment injectLifeChartFragment(LifeChartFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, lifePresenterProvider.get());
    return instance;
  }

  private ShareActivity injectShareActivity(ShareActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, lifePresenterProvider.get());
    return instance;
  }

  private RecordLifeFragment injectRecordLifeFragment(RecordLifeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, lifePresenterProvider.get());
    return instance;
  }

  /**
   * Exposes AppComponent.repositoryManager() as a Provider, and a null result throws a
   * NullPointerException with the given message.
   */
  private static class AppComponentRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes AppComponent.rxErrorHandler() as a Provider with the same null check.
   */
  private static class AppComponentRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    AppComponentRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the module and the parent component, and both must be set before build.
   */
  public static final class Builder {
    private LifeModule lifeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LifeComponent build() {
      // If either setter was skipped, build throws IllegalStateException naming the missing type,
      // e.g. "com.common.lib.di.component.AppComponent must be set".
      if (lifeModule == null) {
        throw new IllegalStateException(LifeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLifeComponent(this);
    }

    public Builder lifeModule(LifeModule lifeModule) {
      // A null argument is rejected at once rather than at build.
      this.lifeModule = Preconditions.checkNotNull(lifeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
