/*
 * Opens CommentsActivity the way the reader does, with book, chapter and chapter title, as a
 * signed-out guest, then waits a fixed second for loading. The tests check that the title comes
 * from the extra, that only the chapter's own comments are listed, that the empty state leads
 * straight to the editor, and that the menu entry asks a guest to sign in first.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.util.BookShelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J28 chapter-level comments (CommentsActivity with CommentsFragment) and its add-comment entries. */
@RunWith(RobolectricTestRunner.class)
public class CommentsFragmentTest {

	private Application app;

	@Before
	public void setUp() {
		app = TestSupport.app();
		// Tests start as guests; the gating test signs in partway through.
		BookShelf.getInstance(app).logout();
	}

	/** Opens the comments the way the reader's toolbar does: book, chapter and chapter title. */
	private CommentsActivity open(long bookId, long chapterId, String title) {
		Intent intent = new Intent(app, CommentsActivity.class).putExtra("EXTRA_BOOK_ID", bookId)
				.putExtra("EXTRA_CHAPTER_ID", chapterId).putExtra("EXTRA_TITLE", title);
		CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
		// The fixed wait replaces any loaded signal, so callers can assert right away.
		TestSupport.waitFor(1000);
		return activity;
	}

	@Test
	public void aChapterListsOnlyItsOwnComments() {
		CommentsActivity activity = open(1, 101, "第一章 渡口的灯");

		assertEquals("第一章 渡口的灯", activity.getTitle().toString());
		assertNotNull(TestSupport.viewWithText(activity, "开篇不错"));
		// "追更打卡" must not be listed for chapter 101.
		assertNull(TestSupport.viewWithText(activity, "追更打卡"));
	}

	@Test
	public void noCommentsInvitesTheFirstOneWithoutTheSignInGate() {
		CommentsActivity activity = open(6, 602, "最后一班车");

		assertNotNull(TestSupport.viewWithText(activity, "暂无评论"));
		// The empty-state link starts AddCommentActivity directly, even for a guest.
		TestSupport.viewWithText(activity, "快来抢沙发").performClick();
		Intent add = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddCommentActivity.class.getName(), add.getComponent().getClassName());
		// The editor receives the chapter id 602 that the screen was opened with.
		assertEquals(602L, add.getLongExtra("EXTRA_CHAPTER_ID", 0));
	}

	/** G1: the menu's add-comment opens login for a guest, the editor once signed in. */
	@Test
	public void addCommentMenuAsksAGuestToSignIn() {
		CommentsActivity activity = open(1, 101, "第一章 渡口的灯");
		shadowOf(activity).clickMenuItem(R.id.action_add_comment);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Signing in while the activity is open is enough: the next menu click sees the new state.
		TestSupport.signIn();
		shadowOf(activity).clickMenuItem(R.id.action_add_comment);
		Intent add = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddCommentActivity.class.getName(), add.getComponent().getClassName());
		assertEquals(101L, add.getLongExtra("EXTRA_CHAPTER_ID", 0));
	}
}
