/*
 * Maps TableTag objects, which hold only an id, to the one-column life_tag table. Its methods
 * follow the same ordinal pattern as the other DAOs with a single property: the id binds to
 * parameter 1 and is read from cursor offset + 0.
 */
package com.syvavex.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvavex.app.db.model.TableTag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "life_tag".
*/
public class TableTagDao extends AbstractDao<TableTag, Long> {

    public static final String TABLENAME = "life_tag";

    /**
     * Properties of entity TableTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public TableTagDao(DaoConfig config) {
        super(config);
    }
    
    public TableTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A row is just its AUTOINCREMENT key, so an insert with a null id still creates a row
        // with a fresh _id that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"life_tag\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"life_tag\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableTag entity) {
        // With no id bound, parameter 1 stays NULL after clearing, and SQLite then assigns the
        // key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableTag entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null rather than the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TableTag readEntity(Cursor cursor, int offset) {
        TableTag entity = new TableTag( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TableTag entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TableTag entity, long rowId) {
        // For a null-id insert, this is the only place the new key reaches the entity, since
        // SQLite chose it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TableTag entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(TableTag entity) {
        // Needs a non-null entity. Returns false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
