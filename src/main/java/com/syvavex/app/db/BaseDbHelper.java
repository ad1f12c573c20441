package com.syvavex.app.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The table operations DbUtil's helpers share, on top of one DAO.
 */
public class BaseDbHelper<T, K> {

    private AbstractDao<T, K> mDao;

    public BaseDbHelper(AbstractDao dao) {
        mDao = dao;
    }

    /** Inserts; the entity gets its new key. */
    public void save(T item) {
        mDao.insert(item);
    }

    public void save(List<T> items) {
        mDao.insertInTx(items);
    }

    /** Inserts the items without a key, replaces the rows of those with one. */
    public void saveOrUpdate(List<T> items) {
        mDao.insertOrReplaceInTx(items);
    }

    public void update(T item) {
        mDao.update(item);
    }

    public void update(List<T> items) {
        mDao.updateInTx(items);
    }

    public void delete(T item) {
        mDao.delete(item);
    }

    public void delete(List<T> items) {
        mDao.deleteInTx(items);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    /** Loads by key; null when there is no such row. */
    public T query(K key) {
        return mDao.load(key);
    }

    /** Reloads the entity's fields from its row. */
    public void refresh(T item) {
        mDao.refresh(item);
    }

    public QueryBuilder<T> queryBuilder() {
        return mDao.queryBuilder();
    }
}
