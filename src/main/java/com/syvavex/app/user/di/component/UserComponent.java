/*
 * Declares the injection entry points for the user screens: each method takes one activity,
 * fragment or dialog and fills in its presenter. Bindings come from UserModule, while the
 * repository manager and error handler come from the AppComponent dependency, which must be
 * supplied when the component is built.
 */
package com.syvavex.app.user.di.component;

import com.common.lib.di.component.AppComponent;
import com.common.lib.di.scope.ActivityScope;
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
import com.syvavex.app.user.dialog.LoginDialog;
import com.syvavex.app.user.fra.BackedInvestFragment;
import com.syvavex.app.user.fra.MineSettingFragment;
import com.syvavex.app.user.fra.RebateDoingFragment;
import com.syvavex.app.user.fra.RebateRedFragment;

import dagger.Component;

/**
 * Scoped bindings live as long as one component instance, so targets injected by the same instance
 * share them. Build a new component to get a fresh presenter.
 */
@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {

  void injectLogin(LoginActivity activity);

  void injectRegisterFirst(RegisterActivity activity);

  void injectRegisterPhone(RegisterNextActivity activity);

  void injectRegister(RegisterDoubleNextActivity activity);

  void injectFindPwdPhone(FindPwdActivity activity);

  void injectFindPwd(FindPwdNextActivity activity);

  void injectModifyPwd(ModifyPwdActivity activity);

  /**
   * The login dialog and the rebate dialog are injected through the same presenter as the
   * activities.
   */
  void injectBindDialog(LoginDialog dialog);

  void injectRebateDialog(GetRebateDialog dialog);

  void injectSetupPwd(SetupPwdActivity activity);

  void injectMine(MineSettingFragment fragment);

  void injectRebateRed(RebateRedFragment fragment);

  void injectRebateDoing(RebateDoingFragment fragment);

  void injectBacked(BackedInvestFragment fragment);

  /**
   * These three overloads share one name, and the static type of the argument at the call site
   * picks which one runs.
   */
  void inject(EditReciveMoneyActivity activity);

  void inject(ReciveMoneyMainActivity activity);

  void inject(ShareCheckActivity activity);

}
