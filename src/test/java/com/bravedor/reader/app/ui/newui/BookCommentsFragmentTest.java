/*
 * Checks the comments part of the book detail page. open starts a plain Activity, lets
 * Navigator.openBookDetail record its intent, builds BookDetailActivity1 from that intent and
 * waits 1.5 s. Tests then look for the no-comments text, or tap the post button as a guest and
 * again after signing in, reading which screen was started each time. The tall-screen qualifier
 * gives the page room to lay out the comments below the book.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.AddCommentActivity;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J28 book-level comments on the detail page, and G1 on its "发表" button. A tall screen shows them below the book. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BookCommentsFragmentTest {

	private Application app;

	@Before
	public void setUp() {
		app = TestSupport.app();
		BookShelf.getInstance(app).logout();
	}

	/** Opens the detail page with the intent Navigator sends. */
	private BookDetailActivity1 open(long bookId, String title) {
		// A throwaway activity gives Navigator a context, so the page gets the same intent a real
		// tap produces.
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openBookDetail(caller, bookId, title);
		Intent intent = shadowOf(caller).getNextStartedActivity();
		BookDetailActivity1 activity = Robolectric.buildActivity(BookDetailActivity1.class, intent).setup().get();
		// A fixed wait rather than a poll, because the empty-comments case has no earlier text to
		// wait for.
		TestSupport.waitFor(1500);
		return activity;
	}

	@Test
	public void aBookWithoutCommentsSaysSo() {
		BookDetailActivity1 activity = open(6, "小城故事集");

		assertNotNull(TestSupport.viewWithText(activity, "暂无评论"));
	}

	/** G1: "发表" opens login for a guest and the editor for this book once signed in. */
	@Test
	public void postButtonAsksAGuestToSignIn() {
		BookDetailActivity1 activity = open(2, "青石剑客");
		activity.findViewById(R.id.btCommentMore).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Signing in without reopening the page shows the button checks the sign-in state when
		// clicked, not when the page was built.
		TestSupport.signIn();
		activity.findViewById(R.id.btCommentMore).performClick();
		Intent add = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddCommentActivity.class.getName(), add.getComponent().getClassName());
		// The editor receives the book id of the page, 2 here.
		assertEquals(2L, add.getLongExtra("EXTRA_BOOK_ID", 0));
	}
}
