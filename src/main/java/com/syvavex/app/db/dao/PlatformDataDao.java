/*
 * Maps PlatformData objects to rows of the platform table for greenDAO. Properties gives each
 * field an ordinal that fixes its column order: createTable declares columns in that order,
 * bindValues fills statement parameter ordinal + 1, and readKey and readEntity read cursor column
 * offset + ordinal. These must change together, and adding a column also needs SCHEMA_VERSION
 * raised in DaoMaster so existing databases get the new table. The id and the string fields may be
 * SQL NULL, while the primitive fields map to NOT NULL columns.
 */
package com.syvavex.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvavex.app.db.model.PlatformData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "platform".
*/
public class PlatformDataDao extends AbstractDao<PlatformData, Long> {

    public static final String TABLENAME = "platform";

    /**
     * Properties of entity PlatformData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only primary-key property (true in the fourth argument). It maps to _id, and
         * its Long type lets an unsaved entity carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Logo = new Property(3, String.class, "logo", false, "LOGO");
        public final static Property Hot = new Property(4, int.class, "hot", false, "HOT");
        public final static Property Is_latest = new Property(5, int.class, "is_latest", false, "IS_LATEST");
        public final static Property Edit_time = new Property(6, int.class, "edit_time", false, "EDIT_TIME");
        public final static Property Start_letters = new Property(7, String.class, "start_letters", false, "START_LETTERS");
        public final static Property Sort_letters = new Property(8, String.class, "Sort_letters", false, "SORT_LETTERS");
        public final static Property Child_sortLetters = new Property(9, String.class, "child_sortLetters", false, "CHILD_SORT_LETTERS");
        /**
         * This is the one long-typed column besides _id. It is bound with bindLong and read back
         * with getLong, so values above the int range survive.
         */
        public final static Property Current_version = new Property(10, long.class, "current_version", false, "CURRENT_VERSION");
        public final static Property Activity = new Property(11, int.class, "activity", false, "ACTIVITY");
    }


    public PlatformDataDao(DaoConfig config) {
        super(config);
    }
    
    public PlatformDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a table that already exists is left as it is, including any older
        // column layout. Because _id is INTEGER PRIMARY KEY it is SQLite's rowid, so inserting
        // with a null id makes SQLite pick a value above the current largest.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The ids come from the server, so _id has no AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"platform\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"URL\" TEXT," + // 2: url
                "\"LOGO\" TEXT," + // 3: logo
                "\"HOT\" INTEGER NOT NULL ," + // 4: hot
                "\"IS_LATEST\" INTEGER NOT NULL ," + // 5: is_latest
                "\"EDIT_TIME\" INTEGER NOT NULL ," + // 6: edit_time
                "\"START_LETTERS\" TEXT," + // 7: start_letters
                "\"SORT_LETTERS\" TEXT," + // 8: Sort_letters
                "\"CHILD_SORT_LETTERS\" TEXT," + // 9: child_sortLetters
                "\"CURRENT_VERSION\" INTEGER NOT NULL ," + // 10: current_version
                "\"ACTIVITY\" INTEGER NOT NULL );"); // 11: activity
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"platform\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlatformData entity) {
        // The statement is reused between inserts, so clearing first turns every field skipped
        // below into NULL rather than the previous entity's value. For example, a null logo leaves
        // parameter 4 NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A bound id is used as _id. Left unbound, SQLite assigns the rowid, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }
        // Primitive fields are always bound, matching their NOT NULL columns, so an unset int is
        // stored as 0.
        stmt.bindLong(5, entity.getHot());
        stmt.bindLong(6, entity.getIs_latest());
        stmt.bindLong(7, entity.getEdit_time());
 
        String start_letters = entity.getStart_letters();
        if (start_letters != null) {
            stmt.bindString(8, start_letters);
        }
 
        String sort_letters = entity.getSort_letters();
        if (sort_letters != null) {
            stmt.bindString(9, sort_letters);
        }
 
        String child_sortLetters = entity.getChild_sortLetters();
        if (child_sortLetters != null) {
            stmt.bindString(10, child_sortLetters);
        }
        stmt.bindLong(11, entity.getCurrent_version());
        stmt.bindLong(12, entity.getActivity());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlatformData entity) {
        // Same bindings as the DatabaseStatement overload, for the raw Android statement type.
        // Both must bind the same index for each field, or rows differ by which path wrote them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }
        stmt.bindLong(5, entity.getHot());
        stmt.bindLong(6, entity.getIs_latest());
        stmt.bindLong(7, entity.getEdit_time());
 
        String start_letters = entity.getStart_letters();
        if (start_letters != null) {
            stmt.bindString(8, start_letters);
        }
 
        String sort_letters = entity.getSort_letters();
        if (sort_letters != null) {
            stmt.bindString(9, sort_letters);
        }
 
        String child_sortLetters = entity.getChild_sortLetters();
        if (child_sortLetters != null) {
            stmt.bindString(10, child_sortLetters);
        }
        stmt.bindLong(11, entity.getCurrent_version());
        stmt.bindLong(12, entity.getActivity());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key is the first
        // of them. A NULL _id gives null rather than the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlatformData readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, so the logo at offset + 3 is the fourth constructor
        // argument. The isNull check on the id keeps a missing key as null instead of 0.
        PlatformData entity = new PlatformData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logo
            cursor.getInt(offset + 4), // hot
            cursor.getInt(offset + 5), // is_latest
            cursor.getInt(offset + 6), // edit_time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // start_letters
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Sort_letters
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // child_sortLetters
            cursor.getLong(offset + 10), // current_version
            cursor.getInt(offset + 11) // activity
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlatformData entity, int offset) {
        // Refills an existing object in place, setting every field, so nothing from its earlier
        // state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHot(cursor.getInt(offset + 4));
        entity.setIs_latest(cursor.getInt(offset + 5));
        entity.setEdit_time(cursor.getInt(offset + 6));
        entity.setStart_letters(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSort_letters(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChild_sortLetters(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCurrent_version(cursor.getLong(offset + 10));
        entity.setActivity(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlatformData entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals _id for an INTEGER PRIMARY KEY,
        // so the entity now carries its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlatformData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PlatformData entity) {
        // Needs a non-null entity. Returns true once an id is set, either by the caller or after
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, because the setters let readEntity with an existing entity overwrite its fields.
        return true;
    }
    
}
