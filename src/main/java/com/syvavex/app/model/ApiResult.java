package com.syvavex.app.model;

/**
 * Envelope of every backend answer: code 1 means success, msg is the server's message and data
 * the payload. The constructors build local successes (code 1).
 */
public class ApiResult<T> {

    private int code;
    private String msg;
    private T data;

    public ApiResult() {
        this.code = 1;
    }

    public ApiResult(String msg) {
        this.code = 1;
        this.msg = msg;
    }

    public ApiResult(String msg, T data) {
        this.code = 1;
        this.msg = msg;
        this.data = data;
    }

    public boolean isOk() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
