package com.syvavex.app.model;

import java.util.Date;

/**
 * Event posted when the life data changes: type 1 the shown date changed, 2 a bill was deleted
 * (full reload); date is the date shown.
 */
public class EventLifeDataModel {

    private int type;
    private Date date;

    public EventLifeDataModel(int type, Date date) {
        this.type = type;
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public Date getDate() {
        return date;
    }
}
