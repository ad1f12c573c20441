/*
 * Declares the Dagger component for the keeping screens. It draws app-wide objects from
 * AppComponent and the view and model bindings from KeepingModule. ActivityScope makes the scoped
 * bindings last as long as one component instance.
 */
package com.syvavex.app.keeping.di.component;

import com.common.lib.di.component.AppComponent;
import com.common.lib.di.scope.ActivityScope;
import com.syvavex.app.keeping.act.LoanRecordDetailActivity;
import com.syvavex.app.keeping.act.OtherRecordDetailActivity;
import com.syvavex.app.keeping.act.RecordBankCardActivity;
import com.syvavex.app.keeping.act.RecordBorrowActivity;
import com.syvavex.app.keeping.act.RecordCreditCardActivity;
import com.syvavex.app.keeping.act.RecordReciveActivity;
import com.syvavex.app.keeping.di.module.KeepingModule;
import com.syvavex.app.keeping.fra.ChooseBankFragment;
import com.syvavex.app.user.act.ReturnedInvestmentActivity;

import dagger.Component;

@ActivityScope
@Component(modules = KeepingModule.class, dependencies = AppComponent.class)
public interface KeepingComponent {
    /**
     * Each inject overload fills the presenter of one screen type. A new screen that needs this
     * presenter requires a new overload here, which the generated component then implements.
     */
    void inject(OtherRecordDetailActivity activity);

    void inject(ChooseBankFragment fragment);

    void inject(RecordCreditCardActivity activity);

    void inject(RecordBankCardActivity activity);

    void inject(ReturnedInvestmentActivity activity);

    void inject(RecordBorrowActivity activity);

    void inject(RecordReciveActivity activity);

    void inject(LoanRecordDetailActivity activity);

}
