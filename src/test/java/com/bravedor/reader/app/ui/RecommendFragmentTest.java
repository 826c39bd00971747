/*
 * Tests the main screen's recommend page. Each test starts as a guest with a fresh MainActivity2
 * and waits for the finished-books heading, which shows the server's sections have loaded. The
 * tests then read the section containers by id and click a book to capture the detail intent. One
 * signs in to watch the page reload, and one feeds a hand-built JSON answer straight into
 * RecommendCallback.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.TuiResponse;
import com.bravedor.reader.app.ui.newui.BookDetailActivity1;
import com.bravedor.reader.app.ui.newui.MainActivity2;
import com.bravedor.reader.util.BookShelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

	private MainActivity2 main;

	@Before
	public void setUp() {
		// Logging out first makes every test begin as a guest, so a later signIn is an account
		// change the page has to react to.
		BookShelf.getInstance(TestSupport.app()).logout();
		main = Robolectric.buildActivity(MainActivity2.class).setup().get();
		// setup() returns before the network answer arrives; without this wait the assertions
		// would read empty sections.
		TestSupport.waitUntil(() -> TestSupport.viewWithText(main, "完结精品") != null);
	}

	/**
	 * The cast is unchecked; every id passed here is a container whose children are the book
	 * items.
	 */
	private ViewGroup section(int id) {
		return (ViewGroup) main.findViewById(id);
	}

	private static String title(View item) {
		return ((TextView) item.findViewById(R.id.tvname)).getText().toString();
	}

	@Test
	public void theFeaturedTabShowsTheServersSectionsAndABookOpensItsPage() {
		// book/index_tui: six books of the week, the hot list, the finished books (data.tsv: 3 finished).
		assertEquals("星河渡口", title(section(R.id.vbooks1).getChildAt(0)));
		assertEquals(6, section(R.id.vbooks2).getChildCount());
		assertEquals(3, section(R.id.vbooks4).getChildCount());

		// getNextStartedActivity consumes the recorded intent, so it is read once and kept in a
		// local.
		section(R.id.vbooks1).getChildAt(0).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(BookDetailActivity1.class.getName(), detail.getComponent().getClassName());
		assertEquals(1L, detail.getLongExtra("EXTRA_BOOK_ID", 0));
		assertEquals("星河渡口", detail.getStringExtra("EXTRA_TITLE"));
	}

	@Test
	public void anAccountChangeReloadsThePage() {
		// The overlay is found through the activity's first fragment, which these tests take to be
		// the recommend page.
		View overlay = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.vempty);
		assertEquals(View.GONE, overlay.getVisibility());
		TestSupport.signIn();
		// The fixed wait gives the reload that follows signIn time to run.
		TestSupport.waitFor(2000);
		// The page shows again, its sections filled once.
		assertEquals(View.GONE, overlay.getVisibility());
		// A count of 6 rather than 12 shows the reload replaced the items instead of appending a
		// second copy.
		assertEquals(6, section(R.id.vbooks2).getChildCount());
	}

	/** Fewer than six books of the week still let the hot and finished sections show. */
	@Test
	public void aShortWeekListStillShowsTheOtherSections() {
		RecommendFragment page = (RecommendFragment) main.getSupportFragmentManager().getFragments().get(0);
		// The callback is called directly with status 200, null headers and a body, so no request
		// is made. Each of the lists thisWeek, hot and over holds one book.
		new RecommendCallback(page, main, TuiResponse.class).onSuccess(200, null, "{\"Success\":true,\"data\":{"
				+ "\"thisWeek\":[{\"id\":1,\"booktitle\":\"星河渡口\"}],\"hot\":[{\"id\":3,\"booktitle\":\"灵山问道\"}],"
				+ "\"over\":[{\"id\":4,\"booktitle\":\"青石剑客\"}]}}");
		// With one book in the list this container gets one item, against the 6 a full answer
		// gives.
		assertEquals(1, section(R.id.vbooks2).getChildCount());
		assertEquals("青石剑客", title(section(R.id.vbooks4).getChildAt(0)));
	}
}
