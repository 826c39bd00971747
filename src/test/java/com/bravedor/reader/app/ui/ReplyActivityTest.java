/*
 * Drives the reply screen from the comments screen of book 1. openFirstTopic waits for a topic's
 * text, climbs from that text to its ListView row, clicks the row, and builds ReplyActivity from
 * the intent the click recorded. Tests then type into the reply field and tap send. They check
 * either that the reply appears after the reload, or that empty text is refused and a guest is
 * sent to login. setUp logs out, so a test that needs an account signs in itself.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.util.BookShelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J30 replies: a topic row opens ReplyActivity, which lists the replies and sends new ones. */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = TestSupport.app();
		BookShelf.getInstance(app).logout();
	}

	/** Taps the row of the book's first topic on the comments screen and opens the screen it asks for. */
	private ReplyActivity openFirstTopic() {
		CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class,
				new Intent(app, CommentsActivity.class).putExtra("EXTRA_BOOK_ID", 1L)).setup().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(comments, "追更打卡") != null);
		View row = TestSupport.viewWithText(comments, "追更打卡");
		// The found text sits inside the row, and the list's item click fires only on the row
		// itself, so the loop climbs parents until the next parent is the ListView. If the text
		// were not inside a list, the walk would end in an exception rather than a wrong click.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		row.performClick();
		ReplyActivity activity = Robolectric.buildActivity(ReplyActivity.class,
				shadowOf(comments).getNextStartedActivity()).setup().get();
		// The fixed wait lets the reply list load before callers read it.
		TestSupport.waitFor(1000);
		return activity;
	}

	/**
	 * All text in the list is flattened into one string, so the checks use contains.
	 */
	private static String shown(ReplyActivity activity) {
		return TestSupport.textOf(activity.findViewById(R.id.listview));
	}

	@Test
	public void aSentReplyShowsAfterTheReload() {
		TestSupport.signIn();
		ReplyActivity activity = openFirstTopic();
		assertTrue(shown(activity).contains("谢谢支持，下周加更。"));

		// nanoTime makes the reply unique per run, so finding it proves this send reached the list
		// and not an earlier one.
		String reply = "同追" + System.nanoTime();
		EditText input = activity.findViewById(R.id.etreply);
		input.setText(reply);
		activity.findViewById(R.id.vsend).performClick();
		TestSupport.waitUntil(() -> shown(activity).contains(reply));
		// A successful send leaves the input empty.
		assertEquals("", input.getText().toString());
	}

	/** An empty reply is refused on the screen; a guest's reply is refused by the server, whose 2001 opens login (G4). */
	@Test
	public void emptyRepliesStayAndAGuestIsSentToLogin() {
		ReplyActivity activity = openFirstTopic();
		EditText input = activity.findViewById(R.id.etreply);
		activity.findViewById(R.id.vsend).performClick();
		// The empty send is stopped on the screen with an error on the field. The 500 ms wait
		// gives any request time to come back, and a null next activity shows login was not
		// opened.
		assertNotNull(input.getError());
		TestSupport.waitFor(500);
		assertNull(shadowOf(activity).getNextStartedActivity());

		input.setText("游客回复");
		activity.findViewById(R.id.vsend).performClick();
		// peek leaves the intent in place, so the get below can still read its class.
		TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
