/*
 * Exercises the search screen. open builds SearchActivity3 from an intent: null for a plain open,
 * or the one MainScreen.tapBar yields. search types into the bar and taps its button, and page
 * finds the fragment of a given class. Results are read from the result list, the latest toast, or
 * the text of the history and hot-search tabs, which history splits into lines. Reopening the
 * screen after a step checks that history and hot searches are stored, not only held by one
 * activity.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.newui.BookDetailActivity1;
import com.bravedor.reader.app.ui.newui.MainScreen;
import com.bravedor.reader.app.ui.newui.SearchActivity3;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J11: search by keyword (book/search), the search history and the hot searches (book/search_hot). */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

	private SearchActivity3 search;

	@Before
	public void setUp() {
		// Only the app setup is shared; each test opens the screen itself because some open it
		// more than once.
		TestSupport.app();
	}

	/**
	 * Each call replaces search with a new activity, and all helpers read only the newest one.
	 */
	private void open(Intent intent) {
		search = Robolectric.buildActivity(SearchActivity3.class, intent).setup().get();
		TestSupport.waitFor(200);
	}

	/** Types the keyword into the bar's search field and taps the search button. */
	private void search(String keyword) {
		((TextView) search.getWindow().getDecorView().findViewById(R.id.et_search)).setText(keyword);
		search.getWindow().getDecorView().findViewById(R.id.btn_search).performClick();
	}

	/**
	 * Returns the first fragment of the type. When there is none it throws an AssertionError
	 * naming the class, instead of returning null.
	 */
	private <T extends Fragment> T page(Class<T> type) {
		for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The labels the history tab shows, newest first. */
	private List<String> history() {
		// Blank pieces of the flattened text are dropped, so an empty history comes back as an
		// empty list.
		List<String> shown = new ArrayList<>();
		for (String line : TestSupport.textOf(page(HistoryFragment.class).getView()
				.findViewById(R.id.vfloatlayout)).split("\n")) {
			if (!line.isEmpty()) {
				shown.add(line);
			}
		}
		return shown;
	}

	@Test
	public void aKeywordListsTheMatchingBooksAndABookOpensItsDetail() {
		open(MainScreen.tapBar(R.id.ivsearch));
		search("陈默");
		ListView results = (ListView) search.findViewById(android.R.id.list);
		TestSupport.waitUntil(() -> TestSupport.viewWithText(results, "小城故事集") != null);
		// The row is clicked by its title, and the detail intent must carry book id 3.
		TestSupport.clickRow(results, "雨巷书店");
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(BookDetailActivity1.class.getName(), detail.getComponent().getClassName());
		assertEquals(3L, detail.getLongExtra("EXTRA_BOOK_ID", 0));
	}

	@Test
	public void aKeywordWithoutMatchesSaysSo() {
		open(null);
		search("无此书");
		TestSupport.waitUntil(() -> "搜索不到\"无此书\"相关书籍".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void historyShowsTheTwelveNewestOnceEachIsStoredAndClears() {
		open(null);
		// The random prefix keeps history stored by earlier runs from matching; the modulo keeps
		// the labels short.
		String key = "k" + System.nanoTime() % 100000 + "-";
		// Thirteen searches, key+0 through key+12, followed by key+3 again.
		for (int i = 0; i <= 12; i++) {
			search(key + i);
		}
		search(key + 3);
		// key+3 comes first and appears once because it was searched last. It is followed by 12
		// down to 1 without 3, twelve labels in all. key+0, the oldest, has fallen off the list.
		List<String> expected = new ArrayList<>(List.of(key + 3));
		for (int i = 12; i >= 1; i--) {
			if (i != 3) {
				expected.add(key + i);
			}
		}
		assertEquals(expected, history());

		// The same list after reopening shows the history outlives the activity.
		open(null);
		assertEquals(expected, history());
		page(HistoryFragment.class).getView().findViewById(R.id.btnclear).performClick();
		assertEquals(List.of(), history());
		// An empty list after another reopen shows the clear reached storage too.
		open(null);
		assertEquals(List.of(), history());
	}

	@Test
	public void hotSearchesOpenTheirBookAndStayForOfflineUse() {
		open(null);
		((ViewPager) search.findViewById(R.id.pagercontainer)).setCurrentItem(1);
		// The pager was switched to item 1 first, the hot-search tab.
		View hot = page(HotSearchFragment.class).getView();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(hot, "灵山问道") != null);
		assertEquals("青石剑客\n星河渡口\n灵山问道\n长安夜行录\n", TestSupport.textOf(hot.findViewById(R.id.vfloatlayout)));
		TestSupport.viewWithText(hot, "灵山问道").performClick();
		// Clicking that hot entry opens the detail page of book 5.
		assertEquals(5L, shadowOf(search).getNextStartedActivity().getLongExtra("EXTRA_BOOK_ID", 0));

		TestSupport.setOnline(false);
		open(null);
		((ViewPager) search.findViewById(R.id.pagercontainer)).setCurrentItem(1);
		// Offline, the reopened tab still shows the same four labels in the same order, so the
		// last fetched list was kept and shown without the server.
		TestSupport.waitFor(200);
		assertEquals("青石剑客\n星河渡口\n灵山问道\n长安夜行录\n",
				TestSupport.textOf(page(HotSearchFragment.class).getView().findViewById(R.id.vfloatlayout)));
	}
}
