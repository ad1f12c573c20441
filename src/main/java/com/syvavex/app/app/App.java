/*
 * Starts the application and keeps the instance for getInstance. It builds the AppComponent from a
 * repository manager, whose HTTP client adds the login token, and from an error handler that logs,
 * then hands that component to the activity lifecycle callbacks. After that it opens the database,
 * starts the life-data sync, registers the WeChat api that the WeChat entry activity reads, and
 * starts the router and the start service.
 */
package com.syvavex.app.app;

import android.app.Application;
import android.support.annotation.NonNull;

import com.common.lib.base.IApp;
import com.common.lib.di.component.AppComponent;
import com.common.lib.di.component.AppComponentImpl;
import com.common.lib.integration.ActivityLifecycle;
import com.common.lib.integration.RepositoryManager;
import com.common.lib.util.AppContext;
import com.meiyou.router.Router;
import com.syvavex.app.db.DbCore;
import com.syvavex.app.life.syn.SynLifeDataManager;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.service.StartIntentService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the AppComponent, registers the lifecycle callbacks that set up every screen, and starts
 * the database, WeChat api, router and the start service.
 */
public class App extends Application implements IApp {
    private static App sInstance;

    public IWXAPI mWxApi;

    private AppComponent mAppComponent;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that any code reached from the steps below can already call getInstance.
        sInstance = this;
        AppContext.init(this);
        // The base URL goes in as a callback rather than a fixed string, so the repository manager
        // gets whatever Constant.getBaseUrl() returns when it asks.
        mAppComponent = new AppComponentImpl(this,
                new RepositoryManager(new RepositoryManager.BaseUrl() {
                    @Override
                    public String get() {
                        return Constant.getBaseUrl();
                    }
                }, new OkHttpClient.Builder().addInterceptor(new TokenInterceptor()).build()),
                RxErrorHandler.builder().with(this).responseErrorListener(new ResponseErrorListenerImpl()).build());
        registerActivityLifecycleCallbacks(new ActivityLifecycle(mAppComponent));
        // The database is opened before the sync manager starts, because the sync reads and writes
        // it.
        DbCore.init(this);
        SynLifeDataManager.getInstance().interactLifeData(true);
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        Router.init(this);
        StartIntentService.start(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * Sends the session: header "token" on every request while there is one.
     */
    static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String token = UserManager.getInstance().getToken();
            Request request = chain.request();
            // With token "abc" the request gains the header token: abc, replacing any header of
            // that name; with no token it is sent unchanged.
            if (token != null) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    }
}
