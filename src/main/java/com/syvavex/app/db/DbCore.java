package com.syvavex.app.db;

import android.content.Context;

import com.syvavex.app.db.dao.DaoMaster;
import com.syvavex.app.db.dao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the local database once (App.onCreate) and hands out its DaoSession.
 */
public class DbCore {

    private static final String DB_NAME = "syvavex.db";

    private static DaoSession daoSession;

    public static void init(Context context) {
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        // No identity scope: the raw UPDATE/DELETE statements of the sync would otherwise leave
        // cached entities stale.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
