/*
 * Maps BookCase entities to and from the BOOK_CASE table for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's nine fields into a prepared statement, and both
 * readEntity methods rebuild fields from a cursor row. Three places must stay aligned by column
 * position: the Property ordinals, the CREATE TABLE column order and the cursor offsets in the
 * readers, with each statement bind index being the ordinal plus one. The id doubles as the key,
 * and after an insert the new row id is written back into the entity.
 */
package com.bravedor.reader.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BOOK_CASE".
 */
public class BookCaseDao extends AbstractDao<BookCase, Long> {

    public static final String TABLENAME = "BOOK_CASE";

    /**
     * Properties of entity BookCase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {
        public static final Property Id;
        public static final Property Uid;
        public static final Property Bid;
        public static final Property Cid;
        public static final Property Bookmark;
        public static final Property Marktime;
        public static final Property IsBookShelf;
        public static final Property HasUpdate;
        public static final Property IsMark;

        /**
         * The fields are declared in a different order than they are assigned here; what counts is
         * the ordinal in the first argument, which must match the column's position in CREATE
         * TABLE and in readEntity, so IS_MARK is 6 and IS_BOOK_SHELF is 7.
         */
        static 
        {
            Id = new Property(0, Long.class, "id", true, "_id");
            Uid = new Property(1, Long.class, "uid", false, "UID");
            Bid = new Property(2, Long.class, "bid", false, "BID");
            Cid = new Property(3, Long.class, "cid", false, "CID");
            Bookmark = new Property(4, Integer.class, "bookmark", false, "BOOKMARK");
            Marktime = new Property(5, Long.class, "marktime", false, "MARKTIME");
            IsMark = new Property(6, Boolean.class, "isMark", false, "IS_MARK");
            IsBookShelf = new Property(7, Boolean.class, "isBookShelf", false, "IS_BOOK_SHELF");
            HasUpdate = new Property(8, Boolean.class, "hasUpdate", false, "HAS_UPDATE");
        }

    }


    public BookCaseDao(DaoConfig config) {
        super(config);
    }
    
    public BookCaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'BOOK_CASE'", so
        // running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite uses it as the rowid and assigns one when the
        // id is left null on insert. Booleans have no SQLite type and are kept as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "'BOOK_CASE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'UID' INTEGER," + // 1: uid
                "'BID' INTEGER," + // 2: bid
                "'CID' INTEGER," + // 3: cid
                "'BOOKMARK' INTEGER," + // 4: bookmark
                "'MARKTIME' INTEGER," + // 5: marktime
                "'IS_MARK' INTEGER," + // 6: isMark
                "'IS_BOOK_SHELF' INTEGER," + // 7: isBookShelf
                "'HAS_UPDATE' INTEGER);"); // 8: hasUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BOOK_CASE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BookCase entity) {
        // The statement is reused across entities, so old bindings are cleared first; without this
        // a null field would keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based: ordinal 0 binds at index 1, ordinal 8 at index 9.
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(3, bid);
        }
 
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(4, cid);
        }
 
        Integer bookmark = entity.getBookmark();
        if (bookmark != null) {
            stmt.bindLong(5, bookmark);
        }
 
        Long marktime = entity.getMarktime();
        if (marktime != null) {
            stmt.bindLong(6, marktime);
        }
 
        Boolean isMark = entity.getIsMark();
        if (isMark != null) {
            // true is stored as 1 and false as 0; null leaves the column NULL, which the readers
            // turn back into null rather than false.
            stmt.bindLong(7, isMark ? 1L: 0L);
        }
 
        Boolean isBookShelf = entity.getIsBookShelf();
        if (isBookShelf != null) {
            stmt.bindLong(8, isBookShelf ? 1L: 0L);
        }
 
        Boolean hasUpdate = entity.getHasUpdate();
        if (hasUpdate != null) {
            stmt.bindLong(9, hasUpdate ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(BookCase entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public BookCase readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the same code reads
        // a row whether its columns start at 0 or follow another entity's columns. Any nonzero
        // stored flag reads back as true.
        BookCase entity = new BookCase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // bid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // cid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // bookmark
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // marktime
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isMark
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isBookShelf
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // hasUpdate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BookCase entity, int offset) {
        // Overwrites every field of an existing instance, setting a field to null when its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBookmark(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMarktime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsMark(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsBookShelf(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setHasUpdate(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BookCase entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity so later updates and deletes
        // target the same row; an insert with a null id that gets row 42 leaves getId() returning
        // 42.
        entity.setId(rowId);
        return rowId;
    }
}
