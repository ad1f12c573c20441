package com.common.lib.integration;

/**
 * Hands out Retrofit services.
 */
public interface IRepositoryManager {

    /**
     * The service is made once per class and reused.
     */
    <T> T obtainRetrofitService(Class<T> service);
}
