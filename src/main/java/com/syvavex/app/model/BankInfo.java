package com.syvavex.app.model;

/**
 * One bank (credit card offer) of the cardIndex list: its name, logo and the page that applies.
 */
public class BankInfo {

    private String title;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
