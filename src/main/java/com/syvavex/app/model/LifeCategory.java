package com.syvavex.app.model;

/**
 * One bill category: id (the tag id), name, icon and selected icon, type 1 outlay or 2 income.
 */
public class LifeCategory {

    private String id;
    private String name;
    private int nomalImgId;
    private int clickedImgId;
    private int type;

    public LifeCategory(String id, String name, int nomalImgId, int clickedImgId, int type) {
        this.id = id;
        this.name = name;
        this.nomalImgId = nomalImgId;
        this.clickedImgId = clickedImgId;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNomalImgId() {
        return nomalImgId;
    }

    public int getClickedImgId() {
        return clickedImgId;
    }

    public int getType() {
        return type;
    }
}
