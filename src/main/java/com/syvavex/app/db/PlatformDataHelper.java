/*
 * Binds BaseDbHelper to PlatformData rows keyed by Long, using the given DAO.
 */
package com.syvavex.app.db;

import com.syvavex.app.db.model.PlatformData;

import org.greenrobot.greendao.AbstractDao;

public class PlatformDataHelper extends BaseDbHelper<PlatformData,Long> {


    public PlatformDataHelper(AbstractDao abstractDao) {
        super(abstractDao);
    }
}
