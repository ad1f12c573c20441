/*
 * Hands out one helper per database table, each wrapping the matching DAO from DbCore's session.
 * Every getter builds its helper on the first call and returns the same static instance
 * afterwards. As a result, DbCore.getDaoSession is consulted only once per helper for the life of
 * the process. To add a table, follow the same field, DAO getter and helper getter pattern.
 */
package com.syvavex.app.db;

import com.syvavex.app.db.dao.AdDao;
import com.syvavex.app.db.dao.PlatformDataDao;
import com.syvavex.app.db.dao.TableBillDao;
import com.syvavex.app.db.dao.TableBookDao;
import com.syvavex.app.db.dao.TableBudgetDao;
import com.syvavex.app.db.dao.TableTagDao;

/**
 * @Description:新建表是需要添加相应的静态工具类
 */
public class DbUtil {

    /**
     * Cached helper; null until getPlatformHelper first runs.
     */
    private static PlatformDataHelper mPlatformDataHelper;

    private static PlatformDataDao getPlatformDao() {
        return DbCore.getDaoSession().getPlatformDataDao();
    }

    public static PlatformDataHelper getPlatformHelper() {
        // Lazy creation: later calls find the field set and skip the DAO lookup.
        if (mPlatformDataHelper == null) {
            mPlatformDataHelper = new PlatformDataHelper(getPlatformDao());
        }
        return mPlatformDataHelper;
    }

    private static AdHelper mAdHelper;

    private static AdDao getAdDao() {
        return DbCore.getDaoSession().getAdDao();
    }

    public static AdHelper getAdHelper() {
        if (mAdHelper == null) {
            mAdHelper = new AdHelper(getAdDao());
        }
        return mAdHelper;
    }
    private static TableBillHelper mTableBillHelper;

    private static TableBillDao getTableBillDao() {
        return DbCore.getDaoSession().getTableBillDao();
    }

    public static TableBillHelper getTableBillHelper() {
        if (mTableBillHelper == null) {
            mTableBillHelper = new TableBillHelper(getTableBillDao());
        }
        return mTableBillHelper;
    }
    private static TableBudgetHelper mTableBudgetHelper;

    private static TableBudgetDao getTableBudgetDao() {
        return DbCore.getDaoSession().getTableBudgetDao();
    }

    public static TableBudgetHelper getTableBudgetHelper() {
        if (mTableBudgetHelper == null) {
            mTableBudgetHelper = new TableBudgetHelper(getTableBudgetDao());
        }
        return mTableBudgetHelper;
    }
    private static TableBookHelper mTableBookHelper;

    public static TableBookHelper getTableBookHelper() {
        if (mTableBookHelper == null) {
            mTableBookHelper = new TableBookHelper(getTableBookDao());
        }
        return mTableBookHelper;
    }

    /**
     * Declared after its getter, unlike the other tables; the order has no effect in Java.
     */
    private static TableBookDao getTableBookDao() {
        return DbCore.getDaoSession().getTableBookDao();
    }
    //---------------------标签----------------------------------------------------
    private static TableTagHelper mTableTagHelper;

    private static TableTagDao getTableTagDao() {
        return DbCore.getDaoSession().getTableTagDao();
    }

    /**
     * Same lazy pattern as the other getters, for the tag table.
     */
    public static TableTagHelper getTableTagHelper() {
        if (mTableTagHelper == null) {
            mTableTagHelper = new TableTagHelper(getTableTagDao());
        }
        return mTableTagHelper;
    }

}
