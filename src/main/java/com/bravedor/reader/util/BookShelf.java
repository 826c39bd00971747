/*
 * Keeps the current user's bookshelf in memory and in step with the database through DbManager.
 * One shared instance holds three views: the ordered shelfBooks list, booksById keyed by book id,
 * and bookCases, the per-user shelf rows keyed by book id. getShelfBooks fills these lazily from
 * the database, while putBook and removeBook update memory and the database and send a shelf
 * broadcast. The user comes from the stored current uid, falling back to a guest with uid 0. For a
 * logged-in user, loading merges the guest's shelf rows into the user's. It also builds the
 * balance text and tracks login expiry.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.bravedor.reader.app.other.BookShelfReceiver;
import com.bravedor.reader.app.other.RefreshAccountService;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.DBUtil;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.User;
import com.bravedor.reader.store.DbManager;

import org.apache.calcite.linq4j.Linq4j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manage books and user account's information.
 *
 */
public final class BookShelf {

    /**
     * Created eagerly; getInstance records the application context on the first call only.
     */
    private static BookShelf instance = new BookShelf();
    /**
     * One span instance, reused by every balance text.
     */
    private static final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#b70002"));
    /**
     * Mirror of shelfBooks keyed by book id, rebuilt whenever the shelf is reloaded.
     */
    private HashMap<Long, SBook> booksById = new HashMap<>();
    private HashMap<Long, BookCase> bookCases = new HashMap<>();
    private Context appContext;
    private User user;
    private List<SBook> shelfBooks;

    private BookShelf() {
    }

    private DbManager bookDb;

