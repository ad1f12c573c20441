/*
 * Assembles the main screen's object graph and injects its presenter into LifeMainActivity. The
 * builder collects a MainModule and an AppComponent, and build rejects either one if it is
 * missing. The constructor then links providers in dependency order: the repository manager and
 * application from the AppComponent feed MainModel, which the module exposes as
 * MainContract.Model. That model, the module's view and the AppComponent's error handler then
 * build MainPresenter. Providers wrapped in DoubleCheck keep one instance per component, so every
 * inject call on the same component receives the same presenter.
 */
package com.syvavex.app.main.di.component;

import android.app.Application;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.IRepositoryManager;
import com.syvavex.app.main.act.LifeMainActivity;
import com.syvavex.app.main.di.module.MainModule;
import com.syvavex.app.main.di.module.MainModule_ProvideMainModelFactory;
import com.syvavex.app.main.di.module.MainModule_ProvideMainViewFactory;
import com.syvavex.app.main.mvp.contract.MainContract;
import com.syvavex.app.main.mvp.model.MainModel;
import com.syvavex.app.main.mvp.model.MainModel_Factory;
import com.syvavex.app.main.mvp.presenter.MainPresenter;
import com.syvavex.app.main.mvp.presenter.MainPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMainComponent implements MainComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<MainModel> mainModelProvider;

  private Provider<MainContract.Model> provideMainModelProvider;

  private Provider<MainContract.View> provideMainViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These adapters ask the AppComponent again on each get; only the DoubleCheck providers below
    // hold on to a value.
    this.repositoryManagerProvider = new com_common_lib_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.applicationProvider = new com_common_lib_di_component_AppComponent_application(builder.appComponent);
    // Order matters: each provider is built from ones assigned above, so moving a line ahead of
    // its inputs would pass a null provider into the factory.
    this.mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(repositoryManagerProvider, applicationProvider));
    this.provideMainModelProvider = DoubleCheck.provider(MainModule_ProvideMainModelFactory.create(builder.mainModule, mainModelProvider));
    // The view comes from the MainModule instance given to the builder.
    this.provideMainViewProvider = DoubleCheck.provider(MainModule_ProvideMainViewFactory.create(builder.mainModule));
    this.rxErrorHandlerProvider = new com_common_lib_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Cached, so repeated inject calls on one component share a single MainPresenter, created on
    // first use.
    this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(provideMainModelProvider, provideMainViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(LifeMainActivity activity) {
    injectLifeMainActivity(activity);
  }

  private LifeMainActivity injectLifeMainActivity(LifeMainActivity instance) {
    // Only the presenter field is set; the first inject call on a component is the one that
    // creates the presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // Null is rejected right away with NullPointerException rather than at build time.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainComponent build() {
      // Both parts are required, and the exception names the class of the missing one.
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }
  }

  /**
   * Adapts one AppComponent method to a Provider; get throws NullPointerException when that method
   * returns null. The two classes below work the same way.
   */
  private static class com_common_lib_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_common_lib_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_common_lib_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_common_lib_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_common_lib_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_common_lib_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
