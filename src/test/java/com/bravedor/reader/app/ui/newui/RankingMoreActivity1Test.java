/*
 * Opens the ranking screen from the Discover tile's intent and checks the click ranking's title
 * and first book. It then switches to the bt4 tab and checks that the title, the order and the row
 * taps follow. list is a field so the lambda in waitForFirst can read it.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J09: Discover "排行" -> rankings; each tab loads its own ranking and names the screen. */
@RunWith(RobolectricTestRunner.class)
public class RankingMoreActivity1Test {

	private ListView list;

	/** Waits until the first book row of the ranking shows the given book. */
	private void waitForFirst(String title) {
		// Only the first row with a tvtitle decides, and rows without one are skipped. A stale
		// first row from the previous tab therefore fails instead of matching a later row.
		TestSupport.waitUntil(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				TextView shown = (TextView) list.getChildAt(i).findViewById(R.id.tvtitle);
				if (shown != null) {
					return title.equals(shown.getText().toString());
				}
			}
			return false;
		});
	}

	@Test
	public void eachTabLoadsItsRankingTheTitleFollowsAndABookOpensItsDetail() {
		RankingMoreActivity1 ranking = Robolectric.buildActivity(RankingMoreActivity1.class,
				MainScreen.tapDiscoverTile(R.id.layout3)).setup().get();
		list = (ListView) ranking.findViewById(android.R.id.list);
		assertEquals("点击榜", ranking.titleView.getText().toString());
		waitForFirst("青石剑客");
		TestSupport.clickRow(list, "灵山问道");
		// Each row tap starts the detail screen with that book's id in EXTRA_BOOK_ID.
		assertEquals(5L, shadowOf(ranking).getNextStartedActivity().getLongExtra("EXTRA_BOOK_ID", 0));

		// data.tsv's gifts put 星河渡口 first on the gift ranking.
		ranking.findViewById(R.id.bt4).performClick();
		assertEquals("捧场榜", ranking.titleView.getText().toString());
		waitForFirst("星河渡口");
		TestSupport.clickRow(list, "青石剑客");
		assertEquals(2L, shadowOf(ranking).getNextStartedActivity().getLongExtra("EXTRA_BOOK_ID", 0));
	}
}
