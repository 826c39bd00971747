/*
 * Maps SBook objects to rows of the SBOOK table and back for greenDAO. Properties gives each
 * column its ordinal, Java type and column name, and createTable builds the same 18 columns in the
 * same order. bindValues writes an entity into a statement by 1-based parameter index. The two
 * readEntity methods read a cursor by 0-based ordinal plus offset. These four places must stay
 * aligned: a new column needs a Property, a createTable column, a bind and a read at matching
 * positions, plus a higher DaoMaster.SCHEMA_VERSION.
 */
package com.bravedor.reader.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SBOOK". Books of the shelves, keyed by the book id; columns follow SBook's 18-argument constructor.
 */
public class SBookDao extends AbstractDao<SBook, Long> {

    public static final String TABLENAME = "SBOOK";

    /**
     * Properties of entity SBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the _id column, and the true flag marks it as the primary key. The ordinal
         * is the column's position within this entity's block of a cursor row, before offset is
         * added.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Authorid = new Property(1, Integer.class, "authorid", false, "AUTHORID");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Booktitle = new Property(3, String.class, "booktitle", false, "BOOKTITLE");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, or NULL when unset; see bindValues and
         * readEntity.
         */
        public final static Property IsVip = new Property(5, Boolean.class, "isVip", false, "IS_VIP");
        public final static Property LastUpdateId = new Property(6, Long.class, "lastUpdateId", false, "LAST_UPDATE_ID");
        public final static Property LastUpdate = new Property(7, String.class, "lastUpdate", false, "LAST_UPDATE");
        public final static Property LastUpdateTime = new Property(8, Long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property LastUpdateTitle = new Property(9, String.class, "lastUpdateTitle", false, "LAST_UPDATE_TITLE");
        public final static Property Row = new Property(10, Integer.class, "row", false, "ROW");
        /**
         * The Java name keeps its capital I, but the column is still INTRODUCTION, like the others
         * in upper case.
         */
        public final static Property Introduction = new Property(11, String.class, "Introduction", false, "INTRODUCTION");
        public final static Property Tclass = new Property(12, String.class, "tclass", false, "TCLASS");
        public final static Property Tclassid = new Property(13, Integer.class, "tclassid", false, "TCLASSID");
        public final static Property IsMark = new Property(14, Boolean.class, "isMark", false, "IS_MARK");
        public final static Property Cid = new Property(15, Long.class, "cid", false, "CID");
        public final static Property Bookmark = new Property(16, Integer.class, "bookmark", false, "BOOKMARK");
        public final static Property Data = new Property(17, String.class, "data", false, "DATA");
    };


    public SBookDao(DaoConfig config) {
        super(config);
    }
    
    public SBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a second call on the same database does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because '_id' is declared INTEGER PRIMARY KEY, it becomes SQLite's rowid. A row inserted
        // with a null id therefore gets the next rowid, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "'SBOOK' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'AUTHORID' INTEGER," + // 1: authorid
                "'AUTHOR' TEXT," + // 2: author
                "'BOOKTITLE' TEXT," + // 3: booktitle
                "'COVER' TEXT," + // 4: cover
                "'IS_VIP' INTEGER," + // 5: isVip
                "'LAST_UPDATE_ID' INTEGER," + // 6: lastUpdateId
                "'LAST_UPDATE' TEXT," + // 7: lastUpdate
                "'LAST_UPDATE_TIME' INTEGER," + // 8: lastUpdateTime
                "'LAST_UPDATE_TITLE' TEXT," + // 9: lastUpdateTitle
                "'ROW' INTEGER," + // 10: row
                "'INTRODUCTION' TEXT," + // 11: Introduction
                "'TCLASS' TEXT," + // 12: tclass
                "'TCLASSID' INTEGER," + // 13: tclassid
                "'IS_MARK' INTEGER," + // 14: isMark
                "'CID' INTEGER," + // 15: cid
                "'BOOKMARK' INTEGER," + // 16: bookmark
                "'DATA' TEXT);"); // 17: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS, which DevOpenHelper passes, lets the drop run even when the table is missing.
        // Without it, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SBOOK'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SBook entity) {
        // The statement is reused, and a null field is skipped below rather than bound. Without
        // clearing first, a skipped parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, so column ordinal 0 binds at 1; every bind below uses
            // ordinal plus 1.
            stmt.bindLong(1, id);
        }
 
        Integer authorid = entity.getAuthorid();
        if (authorid != null) {
            // The Integer is widened to long for bindLong, since SQLite stores all integers as
            // 64-bit.
            stmt.bindLong(2, authorid);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String booktitle = entity.getBooktitle();
        if (booktitle != null) {
            stmt.bindString(4, booktitle);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
 
        Boolean isVip = entity.getIsVip();
        if (isVip != null) {
            // true is stored as 1 and false as 0, while null is left as NULL, so the column keeps
            // three states.
            stmt.bindLong(6, isVip ? 1L: 0L);
        }
 
        Long lastUpdateId = entity.getLastUpdateId();
        if (lastUpdateId != null) {
            stmt.bindLong(7, lastUpdateId);
        }
 
        String lastUpdate = entity.getLastUpdate();
        if (lastUpdate != null) {
            stmt.bindString(8, lastUpdate);
        }
 
        Long lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindLong(9, lastUpdateTime);
        }
 
        String lastUpdateTitle = entity.getLastUpdateTitle();
        if (lastUpdateTitle != null) {
            stmt.bindString(10, lastUpdateTitle);
        }
 
        Integer row = entity.getRow();
        if (row != null) {
            stmt.bindLong(11, row);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(12, introduction);
        }
 
        String tclass = entity.getTclass();
        if (tclass != null) {
            stmt.bindString(13, tclass);
        }
 
        Integer tclassid = entity.getTclassid();
        if (tclassid != null) {
            stmt.bindLong(14, tclassid);
        }
 
        Boolean isMark = entity.getIsMark();
        if (isMark != null) {
            stmt.bindLong(15, isMark ? 1L: 0L);
        }
 
        Long cid = entity.getCid();
        if (cid != null) {
            stmt.bindLong(16, cid);
        }
 
        Integer bookmark = entity.getBookmark();
        if (bookmark != null) {
            stmt.bindLong(17, bookmark);
        }
 
        String data = entity.getData();
        if (data != null) {
            // Index 18 is the last parameter and matches DATA at ordinal 17.
            stmt.bindString(18, data);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block. offset is where that block starts in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SBook readEntity(Cursor cursor, int offset) {
        // The arguments follow column order. For example, with offset 0 the title comes from
        // cursor column 3 and the cover from column 4.
        SBook entity = new SBook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // authorid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // booktitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isVip
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // lastUpdateId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastUpdate
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lastUpdateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastUpdateTitle
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // row
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Introduction
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tclass
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // tclassid
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isMark
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // cid
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // bookmark
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // data
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SBook entity, int offset) {
        // Performs the same reads as the method above but writes them into an existing entity, so
        // the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuthorid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBooktitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL stays
        // null.
        entity.setIsVip(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLastUpdateId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLastUpdate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setLastUpdateTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRow(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIntroduction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTclass(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTclassid(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setIsMark(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setCid(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setBookmark(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setData(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SBook entity, long rowId) {
        // rowId is the new row's SQLite rowid, which is the same as _id because _id is the INTEGER
        // PRIMARY KEY. Setting it keeps the object's id in step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SBook entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table.
        return true;
    }
    
}
