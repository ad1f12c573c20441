/*
 * Base for receive records; each subclass starts with record_type 6, set in this constructor.
 */
package com.syvavex.app.model;

public abstract class BaseReciveRecordEntity extends BaseRecordEntity {
    public BaseReciveRecordEntity() {
        record_type = 6;
    }
}
