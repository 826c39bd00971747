/*
 * Opens ReaderActivity the way the book detail page's 开始阅读 button does, waits for pages, then
 * drags in from the right edge to open the right menu. It then checks each entry in the menu. A
 * related book opens its own detail page and finishes the reader. Home and shelf open
 * MainActivity2 with item 1 and item 2. Comments opens CommentsActivity for the same book.
 */
package com.bravedor.reader.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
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
		// Robolectric records every activity started; each call removes and returns the oldest one
		// not yet taken.
		return shadowOf(reader).getNextStartedActivity();
	}

	/** A finger's drag from the screen's right edge pixel, inward. */
	private void dragFromTheRightEdge() {
		View screen = reader.getWindow().getDecorView();
		// The last pixel column, width minus 1, is the rightmost point still inside the view.
		float x = screen.getWidth() - 1;
		float y = screen.getHeight() / 2f;
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moves 150 px to the left, 50 ms after the touch went down, and lifts there at 100 ms.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x - 150, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x - 150, y, 0));
	}

	@Test
	public void listsRelatedBooksAndLeadsToThemHomeTheShelfAndComments() {
		Application app = TestSupport.app();
		// Opened as the detail page's 开始阅读 opens it.
		Intent intent = new Intent(app, BookDetailActivity1.class).putExtra("EXTRA_BOOK_ID", 1L).putExtra("EXTRA_TITLE", "星河渡口");
		BookDetailActivity1 page = Robolectric.buildActivity(BookDetailActivity1.class, intent).setup().get();
		TestSupport.clickText(page.getWindow().getDecorView(), "开始阅读");
		// The reader is built from the very intent the detail page started, so it gets that page's
		// book id and title.
		reader = Robolectric.buildActivity(ReaderActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		PageView pages = (PageView) reader.findViewById(R.id.pageview);
		// Pages arrive from a load that finishes later, so the drag is sent only once the adapter
		// has at least one page.
		TestSupport.waitUntil(() -> pages.getAdapter().getCount() > 0);
		// The drag opens the menu, which asks the server for the related books (book/about).
		dragFromTheRightEdge();
		View books = reader.findViewById(R.id.vbooks);
		// The related books come from the server, so the test waits for the 青石剑客 row to appear
		// before tapping it.
		TestSupport.waitUntil(() -> TestSupport.viewWithText(books, "青石剑客") != null);

		TestSupport.clickText(books, "青石剑客");
		Intent detail = next();
		assertEquals(BookDetailActivity1.class.getName(), detail.getComponent().getClassName());
		// The detail page is opened for the related book's id, 2, not for book 1, the one being
		// read.
		assertEquals(2, detail.getLongExtra("EXTRA_BOOK_ID", 0));
		assertTrue(reader.isFinishing());

		// The reader is finishing, but its views still take clicks, so the remaining entries are
		// tested on the same activity.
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
