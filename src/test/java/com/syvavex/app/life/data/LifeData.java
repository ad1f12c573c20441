/*
 * Helpers for the life data tests. They build a LifePresenter from the same generated Dagger
 * factories the app's component uses, wired to a recording View. They also make bills dated at
 * noon, read the bill table, register and log in users on the server that Backend talks to, and
 * send raw form posts. Each test's setup calls reset first and builds a presenter after it.
 */
package com.syvavex.app.life.data;

import com.common.lib.di.component.AppComponent;
import com.common.lib.integration.lifecycle.ActivityLifecycleable;
import com.google.gson.JsonObject;
import com.syvavex.app.app.App;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.life.di.module.LifeModule;
import com.syvavex.app.life.di.module.LifeModule_ProvideLifeModelFactory;
import com.syvavex.app.life.di.module.LifeModule_ProvideLifeViewFactory;
import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.life.mvp.model.LifeModel_Factory;
import com.syvavex.app.life.mvp.presenter.LifePresenter;
import com.syvavex.app.life.mvp.presenter.LifePresenter_Factory;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.model.BudgetPreview;
import com.syvavex.app.model.ChartItemWrapper;
import com.syvavex.app.model.LifeBookChartPreview;
import com.syvavex.app.model.LifeBookMonthPreview;
import com.syvavex.app.model.LifeBookYearBill;
import com.syvavex.app.model.LifeCategory;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import stubserver.StubServer;

/**
 * Test support: the life presenter built as DaggerLifeComponent builds it, a view that records
 * what it is given, users of the stand-in server, and the reset of static state that outlives
 * Robolectric's fresh application per test.
 */
final class LifeData {
    /**
     * Counter behind register's mobile numbers. Each call takes the next value, so numbers within
     * one run do not repeat until the modulo wraps at 100000000. Seeding from nanoTime moves the
     * starting point between runs.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private LifeData() {
    }

    static void reset() throws Exception {
        Backend.freshStatics();
        // The flag is static and tests set it to true, so it is cleared here. Each test then
        // starts with it false until the test itself or a connectivity broadcast sets it.
        SynLifeDataManager.isNetworkInfoAvailable = false;
    }

    /**
     * Each call builds a new presenter bound to the given view. The repository manager and error
     * handler come from the component of the App instance current at this call.
     */
    static LifePresenter presenter(View view) {
        AppComponent app = App.getInstance().getAppComponent();
        LifeModule module = new LifeModule(view);
        return LifePresenter_Factory.create(
                LifeModule_ProvideLifeModelFactory.create(module, LifeModel_Factory.create(app::repositoryManager)),
                LifeModule_ProvideLifeViewFactory.create(module), app::rxErrorHandler).get();
    }

    /** A bill as RecordLifeFragment makes it, at noon of the given day. */
    static TableBill bill(long bookId, long tag, double amount, int type, Date day) {
        // The remark is derived from the amount; for example, amount 5.5 gives "r5.5". In the
        // figures the tests check, type 1 counts as spending and type 2 as income.
        TableBill bill = new TableBill(tag, "r" + amount, amount, type, day);
        bill.setBook_id(bookId);
        return bill;
    }

    static Date day(int yearsBack, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // month is zero-based and Calendar is lenient, so month -1 rolls back to December of the
        // year before. For example, day(0, -1, 15) is 15 December of last year at 12:00:00.
        c.set(c.get(Calendar.YEAR) - yearsBack, month, dayOfMonth, 12, 0, 0);
        // Clearing milliseconds makes two calls for the same day return equal times, so a test can
        // rebuild a day to look it up.
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    static List<TableBill> bills() {
        // Every row of the bill table, with no filter applied.
        return DbUtil.getTableBillHelper().queryBuilder().list();
    }

    /** Registers a new user on the stand-in server. */
    static UserInfo register(StubServer server) {
        // Eleven characters: 139 followed by the counter zero-padded to eight digits. For example,
        // counter 4711 gives 13900004711.
        String mobile = String.format("139%08d", SEQ.incrementAndGet() % 100000000);
        // Every user gets the password abc12345, which LifeSyncTest reuses when a member joins a
        // book.
        return Backend.register(mobile, "abc12345", "");
    }

    static void login(UserInfo user) {
        // Only sets the current user locally; no request is made.
        UserManager.getInstance().setUserInfo(user);
    }

    /** A form POST to the stand-in server, as another device of the user with this token would send. */
    static JsonObject post(String path, String token, String... kv) {
        return Backend.post(path, token, kv);
    }

    static long firstBookId(UserInfo user) {
        // Takes the id of the first book in the user's book list; get(0) throws if the list is
        // empty.
        return post("live/sharebook", user.getToken(), "action", "getBookList").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsLong();
    }

    static void waitFor(java.util.function.BooleanSupplier done) {
        Backend.waitFor(done);
    }

    /** Records what the presenter hands to the screen. */
    static class View implements LifeContract.View, ActivityLifecycleable {
        /**
         * One entry per onResult call, in arrival order, as operation:isSuccess, for example
         * saveBill:true. Tests note its size before an action and wait for it to grow.
         */
        final List<String> results = new ArrayList<>();
        /**
         * Each of these holds the last value its callback delivered and stays null until one
         * arrives. Tests wait for non-null and set a field back to null before asking again.
         */
        LifeBookMonthPreview month;
        LifeBookChartPreview chart;
        LifeBookYearBill year;
        BudgetPreview budget;
        /**
         * Nothing emits on this subject, so any stream bound to this lifecycle gets no activity
         * event to end it.
         */
        private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();

        @Override
        public Subject<ActivityEvent> provideLifecycleSubject() {
            return lifecycle;
        }

        /**
         * Categories, bill detail, chart item wrappers and loading state are ignored; no test
         * reads them.
         */
        @Override
        public void onGetCategory(List<List<LifeCategory>> categories) {
        }

        @Override
        public void onGetLifeBook(int pageNo, LifeBookMonthPreview preview) {
            month = preview;
        }

        @Override
        public void onGetTableBillDetail(TableBill data) {
        }

        @Override
        public void onGetChartData(int type, int timeType, LifeBookChartPreview data) {
            chart = data;
        }

        @Override
        public void onResult(String operation, boolean isSuccess, String msg, int code) {
            results.add(operation + ":" + isSuccess);
        }

        @Override
        public void onGetBillYear(LifeBookYearBill data) {
            year = data;
        }

        @Override
        public void onGetBudgetPreview(BudgetPreview data) {
            budget = data;
        }

        @Override
        public void onGetChartItemWrapper(ChartItemWrapper wrapper) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }
}
