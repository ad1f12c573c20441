/*
 * Wires the keeping screens to one shared KeepingPresenter. initialize chains providers taken from
 * the app-level component (repository manager, application, error handler) and from KeepingModule
 * (view, model) into a presenter provider. Each inject method then hands that presenter to the
 * target's mPresenter field. A component can only be made through Builder, which requires both a
 * KeepingModule and an AppComponent. All providers are built once in the constructor, before any
 * inject call. Model, view and presenter are wrapped in DoubleCheck, so within one component
 * instance each is created on first use and then reused.
 */
package com.syvavex.app.keeping.di.component;

import android.app.Application;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.common.lib.base.BaseFragment_MembersInjector;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.IRepositoryManager;
import com.syvavex.app.keeping.act.LoanRecordDetailActivity;
import com.syvavex.app.keeping.act.OtherRecordDetailActivity;
import com.syvavex.app.keeping.act.RecordBankCardActivity;
import com.syvavex.app.keeping.act.RecordBorrowActivity;
import com.syvavex.app.keeping.act.RecordCreditCardActivity;
import com.syvavex.app.keeping.act.RecordReciveActivity;
import com.syvavex.app.keeping.di.module.KeepingModule;
import com.syvavex.app.keeping.di.module.KeepingModule_ProvideKeepingModelFactory;
import com.syvavex.app.keeping.di.module.KeepingModule_ProvideKeepingViewFactory;
import com.syvavex.app.keeping.fra.ChooseBankFragment;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.model.KeepingModel;
import com.syvavex.app.keeping.mvp.model.KeepingModel_Factory;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter_Factory;
import com.syvavex.app.user.act.ReturnedInvestmentActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerKeepingComponent implements KeepingComponent {
  /**
   * The three App*Provider fields ask the AppComponent again on every get call; nothing is cached
   * at this level.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  /**
   * Unscoped, so each get builds a new KeepingModel. It is read only through
   * provideKeepingModelProvider, which caches the first result.
   */
  private Provider<KeepingModel> keepingModelProvider;

  private Provider<KeepingContract.Model> provideKeepingModelProvider;

  private Provider<KeepingContract.View> provideKeepingViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Cached per component instance, so every screen injected through the same component receives
   * the same presenter object.
   */
  private Provider<KeepingPresenter> keepingPresenterProvider;

  private DaggerKeepingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters here. Each factory captures the provider objects it is given at this moment,
    // so a provider must be assigned before the line that passes it on. Swapping lines would hand
    // a null provider to a factory, which then fails only when its get is first called.
    this.repositoryManagerProvider =
        new AppRepositoryManagerProvider(builder.appComponent);
    this.applicationProvider = new AppApplicationProvider(builder.appComponent);
    this.keepingModelProvider =
        KeepingModel_Factory.create(
            repositoryManagerProvider, applicationProvider);
    this.provideKeepingModelProvider =
        DoubleCheck.provider(
            KeepingModule_ProvideKeepingModelFactory.create(
                builder.keepingModule, keepingModelProvider));
    this.provideKeepingViewProvider =
        DoubleCheck.provider(
            KeepingModule_ProvideKeepingViewFactory.create(builder.keepingModule));
    this.rxErrorHandlerProvider =
        new AppRxErrorHandlerProvider(builder.appComponent);
    // The presenter needs the cached model and view, the app error handler and the application.
    // Because its own provider is also cached, these are resolved together on its first get and
    // then kept.
    this.keepingPresenterProvider =
        DoubleCheck.provider(
            KeepingPresenter_Factory.create(
                provideKeepingModelProvider,
                provideKeepingViewProvider,
                rxErrorHandlerProvider,
                applicationProvider));
  }

  @Override
  public void inject(OtherRecordDetailActivity activity) {
    injectOtherRecordDetailActivity(activity);
  }

  @Override
  public void inject(ChooseBankFragment fragment) {
    injectChooseBankFragment(fragment);
  }

  @Override
  public void inject(RecordCreditCardActivity activity) {
    injectRecordCreditCardActivity(activity);
  }

  @Override
  public void inject(RecordBankCardActivity activity) {
    injectRecordBankCardActivity(activity);
  }

  @Override
  public void inject(ReturnedInvestmentActivity activity) {
    injectReturnedInvestmentActivity(activity);
  }

  @Override
  public void inject(RecordBorrowActivity activity) {
    injectRecordBorrowActivity(activity);
  }

  @Override
  public void inject(RecordReciveActivity activity) {
    injectRecordReciveActivity(activity);
  }

  @Override
  public void inject(LoanRecordDetailActivity activity) {
    injectLoanRecordDetailActivity(activity);
  }

  /**
   * Every injector below follows the same steps. It fetches the presenter, which creates the
   * presenter and its model and view on the very first call. It then stores the presenter into the
   * mPresenter field through the base-class members injector.
   */
  private OtherRecordDetailActivity injectOtherRecordDetailActivity(
      OtherRecordDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, keepingPresenterProvider.get());
    return instance;
  }

  private ChooseBankFragment injectChooseBankFragment(ChooseBankFragment instance) {
    // Fragments go through the BaseFragment injector, but they receive the same cached presenter
    // as the activities injected by this component.
    BaseFragment_MembersInjector.injectMPresenter(instance, keepingPresenterProvider.get());
    return instance;
  }

  private RecordCreditCardActivity injectRecordCreditCardActivity(
      RecordCreditCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, keepingPresenterProvider.get());
    return instance;
  }

  private RecordBankCardActivity injectRecordBankCardActivity(RecordBankCardActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, keepingPresenterProvider.get());
    return instance;
  }

  private ReturnedInvestmentActivity injectReturnedInvestmentActivity(
      ReturnedInvestmentActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, keepingPresenterProvider.get());
    return instance;
  }

  private RecordBorrowActivity injectRecordBorrowActivity(RecordBorrowActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, keepingPresenterProvider.get());
    return instance;
  }

  private RecordReciveActivity injectRecordReciveActivity(RecordReciveActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, keepingPresenterProvider.get());
    return instance;
  }

  private LoanRecordDetailActivity injectLoanRecordDetailActivity(
      LoanRecordDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, keepingPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Setters reject null at once with a NullPointerException,
   * while build reports an input that was never set with an IllegalStateException naming the
   * missing type.
   */
  public static final class Builder {
    private KeepingModule keepingModule;

    private AppComponent appComponent;

    private Builder() {}

    public KeepingComponent build() {
      if (keepingModule == null) {
        throw new IllegalStateException(KeepingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder is read only during initialize, which copies its module and app component into
      // the providers. Changing the builder after build has no effect on this component.
      return new DaggerKeepingComponent(this);
    }

    public Builder keepingModule(KeepingModule keepingModule) {
      this.keepingModule = Preconditions.checkNotNull(keepingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent method to a Provider. get throws a NullPointerException if the app
   * component returns null, instead of passing null on into the model or presenter; the two
   * adapters below do the same for their methods.
   */
  private static class AppRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    AppApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    AppRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
