/*
 * Maps TableBook objects to rows of the life_book table: createTable defines nine columns,
 * bindValues writes an entity into an insert statement, and readEntity rebuilds one from a cursor.
 * Every method uses the ordinals in Properties (parameter ordinal + 1, cursor offset + ordinal),
 * so reordering a property means changing all of them together. Only id, name and icon may be
 * null; the other six columns are NOT NULL and come from primitive fields.
 */
package com.syvavex.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvavex.app.db.model.TableBook;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "life_book".
*/
public class TableBookDao extends AbstractDao<TableBook, Long> {

    public static final String TABLENAME = "life_book";

    /**
     * Properties of entity TableBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id uses AUTOINCREMENT, so SQLite never reuses the id of a deleted book. book_id is a
         * separate column and not the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Book_id = new Property(1, long.class, "book_id", false, "BOOK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Permission = new Property(3, int.class, "permission", false, "PERMISSION");
        public final static Property Members = new Property(4, int.class, "members", false, "MEMBERS");
        public final static Property Bills = new Property(5, int.class, "bills", false, "BILLS");
        public final static Property Icon = new Property(6, String.class, "icon", false, "ICON");
        public final static Property Is_delete = new Property(7, int.class, "is_delete", false, "IS_DELETE");
        public final static Property Uid = new Property(8, long.class, "uid", false, "UID");
    }


    public TableBookDao(DaoConfig config) {
        super(config);
    }
    
    public TableBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing life_book is kept unchanged, even if its columns
        // differ from those below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"life_book\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: book_id
                "\"NAME\" TEXT," + // 2: name
                "\"PERMISSION\" INTEGER NOT NULL ," + // 3: permission
                "\"MEMBERS\" INTEGER NOT NULL ," + // 4: members
                "\"BILLS\" INTEGER NOT NULL ," + // 5: bills
                "\"ICON\" TEXT," + // 6: icon
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 7: is_delete
                "\"UID\" INTEGER NOT NULL );"); // 8: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows. Without ifExists, a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"life_book\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableBook entity) {
        // Clearing is needed because the statement is reused: a null name or icon then binds as
        // NULL rather than the last book's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // book_id, permission, members, bills, is_delete and uid are primitives, so each is always
        // bound. A book built without setting them stores 0.
        stmt.bindLong(2, entity.getBook_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getPermission());
        stmt.bindLong(5, entity.getMembers());
        stmt.bindLong(6, entity.getBills());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
        stmt.bindLong(8, entity.getIs_delete());
        stmt.bindLong(9, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableBook entity) {
        // Mirror of the DatabaseStatement overload for the raw Android statement. Both must bind
        // the same index for each field.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBook_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getPermission());
        stmt.bindLong(5, entity.getMembers());
        stmt.bindLong(6, entity.getBills());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(7, icon);
        }
        stmt.bindLong(8, entity.getIs_delete());
        stmt.bindLong(9, entity.getUid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block. A NULL _id gives null, not
        // the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TableBook readEntity(Cursor cursor, int offset) {
        // Constructor arguments run in ordinal order. For example, icon (ordinal 6) is read from
        // offset + 6 and is the seventh argument.
        TableBook entity = new TableBook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // book_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // permission
            cursor.getInt(offset + 4), // members
            cursor.getInt(offset + 5), // bills
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // icon
            cursor.getInt(offset + 7), // is_delete
            cursor.getLong(offset + 8) // uid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TableBook entity, int offset) {
        // Overwrites all nine fields of an existing object from the cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBook_id(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPermission(cursor.getInt(offset + 3));
        entity.setMembers(cursor.getInt(offset + 4));
        entity.setBills(cursor.getInt(offset + 5));
        entity.setIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIs_delete(cursor.getInt(offset + 7));
        entity.setUid(cursor.getLong(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TableBook entity, long rowId) {
        // With AUTOINCREMENT, rowId is the _id SQLite chose, higher than any id the table has
        // held. It is written back so later updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TableBook entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(TableBook entity) {
        // The entity must not be null here. An id means it has been inserted or was given one by
        // the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True because readEntity with an existing entity can refill it through setters.
        return true;
    }
    
}
