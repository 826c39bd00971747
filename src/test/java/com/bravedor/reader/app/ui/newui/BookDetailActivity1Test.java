/*
 * Checks the detail page and the file cache that holds like marks. open builds the page from the
 * intent Navigator.openBookDetail records and polls until a given text appears, so each test names
 * the text that proves its data loaded. Tests read fields of the activity and its fragments
 * directly, click views and menu items, recreate the activity, switch the network off and back on,
 * and put an old shelf copy in place to see it refreshed. The last two tests build small FileCache
 * instances limited to two entries to check removal and clearing.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.chapter.ChapterManager;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Navigator;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J13: a book's detail page (qw/info, comments); J16: sharing it from the page's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookDetailActivity1Test {

	private Application app;
	private BookDetailActivity1 detail;

	@Before
	public void setUp() {
		app = TestSupport.app();
	}

	/** Opens the page as a tap on a book does, and waits until the given text shows. */
	private void open(long bid, String title, String shown) {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openBookDetail(from, bid, title);
		detail = Robolectric.buildActivity(BookDetailActivity1.class, shadowOf(from).getNextStartedActivity())
				.setup().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(detail, shown) != null);
	}

	@Test
	public void thePageShowsTheBookAndItsCommentsAndOpensTheReader() {
		open(2, "青石剑客", "苏长风");
		assertEquals("青石剑客", detail.titleView.getText().toString());
		assertNotNull(TestSupport.viewWithText(detail, "武侠"));
		assertNotNull(TestSupport.viewWithText(detail, "完结"));
		TextView intro = TestSupport.viewWithText(detail, "挑水三年的少年背着木剑下山，十年后带着一个字回来。");
		// The intro starts at seven lines; tapping vinfo raises the limit to Integer.MAX_VALUE,
		// which shows it in full.
		assertEquals(7, intro.getMaxLines());
		detail.findViewById(R.id.vinfo).performClick();
		assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
		TestSupport.waitUntil(() -> TestSupport.viewWithText(detail, "结局") != null);
		// textNum shows the comment count in parentheses, (1) once this book's comment has loaded.
		assertEquals("(1)", ((TextView) detail.findViewById(R.id.textNum)).getText().toString());

		detail.findViewById(R.id.btnread).performClick();
		Intent reader = shadowOf(detail).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(2L, reader.getLongExtra("EXTRA_BOOK_ID", 0));
	}

	@Test
	public void turningTheScreenShowsTheBookAndItsCommentsAgain() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Navigator.openBookDetail(from, 2, "青石剑客");
		detail = Robolectric.buildActivity(BookDetailActivity1.class, shadowOf(from).getNextStartedActivity())
				.setup().recreate().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(detail, "结局") != null);
		assertNotNull(TestSupport.viewWithText(detail, "苏长风"));
	}

	@Test
	public void aShelfCopyOlderThanTheServersIsUpdatedAndItsContentsReloaded() {
		BookShelf shelf = BookShelf.getInstance(app);
		SBook old = new SBook();
		old.setId(6L);
		old.setBooktitle("小城故事集");
		// An old lastUpdate string stands in the shelf copy, older than anything the server sends.
		old.setLastUpdate("2000-01-01 00:00:00");
		shelf.addBook(old);

		open(6, "小城故事集", "陈默");
		// A plain string compare works as a time order because the format is fixed-width, with the
		// year first. After opening, the copy holds the server's newer value and ChapterManager
		// reports the book's chapters loading.
		assertTrue(shelf.getBook(6).getLastUpdate().compareTo("2000-01-01 00:00:00") > 0);
		assertTrue(ChapterManager.isLoading(6));
		// The book is removed so later tests find no shelf copy.
		shelf.removeBook(6);
	}

	@Test
	public void withoutATitleThePageIsBookInfoAndAnOngoingBookShowsItsLastUpdate() {
		// A blank title makes the page use its generic heading. This unfinished book shows no
		// finished tag, and the update-time view shows the fetched lastUpdate.
		open(4, " ", "顾晚");
		assertEquals("作品信息", detail.titleView.getText().toString());
		assertNull(TestSupport.viewWithText(detail, "完结"));
		assertEquals(detail.detailFragment.adapter.summaryView.book.lastUpdate,
				((TextView) detail.findViewById(R.id.tvupdatetime)).getText().toString());
	}

	@Test
	public void offlineTheIntroSaysSoAndItsRefreshLoadsTheBook() {
		TestSupport.setOnline(false);
		// Offline, the intro shows the unavailable text. After the network is turned back on, its
		// refresh must load the book and remove that text.
		open(5, "灵山问道", "网络不可用");

		TestSupport.setOnline(true);
		TestSupport.viewWithText(detail, "刷新").performClick();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(detail, "白云生") != null);
		assertNull(TestSupport.viewWithText(detail, "网络不可用"));
	}

	@Test
	public void shareOffersTheTitleAndALinkToTheBook() {
		open(2, "青石剑客", "苏长风");
		// Sharing is wired to the action_bookshelf menu id; the page wraps an ACTION_SEND text
		// intent in a chooser.
		shadowOf(detail).clickMenuItem(R.id.action_bookshelf);
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("青石剑客", share.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// The link carries the book's path and the channel_id string as the u parameter. On
		// failure the assert message shows the whole text.
		assertTrue(text, text.contains("“青石剑客”") && text.contains("/book/2/?u=" + app.getString(R.string.channel_id)));
	}

	/** The like marks' cache, two entries at most: the given keys stored in a fresh folder. */
	private FileCache likes(String folder, String... keys) {
		// A separate folder per test keeps the two tests from sharing stored entries.
		FileCache cache = FileCache.getInstance(new File(app.getCacheDir(), folder), 1000, 2);
		TestSupport.waitFor(100);
		for (String key : keys) {
			// Each mark is stored as the string true under its key, with a short wait between
			// puts.
			cache.put(key, "true");
			TestSupport.waitFor(50);
		}
		return cache;
	}

	@Test
	public void aRemovedLikeMarkLeavesRoomForTheNextWithoutDroppingAnother() {
		FileCache cache = likes("likes1", "dianzhan1", "dianzhan2");
		// Two marks fill the two-entry limit. Removing dianzhan1 must free its slot, so dianzhan3
		// fits without evicting dianzhan2.
		cache.remove("dianzhan1");
		cache.put("dianzhan3", "true");
		assertEquals("true", cache.getAsString("dianzhan2"));
	}

	@Test
	public void afterAClearTheLikeCacheKeepsNewMarks() {
		FileCache cache = likes("likes2", "dianzhan1", "dianzhan2");
		// After a clear the stored-entry count must start again from zero, so a new mark is kept
		// and can be read back.
		cache.clear();
		cache.put("dianzhan3", "true");
		assertEquals("true", cache.getAsString("dianzhan3"));
	}
}
