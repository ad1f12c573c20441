/*
 * Base for borrow records; each subclass starts with record_type 5, set in this constructor.
 */
package com.syvavex.app.model;

public abstract class BaseBorrowRecordEntity extends BaseRecordEntity {
    public BaseBorrowRecordEntity() {
        this.record_type = 5;
    }
}
