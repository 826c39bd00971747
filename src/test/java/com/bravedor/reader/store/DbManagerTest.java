/*
 * Exercises DbManager's shelf and search history tables on the shared database that getInstance
 * returns. One test checks that shelf rows are kept apart by user id. The other fills the search
 * history past its bound and checks which names survive and in what order.
 */
package com.bravedor.reader.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.db.SearchHistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

	private DbManager db;

	@Before
	public void setUp() {
		db = DbManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Writes a shelf row for the user together with the book it points to, the pair the shelf
	 * queries read.
	 */
	private void shelve(long uid, long bid) {
		BookCase bookCase = new BookCase();
		bookCase.setUid(uid);
		bookCase.setBid(bid);
		bookCase.setIsBookShelf(true);
		db.saveBookCase(bookCase);
		db.saveBook(new SBook(bid));
	}

	private static Set<Long> bids(List<BookCase> shelf) {
		Set<Long> bids = new TreeSet<>();
		for (BookCase bookCase : shelf) {
			bids.add(bookCase.getBid());
		}
		return bids;
	}

	@Test
	public void shelfRowsBelongToOneUser() {
		shelve(7, 1);
		shelve(8, 2);

		// User 7 sees only book 1, even though user 8's row for book 2 sits in the same table.
		assertEquals(Set.of(1L), bids(db.getBookShelf(7)));
		assertNull(db.findBookCase(7, 2));
		assertNotNull(db.findBookCase(8, 2));
	}

	@Test
	public void searchHistoryKeepsTheNewestWithinItsBound() {
		// Cleared first, because the database from getInstance can still hold rows written by
		// earlier tests.
		db.clearSearchHistory();
		for (int i = 0; i < 101; i++) {
			SearchHistory history = new SearchHistory();
			history.setName("k" + i);
			// Dates rise with i, one second apart, so k100 is the newest and ordering by date
			// matches ordering by index.
			history.setDate(new Date(1000L * i));
			db.saveSearchHistory(history);
		}

		// The 101st save found 100 rows and dropped the 80 oldest first; the 12 newest show.
		List<String> shown = new ArrayList<>();
		for (SearchHistory history : db.getSearchHistories()) {
			shown.add(history.getName());
		}
		// Worked through: 100 rows k0 to k99, minus the 80 oldest, leaves k80 to k99. Adding k100
		// makes 21 rows, and the first 12 by date, newest first, are k100 down to k89.
		assertEquals(List.of("k100", "k99", "k98", "k97", "k96", "k95", "k94", "k93", "k92", "k91", "k90", "k89"), shown);
	}
}
