package com.syvavex.app.model;

/**
 * One banner of the rebate home: picture and the page it opens.
 */
public class RebateBanner {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
