/*
 * Singleton wrapper around a greenDAO session on the database named "book", offering save, lookup
 * and delete helpers for bookshelf rows, books, users and search history. getInstance opens the
 * database only while the stored context is still unset, keeps the application context, and later
 * calls return the same session whatever context they pass. DAO references are fetched from the
 * session on first use and cached in fields. Saves go through insertOrReplace, so a row with an
 * existing key is overwritten, and search history is trimmed in bulk once it holds 100 rows.
 */
package com.bravedor.reader.store;

import android.content.Context;

import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.BookCaseDao;
import com.bravedor.reader.db.DaoMaster;
import com.bravedor.reader.db.DaoSession;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.SBookDao;
import com.bravedor.reader.db.SearchHistory;
import com.bravedor.reader.db.SearchHistoryDao;
import com.bravedor.reader.db.User;
import com.bravedor.reader.db.UserDao;
import com.bravedor.reader.util.AppUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 本地数据库
 */
public class DbManager {
	private Context context;
	/**
	 * Built eagerly, but its context and session stay null until getInstance runs with a context.
	 */
	private static DbManager instance = new DbManager();
	private DaoSession daoSession;

	private DbManager() {
	}

	/**
	 * Must be called before any other method, since every query goes through daoSession; a null
	 * context on the first call throws at getApplicationContext().
	 */
	public static DbManager getInstance(Context context) {

		if (instance.context == null) {
			instance.context = context.getApplicationContext();
			// greenDAO's DevOpenHelper drops and recreates all tables when the schema version
			// changes, so stored rows do not survive an upgrade.
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(
					instance.context, "book", null);
			DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
			instance.daoSession = daoMaster.newSession();
		}
		return instance;
	}

	private BookCaseDao bookCaseDao;
	private SearchHistoryDao searchHistoryDao;
	private UserDao userDao;
	private SBookDao sBookDao;

	/**
	 * Each DAO getter asks the session once and reuses the result, so these depend on daoSession
	 * having been set by getInstance.
	 */
	private BookCaseDao getBookCaseDao() {
		if (bookCaseDao == null) {
			bookCaseDao = daoSession.getBookCaseDao();
		}
		return bookCaseDao;
	}

	private SearchHistoryDao getSearchHistoryDao() {
		if (searchHistoryDao == null) {
			searchHistoryDao = daoSession.getSearchHistoryDao();
		}
		return searchHistoryDao;
	}

	private UserDao getUserDao() {
		if (userDao == null) {
			userDao = daoSession.getUserDao();
		}
		return userDao;
	}

	private SBookDao getSBookDao() {
		if (sBookDao == null) {
			sBookDao = daoSession.getSBookDao();
		}
		return sBookDao;
	}

	/**
	 * Returns the row id from insertOrReplace; the same key replaces the earlier row rather than
	 * adding one.
	 */
	public long saveBookCase(BookCase bookCase) {
		return getBookCaseDao().insertOrReplace(bookCase);
	}

	public long saveBook(SBook sBook) {
		return getSBookDao().insertOrReplace(sBook);
	}

	public long saveSearchHistory(SearchHistory history) {
		SearchHistoryDao dao = getSearchHistoryDao();
		// Trimming starts at 100 rows and deletes the 80 oldest by Date: 100 rows become 20, and
		// the new entry makes 21.
		if (dao.count() >= 100) {
			QueryBuilder<SearchHistory> builder = dao.queryBuilder()
					.orderAsc(SearchHistoryDao.Properties.Date)
					.limit(80);
			dao.deleteInTx(builder.list());
		}
		return dao.insertOrReplace(history);
	}

	public long saveUser(User user) {
		return getUserDao().insertOrReplace(user);
	}

	/**
	 * Returns the first row matching both uid and book id, or null when none match.
	 */
	public BookCase findBookCase(long uid, long bookId) {
		BookCaseDao dao = getBookCaseDao();
		QueryBuilder<BookCase> builder = dao.queryBuilder();
		builder.where(builder.and(BookCaseDao.Properties.Uid.eq(uid),
				BookCaseDao.Properties.Bid.eq(bookId)));
		List<BookCase> list = builder.list();
		return AppUtils.isEmpty(list) ? null : list.get(0);
	}

	/**
	 * Newest twelve entries first, ordered by Date descending.
	 */
	public List<SearchHistory> getSearchHistories() {
		return getSearchHistoryDao().queryBuilder()
				.orderDesc(SearchHistoryDao.Properties.Date)
				.limit(12)
				.list();
	}

	/**
	 * Only rows for this uid whose IsBookShelf flag is true are returned.
	 */
	public List<BookCase> getBookShelf(long uid) {
		BookCaseDao dao = getBookCaseDao();
		QueryBuilder<BookCase> builder = dao.queryBuilder();
		builder.where(builder.and(BookCaseDao.Properties.Uid.eq(uid),
				BookCaseDao.Properties.IsBookShelf.eq(true)));
		return builder.list();
	}

	public void clearSearchHistory() {
		getSearchHistoryDao().deleteAll();
	}

	public void removeBookFromShelf(long bid) {
		BookCaseDao dao = getBookCaseDao();
		QueryBuilder<BookCase> builder = dao.queryBuilder();
		// Matches on book id alone, so the shelf rows for that book are deleted for every uid.
		builder.where(builder.and(BookCaseDao.Properties.Bid.eq(bid),
				BookCaseDao.Properties.IsBookShelf.eq(true)));
		dao.deleteInTx(builder.list());
	}

	public void updateBookCase(BookCase bookCase) {
		getBookCaseDao().update(bookCase);
	}

	/**
	 * Returns the first row with this uid, or null when there is none.
	 */
	public User findUser(long uid) {
		UserDao dao = getUserDao();
		QueryBuilder<User> builder = dao.queryBuilder();
		builder.where(UserDao.Properties.Uid.eq(uid));
		List<User> list = builder.list();
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * Looks up by the Id property and returns null when no row matches.
	 */
	public SBook findBook(long bookId) {
		SBookDao dao = getSBookDao();
		QueryBuilder<SBook> builder = dao.queryBuilder();
		builder.where(SBookDao.Properties.Id.eq(bookId));
		List<SBook> list = builder.list();
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
}
