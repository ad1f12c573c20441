/*
 * Injector for list fragments, generic over presenter, model and adapter only to match the target
 * class's type. Only the presenter is injected, through BaseFragment's injectMPresenter, with one
 * provider call per injection. The adapter is not injected here; the fragment creates it itself in
 * initRecyclerView.
 */
package com.common.lib.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRefreshListFragment_MembersInjector<
        T_Presenter extends IPresenter, T_Model, T_Adapter extends BaseQuickAdapter<T_Model, BaseViewHolder>>
    implements MembersInjector<BaseRefreshListFragment<T_Presenter, T_Model, T_Adapter>> {
  private final Provider<T_Presenter> mPresenterProvider;

  public BaseRefreshListFragment_MembersInjector(Provider<T_Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static
      <
              T_Presenter extends IPresenter,
              T_Model,
              T_Adapter extends BaseQuickAdapter<T_Model, BaseViewHolder>>
          MembersInjector<BaseRefreshListFragment<T_Presenter, T_Model, T_Adapter>> create(
              Provider<T_Presenter> mPresenterProvider) {
    return new BaseRefreshListFragment_MembersInjector<T_Presenter, T_Model, T_Adapter>(
        mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseRefreshListFragment<T_Presenter, T_Model, T_Adapter> instance) {
    // Delegates to the base fragment's static setter because mPresenter is declared there and this
    // class adds no injected field.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