    public static BookShelf getInstance(Context context) {
        if (instance.appContext == null) {
            instance.appContext = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Creates and saves a new shelf row when the book has none or its row belongs to another uid,
     * copying cid and bookmark only when they are positive. It then saves the book and places it
     * in the list. shelfBooks must be non-null, which addBook and addBooks make sure of.
     */
    private void putBook(SBook book, boolean addFirst, boolean notify) {
        BookCase bc = bookCases.get(book.getId());
        if (bc == null || !getUser().getUid().equals(bc.getUid())) {
            bc = new BookCase();
            bc.setUid(getUser().getUid());
            bc.setBid(book.getId());
            bc.setIsBookShelf(true);
            bc.setIsMark(book.isMark);
            if (book.getCid() != null && book.getCid() > 0) {
                bc.setCid(book.getCid());
            }
            if (book.getBookmark() != null && book.getBookmark() > 0) {
                bc.setBookmark(book.getBookmark() == null ? 0 : book.getBookmark());
            }
            saveBookCase(bc);
        }
        fixUpdateTime(book);
        long rowid = getBookDb().saveBook(book);
        Logger.debug("save book " + book.id + " rowid " + rowid);
        // Removing the previous instance keeps one list entry per id when a book is added again.
        SBook old = booksById.put(book.getId(), book);
        if (old != null) {
            this.shelfBooks.remove(old);
        }
        if (addFirst) {
            this.shelfBooks.add(0, book);
        } else {
            this.shelfBooks.add(book);
        }
        if (notify) {
            BookShelfReceiver.sendBookShelfBroadcast(appContext);
        }
    }

    /**
     * Fills in lastUpdateTime from lastUpdate when it is missing.
     */
    private void fixUpdateTime(SBook book) {
        // Null or non-positive counts as missing.
        if (book.getLastUpdateTime() == null || book.getLastUpdateTime() <= 0) {
            book.setLastUpdateTime(AppUtils.parseTime(book.getLastUpdate()));
        }
    }

    public static Spannable buildBalanceText(long vipMoney) {
        String text = "您的余额：" + vipMoney + "书币";
        Spannable spannable = new SpannableString(text);
        // The span runs from index 5, after the five-character prefix, up to the two-character
        // suffix. For 120 the text has 10 characters, and indexes 5 to 8 cover "120".
        spannable.setSpan(highlightSpan, 5, text.length() - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Clears memory only; database rows stay.
     */
    private void clearAll() {
        if (!AppUtils.isEmpty(shelfBooks)) {
            shelfBooks.clear();
        }
        if (!AppUtils.isEmpty(booksById)) {
            booksById.clear();
        }
        if (!AppUtils.isEmpty(bookCases)) {
            bookCases.clear();
        }
    }

    private User createGuestUser() {
        User guest = new User();
        guest.setUid(0L);
        guest.setVipMoney(0L);
        return guest;
    }

    private DbManager getBookDb() {
        if (bookDb == null) {
            bookDb = DbManager.getInstance(appContext);
        }
        return bookDb;
    }

    /**
     * Returns null when neither shelf has rows, leaving bookCases empty. Otherwise it rebuilds
     * bookCases and loads each book by its id.
     */
    private List<SBook> loadFromDb() {
        DbManager bookDb = getBookDb();
        long uid = getUser().getUid();
        List<BookCase> guestCases = bookDb.getBookShelf(0L);
        bookCases.clear();
        List<BookCase> cases;
        if (uid > 0) {
            cases = bookDb.getBookShelf(uid);
            if (!AppUtils.isEmpty(guestCases)) {
                // merge in the guest's shelf entries, skipping duplicate book ids
                cases = Linq4j.asEnumerable(cases).union(Linq4j.asEnumerable(guestCases), new BookCaseEquivalence(this)).toList();
            }
        } else {
            cases = guestCases;
        }
        if (AppUtils.isEmpty(cases)) {
            return null;
        }
        List<SBook> books = new ArrayList<>();
        for (BookCase bc : cases) {
            this.bookCases.put(bc.getBid(), bc);
            SBook book = bookDb.findBook(bc.getBid());
            fixUpdateTime(book);
            books.add(book);
        }
        return books;
    }

    public long getCurrentUid() {
        // Written by setUser and reset to 0 by logout.
        return AppUtils.getLong(appContext, "CURRENT_UID");
    }

    /**
     * Does nothing for a book without a row in memory.
     */
    public void setHasUpdate(long bid, boolean hasUpdate) {
        BookCase bookCase = bookCases.get(bid);
        if (bookCase != null) {
            bookCase.setHasUpdate(hasUpdate);
            getBookDb().updateBookCase(bookCase);
        }
    }

    /**
     * Replaces any cached row for the same book id.
     */
    public void saveBookCase(BookCase bookCase) {
        long rowid = getBookDb().saveBookCase(bookCase);
        Logger.info("save bookcase: " + rowid);
        bookCases.put(bookCase.getBid(), bookCase);
    }

    public void addBook(SBook book) {
        // The stored shelf is loaded first, so the new book joins it rather than standing alone.
        if (getShelfBooks() == null) {
            shelfBooks = new ArrayList<>();
        }
        putBook(book, true, true);
    }

    public void setUser(User user) {
        this.user = user;
        if (this.user != null) {
            // A null user only clears the field, so the next getUser rebuilds it from the stored
            // uid.
            AppUtils.putLong(appContext, "CURRENT_UID", this.user.getUid());
            AppUtils.putLong(appContext, "LOGIN_TIME", System.currentTimeMillis());
            DbManager.getInstance(appContext).saveUser(this.user);
        }
    }

    /**
     * Sends one broadcast after all the books rather than one per book.
     */
    public void addBooks(List<SBook> books) {
        if (getShelfBooks() == null) {
            shelfBooks = new ArrayList<>();
        }
        for (SBook book : books) {
            putBook(book, false, false);
        }
        BookShelfReceiver.sendBookShelfBroadcast(appContext);
    }

    public boolean hasUpdate(long bookId) {
        BookCase bc = bookCases.get(bookId);
        if (bc != null) {
            Boolean status = bc.getHasUpdate();
            return status != null && status;
        }
        return false;
    }

    public void logout() {
        clearAll();
        AppUtils.putLong(appContext, "CURRENT_UID", 0L);
        // With the shelf now empty, the next getShelfBooks reloads the guest shelf from the
        // database.
        user = createGuestUser();
    }

    public void removeBook(long bid) {
        // Loading first fills booksById so the book can be found and taken out of the list.
        if (AppUtils.isEmpty(shelfBooks)) {
            getShelfBooks();
        }
        bookCases.remove(bid);
        getBookDb().removeBookFromShelf(bid);
        SBook book = booksById.remove(bid);
        if (shelfBooks != null) {
            shelfBooks.remove(book);
        }
        BookShelfReceiver.sendBookShelfBroadcast(appContext);
    }

    public SBook getBook(long id) {
        // Only a null shelf triggers a load; an empty one is looked up as it is.
        if (shelfBooks == null) {
            getShelfBooks();
        }
        return booksById.get(id);
    }

    public User getUser() {
        if (user == null) {
            long id = getCurrentUid();
            // Both a missing uid and a failed database lookup end with the guest user, which is
            // then kept.
            if (id <= 0) {
                user = createGuestUser();
            } else {
                user = DbManager.getInstance(appContext).findUser(id);
            }
            if (user == null) {
                user = createGuestUser();
            }
        }
        return user;
    }

    public BookCase getBookCase(long bid) {
        return bookCases == null ? null : bookCases.get(bid);
    }

    public boolean isLoginExpired() {
        // 未登录肯定不会过期
        if (getCurrentUid() <= 0) {
            return false;
        }
        long loginTime = AppUtils.getLong(appContext, "LOGIN_TIME");
        long now = System.currentTimeMillis();
        // Expires one hour after the last setUser call with a user, that is 60 * 60 * 1000 =
        // 3,600,000 ms.
        return now - loginTime > 60L * 60 * 1000;
    }

    public void startRefreshService() {
        appContext.startService(new Intent(appContext, RefreshAccountService.class));
    }

    public List<SBook> getShelfBooks() {
        // An empty shelf counts as unloaded, so it hits the database on every call; the result may
        // be null.
        if (AppUtils.isEmpty(shelfBooks)) {
            shelfBooks = loadFromDb();
            booksById.clear();
            if (!AppUtils.isEmpty(shelfBooks)) {
                for (SBook book : shelfBooks) {
                    booksById.put(book.getId(), book);
                }
            }
        }
        return shelfBooks;
    }

    /**
     * Joins with commas the ids of in-memory rows that are not marked, in HashMap order. Rows 3, 7
     * (marked) and 9 give "3,9" or "9,3"; the result is empty when none qualify.
     */
    public String joinBookIds() {
        String joined = "";
        if (!bookCases.isEmpty()) {
            boolean first = true;
            for (BookCase bookCase : bookCases.values()) {
                if (!DBUtil.getBoolean(bookCase.getIsMark())) {
                    if (first) {
                        joined += bookCase.getBid();
                        first = false;
                    } else {
                        joined += "," + bookCase.getBid();
                    }
                }
            }
        }
        return joined;
    }

}
