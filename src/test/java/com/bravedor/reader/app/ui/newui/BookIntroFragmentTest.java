/*
 * Tests the detail page's action buttons through the BookIntroFragment the page holds. open builds
 * BookDetailActivity1 for a book id and polls until the fragment's bookInfo is set. refetch calls
 * getDataFromNet and waits for a new bookInfo object, which shows how the server now sees the
 * book. nextScreen reads the class of the last started activity, and answer clicks a dialog button
 * by text. Each test first puts the local shelf in a known state and logs out before and after,
 * then checks the shelf, a button's text or enabled state, the server's answer, or the started
 * screen.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.PengChangActivity;
import com.bravedor.reader.cache.BookCache;
import com.bravedor.reader.download.DownloadStatus;
import com.bravedor.reader.model.BookInfoData;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.util.BookShelf;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The detail page's shelf, vote, like, gift and download buttons (J14, J15, J17, J18). */
@RunWith(RobolectricTestRunner.class)
public class BookIntroFragmentTest {

	private BookShelf shelf;
	private BookDetailActivity1 activity;
	private BookIntroFragment intro;

	@Before
	public void setUp() {
		shelf = BookShelf.getInstance(TestSupport.app());
		shelf.logout();
	}

	@After
	public void tearDown() {
		shelf.logout();
	}

	/** Opens the page as Navigator.openBookDetail does and waits for the book's info. */
	private void open(long bid) {
		Intent intent = new Intent().putExtra("EXTRA_BOOK_ID", bid).putExtra("EXTRA_TITLE", "book " + bid);
		activity = Robolectric.buildActivity(BookDetailActivity1.class, intent).setup().get();
		// intro is taken before the data arrives; the tests read and click its fields directly.
		intro = activity.detailFragment.adapter.summaryView;
		TestSupport.waitUntil(() -> intro.bookInfo != null);
	}

	/** Fetches the book's info again, as the server now sees it for this account. */
	private BookInfoData refetch() {
		BookInfoData before = intro.bookInfo;
		intro.getDataFromNet();
		// This compares references: a new object in bookInfo means the fresh answer has arrived.
		TestSupport.waitUntil(() -> intro.bookInfo != before);
		return intro.bookInfo;
	}

	private String nextScreen() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private static void answer(String button) {
		TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
	}

	@Test
	public void aGuestIsAskedToSignInAndNoStillShelvesTheBookHere() {
		shelf.removeBook(4);
		open(4);

		intro.zhuiButton.performClick();
		// A guest is asked first. Yes opens login and leaves the book off the shelf; no, below,
		// shelves it only locally.
		answer("是");
		assertEquals(LoginActivity.class.getName(), nextScreen());
		assertNull(shelf.getBook(4));

		intro.zhuiButton.performClick();
		answer("否");
		assertNotNull(shelf.getBook(4));
		assertEquals("已追", intro.zhuiButton.getText().toString());
		// Nothing went to the server: its "please sign in" answer would have opened the login screen.
		TestSupport.waitFor(500);
		// A null next screen after the wait confirms no server request answered with a sign-in
		// demand.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void signedInTheButtonTogglesTheShelfHereAndOnTheServer() {
		TestSupport.signIn();
		shelf.removeBook(5);
		open(5);

		intro.zhuiButton.performClick();
		// Signed in, there is no prompt and the book is shelved at once. The button is disabled
		// until the server answers, so the test waits for it before refetching isMark.
		assertNull(ShadowDialog.getLatestDialog());
		assertNotNull(shelf.getBook(5));
		assertEquals("+1", intro.zhuiChangeView.getText().toString());
		TestSupport.waitUntil(intro.zhuiButton::isEnabled);
		assertTrue(refetch().isMark);

		intro.zhuiButton.performClick();
		assertNull(shelf.getBook(5));
		assertEquals("追书", intro.zhuiButton.getText().toString());
		TestSupport.waitUntil(intro.zhuiButton::isEnabled);
		assertFalse(refetch().isMark);
	}

	@Test
	public void votingAndLikingNeedASignIn() {
		open(2);

		intro.luluButton.performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen());
		activity.addShelfLayout.performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen());
	}

	@Test
	public void aSignedInVoteCountsOnTheServerAndALikeIsKept() {
		TestSupport.signIn();
		open(2);
		// The count is read before voting; afterwards the refetched count must be one higher, for
		// example 10 becoming 11.
		long votes = intro.book.data.recomm;

		intro.luluButton.performClick();
		TestSupport.waitUntil(intro.luluButton::isEnabled);
		assertEquals(votes + 1, refetch().book.data.recomm);

		activity.addShelfLayout.performClick();
		TestSupport.waitUntil(activity.addShelfLayout::isEnabled);
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		open(2);
		// Reopening the page shows the gsv2 drawable, so the like is remembered beyond the page
		// that made it.
		assertEquals(R.drawable.gsv2, shadowOf(activity.likeImage.getBackground()).getCreatedFromResId());
	}

	@Test
	public void propsAndTheGiftButtonOpenTheGiftScreenAndItsResultReloads() {
		open(1);

		((ViewGroup) intro.findViewById(R.id.vdjs)).getChildAt(0).performClick();
		// The first prop opens the gift screen for result with request code 16 and a Prop of id 1;
		// the gift button below passes the Prop with id 3.
		ShadowActivity.IntentForResult gift = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(16, gift.requestCode);
		assertEquals(PengChangActivity.class.getName(), gift.intent.getComponent().getClassName());
		assertEquals(1L, gift.intent.getLongExtra("EXTRA_BOOK_ID", 0));
		assertEquals(1, ((Prop) gift.intent.getSerializableExtra("EXTRA_DATA")).id);

		activity.commentLayout.performClick();
		gift = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(3, ((Prop) gift.intent.getSerializableExtra("EXTRA_DATA")).id);

		BookInfoData before = intro.bookInfo;
		// Returning RESULT_OK to the page makes it fetch the book info again.
		shadowOf(activity).receiveResult(gift.intent, Activity.RESULT_OK, null);
		TestSupport.waitUntil(() -> intro.bookInfo != before);
	}

	@Test
	public void downloadShelvesTheBookAndUnpacksItIntoTheReadersOwnDir() {
		// signIn returns the account, and its uid names the download folder.
		long uid = TestSupport.signIn().getUid();
		shelf.removeBook(6);
		open(6);

		intro.findViewById(R.id.btndownload).performClick();
		assertNotNull(shelf.getBook(6));
		// The task is polled until it exists and has reached success.
		TestSupport.waitUntil(() -> intro.downloadManager.getTask(6) != null
				&& intro.downloadManager.getTask(6).status == DownloadStatus.success);

		File bookDir = new File(BookCache.getInstance(activity).getBookDir(6));
		// The folder is uid/6, so each account unpacks into its own directory; a non-empty listing
		// shows files were unpacked.
		assertEquals(uid + "/6", bookDir.getParentFile().getName() + "/" + bookDir.getName());
		assertTrue(bookDir.list().length > 0);
	}
}
