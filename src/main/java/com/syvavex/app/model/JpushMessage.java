package com.syvavex.app.model;

/**
 * Extra of a push notification: type picks the screen (1 platform, 2 rebate activity, 3 web page,
 * 4 reimbursement, 5 loan), id the record and url the page of type 3.
 */
public class JpushMessage {

    private int type;
    private String id;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
