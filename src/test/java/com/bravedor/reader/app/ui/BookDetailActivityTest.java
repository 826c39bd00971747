/*
 * Opens BookDetailActivity for book 1 and waits for the gift sum text "朵 鲜花", then checks that the
 * "捧场榜" board label is shown too.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.bravedor.reader.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13 on the first detail screen: the book's page with its gift board. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

	@Test
	public void aBookWithGiftsShowsItsGiftSums() {
		TestSupport.app();
		Intent intent = new Intent(TestSupport.app(), BookDetailActivity.class).putExtra("EXTRA_BOOK_ID", 1L)
				.putExtra("EXTRA_TITLE", "星河渡口");
		BookDetailActivity screen = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
		// The gift figures arrive after the screen is built, so the test waits on them before
		// checking the board label.
		TestSupport.waitUntil(() -> TestSupport.viewWithText(screen, "朵 鲜花") != null);
		assertNotNull(TestSupport.viewWithText(screen, "捧场榜"));
	}
}
