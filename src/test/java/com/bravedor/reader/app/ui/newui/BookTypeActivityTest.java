/*
 * Opens the category screen and taps its category and label buttons through openList. The test
 * checks that the BookLibraryActivity1 each tap starts lists only the books of that choice. setUp
 * waits until the 风格 header is shown, so the buttons exist before any tap. TestSupport.setOnline
 * switches the network for the offline message and its refresh.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J07: Discover "分类" -> categories and style labels -> the books of one -> detail. */
@RunWith(RobolectricTestRunner.class)
public class BookTypeActivityTest {

	private BookTypeActivity types;

	@Before
	public void setUp() {
		// Called only for its side effects; the returned application is not used here.
		TestSupport.app();
		types = Robolectric.buildActivity(BookTypeActivity.class).setup().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(types, "风格") != null);
	}

	/** Taps a category or label button and opens the list screen it starts. */
	private BookLibraryActivity1 openList(String button) {
		TestSupport.viewWithText(types, button).performClick();
		// Built from the intent the button started, so the list gets exactly the extras the
		// category screen put in it.
		BookLibraryActivity1 list = Robolectric.buildActivity(BookLibraryActivity1.class,
				shadowOf(types).getNextStartedActivity()).setup().get();
		// The list's title repeats the text of the tapped button.
		assertEquals(button, list.titleView.getText().toString());
		return list;
	}

	@Test
	public void aCategoryListsItsBooksAndABookOpensItsDetail() {
		Intent intent = MainScreen.tapDiscoverTile(R.id.layout1);
		assertEquals(BookTypeActivity.class.getName(), intent.getComponent().getClassName());

		BookLibraryActivity1 list = openList("都市");
		TestSupport.waitUntil(() -> TestSupport.viewWithText(list, "小城故事集") != null);
		// A book of another category, listed later under 武侠, must not appear here.
		assertNull(TestSupport.viewWithText(list, "青石剑客"));
		TestSupport.clickRow((ListView) list.findViewById(android.R.id.list), "雨巷书店");
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(BookDetailActivity1.class.getName(), detail.getComponent().getClassName());
		assertEquals(3L, detail.getLongExtra("EXTRA_BOOK_ID", 0));
	}

	@Test
	public void buttonsFillRowsOfFourAndALabelListsTheBooksCarryingIt() {
		// 类别 header, five categories in two rows, 风格 header, nine labels in three rows.
		assertEquals(7, types.container.getChildCount());
		View lastRow = (View) TestSupport.viewWithText(types, "历史").getParent();
		// The row holding 历史 has a single button. Its second slot is INVISIBLE rather than GONE,
		// so it keeps its place in the row.
		assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.booktype_item_bt2).getVisibility());

		// A label has no id: the list asks for its name.
		BookLibraryActivity1 list = openList("星际");
		TestSupport.waitUntil(() -> TestSupport.viewWithText(list, "星河渡口") != null);
		assertNull(TestSupport.viewWithText(list, "雨巷书店"));
	}

	@Test
	public void offlineTheListSaysSoAndItsRefreshLoadsIt() {
		TestSupport.setOnline(false);
		BookLibraryActivity1 list = openList("武侠");
		// 网络不可用 is the offline message the list shows.
		TestSupport.waitUntil(() -> TestSupport.viewWithText(list, "网络不可用") != null);

		TestSupport.setOnline(true);
		// Going back online does not reload by itself; the 刷新 button does, and the message then
		// goes away.
		TestSupport.viewWithText(list, "刷新").performClick();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(list, "青石剑客") != null);
		assertNull(TestSupport.viewWithText(list, "网络不可用"));
	}
}
