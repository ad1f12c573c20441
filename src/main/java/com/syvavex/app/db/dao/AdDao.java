/*
 * Maps the Ad entity to the "ad" table with columns _id, IMG and LINK, for greenDAO's AbstractDao
 * to use. The Properties ordinals, the cursor offsets in the read methods and the 1-based
 * statement indexes in bindValues all follow the same column order, so a new column must be added
 * at the matching place in each. The table key is the entity's Long id. A null id lets SQLite
 * choose the row id on insert, and that id is then written back into the entity.
 */
package com.syvavex.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvavex.app.db.model.Ad;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ad".
*/
public class AdDao extends AbstractDao<Ad, Long> {

    public static final String TABLENAME = "ad";

    /**
     * Properties of entity Ad.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Img = new Property(1, String.class, "img", false, "IMG");
        public final static Property Link = new Property(2, String.class, "link", false, "LINK");
    }


    public AdDao(DaoConfig config) {
        super(config);
    }
    
    public AdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ad\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IMG\" TEXT," + // 1: img
                "\"LINK\" TEXT);"); // 2: link
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ad\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ad entity) {
        // Clearing first matters because the statement is reused. A null field binds nothing, so
        // it must start as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based while property ordinals start at 0, so id, ordinal
            // 0, binds at 1.
            stmt.bindLong(1, id);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(2, img);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ad entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(2, img);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code can read a row
        // that holds other columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Ad readEntity(Cursor cursor, int offset) {
        Ad entity = new Ad( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // img
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // link
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Ad entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Ad entity, long rowId) {
        // Inserting an Ad with id null, img "x" and link null leaves _id NULL; SQLite assigns,
        // say, 5, and the entity's id becomes 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Ad entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Ad entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
