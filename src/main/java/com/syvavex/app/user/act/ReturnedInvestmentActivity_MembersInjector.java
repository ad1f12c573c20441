/*
 * Gives a ReturnedInvestmentActivity its KeepingPresenter. injectMembers pulls one instance from
 * the provider and hands it to the base activity's injector, which sets the mPresenter that makes
 * the activity's list requests.
 */
package com.syvavex.app.user.act;

import com.common.lib.base.BaseActivity_MembersInjector;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReturnedInvestmentActivity_MembersInjector implements  MembersInjector<ReturnedInvestmentActivity> {
    /**
     * Only stored by the constructor and create; it is queried again on each injectMembers call.
     */
    private final Provider<KeepingPresenter> mPresenterProvider;

    public ReturnedInvestmentActivity_MembersInjector(Provider<KeepingPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ReturnedInvestmentActivity> create(Provider<KeepingPresenter> mPresenterProvider) {
        return new ReturnedInvestmentActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ReturnedInvestmentActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
