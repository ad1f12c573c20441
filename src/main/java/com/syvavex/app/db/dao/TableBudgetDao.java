/*
 * Maps TableBudget objects to rows of the life_budget SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. The static createTable and dropTable methods manage the schema, the
 * two bindValues overloads write an entity into a statement, and readKey and readEntity rebuild
 * objects from a cursor. Every method relies on one shared column order (id, uid, budget_id,
 * amount, month, ctime, updatetime, local_status), so the Properties ordinals, the CREATE TABLE
 * text, the bind indexes and the cursor offsets must all change together.
 */
package com.syvavex.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvavex.app.db.model.TableBudget;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "life_budget".
*/
public class TableBudgetDao extends AbstractDao<TableBudget, Long> {

    /**
     * The same name is also written into the SQL of createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "life_budget";

    /**
     * Properties of entity TableBudget.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position: bindValues binds a property at ordinal plus one, and
         * readEntity reads it at offset plus ordinal. Only Id is flagged as the primary key, and
         * it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property Budget_id = new Property(2, long.class, "budget_id", false, "BUDGET_ID");
        public final static Property Amount = new Property(3, double.class, "amount", false, "AMOUNT");
        public final static Property Month = new Property(4, String.class, "month", false, "MONTH");
        /**
         * Ctime and Updatetime are Date properties that the table stores as INTEGER epoch
         * milliseconds.
         */
        public final static Property Ctime = new Property(5, java.util.Date.class, "ctime", false, "CTIME");
        public final static Property Updatetime = new Property(6, java.util.Date.class, "updatetime", false, "UPDATETIME");
        public final static Property Local_status = new Property(7, int.class, "local_status", false, "LOCAL_STATUS");
    }


    public TableBudgetDao(DaoConfig config) {
        super(config);
    }
    
    public TableBudgetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, MONTH, CTIME and UPDATETIME allow NULL, which matches the fields that
        // bindValues may leave unbound; as INTEGER PRIMARY KEY AUTOINCREMENT, _id is assigned by
        // SQLite when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"life_budget\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"BUDGET_ID\" INTEGER NOT NULL ," + // 2: budget_id
                "\"AMOUNT\" REAL NOT NULL ," + // 3: amount
                "\"MONTH\" TEXT," + // 4: month
                "\"CTIME\" INTEGER," + // 5: ctime
                "\"UPDATETIME\" INTEGER," + // 6: updatetime
                "\"LOCAL_STATUS\" INTEGER NOT NULL );"); // 7: local_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"life_budget\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TableBudget entity) {
        // Clearing comes first because statements are reused, so any nullable field skipped below
        // ends up NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite generates the row id, which
        // updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getBudget_id());
        stmt.bindDouble(4, entity.getAmount());
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(5, month);
        }
 
        java.util.Date ctime = entity.getCtime();
        if (ctime != null) {
            // The date is stored as milliseconds since the epoch: a Date whose getTime is 86400000
            // is written as 86400000, and readEntity rebuilds it with new Date(86400000).
            stmt.bindLong(6, ctime.getTime());
        }
 
        java.util.Date updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(7, updatetime.getTime());
        }
        stmt.bindLong(8, entity.getLocal_status());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TableBudget entity) {
        // It makes the same bindings as the DatabaseStatement overload, for callers that pass a
        // raw Android SQLiteStatement, so the two bodies must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getBudget_id());
        stmt.bindDouble(4, entity.getAmount());
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(5, month);
        }
 
        java.util.Date ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(6, ctime.getTime());
        }
 
        java.util.Date updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(7, updatetime.getTime());
        }
        stmt.bindLong(8, entity.getLocal_status());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableBudget readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, so SQL NULL becomes a Java
        // null; the NOT NULL columns are read straight into primitives.
        TableBudget entity = new TableBudget( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // uid
            cursor.getLong(offset + 2), // budget_id
            cursor.getDouble(offset + 3), // amount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // month
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // ctime
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // updatetime
            cursor.getInt(offset + 7) // local_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableBudget entity, int offset) {
        // Overwrites every field of an existing entity from the cursor row, using the same offsets
        // and null checks as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setBudget_id(cursor.getLong(offset + 2));
        entity.setAmount(cursor.getDouble(offset + 3));
        entity.setMonth(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCtime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setUpdatetime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setLocal_status(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TableBudget entity, long rowId) {
        // Called after an insert with SQLite's row id, which for an INTEGER PRIMARY KEY column is
        // the _id value, so afterwards the entity holds its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TableBudget entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TableBudget entity) {
        // An entity counts as having a key only when its id is non-null; the method reads the
        // entity without a null check.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations for this entity type.
        return true;
    }
    
}
