/*
 * Binds BaseDbHelper to the Ad entity, keyed by Long, over the given DAO.
 */
package com.syvavex.app.db;

import com.syvavex.app.db.model.Ad;

import org.greenrobot.greendao.AbstractDao;

public class AdHelper extends BaseDbHelper<Ad,Long> {


    public AdHelper(AbstractDao abstractDao) {
        super(abstractDao);
    }
}
