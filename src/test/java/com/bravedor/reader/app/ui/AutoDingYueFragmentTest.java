/*
 * Buys chapter "101" of book 1 with the auto flag through BookApi and waits for success. It then
 * opens AutoDingyueActivity and checks that the book's row starts BookDetailActivity1 for book 1.
 * Finally it cancels the subscription and checks that the open screen drops the row and that a
 * freshly built screen shows "暂无订阅".
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.ui.newui.BookDetailActivity1;
import com.bravedor.reader.response.StringResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J43: the auto-subscriptions (member/logAutoBuy) and cancelling one (member/delAutoBuy). */
@RunWith(RobolectricTestRunner.class)
public class AutoDingYueFragmentTest {

	@Test
	public void listsTheAutoSubscriptionsOpensTheBookAndCancelsOne() {
		Application app = TestSupport.app();
		TestSupport.signIn();
		// A purchase's isauto flag switches auto-buy on for the book; a free chapter costs nothing.
		final boolean[] bought = new boolean[1];
		// Only onSuccess is overridden: on failure bought stays false and the wait below never
		// succeeds.
		BookApi.getInstance(app).buyChapter(1, "101", true, new JsonHandler<StringResponse>(app, StringResponse.class) {
			@Override
			public void onSuccess(StringResponse response) {
				bought[0] = true;
			}
		});
		TestSupport.waitUntil(() -> bought[0]);

		AutoDingyueActivity screen = Robolectric.buildActivity(AutoDingyueActivity.class).setup().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(screen, "星河渡口") != null);
		TestSupport.viewWithText(screen, "星河渡口").performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(BookDetailActivity1.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getLongExtra("EXTRA_BOOK_ID", 0));

		TestSupport.viewWithText(screen, "取消订阅").performClick();
		// Cancelling removes the row from the screen that is already open.
		TestSupport.waitUntil(() -> TestSupport.viewWithText(screen, "星河渡口") == null);
		// The server no longer lists it either.
		AutoDingyueActivity again = Robolectric.buildActivity(AutoDingyueActivity.class).setup().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(again, "暂无订阅") != null);
	}
}
