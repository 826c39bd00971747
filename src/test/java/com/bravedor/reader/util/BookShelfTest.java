/*
 * Tests BookShelf, the singleton that holds the signed-in user and builds the shelf from
 * DbManager's rows. The singleton and the database both live across tests, so each test starts and
 * ends signed out and removes the shelf rows it wrote. It covers the one-hour expiry of a sign-in,
 * kept as LOGIN_TIME in the settings of BookShelf's own context. It also covers how a guest shelf,
 * uid 0, merges with an account's shelf.
 */
package com.bravedor.reader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.User;
import com.bravedor.reader.store.DbManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {

	private Context context;
	private BookShelf shelf;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		shelf = BookShelf.getInstance(context);
		// Signing out first means a user left by an earlier test cannot decide what this one sees.
		shelf.logout();
	}

	/** BookShelf and the database are kept for the whole run: sign out for the tests after this. */
	@After
	public void tearDown() {
		shelf.logout();
	}

	/** The context BookShelf was first given: its settings are the ones it reads. */
	private Context shelfContext() throws Exception {
		Field field = BookShelf.class.getDeclaredField("appContext");
		field.setAccessible(true);
		return (Context) field.get(shelf);
	}

	private void signIn(long uid) {
		User user = new User();
		user.setUid(uid);
		// Setting the user also restarts the sign-in hour, which the expiry test relies on when it
		// signs in a second time.
		shelf.setUser(user);
	}

	@Test
	public void aSignInExpiresAnHourAfterItWasLastSet() throws Exception {
		// One hour is 3,600,000 ms.
		long hour = 60 * 60 * 1000L;
		// A guest never expires, however old the last sign-in.
		AppUtils.putLong(shelfContext(), "LOGIN_TIME", System.currentTimeMillis() - 2 * hour);
		assertFalse(shelf.isLoginExpired());

		signIn(5001);
		assertFalse(shelf.isLoginExpired());
		// 59 minutes old, still within the hour.
		AppUtils.putLong(shelfContext(), "LOGIN_TIME", System.currentTimeMillis() - hour + 60000);
		assertFalse(shelf.isLoginExpired());
		// 61 minutes old, so expired. The minute of slack on either side keeps both checks clear
		// of the time that passes between writing LOGIN_TIME and reading it.
		AppUtils.putLong(shelfContext(), "LOGIN_TIME", System.currentTimeMillis() - hour - 60000);
		assertTrue(shelf.isLoginExpired());
		// Setting the user again (an account refresh) starts the hour anew.
		signIn(5001);
		assertFalse(shelf.isLoginExpired());
	}

	private static BookCase shelfRow(long uid, long bid) {
		BookCase row = new BookCase();
		row.setUid(uid);
		row.setBid(bid);
		row.setIsBookShelf(true);
		return row;
	}

	/** The bids of the shelf's books, in its order. */
	private List<Long> shelfBids() {
		List<Long> bids = new ArrayList<>();
		for (SBook book : shelf.getShelfBooks()) {
			bids.add(book.getId());
		}
		return bids;
	}

	@Test
	public void theGuestShelfJoinsTheSignedInShelfByBookId() {
		DbManager db = DbManager.getInstance(context);
		for (long bid = 8101; bid <= 8103; bid++) {
			SBook book = new SBook();
			book.setId(bid);
			book.setBooktitle("book " + bid);
			db.saveBook(book);
		}
		// The guest kept 8101 and 8102 on the shelf; the account has 8102 and 8103.
		db.saveBookCase(shelfRow(0, 8101));
		db.saveBookCase(shelfRow(0, 8102));
		db.saveBookCase(shelfRow(6001, 8102));
		db.saveBookCase(shelfRow(6001, 8103));

		// The shelf is read only after signing in, so it is built from the guest's rows and the
		// account's rows together.
		signIn(6001);
		List<Long> bids = shelfBids();
		// Each book once; for a book on both shelves the account's own row is the one used.
		for (long bid = 8101; bid <= 8103; bid++) {
			// A book appears exactly once when its first and last index in the list are the same.
			assertTrue("book " + bid + " once", bids.contains(bid) && bids.indexOf(bid) == bids.lastIndexOf(bid));
		}
		assertEquals(6001L, (long) shelf.getBookCase(8102).getUid());
		// 8101 is only on the guest shelf, so its row keeps uid 0.
		assertEquals(0L, (long) shelf.getBookCase(8101).getUid());
		// The database outlives this test: leave no shelf rows behind for the others.
		for (long bid = 8101; bid <= 8103; bid++) {
			db.removeBookFromShelf(bid);
		}
	}

	@Test
	public void aBookAddedBeforeTheShelfWasLoadedJoinsTheStoredBooks() {
		DbManager db = DbManager.getInstance(context);
		SBook stored = new SBook();
		stored.setId(8201L);
		stored.setBooktitle("stored");
		db.saveBook(stored);
		db.saveBookCase(shelfRow(0, 8201));
		SBook added = new SBook();
		added.setId(8202L);
		// The added book is never saved to the database by the test; only addBook brings it onto
		// the shelf.
		added.setBooktitle("added");

		shelf.addBook(added);
		// addBook came before anything had read the shelf, yet the stored book 8201 is expected to
		// be there too, behind the new book.
		assertEquals(List.of(8202L, 8201L), shelfBids());
		db.removeBookFromShelf(8201);
		db.removeBookFromShelf(8202);
	}
}
