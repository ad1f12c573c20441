/*
 * Binds BaseDbHelper to TableBook rows keyed by Long, through TableBookDao.
 */
package com.syvavex.app.db;

import com.syvavex.app.db.dao.TableBookDao;
import com.syvavex.app.db.model.TableBook;

public class TableBookHelper extends BaseDbHelper<TableBook,Long> {
    public TableBookHelper(TableBookDao abstractDao) {
        super(abstractDao);
    }
}
