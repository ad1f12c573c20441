/*
 * Binds BaseDbHelper to TableTag rows keyed by Long, through TableTagDao.
 */
package com.syvavex.app.db;

import com.syvavex.app.db.dao.TableTagDao;
import com.syvavex.app.db.model.TableTag;

public class TableTagHelper extends BaseDbHelper<TableTag,Long> {
    public TableTagHelper(TableTagDao abstractDao) {
        super(abstractDao);
    }
}
