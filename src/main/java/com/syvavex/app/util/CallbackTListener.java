/*
 * Callback that reports a tagged event carrying a payload of type T.
 */
package com.syvavex.app.util;

/**
 * 带标识的，及无Object 的回调接口
 * */
public interface CallbackTListener<T> {
    void onClickWithTag(String tag, T obj);
}
