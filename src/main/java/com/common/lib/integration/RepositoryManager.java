package com.common.lib.integration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit (Gson, RxJava2) for all services. It is built on the first request, so the base
 * URL is read then and not at application start.
 */
public class RepositoryManager implements IRepositoryManager {

    /**
     * Gives the base URL (ending with "/") when the Retrofit is built.
     */
    public interface BaseUrl {
        String get();
    }

    private final BaseUrl mBaseUrl;
    private final OkHttpClient mClient;
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Retrofit mRetrofit;

    public RepositoryManager(BaseUrl baseUrl, OkHttpClient client) {
        this.mBaseUrl = baseUrl;
        this.mClient = client;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        T t = (T) mServices.get(service);
        if (t == null) {
            t = retrofit().create(service);
            mServices.put(service, t);
        }
        return t;
    }

    private Retrofit retrofit() {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl.get())
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }
}
