/*
 * Drives the shelf tab of MainActivity2 under Robolectric against the BookShelf instance from
 * getInstance. setUp signs it out and empties it before each test, and tearDown signs it out
 * again. A test seeds books with shelve or shelveOnServer and opens the main screen on the shelf
 * page with open. It then waits for the fragment's asynchronous loads before it finds a book's row
 * views through row and clicks them. Started screens are read back through nextScreen, and changes
 * on the server through TestSupport.serverShelf.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.DownloadStatus;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.BookShelf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The shelf tab: first-run recommendations, cloud sync, opening, deleting and row buttons (J19-J22). */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {

	/**
	 * Set again in every setUp from getInstance; whatever earlier tests left on that instance
	 * stays unless setUp clears it.
	 */
	private BookShelf shelf;
	private MainActivity2 activity;
	private BookShelfFragment fragment;

	@Before
	public void setUp() {
		shelf = BookShelf.getInstance(TestSupport.app());
		shelf.logout();
		List<SBook> books = shelf.getShelfBooks();
		// Walks a copy, so removeBook cannot disturb the list being iterated. A null shelf counts
		// as empty.
		for (SBook book : books == null ? new ArrayList<SBook>() : new ArrayList<>(books)) {
			shelf.removeBook(book.getId());
		}
	}

	@After
	public void tearDown() {
		shelf.logout();
	}

	/** Opens the main screen on the shelf tab, as the reader's "bookshelf" item does. */
	private void open(boolean firstRun) {
		// Stored before the activity is built, so setup already sees whether this is the first run
		// that loads recommendations.
		AppUtils.putBoolean(TestSupport.app(), "LOAD_RECOMMEND", firstRun);
		activity = Robolectric.buildActivity(MainActivity2.class, new Intent().putExtra("item", "2")).setup().get();
		// The shelf is the second page, index 1, which matches the "item" extra "2".
		fragment = (BookShelfFragment) activity.fragments.get(1);
	}

	private void shelve(long bid, Long lastUpdateId) {
		SBook book = new SBook(bid);
		book.setBooktitle("book " + bid);
		book.setLastUpdateId(lastUpdateId);
		shelf.addBook(book);
	}

	/** Adds the book to the signed-in account's server shelf, as the detail page does. */
	private void shelveOnServer(long bid) {
		// A one-element array because the anonymous handler can only write to an effectively final
		// local. Waiting for onSuccess to set it makes sure the server call has finished before
		// the test goes on.
		final boolean[] added = new boolean[1];
		MemberApi.getInstance(TestSupport.app()).addBookCase(bid,
				new JsonHandler<StringResponse>(TestSupport.app(), StringResponse.class) {
					@Override
					public void onSuccess(StringResponse response) {
						added[0] = true;
					}
				});
		TestSupport.waitUntil(() -> added[0]);
	}

	/** The view with the given id in the shown row of the book. */
	private View row(long bid, int id) {
		// getRefreshableView is the ListView inside the pull-to-refresh wrapper. Only rows that
		// are laid out are children, so a book scrolled off screen yields null, the same as a
		// missing book.
		ListView list = fragment.listView.getRefreshableView();
		for (int i = 0; i < list.getChildCount(); i++) {
			View item = list.getChildAt(i).findViewById(R.id.item);
			// Rows are matched through the SBook stored as the tag of their R.id.item view.
			// Children without that view are skipped.
			if (item != null && ((SBook) item.getTag()).getId() == bid) {
				return list.getChildAt(i).findViewById(id);
			}
		}
		return null;
	}

	private String nextScreen(String extra) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Joins the class name and the extra with one space, e.g. ReaderActivity's name followed
		// by " 2" for book 2. A null next intent would throw, so callers must expect a start.
		return next.getComponent().getClassName() + " " + next.getExtras().get(extra);
	}

	@Test
	public void theFirstRunShelvesTheServersRecommendations() {
		open(true);

		// Both conditions must hold: the recommend flag is cleared and the adapter shows the three
		// recommended books.
		TestSupport.waitUntil(() -> !fragment.shouldLoadRecommend() && fragment.adapter.getCount() == 3);
		assertEquals(3, shelf.getShelfBooks().size());
		assertNotNull(row(shelf.getShelfBooks().get(0).getId(), R.id.tvtitle));
		TestSupport.assertSeen(fragment.listView.getRefreshableView());
	}

	@Test
	public void theCloudShelfFlagsChangedBooksAndOpeningOneClearsTheFlag() {
		// With lastUpdateId -1, the cloud sync flags book 2 as changed. Book 3's null is only
		// filled in, without a flag, as the asserts below check.
		shelve(2, -1L);
		shelve(3, null);
		open(false);

		TestSupport.waitUntil(() -> shelf.hasUpdate(2) && row(2, R.id.tvtitle) != null);
		assertFalse(shelf.hasUpdate(3));
		assertNotNull(shelf.getBook(3).lastUpdateId);
		CharSequence title = ((TextView) row(2, R.id.tvtitle)).getText();
		// The flagged title carries exactly one ImageSpan drawn inline with its text.
		assertEquals(1, ((Spanned) title).getSpans(0, title.length(), ImageSpan.class).length);

		// The tap both starts the reader for book 2 and clears its flag.
		row(2, R.id.item).performClick();
		assertEquals(ReaderActivity.class.getName() + " 2", nextScreen("EXTRA_BOOK_ID"));
		assertFalse(shelf.hasUpdate(2));
	}

	@Test
	public void aShelfChangeElsewhereReloadsTheList() {
		open(false);
		// The fixed wait lets the opening load settle, so the zero count is final and not a list
		// still loading.
		TestSupport.waitFor(500);
		assertEquals(0, fragment.adapter.getCount());

		// Added through BookShelf alone after the screen is open; the row appearing shows the
		// fragment reloads on shelf changes.
		shelve(5, null);
		TestSupport.waitUntil(() -> row(5, R.id.tvtitle) != null);
	}

	@Test
	public void deletingARowRemovesTheBookHereAndFromTheSignedInServerShelf() {
		TestSupport.signIn();
		// Put on the server first, so the delete has a server entry to remove.
		shelveOnServer(4);
		shelve(4, null);
		open(false);
		TestSupport.waitUntil(() -> row(4, R.id.vdelete) != null);
		// Lets the opening sync with the server's shelf finish first: its reply would bring the book back.
		TestSupport.waitFor(1000);

		row(4, R.id.vdelete).performClick();
		// The local removal is checked right after the click. The row and the server entry go
		// later, so they are waited for.
		assertNull(shelf.getBook(4));
		TestSupport.waitUntil(() -> row(4, R.id.vdelete) == null && !TestSupport.serverShelf().contains(4L));
	}

	@Test
	public void offlineOrAsAGuestTheDeleteStaysOnThisDevice() {
		TestSupport.signIn();
		shelveOnServer(1);
		shelve(1, null);
		shelve(6, null);
		open(false);
		TestSupport.waitUntil(() -> row(1, R.id.vdelete) != null && row(6, R.id.vdelete) != null);
		// The online NetworkInfo is kept so it can be restored after simulating offline.
		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();

		// With no active network, deleting book 1 stays local. The server still lists it once the
		// network is back.
		shadowOf(network).setActiveNetworkInfo(null);
		row(1, R.id.vdelete).performClick();
		assertNull(shelf.getBook(1));
		shadowOf(network).setActiveNetworkInfo(online);
		assertTrue(TestSupport.serverShelf().contains(1L));

		// As a guest, deleting book 6 is local too, and no screen is started for it.
		shelf.logout();
		row(6, R.id.vdelete).performClick();
		TestSupport.waitFor(500);
		assertNull(shelf.getBook(6));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aRowOpensTheBooksDetailAndDownloadsItAgainWhileItUnzips() {
		shelve(3, null);
		open(false);
		TestSupport.waitUntil(() -> row(3, R.id.vdetail) != null);
		TestSupport.assertSeen(fragment.listView.getRefreshableView());

		row(3, R.id.vdetail).performClick();
		assertEquals(BookDetailActivity1.class.getName() + " 3", nextScreen("EXTRA_BOOK_ID"));

		// Holds the unzips back: 更新 is tapped again while the first download unzips, which ends after the second download
		List<Runnable> unzips = new ArrayList<>();
		// The executor only collects each unzip task without running it, so the test decides when
		// the unzips end.
		ShadowPausedAsyncTask.overrideExecutor(unzips::add);
		row(3, R.id.vupdate).performClick();
		// The first 更新 tap downloads the book and queues one unzip.
		TestSupport.waitUntil(() -> unzips.size() == 1);
		row(3, R.id.vupdate).performClick();
		// The second tap asks for confirmation; 是 accepts it and starts a second download.
		TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
		TestSupport.waitUntil(() -> unzips.size() == 2);
		// Runs the queued unzips in order, pausing after each; the task must still end as success.
		for (Runnable unzip : unzips) {
			unzip.run();
			TestSupport.waitFor(100);
		}
		assertEquals(DownloadStatus.success, fragment.downloadManager.getTask(3).status);
	}

	@Test
	public void unreadBooksKeepTheirPlaceEachTimeTheShelfIsSortedAgain() {
		shelve(5, null);
		shelve(6, null);
		open(false);
		TestSupport.waitUntil(() -> row(5, R.id.tvtitle) != null && row(6, R.id.tvtitle) != null);
		TestSupport.waitFor(1000);
		// A snapshot after loading has settled. List.equals compares element by element, so
		// sorting again must keep the same order.
		List<SBook> shown = new ArrayList<>(fragment.books);

		// As when the shelf comes back on screen
		fragment.sortBooksByMarkTime();
		assertEquals(shown, fragment.books);
	}
}
