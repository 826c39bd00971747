/*
 * Opens GuideActivity, either from the Discover tile or directly, and checks two things: the
 * guides are grouped one row per group, and tapping a guide starts the reader for its book. The
 * h1200dp qualifier makes the screen tall enough for every row to be laid out. row and
 * getChildCount both depend on that.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.ReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J10: Discover "推荐" opens the reading guide; J12: the guide, grouped, opens the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GuideActivityTest {

	private Activity open(Intent intent) {
		Activity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
		// Waits for the first guide's title, so the list is filled before callers read it.
		TestSupport.waitUntil(() -> TestSupport.viewWithText(guide, "星海之外的归途") != null);
		return guide;
	}

	/** The titles a list row shows, one space apart. */
	private static String row(ListView list, int index) {
		// Collapses each run of whitespace, such as line breaks between a row's title views, into
		// one space.
		return TestSupport.textOf(list.getChildAt(index)).trim().replaceAll("\\s+", " ");
	}

	@Test
	public void recommendTileOpensTheReadingGuide() {
		Intent intent = MainScreen.tapDiscoverTile(R.id.layout2);
		assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
		open(intent);
	}

	@Test
	public void guidesShowOneRowAGroupAndAGuideOpensItsBookInTheReader() {
		TestSupport.app();
		// A null intent is enough, since the guide reads no extras here.
		Activity guide = open(null);
		ListView list = (ListView) guide.findViewById(android.R.id.list);
		TestSupport.assertSeen(list);
		// Rows after the list's header: 编辑推荐, 完本精选, 新书速递, each with its two guides.
		assertEquals(4, list.getChildCount());
		assertEquals("星海之外的归途 长安的夜", row(list, 1));
		assertEquals("剑比人轻 雨天的书店", row(list, 2));
		assertEquals("九千级石阶 小城四季", row(list, 3));

		TestSupport.clickText(list, "长安的夜");
		Intent reader = shadowOf(guide).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(4L, reader.getLongExtra("EXTRA_BOOK_ID", 0));
		// EXTRA_TITLE carries the book's title, which differs from the guide's title that was
		// tapped.
		assertTrue("长安夜行录".equals(reader.getStringExtra("EXTRA_TITLE")));
	}
}
