/*
 * Maps TableBill objects to rows of the life_bill SQLite table and back for greenDAO. Properties
 * fixes each field's ordinal, Java type and column name, and createTable lays out the columns in
 * that same order. The bindValues pair writes a field at ordinal plus one, and the read methods
 * take it from cursor offset plus ordinal. Nullable fields (id, remark, the two dates, nickname)
 * are bound only when set and read back as null. Dates travel as epoch milliseconds, and after an
 * insert the new row id is written into the entity.
 */
package com.syvavex.app.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syvavex.app.db.model.TableBill;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "life_bill".
*/
public class TableBillDao extends AbstractDao<TableBill, Long> {

    /**
     * Also written out in createTable and dropTable; a rename must change all three.
     */
    public static final String TABLENAME = "life_bill";

    /**
     * Properties of entity TableBill.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary key flag and column name. Id is
         * the only key and maps to the _id column, and a boxed Long lets it be null before insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 14 must keep matching both the column order in createTable and the cursor
         * offsets in readEntity; for example, Remark is ordinal 5, bound at index 6 and read at
         * offset + 5.
         */
        public final static Property Bill_id = new Property(1, long.class, "bill_id", false, "BILL_ID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
        public final static Property Tag_id = new Property(3, long.class, "tag_id", false, "TAG_ID");
        public final static Property Local_tag_id = new Property(4, long.class, "local_tag_id", false, "LOCAL_TAG_ID");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property Amount = new Property(6, double.class, "amount", false, "AMOUNT");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Ctime = new Property(8, Date.class, "ctime", false, "CTIME");
        public final static Property Updatetime = new Property(9, Date.class, "updatetime", false, "UPDATETIME");
        public final static Property Local_status = new Property(10, int.class, "local_status", false, "LOCAL_STATUS");
        public final static Property Is_delete = new Property(11, int.class, "is_delete", false, "IS_DELETE");
        public final static Property Book_id = new Property(12, long.class, "book_id", false, "BOOK_ID");
        public final static Property Creat_uid = new Property(13, long.class, "creat_uid", false, "CREAT_UID");
        public final static Property Nickname = new Property(14, String.class, "nickname", false, "NICKNAME");
    }


    /**
     * Constructor without a session; DaoSession uses the session form below.
     */
    public TableBillDao(DaoConfig config) {
        super(config);
    }
    
    public TableBillDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table is harmless; with false, SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns, while REMARK, CTIME, UPDATETIME and NICKNAME
        // allow NULL; dates are stored as INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"life_bill\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILL_ID\" INTEGER NOT NULL ," + // 1: bill_id
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"TAG_ID\" INTEGER NOT NULL ," + // 3: tag_id
                "\"LOCAL_TAG_ID\" INTEGER NOT NULL ," + // 4: local_tag_id
                "\"REMARK\" TEXT," + // 5: remark
                "\"AMOUNT\" REAL NOT NULL ," + // 6: amount
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"CTIME\" INTEGER," + // 8: ctime
                "\"UPDATETIME\" INTEGER," + // 9: updatetime
                "\"LOCAL_STATUS\" INTEGER NOT NULL ," + // 10: local_status
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 11: is_delete
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 12: book_id
                "\"CREAT_UID\" INTEGER NOT NULL ," + // 13: creat_uid
                "\"NICKNAME\" TEXT);"); // 14: nickname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"life_bill\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableBill entity) {
        // Clearing first matters because the statement is reused: a nullable field skipped below
        // is then bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // With no id, index 1 stays NULL and AUTOINCREMENT picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBill_id());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getTag_id());
        stmt.bindLong(5, entity.getLocal_tag_id());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        // Amount is written as a REAL; type is an int widened to long.
        stmt.bindDouble(7, entity.getAmount());
        stmt.bindLong(8, entity.getType());
 
        // Dates are stored as milliseconds from getTime; a Date of 1500 ms is bound as 1500, and
        // readEntity rebuilds the same Date.
        Date ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(9, ctime.getTime());
        }
 
        Date updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(10, updatetime.getTime());
        }
        stmt.bindLong(11, entity.getLocal_status());
        stmt.bindLong(12, entity.getIs_delete());
        stmt.bindLong(13, entity.getBook_id());
        stmt.bindLong(14, entity.getCreat_uid());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(15, nickname);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; any column change must be made in both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TableBill entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBill_id());
        stmt.bindLong(3, entity.getUid());
        stmt.bindLong(4, entity.getTag_id());
        stmt.bindLong(5, entity.getLocal_tag_id());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        stmt.bindDouble(7, entity.getAmount());
        stmt.bindLong(8, entity.getType());
 
        Date ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindLong(9, ctime.getTime());
        }
 
        Date updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(10, updatetime.getTime());
        }
        stmt.bindLong(11, entity.getLocal_status());
        stmt.bindLong(12, entity.getIs_delete());
        stmt.bindLong(13, entity.getBook_id());
        stmt.bindLong(14, entity.getCreat_uid());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(15, nickname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TableBill readEntity(Cursor cursor, int offset) {
        // Constructor argument order follows the Properties ordinals; NULL columns become null for
        // the boxed and String fields.
        TableBill entity = new TableBill( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // bill_id
            cursor.getLong(offset + 2), // uid
            cursor.getLong(offset + 3), // tag_id
            cursor.getLong(offset + 4), // local_tag_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.getDouble(offset + 6), // amount
            cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // ctime
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // updatetime
            cursor.getInt(offset + 10), // local_status
            cursor.getInt(offset + 11), // is_delete
            cursor.getLong(offset + 12), // book_id
            cursor.getLong(offset + 13), // creat_uid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // nickname
        );
        return entity;
    }
     
    /**
     * Fills an existing entity from the cursor instead of allocating one, overwriting every field
     * including the id.
     */
    @Override
    public void readEntity(Cursor cursor, TableBill entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBill_id(cursor.getLong(offset + 1));
        entity.setUid(cursor.getLong(offset + 2));
        entity.setTag_id(cursor.getLong(offset + 3));
        entity.setLocal_tag_id(cursor.getLong(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAmount(cursor.getDouble(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setCtime(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setUpdatetime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setLocal_status(cursor.getInt(offset + 10));
        entity.setIs_delete(cursor.getInt(offset + 11));
        entity.setBook_id(cursor.getLong(offset + 12));
        entity.setCreat_uid(cursor.getLong(offset + 13));
        entity.setNickname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TableBill entity, long rowId) {
        // rowId is the SQLite row id of the inserted row; with an INTEGER PRIMARY KEY it equals
        // _id, so copying it gives the entity its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TableBill entity) {
        // Returns null for a null entity or one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(TableBill entity) {
        // Unlike getKey, this expects a non-null entity, since it calls getId directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated through this DAO.
        return true;
    }
    
}
