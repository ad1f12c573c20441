/*
 * Item for a sectioned list adapter, chosen by the constructor used: either a header with a title
 * string or a row that wraps one BillBook.
 */
package com.syvavex.app.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BillBookSection extends SectionEntity<BillBook> {

    public BillBookSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BillBookSection(BillBook billBook) {
        super(billBook);
    }
}
