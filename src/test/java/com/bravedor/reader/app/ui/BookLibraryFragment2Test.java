/*
 * Opens BookLibraryActivity either with the intent from the main screen's library bar or with a
 * null intent. titles() reads the visible rows into one space-separated string of titles, and the
 * tests compare it with an expected order. filter() opens the filter dialog from the menu, ticks
 * the given choices and taps one of the dialog's buttons. The last test then reopens the library
 * offline.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.newui.BookLibraryActivity;
import com.bravedor.reader.app.ui.newui.MainScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J08: the whole library ("书库", book/all), newest first, narrowed by the filter dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BookLibraryFragment2Test {

	private BookLibraryActivity library;
	/**
	 * Reassigned by every open(), so the helpers always read the newest screen.
	 */
	private ListView list;

	@Before
	public void setUp() {
		TestSupport.app();
	}

	private void open(Intent intent) {
		library = Robolectric.buildActivity(BookLibraryActivity.class, intent).setup().get();
		list = (ListView) library.findViewById(android.R.id.list);
	}

	/** The book titles the list shows, top to bottom. */
	private String titles() {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tvtitle);
			// A row without tvtitle adds an empty string, so it leaves no trace in the result.
			titles.append(title == null ? "" : title.getText() + " ");
		}
		// trim drops the space left after the last title, so six rows give exactly the ALL string.
		return titles.toString().trim();
	}

	private void waitForTitles(String expected) {
		// The list fills later, so the helper polls; it compares the whole string, so missing,
		// extra or misordered rows keep it waiting.
		TestSupport.waitUntil(() -> expected.equals(titles()));
	}

	private static final String ALL = "星河渡口 长安夜行录 灵山问道 小城故事集 雨巷书店 青石剑客";

	/** Opens the filter dialog, checks the given choices and taps one of its buttons. */
	private void filter(int button, String... choices) {
		shadowOf(library).clickMenuItem(R.id.action_filter);
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (String choice : choices) {
			// Choices are looked up in the dialog's own decor view, so the same text elsewhere on
			// the screen is never clicked.
			TestSupport.viewWithText(dialog.getWindow().getDecorView(), choice).performClick();
		}
		// button is R.id.vconfirm to apply the choices or R.id.vreset to clear them.
		dialog.findViewById(button).performClick();
	}

	@Test
	public void theLibraryListsEveryBookNewestFirstAndABookOpensItsDetail() {
		Intent intent = MainScreen.tapBar(R.id.tvlibrary);
		open(intent);
		assertEquals("书库", library.titleView.getText().toString());
		waitForTitles(ALL);

		TestSupport.clickRow(list, "灵山问道");
		// "灵山问道" opens its detail page with book id 5.
		assertEquals(5L, shadowOf(library).getNextStartedActivity().getLongExtra("EXTRA_BOOK_ID", 0));
	}

	@Test
	public void filtersNarrowAndOrderTheListAndResetShowsAllAgain() {
		open(null);
		waitForTitles(ALL);
		filter(R.id.vconfirm, "已完结", "点击榜");
		waitForTitles("青石剑客 雨巷书店 小城故事集");
		filter(R.id.vconfirm, "历史", "连载中", "三日内", "VIP", "150字以下");
		waitForTitles("长安夜行录");
		// A reset with no choices brings back the full list.
		filter(R.id.vreset);
		waitForTitles(ALL);
	}

	@Test
	public void offlineTheLibraryShowsTheLastUnfilteredPage() {
		open(null);
		waitForTitles(ALL);
		filter(R.id.vconfirm, "都市");
		waitForTitles("小城故事集 雨巷书店");

		// Offline, a newly opened screen shows the full unfiltered list rather than the "都市"
		// result, with no "网络不可用" notice.
		TestSupport.setOnline(false);
		open(null);
		// Nothing changes that could be waited on, so a fixed wait is used.
		TestSupport.waitFor(1000);
		assertEquals(ALL, titles());
		assertNull(TestSupport.viewWithText(library, "网络不可用"));
	}
}
