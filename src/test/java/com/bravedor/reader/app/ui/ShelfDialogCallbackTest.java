/*
 * Checks the prompt the reader shows on Back for a book that is not on the shelf. readAndLeave
 * puts a bare SBook in the memory BookCache, opens ReaderActivity with its id and title, waits,
 * and presses Back, and answer clicks a dialog button by its text. Results are read from whether
 * the reader finishes, from the local BookShelf, and, for a signed-in user, from the server's
 * shelf. Logging out before and after each test keeps shelf state from leaking between tests.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.cache.memory.BookCache;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookShelf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The reader's prompt on leaving a book that has no shelf decision yet (J14). */
@RunWith(RobolectricTestRunner.class)
public class ShelfDialogCallbackTest {

	private BookShelf shelf;
	private ReaderActivity reader;

	@Before
	public void setUp() {
		shelf = BookShelf.getInstance(TestSupport.app());
		shelf.logout();
	}

	@After
	public void tearDown() {
		shelf.logout();
	}

	/** Reads the book the detail page last showed (it keeps it as the current book), then presses Back. */
	private void readAndLeave(long bid) {
		// Only the id and title are set; this cached book is what the reader finds for the id.
		SBook book = new SBook(bid);
		book.setBooktitle("book " + bid);
		BookCache.putBook(book);
		Intent intent = new Intent().putExtra("EXTRA_BOOK_ID", bid).putExtra("EXTRA_TITLE", "book " + bid);
		reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
		// The 500 ms wait lets the reader finish opening before Back is pressed.
		TestSupport.waitFor(500);
		reader.onBackPressed();
	}

	private static void answer(String button) {
		TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
	}

	@Test
	public void yesShelvesTheBookHereAndOnTheSignedInServerShelf() {
		TestSupport.signIn();
		// Removing book 3 first guarantees there is no shelf entry, so Back has to ask.
		shelf.removeBook(3);
		readAndLeave(3);

		// Before any answer the reader stays open: Back only showed the dialog.
		assertFalse(reader.isFinishing());
		answer("\u8ffd");
		assertTrue(reader.isFinishing());
		assertNotNull(shelf.getBook(3));
		// The server shelf changes asynchronously, so the test polls until id 3 appears there.
		TestSupport.waitUntil(() -> TestSupport.serverShelf().contains(3L));
	}

	@Test
	public void noJustLeaves() {
		shelf.removeBook(3);
		readAndLeave(3);

		answer("\u4e0d\u8ffd");
		assertTrue(reader.isFinishing());
		// Declining leaves no local shelf entry.
		assertNull(shelf.getBook(3));
	}

	@Test
	public void aBookAlreadyOnTheShelfLeavesWithoutAsking() {
		SBook book = new SBook(3L);
		book.setBooktitle("book 3");
		shelf.addBook(book);
		readAndLeave(3);

		// An already shelved book raises no MaterialDialog, and Back finishes the reader straight
		// away.
		assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
		assertTrue(reader.isFinishing());
	}
}
