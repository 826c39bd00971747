/*
 * Maps User to the USER table through greenDAO's AbstractDao, on the same pattern as
 * SearchHistoryDao. Properties ordinals 0 to 6, the CREATE column list, bind indices 1 to 7 and
 * cursor offsets 0 to 6 must stay in one order. Every nullable field becomes an SQL NULL on write
 * and null again on read.
 */
package com.bravedor.reader.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER". Logged-in accounts, keyed by the server uid.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Here the key column is named UID, not _id; the true flag still marks it as the primary
         * key.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        /**
         * Column names are the property names in upper case, with an underscore before each inner
         * capital, so vipMoney becomes VIP_MONEY.
         */
        public final static Property VipMoney = new Property(4, Long.class, "vipMoney", false, "VIP_MONEY");
        public final static Property Integration = new Property(5, Integer.class, "integration", false, "INTEGRATION");
        public final static Property Uservip = new Property(6, Integer.class, "uservip", false, "USERVIP");
    };


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is an INTEGER PRIMARY KEY, an alias of the rowid. A User with a uid keeps that value
        // as its row id, and one with a null uid gets the next free rowid.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" + //
                "'UID' INTEGER PRIMARY KEY ," + // 0: uid
                "'ACCOUNT' TEXT," + // 1: account
                "'NICKNAME' TEXT," + // 2: nickname
                "'AVATAR' TEXT," + // 3: avatar
                "'VIP_MONEY' INTEGER," + // 4: vipMoney
                "'INTEGRATION' INTEGER," + // 5: integration
                "'USERVIP' INTEGER);"); // 6: uservip
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The compiled statement is reused across entities. A null field is skipped below and
        // would otherwise keep the previous entity's bound value.
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        Long vipMoney = entity.getVipMoney();
        if (vipMoney != null) {
            stmt.bindLong(5, vipMoney);
        }
 
        Integer integration = entity.getIntegration();
        if (integration != null) {
            // Integer fields are widened to long for binding, and SQLite stores both in one
            // INTEGER storage class.
            stmt.bindLong(6, integration);
        }
 
        Integer uservip = entity.getUservip();
        if (uservip != null) {
            // Bind indices are 1-based and run one above the Properties ordinal, so uservip at
            // ordinal 6 binds at 7.
            stmt.bindLong(7, uservip);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, in constructor order. With offset 3, for
        // example, nickname is read from cursor column 5.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // vipMoney
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // integration
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // uservip
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing User in place and overwrites every field, so a column that is NULL
        // clears the old value.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVipMoney(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIntegration(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUservip(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // With an explicit uid the row id is that same value, because UID aliases the rowid.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // Returns null both for a null entity and for one that has no uid yet.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
