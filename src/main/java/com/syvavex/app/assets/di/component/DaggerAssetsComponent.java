/*
 * Dagger component that builds an AssetsPresenter for AssetsFragment from the app-wide repository
 * manager and error handler, plus AssetsModule's model and view bindings. initialize links the
 * providers in dependency order, each created before the ones that take it. injectAssets then asks
 * the presenter provider for its presenter and sets it on the fragment. The model, view and
 * presenter providers are wrapped in DoubleCheck, so one component instance yields one of each,
 * however many times it injects.
 */
package com.syvavex.app.assets.di.component;

import com.common.lib.base.BaseFragment_MembersInjector;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.IRepositoryManager;
import com.syvavex.app.assets.di.module.AssetsModule;
import com.syvavex.app.assets.di.module.AssetsModule_ProvideAssetsModelFactory;
import com.syvavex.app.assets.di.module.AssetsModule_ProvideAssetsViewFactory;
import com.syvavex.app.assets.fra.AssetsFragment;
import com.syvavex.app.assets.mvp.contract.AssetsContract;
import com.syvavex.app.assets.mvp.model.AssetsModel;
import com.syvavex.app.assets.mvp.model.AssetsModel_Factory;
import com.syvavex.app.assets.mvp.presenter.AssetsPresenter;
import com.syvavex.app.assets.mvp.presenter.AssetsPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAssetsComponent implements AssetsComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<AssetsModel> assetsModelProvider;

  private Provider<AssetsContract.Model> provideAssetsModelProvider;

  private Provider<AssetsContract.View> provideAssetsViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AssetsPresenter> assetsPresenterProvider;

  private DaggerAssetsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Not wrapped in DoubleCheck, so each get() asks the app component again.
    this.repositoryManagerProvider = new AppRepositoryManagerProvider(builder.appComponent);
    this.assetsModelProvider =
        DoubleCheck.provider(AssetsModel_Factory.create(repositoryManagerProvider));
    this.provideAssetsModelProvider =
        DoubleCheck.provider(
            AssetsModule_ProvideAssetsModelFactory.create(
                builder.assetsModule, assetsModelProvider));
    this.provideAssetsViewProvider =
        DoubleCheck.provider(AssetsModule_ProvideAssetsViewFactory.create(builder.assetsModule));
    this.rxErrorHandlerProvider = new AppRxErrorHandlerProvider(builder.appComponent);
    // The presenter takes the module's model and view plus the app's error handler; it is created
    // on the first get(), not here.
    this.assetsPresenterProvider =
        DoubleCheck.provider(
            AssetsPresenter_Factory.create(
                provideAssetsModelProvider, provideAssetsViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void injectAssets(AssetsFragment activity) {
    injectAssetsFragment(activity);
  }

  private AssetsFragment injectAssetsFragment(AssetsFragment instance) {
    // Writes the presenter into the fragment's mPresenter field through the base fragment's
    // members injector; a second injection with this component sets the same presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, assetsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AssetsModule assetsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both modules are required. A missing one fails here with an IllegalStateException naming its
     * class, while passing null to a setter fails earlier with a NullPointerException from
     * checkNotNull.
     */
    public AssetsComponent build() {
      if (assetsModule == null) {
        throw new IllegalStateException(AssetsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssetsComponent(this);
    }

    public Builder assetsModule(AssetsModule assetsModule) {
      this.assetsModule = Preconditions.checkNotNull(assetsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the app component becomes a NullPointerException with this message instead of
      // reaching the model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    AppRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Applies the same null check to the error handler.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
