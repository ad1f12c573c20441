/*
 * Builds LifePresenter instances for injection: get() asks the model and view providers for
 * values, constructs a new presenter, then hands it to LifePresenter_MembersInjector together with
 * an RxErrorHandler from the third provider.
 */
package com.syvavex.app.life.mvp.presenter;

import com.syvavex.app.life.mvp.contract.LifeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LifePresenter_Factory implements Factory<LifePresenter> {
  private final Provider<LifeContract.Model> modelProvider;

  private final Provider<LifeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public LifePresenter_Factory(Provider<LifeContract.Model> modelProvider,
      Provider<LifeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public LifePresenter get() {
    LifePresenter instance = new LifePresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection follows construction, so the handler is not yet set while the LifePresenter
    // constructor runs.
    LifePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static Factory<LifePresenter> create(Provider<LifeContract.Model> modelProvider,
      Provider<LifeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new LifePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Calls only the constructor; the error handler is not injected by this path.
   */
  public static LifePresenter newLifePresenter(LifeContract.Model model,
      LifeContract.View rootView) {
    return new LifePresenter(model, rootView);
  }
}
