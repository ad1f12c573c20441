/*
 * Holds only a tag's Long id; the no-argument constructor leaves it null until setId is called.
 */
package com.syvavex.app.db.model;

/**
 * A bill tag (table life_tag).
 */
public class TableTag {

    /**主键*/
    private Long id;

    public TableTag(Long id) {
        this.id = id;
    }

    public TableTag() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
