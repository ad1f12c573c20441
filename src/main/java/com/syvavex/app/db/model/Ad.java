/*
 * Holds one ad row: a nullable Long id (null after the no-argument constructor) plus the image and
 * link strings, all read and written through plain getters and setters.
 */
package com.syvavex.app.db.model;

/**
 * A start-page ad (table ad): the image and the page it opens.
 */
public class Ad {

    /**主键*/
    private Long id;
    private String img;
    private String link;

    public Ad(Long id, String img, String link) {
        this.id = id;
        this.img = img;
        this.link = link;
    }

    public Ad() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
