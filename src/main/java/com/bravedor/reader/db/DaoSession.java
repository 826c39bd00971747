/*
 * Holds one DAO for each of the four entity tables over a shared database, each with its own copy
 * of the DAO configuration and an identity scope of the requested type. The constructor first
 * clones and scopes every config, then builds the DAOs on those copies and registers each by
 * entity class so generic session calls reach the right DAO. clear empties every scope, so later
 * loads build fresh objects from the database.
 */
package com.bravedor.reader.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession
{

    private final BookCaseDao bookCaseDao;
    private final DaoConfig bookCaseDaoConfig;
    private final SBookDao sBookDao;
    private final DaoConfig sBookDaoConfig;
    private final SearchHistoryDao searchHistoryDao;
    private final DaoConfig searchHistoryDaoConfig;
    private final UserDao userDao;
    private final DaoConfig userDaoConfig;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map)
    {
        super(db);
        // The map must hold a config for each of the four DAO classes; for a missing one get
        // returns null and the clone call throws. Cloning keeps this session's identity cache
        // apart from other sessions built from the same map.
        userDaoConfig = map.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        bookCaseDaoConfig = map.get(BookCaseDao.class).clone();
        bookCaseDaoConfig.initIdentityScope(type);
        searchHistoryDaoConfig = map.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);
        sBookDaoConfig = map.get(SBookDao.class).clone();
        sBookDaoConfig.initIdentityScope(type);
        userDao = new UserDao(userDaoConfig, this);
        bookCaseDao = new BookCaseDao(bookCaseDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        sBookDao = new SBookDao(sBookDaoConfig, this);
        registerDao(User.class, userDao);
        registerDao(BookCase.class, bookCaseDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(SBook.class, sBookDao);
    }

    public void clear()
    {
        // Only cached entity objects are dropped; database rows are untouched.
        userDaoConfig.getIdentityScope().clear();
        bookCaseDaoConfig.getIdentityScope().clear();
        searchHistoryDaoConfig.getIdentityScope().clear();
        sBookDaoConfig.getIdentityScope().clear();
    }

    public BookCaseDao getBookCaseDao()
    {
        return bookCaseDao;
    }

    public SBookDao getSBookDao()
    {
        return sBookDao;
    }

    public SearchHistoryDao getSearchHistoryDao()
    {
        return searchHistoryDao;
    }

    public UserDao getUserDao()
    {
        return userDao;
    }
}
