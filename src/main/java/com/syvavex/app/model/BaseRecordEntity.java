package com.syvavex.app.model;

/**
 * Base of the record entities; record_type tells the kind (5 borrow, 6 receive), set by the
 * subclass constructors.
 */
public abstract class BaseRecordEntity {

    protected int record_type;
}
