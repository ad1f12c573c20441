/*
 * Builds the user screens' dependency graph and injects a UserPresenter into activities, fragments
 * and dialogs. Builder collects a UserModule and an AppComponent, then initialize wires the
 * providers in dependency order. The repository manager from AppComponent feeds UserModel, which
 * feeds the module's model binding; that binding, the module's view binding and AppComponent's
 * error handler then produce the presenter. The model, the view binding and the presenter are
 * wrapped in DoubleCheck, so one component instance hands the same presenter to every target it
 * injects. Each public inject method delegates to a private helper that sets the presenter through
 * the member injector of the target's base class.
 */
package com.syvavex.app.user.di.component;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.common.lib.base.BaseDialogFragment_MembersInjector;
import com.common.lib.base.BaseFragment_MembersInjector;
import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.IRepositoryManager;
import com.syvavex.app.account.dialog.GetRebateDialog;
import com.syvavex.app.user.act.EditReciveMoneyActivity;
import com.syvavex.app.user.act.FindPwdActivity;
import com.syvavex.app.user.act.FindPwdNextActivity;
import com.syvavex.app.user.act.LoginActivity;
import com.syvavex.app.user.act.ModifyPwdActivity;
import com.syvavex.app.user.act.ReciveMoneyMainActivity;
import com.syvavex.app.user.act.RegisterActivity;
import com.syvavex.app.user.act.RegisterDoubleNextActivity;
import com.syvavex.app.user.act.RegisterNextActivity;
import com.syvavex.app.user.act.SetupPwdActivity;
import com.syvavex.app.user.act.ShareCheckActivity;
import com.syvavex.app.user.di.module.UserModule;
import com.syvavex.app.user.di.module.UserModule_ProvideUserModelFactory;
import com.syvavex.app.user.di.module.UserModule_ProvideUserViewFactory;
import com.syvavex.app.user.dialog.LoginDialog;
import com.syvavex.app.user.fra.BackedInvestFragment;
import com.syvavex.app.user.fra.MineSettingFragment;
import com.syvavex.app.user.fra.RebateDoingFragment;
import com.syvavex.app.user.fra.RebateRedFragment;
import com.syvavex.app.user.mvp.contract.UserContract;
import com.syvavex.app.user.mvp.model.UserModel;
import com.syvavex.app.user.mvp.model.UserModel_Factory;
import com.syvavex.app.user.mvp.presenter.UserPresenter;
import com.syvavex.app.user.mvp.presenter.UserPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUserComponent implements UserComponent {
  // Asks AppComponent for the repository manager on every get and does not cache it.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  // Cached UserModel built from the repository manager.
  private Provider<UserModel> userModelProvider;

  // The module's UserContract.Model binding, fed by userModelProvider and cached so it is created
  // at most once per component.
  private Provider<UserContract.Model> provideUserModelProvider;

  // The module's UserContract.View binding. Its factory receives only the module, so the view must
  // come from the UserModule passed to the builder.
  private Provider<UserContract.View> provideUserViewProvider;

  // Not cached: each get asks AppComponent again.
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  // Cached presenter. Every inject helper calls get on it, so all targets of this component share
  // one UserPresenter.
  private Provider<UserPresenter> userPresenterProvider;

  // Private, so instances come only from Builder.build, which has already checked both inputs.
  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters. Each factory receives the provider fields as they stand at that moment, so
  // moving a line above the assignment of one of its inputs would hand it null.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new AppComponentRepositoryManagerProvider(builder.appComponent);
    // DoubleCheck keeps the first result, so UserModel is built once per component, on first
    // demand.
    this.userModelProvider =
        DoubleCheck.provider(UserModel_Factory.create(repositoryManagerProvider));
    this.provideUserModelProvider =
        DoubleCheck.provider(UserModule_ProvideUserModelFactory.create(builder.userModule, userModelProvider));
    this.provideUserViewProvider =
        DoubleCheck.provider(UserModule_ProvideUserViewFactory.create(builder.userModule));
    this.rxErrorHandlerProvider = new AppComponentRxErrorHandlerProvider(builder.appComponent);
    // Only providers are set up here. The presenter and its inputs are created on the first get
    // call, which happens during the first injection.
    this.userPresenterProvider =
        DoubleCheck.provider(
            UserPresenter_Factory.create(
                provideUserModelProvider, provideUserViewProvider, rxErrorHandlerProvider));
  }

  // Each public method maps one interface entry point to the helper named after the target type;
  // the helpers' return values are ignored.
  @Override
  public void injectLogin(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void injectRegisterFirst(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  @Override
  public void injectRegisterPhone(RegisterNextActivity activity) {
    injectRegisterNextActivity(activity);
  }

  @Override
  public void injectRegister(RegisterDoubleNextActivity activity) {
    injectRegisterDoubleNextActivity(activity);
  }

  @Override
  public void injectFindPwdPhone(FindPwdActivity activity) {
    injectFindPwdActivity(activity);
  }

  @Override
  public void injectFindPwd(FindPwdNextActivity activity) {
    injectFindPwdNextActivity(activity);
  }

  @Override
  public void injectModifyPwd(ModifyPwdActivity activity) {
    injectModifyPwdActivity(activity);
  }

  // Dialog targets go through BaseDialogFragment's member injector rather than BaseActivity's.
  @Override
  public void injectBindDialog(LoginDialog dialog) {
    injectLoginDialog(dialog);
  }

  // GetRebateDialog lives in the account package but still receives this component's
  // UserPresenter.
  @Override
  public void injectRebateDialog(GetRebateDialog dialog) {
    injectGetRebateDialog(dialog);
  }

  @Override
  public void injectSetupPwd(SetupPwdActivity activity) {
    injectSetupPwdActivity(activity);
  }

  // The four fragment targets use BaseFragment's member injector.
  @Override
  public void injectMine(MineSettingFragment fragment) {
    injectMineSettingFragment(fragment);
  }

  @Override
  public void injectRebateRed(RebateRedFragment fragment) {
    injectRebateRedFragment(fragment);
  }

  @Override
  public void injectRebateDoing(RebateDoingFragment fragment) {
    injectRebateDoingFragment(fragment);
  }

  @Override
  public void injectBacked(BackedInvestFragment fragment) {
    injectBackedInvestFragment(fragment);
  }

  // These three entry points share the name inject and are told apart only by parameter type.
  @Override
  public void inject(EditReciveMoneyActivity activity) {
    injectEditReciveMoneyActivity(activity);
  }

  @Override
  public void inject(ReciveMoneyMainActivity activity) {
    injectReciveMoneyMainActivity(activity);
  }

  @Override
  public void inject(ShareCheckActivity activity) {
    injectShareCheckActivity(activity);
  }

  // Sets the presenter member through the base-class injector, passing the shared cached
  // presenter, and returns the same instance.
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RegisterNextActivity injectRegisterNextActivity(RegisterNextActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RegisterDoubleNextActivity injectRegisterDoubleNextActivity(
      RegisterDoubleNextActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private FindPwdActivity injectFindPwdActivity(FindPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private FindPwdNextActivity injectFindPwdNextActivity(FindPwdNextActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private ModifyPwdActivity injectModifyPwdActivity(ModifyPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  // Same pattern as the activity helpers, but through the dialog-fragment injector.
  private LoginDialog injectLoginDialog(LoginDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private GetRebateDialog injectGetRebateDialog(GetRebateDialog instance) {
    BaseDialogFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private SetupPwdActivity injectSetupPwdActivity(SetupPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  // Same pattern, through the fragment injector.
  private MineSettingFragment injectMineSettingFragment(MineSettingFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RebateRedFragment injectRebateRedFragment(RebateRedFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RebateDoingFragment injectRebateDoingFragment(RebateDoingFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private BackedInvestFragment injectBackedInvestFragment(BackedInvestFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private EditReciveMoneyActivity injectEditReciveMoneyActivity(EditReciveMoneyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private ReciveMoneyMainActivity injectReciveMoneyMainActivity(ReciveMoneyMainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private ShareCheckActivity injectShareCheckActivity(ShareCheckActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  // Collects the two required inputs. Each setter rejects null at once through checkNotNull and
  // returns the builder for chaining.
  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called. For
     * example, builder().appComponent(app).build() throws because UserModule is unset.
     */
    public UserComponent build() {
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Adapts AppComponent's repositoryManager method to a Provider so the model factory can depend
  // on it.
  private static class AppComponentRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Throws NullPointerException with this message when AppComponent returns null, instead of
     * passing null on to the model.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same adapter for the RxErrorHandler that the presenter factory consumes; it also rejects a
  // null result.
  private static class AppComponentRxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    AppComponentRxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
