package com.bravedor.reader.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.CommentsActivity;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.newui.BookDetailActivity1;
import com.bravedor.reader.app.ui.newui.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J27: the reader's right menu. */
@RunWith(RobolectricTestRunner.class)
public class ReaderRightMenuTest {

	private ReaderActivity reader;

	private Intent next() {
		return shadowOf(reader).getNextStartedActivity();
	}

	@Test
	public void listsRelatedBooksAndLeadsToThemHomeTheShelfAndComments() {
		Application app = TestSupport.app();
		Intent intent = new Intent(app, ReaderActivity.class).putExtra("EXTRA_BOOK_ID", 1L).putExtra("EXTRA_TITLE", "星河渡口");
		reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
		PageView pages = (PageView) reader.findViewById(R.id.pageview);
		TestSupport.waitUntil(() -> pages.getAdapter().getCount() > 0);
		// Opening the menu asks the server for the related books (book/about).
		reader.getSlidingMenu().showSecondaryMenu();
		View books = reader.findViewById(R.id.vbooks);
		TestSupport.waitUntil(() -> TestSupport.viewWithText(books, "青石剑客") != null);

		TestSupport.clickText(books, "青石剑客");
		Intent detail = next();
		assertEquals(BookDetailActivity1.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getLongExtra("EXTRA_BOOK_ID", 0));
		assertTrue(reader.isFinishing());

		reader.findViewById(R.id.vhome).performClick();
		Intent home = next();
		assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
		assertEquals("1", home.getStringExtra("item"));
		reader.findViewById(R.id.vbookshelf).performClick();
		assertEquals("2", next().getStringExtra("item"));
		reader.findViewById(R.id.vcomment).performClick();
		Intent comments = next();
		assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(1, comments.getLongExtra("EXTRA_BOOK_ID", 0));
	}
}
