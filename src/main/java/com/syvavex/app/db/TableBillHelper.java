/*
 * Binds BaseDbHelper to TableBill rows keyed by Long, through TableBillDao.
 */
package com.syvavex.app.db;

import com.syvavex.app.db.dao.TableBillDao;
import com.syvavex.app.db.model.TableBill;

public class TableBillHelper extends BaseDbHelper<TableBill,Long> {
    public TableBillHelper(TableBillDao abstractDao) {
        super(abstractDao);
    }
}
