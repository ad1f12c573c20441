/*
 * Binds BaseDbHelper to TableBudget rows keyed by Long, through TableBudgetDao.
 */
package com.syvavex.app.db;

import com.syvavex.app.db.dao.TableBudgetDao;
import com.syvavex.app.db.model.TableBudget;

public class TableBudgetHelper extends BaseDbHelper<TableBudget,Long> {
    public TableBudgetHelper(TableBudgetDao abstractDao) {
        super(abstractDao);
    }
}
