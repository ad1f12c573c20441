package com.syvavex.app.util;

/**
 * 带标识的，及无Object 的回调接口
 * */
public interface CallbackListener {
    /**
     * 回调事件
     *  @param tag 回调标识 用以区分不同的事件
     * @param obj 携带的回调参数
     */
    void onClickWithTag(String tag, String obj);
}
