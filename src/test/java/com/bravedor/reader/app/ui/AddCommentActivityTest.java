/*
 * Exercises AddCommentActivity when it is reached from the book detail page and from chapter
 * comments. open() builds the editor from the intent the calling screen started, so the extras it
 * carries are the real ones. type() sets a field's text and moves the cursor to the end. The tests
 * post comments, wait for the calling screen to show them, and check that blank fields stop a
 * send.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.newui.BookDetailActivity1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J29 post a comment: AddCommentActivity, its checks, emoticon tags and the list's refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AddCommentActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = TestSupport.app();
		// Every test runs signed in.
		TestSupport.signIn();
	}

	private AddCommentActivity open(Intent intent) {
		return Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
	}

	private static EditText type(AddCommentActivity activity, int id, String text) {
		EditText edit = activity.findViewById(id);
		edit.setText(text);
		// Face picks insert at the cursor, so with the cursor at the end "好看" plus the first face
		// gives "好看[呵呵]".
		edit.setSelection(text.length());
		return edit;
	}

	@Test
	public void aPostedCommentWithAFaceShowsOnTheBookPage() {
		Intent intent = new Intent(app, BookDetailActivity1.class).putExtra("EXTRA_BOOK_ID", 4L)
				.putExtra("EXTRA_TITLE", "长安夜行录");
		BookDetailActivity1 detail = Robolectric.buildActivity(BookDetailActivity1.class, intent).setup().get();
		// A fixed wait lets the detail page load before its comment button is tapped.
		TestSupport.waitFor(1000);
		detail.findViewById(R.id.btCommentMore).performClick();
		// The intent started by btCommentMore carries the book id into the editor.
		AddCommentActivity activity = open(shadowOf(detail).getNextStartedActivity());

		// nanoTime makes the title unique, so a comment left by an earlier run cannot satisfy the
		// later wait.
		String title = "书评" + System.nanoTime();
		type(activity, R.id.ettitle, title);
		type(activity, R.id.etcontent, "好看");
		activity.findViewById(R.id.vface).performClick();
		// Idling the main looper lays out the face grid so that its child views exist.
		shadowOf(activity.getMainLooper()).idle();
		GridView faces = activity.findViewById(R.id.gridface);
		// The adapter holds 55 faces, while the loop below checks only the children that have been
		// laid out.
		assertEquals(55, faces.getCount());
		for (int i = 0; i < faces.getChildCount(); i++) {
			assertTrue(hasPicture(((ImageView) faces.getChildAt(i)).getDrawable()));
		}
		// Position 0 is the face that appears in the editor as [呵呵].
		faces.performItemClick(faces.getChildAt(0), 0, 0);
		assertEquals("好看[呵呵]", ((EditText) activity.findViewById(R.id.etcontent)).getText().toString());
		activity.findViewById(R.id.vsend).performClick();
		TestSupport.waitUntil(activity::isFinishing);
		// The test first waits for the editor to close and then for the detail page to reload with
		// the new title.
		TestSupport.waitUntil(() -> TestSupport.viewWithText(detail, title) != null);
		// The tag shows as its picture.
		TextView comment = TestSupport.viewWithText(detail, "好看[em=smilea]");
		ImageSpan[] faceSpans = ((Spanned) comment.getText()).getSpans(0, comment.length(), ImageSpan.class);
		assertEquals(1, faceSpans.length);
		assertTrue(hasPicture(faceSpans[0].getDrawable()));
	}

	private static boolean hasPicture(Drawable drawable) {
		// The cast makes any non-bitmap drawable fail with ClassCastException; a picture needs a
		// bitmap and a positive intrinsic width.
		return ((BitmapDrawable) drawable).getBitmap() != null && drawable.getIntrinsicWidth() > 0;
	}

	@Test
	public void titleAndContentMustNotBeEmpty() {
		AddCommentActivity activity = open(new Intent(app, AddCommentActivity.class).putExtra("EXTRA_BOOK_ID", 4L));
		type(activity, R.id.etcontent, "内容");
		// A whitespace-only title must count as empty.
		EditText title = type(activity, R.id.ettitle, "  ");
		activity.findViewById(R.id.vsend).performClick();
		assertNotNull(title.getError());

		type(activity, R.id.ettitle, "标题");
		EditText content = type(activity, R.id.etcontent, " ");
		activity.findViewById(R.id.vsend).performClick();
		assertNotNull(content.getError());

		// Half a second gives any wrongly started request time to toast or finish the screen;
		// neither may happen.
		TestSupport.waitFor(500);
		assertFalse(activity.isFinishing());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	/** From the chapter's comments, as the reader opens them: the title is the chapter's, the open list reloads. */
	@Test
	public void aChapterCommentTakesTheChapterTitle() {
		// Opened the way the reader opens it: with book, chapter id and chapter title.
		CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, new Intent(app, CommentsActivity.class)
				.putExtra("EXTRA_BOOK_ID", 5L).putExtra("EXTRA_CHAPTER_ID", 501L).putExtra("EXTRA_TITLE", "第一章 入山"))
				.setup().get();
		TestSupport.waitFor(1000);
		shadowOf(comments).clickMenuItem(R.id.action_add_comment);
		AddCommentActivity activity = open(shadowOf(comments).getNextStartedActivity());
		// When a chapter id is given, the title field is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.ettitle).getVisibility());
		String content = "入山" + System.nanoTime();
		type(activity, R.id.etcontent, content);
		activity.findViewById(R.id.vsend).performClick();
		TestSupport.waitUntil(activity::isFinishing);

		TestSupport.waitUntil(() -> TestSupport.viewWithText(comments, content) != null);
		View row = TestSupport.viewWithText(comments, content);
		// Climbs to the view whose parent is the ListView, so that the title search stays inside
		// this comment's row.
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		assertNotNull(TestSupport.viewWithText(row, "第一章 入山"));
	}
}
