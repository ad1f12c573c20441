/*
 * Wires the book screens to one shared presenter. initialize builds a chain of providers from the
 * application component and BookModule, and each inject method hands its target the presenter
 * through the matching base-class members injector. The repository manager feeds BookModel; the
 * model, the module's view and the application's error handler together build BookPresenter. The
 * model, view and presenter providers are wrapped in DoubleCheck, so every injection through one
 * component instance gets the same presenter object. A component can only be made through
 * builder(), which requires both dependencies before build.
 */
package com.syvavex.app.life.di.component;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.common.lib.base.BaseFragment_MembersInjector;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.IRepositoryManager;
import com.syvavex.app.keeping.act.ChooseBookActivity;
import com.syvavex.app.life.di.module.BookModule;
import com.syvavex.app.life.di.module.BookModule_ProvideBookModelFactory;
import com.syvavex.app.life.di.module.BookModule_ProvideBookViewFactory;
import com.syvavex.app.life.fra.BookMembersFragment;
import com.syvavex.app.life.fra.BuildBookFragment;
import com.syvavex.app.life.fra.EditBookMembersFragment;
import com.syvavex.app.life.fra.MineBookFragment;
import com.syvavex.app.life.mvp.contract.BookContract;
import com.syvavex.app.life.mvp.model.BookModel;
import com.syvavex.app.life.mvp.model.BookModel_Factory;
import com.syvavex.app.life.mvp.presenter.BookPresenter;
import com.syvavex.app.life.mvp.presenter.BookPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBookComponent implements BookComponent {
  /**
   * Fetches the repository manager from AppComponent on each get; it is not cached at this level.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<BookModel> bookModelProvider;

  private Provider<BookContract.Model> provideBookModelProvider;

  private Provider<BookContract.View> provideBookViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<BookPresenter> bookPresenterProvider;

  private DaggerBookComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new AppComponentRepositoryManagerProvider(builder.appComponent);
    // DoubleCheck keeps the first instance it creates for the life of this component, so BookModel
    // is built only once even when several factories ask for it.
    this.bookModelProvider = DoubleCheck.provider(BookModel_Factory.create(repositoryManagerProvider));
    this.provideBookModelProvider = DoubleCheck.provider(BookModule_ProvideBookModelFactory.create(builder.bookModule, bookModelProvider));
    // The view comes from the module alone, so any presenter built here is bound to the view that
    // BookModule was constructed with.
    this.provideBookViewProvider = DoubleCheck.provider(BookModule_ProvideBookViewFactory.create(builder.bookModule));
    this.rxErrorHandlerProvider = new AppComponentRxErrorHandlerProvider(builder.appComponent);
    // For example, injecting BuildBookFragment and then MineBookFragment through the same
    // component gives both the one presenter created on the first get.
    this.bookPresenterProvider = DoubleCheck.provider(BookPresenter_Factory.create(provideBookModelProvider, provideBookViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(BuildBookFragment fragment) {
    injectBuildBookFragment(fragment);
  }

  @Override
  public void inject(MineBookFragment fragment) {
    injectMineBookFragment(fragment);
  }

  @Override
  public void inject(EditBookMembersFragment fragment) {
    injectEditBookMembersFragment(fragment);
  }

  @Override
  public void inject(BookMembersFragment fragment) {
    injectBookMembersFragment(fragment);
  }

  @Override
  public void inject(ChooseBookActivity activity) {
    injectChooseBookActivity(activity);
  }

  private BuildBookFragment injectBuildBookFragment(BuildBookFragment instance) {
    // The first get builds the presenter, and doing so pulls the model and view through their
    // providers.
    BaseFragment_MembersInjector.injectMPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private MineBookFragment injectMineBookFragment(MineBookFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private EditBookMembersFragment injectEditBookMembersFragment(EditBookMembersFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private BookMembersFragment injectBookMembersFragment(BookMembersFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private ChooseBookActivity injectChooseBookActivity(ChooseBookActivity instance) {
    // Activities go through the activity base injector instead of the fragment one, but they
    // receive the same presenter instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, bookPresenterProvider.get());
    return instance;
  }

  private static class AppComponentRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If the application component returns null, this throws NullPointerException with this
      // message instead of passing null on.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  public static final class Builder {
    private BookModule bookModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called. If either is missing, build fails here with
     * IllegalStateException naming the type, before any provider is created.
     */
    public BookComponent build() {
      if (bookModule == null) {
        throw new IllegalStateException(BookModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookComponent(this);
    }

    public Builder bookModule(BookModule bookModule) {
      // Null is rejected at once with NullPointerException, so build only ever sees fields that
      // were never set, not explicit nulls.
      this.bookModule = Preconditions.checkNotNull(bookModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
