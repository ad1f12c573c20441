package com.syvavex.app.model;

/**
 * Answer of encryptParam: the opaque parameter appended to a book's share link.
 */
public class BookShareParamModel {

    private String param;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
