/*
 * Holds one DAO per entity for a single database connection and identity scope. For each entity,
 * the constructor copies the shared DaoConfig, gives the copy its own identity scope and builds
 * the DAO on it. It then registers the DAO by entity class so the base session can route generic
 * entity calls. The getters return these fixed instances, and clear empties all six caches.
 */
package com.syvavex.app.db.dao;

import com.syvavex.app.db.model.Ad;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.db.model.TableBook;
import com.syvavex.app.db.model.TableBudget;
import com.syvavex.app.db.model.TableTag;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each owns the identity scope cache its DAO uses.
     */
    private final DaoConfig adDaoConfig;
    private final DaoConfig platformDataDaoConfig;
    private final DaoConfig tableBillDaoConfig;
    private final DaoConfig tableBookDaoConfig;
    private final DaoConfig tableBudgetDaoConfig;
    private final DaoConfig tableTagDaoConfig;

    private final AdDao adDao;
    private final PlatformDataDao platformDataDao;
    private final TableBillDao tableBillDao;
    private final TableBookDao tableBookDao;
    private final TableBudgetDao tableBudgetDao;
    private final TableTagDao tableTagDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here out of the shared map entry, so two
        // sessions do not share cached entities. If the map lacks an entry for any of the six DAO
        // classes, this throws NullPointerException.
        adDaoConfig = daoConfigMap.get(AdDao.class).clone();
        adDaoConfig.initIdentityScope(type);

        platformDataDaoConfig = daoConfigMap.get(PlatformDataDao.class).clone();
        platformDataDaoConfig.initIdentityScope(type);

        tableBillDaoConfig = daoConfigMap.get(TableBillDao.class).clone();
        tableBillDaoConfig.initIdentityScope(type);

        tableBookDaoConfig = daoConfigMap.get(TableBookDao.class).clone();
        tableBookDaoConfig.initIdentityScope(type);

        tableBudgetDaoConfig = daoConfigMap.get(TableBudgetDao.class).clone();
        tableBudgetDaoConfig.initIdentityScope(type);

        tableTagDaoConfig = daoConfigMap.get(TableTagDao.class).clone();
        tableTagDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, and each one receives
        // this session.
        adDao = new AdDao(adDaoConfig, this);
        platformDataDao = new PlatformDataDao(platformDataDaoConfig, this);
        tableBillDao = new TableBillDao(tableBillDaoConfig, this);
        tableBookDao = new TableBookDao(tableBookDaoConfig, this);
        tableBudgetDao = new TableBudgetDao(tableBudgetDaoConfig, this);
        tableTagDao = new TableTagDao(tableTagDaoConfig, this);

        // Registration maps the entity class to its DAO, which AbstractDaoSession uses to find the
        // right DAO for calls that take only an entity.
        registerDao(Ad.class, adDao);
        registerDao(PlatformData.class, platformDataDao);
        registerDao(TableBill.class, tableBillDao);
        registerDao(TableBook.class, tableBookDao);
        registerDao(TableBudget.class, tableBudgetDao);
        registerDao(TableTag.class, tableTagDao);
    }
    
    /**
     * Drops cached entities from all six identity scopes without touching the database, so later
     * loads read rows afresh.
     */
    public void clear() {
        adDaoConfig.clearIdentityScope();
        platformDataDaoConfig.clearIdentityScope();
        tableBillDaoConfig.clearIdentityScope();
        tableBookDaoConfig.clearIdentityScope();
        tableBudgetDaoConfig.clearIdentityScope();
        tableTagDaoConfig.clearIdentityScope();
    }

    public AdDao getAdDao() {
        return adDao;
    }

    public PlatformDataDao getPlatformDataDao() {
        return platformDataDao;
    }

    public TableBillDao getTableBillDao() {
        return tableBillDao;
    }

    public TableBookDao getTableBookDao() {
        return tableBookDao;
    }

    public TableBudgetDao getTableBudgetDao() {
        return tableBudgetDao;
    }

    public TableTagDao getTableTagDao() {
        return tableTagDao;
    }

}
