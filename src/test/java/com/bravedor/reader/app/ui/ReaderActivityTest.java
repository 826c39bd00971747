/*
 * Drives ReaderActivity on a narrow 120 by 240 dp screen so each chapter spans several pages. The
 * reader is opened either with a direct intent or through the detail page's 开始阅读 button. Helpers
 * find the pager fragment on screen and its BookView page, and tap the pager at its left edge,
 * right edge or middle to turn pages or open the contents. The controller is kept so tests can
 * pause, destroy or send a new intent, and each test starts as a guest unless it signs in.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.SeekBar;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.newui.BookDetailActivity1;
import com.bravedor.reader.cache.BookCache;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.Page;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.ChapterFileHelper;
import com.bravedor.reader.view.ReaderConfig;
import com.bravedor.reader.widget.BookView;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J23-J25: reading, turning pages, the bookmark, reader settings and VIP chapters; a small screen gives several pages a chapter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w120dp-h240dp")
public class ReaderActivityTest {

	private Application app;
	private ActivityController<ReaderActivity> controller;
	private ReaderActivity reader;

	@Before
	public void setUp() {
		app = TestSupport.app();
		BookShelf.getInstance(app).logout();
	}

	private Intent intent(long bid, long cid) {
		return new Intent(app, ReaderActivity.class).putExtra("EXTRA_BOOK_ID", bid).putExtra("EXTRA_TITLE", "书")
				.putExtra("EXTRA_CHAPTER_ID", cid);
	}

	/** Opens the reader as the detail page (cid -1: at the bookmark) or the order records (a chapter) do. */
	private void open(long bid, long cid) {
		controller = Robolectric.buildActivity(ReaderActivity.class, intent(bid, cid)).setup();
		reader = controller.get();
	}

	/** Opens the reader as the detail page's 开始阅读 does: at the bookmark, else at the first chapter. */
	private void read(long bid, String title) {
		Intent intent = new Intent(app, BookDetailActivity1.class).putExtra("EXTRA_BOOK_ID", bid).putExtra("EXTRA_TITLE", title);
		BookDetailActivity1 detail = Robolectric.buildActivity(BookDetailActivity1.class, intent).setup().get();
		TestSupport.clickText(detail.getWindow().getDecorView(), "开始阅读");
		// The reader is built from the intent the detail page started, so it opens at whichever
		// chapter that page chose.
		controller = Robolectric.buildActivity(ReaderActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
		reader = controller.get();
	}

	/** The pager's page on screen. */
	private Fragment shown() {
		for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
			// ViewPager keeps neighbouring pages alive, so only the fragment with its user-visible
			// hint set and a view is taken as the one on screen.
			if (f != null && f.getUserVisibleHint() && f.getView() != null) {
				return f;
			}
		}
		return null;
	}

	private Page page() {
		// Returns null while the shown fragment is something other than a PageFragment, such as a
		// login or charge offer, so waits keep polling.
		return shown() instanceof PageFragment ? ((BookView) shown().getView().findViewById(R.id.bookview)).getPage() : null;
	}

	private String shownText() {
		return shown() == null ? "" : TestSupport.textOf(shown().getView());
	}

	private void waitForPage(long cid, int index) {
		// Matches both chapter and page index, because page turns and chapter loads finish
		// asynchronously.
		TestSupport.waitUntil(() -> page() != null && page().cid == cid && page().index == index);
	}

	/** A finger's tap on the page at x. */
	private void tap(float x) {
		// A down and an up at one point form a tap rather than a swipe, placed at the pager's
		// vertical middle.
		float y = reader.pageView.getHeight() / 2f;
		reader.pageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		reader.pageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		TestSupport.waitFor(100);
	}

	private void right() {
		// Two pixels in from either edge land in the page-turning zones, whereas the middle opens
		// the contents.
		tap(reader.pageView.getWidth() - 2);
	}

	private void left() {
		tap(2);
	}

	@Test
	public void turnsPagesAcrossChaptersAndResumesAtTheBookmark() {
		open(6, 601);
		waitForPage(601, 0);
		// On this narrow screen the first line holds only four characters of the chapter's text.
		assertEquals("桥边的面", page().content.get(0));
		int pages = page().count;
		assertTrue(pages > 1);
		// Each right tap must advance exactly one page, from index 1 up to count - 1.
		for (int i = 1; i < pages; i++) {
			right();
			assertEquals(i, page().index);
		}
		// Past the last page: the next chapter, in the next volume; and back to this one's last page.
		right();
		waitForPage(602, 0);
		assertEquals("末班车司", page().content.get(0));
		left();
		// Turning back from a chapter's first page lands on the previous chapter's last page,
		// index pages - 1.
		waitForPage(601, pages - 1);

		// A tap in the middle opens the table of contents: volumes as sections; a tap opens a chapter.
		tap(reader.pageView.getWidth() / 2f);
		String toc = TestSupport.textOf(reader.chapterListView);
		// Volume names appear as section rows: the list begins with 春, and a later 秋 heads the
		// chapter 最后一班车.
		assertTrue(toc, toc.startsWith("春\n") && toc.contains("秋\n最后一班车"));
		TestSupport.clickText(reader.chapterListView, "最后一班车");
		waitForPage(602, 0);
		right();
		// Pausing saves the position, page 1 of chapter 602, which the reopened reader must return
		// to.
		controller.pause();

		// Opened again without a chapter, the reader is back at the page it was left on.
		open(6, -1);
		waitForPage(602, 1);
		// Told to open a chapter while it is open (launchMode singleTask), it goes there.
		controller.newIntent(intent(6, 601));
		waitForPage(601, 0);
	}

	/** The bookmark the server keeps for the signed-in account's book. */
	private Long serverMark(long bid) {
		// Slot 0 holds the bookmark and slot 1 marks that the reply came. The bookmark itself can
		// be null, so it cannot signal the answer on its own.
		final Long[] mark = new Long[2];
		MemberApi.getInstance(app).getBookCase(String.valueOf(bid), new JsonHandler<BooksResponse>(app, BooksResponse.class) {
			@Override
			public void onSuccess(BooksResponse response) {
				mark[0] = response.getData().get(0).getCid();
				mark[1] = 1L;
			}
		});
		TestSupport.waitUntil(() -> mark[1] != null);
		return mark[0];
	}

	@Test
	public void leavingAShelfBookSendsItsBookmarkToTheServer() {
		TestSupport.signIn();
		SBook book = new SBook();
		book.setId(2L);
		book.setBooktitle("青石剑客");
		// A shelf book with its mark flag set is the case whose bookmark goes to the server when
		// the reader is left.
		book.setIsMark(true);
		BookShelf.getInstance(app).addBook(book);
		open(2, 202);
		waitForPage(202, 0);
		// Before leaving, the server has no bookmark for the book, so the later value can only
		// come from the pause.
		assertEquals(null, serverMark(2));

		controller.pause();
		// Polled repeatedly, because the upload started by the pause completes asynchronously.
		TestSupport.waitUntil(() -> Long.valueOf(202).equals(serverMark(2)));
	}

	@Test
	public void aVipChapterAsksAGuestToSignInThenShowsTheAccountsChargeOffer() {
		read(1, "星河渡口");
		waitForPage(101, 0);
		tap(reader.pageView.getWidth() / 2f);
		// Scrolling the contents to row 3 first brings the VIP chapter's row onto the small screen
		// so it can be clicked.
		reader.chapterListView.setSelection(3);
		TestSupport.waitFor(100);
		TestSupport.clickText(reader.chapterListView, "第三章 跃迁");
		TestSupport.waitUntil(() -> shownText().contains("请登录\n阅读本章节需要登录"));
		int item = reader.pageView.getCurrentItem();
		right();
		left();
		// A right tap followed by a left tap must leave the pager on the same item while the login
		// request is shown.
		assertEquals(item, reader.pageView.getCurrentItem());

		TestSupport.clickText(shown().getView(), "立即登录");
		Intent login = shadowOf(reader).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The login intent carries chapter 103, so signing in can return the reader to it.
		assertEquals(103, login.getLongExtra("EXTRA_CHAPTER_ID", 0));

		// Signed in, the login hands the chapter back to the open reader (singleTask): G7 offers charging.
		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) loginScreen.findViewById(R.id.etaccount)).setText("reader02");
		((EditText) loginScreen.findViewById(R.id.etpassword)).setText("reader02pw");
		loginScreen.findViewById(R.id.btnlogin).performClick();
		TestSupport.waitUntil(loginScreen::isFinishing);
		Intent back = shadowOf(loginScreen).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), back.getComponent().getClassName());
		// Delivering the login's intent through newIntent matches a singleTask reader receiving it
		// while already open.
		controller.newIntent(back);
		TestSupport.waitUntil(() -> shownText().contains("第三章 跃迁") && shownText().contains("您的余额不足，请充值"));
	}

	private String nextStarted() {
		return shadowOf(reader).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void aVipChapterOffersChargingUnlessTheBalanceCoversItAndTheServerDecides() {
		TestSupport.signIn();
		// A stale balance: the chapter's reply brings the server's 0.
		App.getCurrentUser().setVipMoney(100L);
		open(1, 103);
		TestSupport.waitUntil(() -> shownText().contains("您的余额不足，请充值"));
		assertEquals(0L, (long) App.getCurrentUser().getVipMoney());
		TestSupport.clickText(shown().getView(), "立即充值");
		assertEquals(ChargeActivity.class.getName(), nextStarted());
		TestSupport.clickText(shown().getView(), "批量订阅");
		assertEquals(DingyueMoreActivity.class.getName(), nextStarted());

		// A balance equal to the price offers to subscribe; the server, which holds 0, refuses.
		App.getCurrentUser().setVipMoney(12L);
		// Rebuilding the pager's pages makes the shown VIP page read the new balance of 12.
		reader.pageAdapter.notifyDataSetChanged();
		// A balance of 12 equal to the price of 12 offers subscribing here, unlike the batch
		// screen, where an equal total is refused.
		TestSupport.waitUntil(() -> shownText().contains("订阅本章需要支付：12书币"));
		TestSupport.clickText(shown().getView(), "立即订阅");
		TestSupport.waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal and a short wait, the page is still the subscribe offer rather than
		// the chapter.
		TestSupport.waitFor(300);
		assertTrue(shown() instanceof ChapterSubscribeFragment);

		// Signed out meanwhile, subscribing asks for the login first.
		BookShelf.getInstance(app).logout();
		TestSupport.clickText(shown().getView(), "立即订阅");
		assertEquals(LoginActivity.class.getName(), nextStarted());
	}

	/** A VIP chapter as the server sends a bought one: \\uXXXX escapes, Base64, XOR with the key. */
	private static String encode(String key, String text) {
		StringBuilder escaped = new StringBuilder();
		for (char c : text.toCharArray()) {
			// Every character, ASCII included, becomes a six-character escape; for example A
			// becomes backslash, u, 0041.
			escaped.append(String.format("\\u%04x", (int) c));
		}
		// Base64.DEFAULT also inserts line breaks, which are XORed along with the rest of the
		// bytes.
		byte[] bytes = Base64.encode(escaped.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
		for (int i = 0; i < bytes.length; i++) {
			// The key repeats over the bytes: with k7, even positions are XORed with k and odd
			// ones with 7.
			bytes[i] ^= key.charAt(i % key.length());
		}
		// ISO-8859-1 maps each byte to one char of the same value, so the XORed bytes pass through
		// the String unchanged.
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	/** Saves a chapter in the account's chapter store as a download does: its text encoded with k7, beside the given key. */
	private void store(long uid, long cid, String key, String text) throws Exception {
		BookChapter chapter = new BookChapter();
		chapter.id = cid;
		chapter.bid = 1;
		chapter.isVip = true;
		chapter.vipKey = key;
		// The content is always encoded with k7, whatever key is stored beside it, so only a
		// chapter stored with k7 as its key matches its text.
		chapter.Contents = encode("k7", text);
		// Saved under the given uid and book 1, where the reader looks for that account's
		// chapters.
		BookCache.getInstance(app).saveChapter(ChapterFileHelper.serialize(chapter), uid, 1, cid);
	}

	@Test
	public void aStoredVipChapterIsShownOnlyWithItsKey() throws Exception {
		long uid = TestSupport.signIn().getUid();
		store(uid, 104, "k7", "雷达上出现了一颗星。");
		store(uid, 103, null, "跃迁开始的那一刻。");
		open(1, 104);
		waitForPage(104, 0);
		// The decoded first line shows that stored chapter 104 was read with its key, four
		// characters wide as before.
		assertEquals("雷达上出", page().content.get(0));

		left();
		// Chapter 103, stored without a key, is not shown as text but as the charge offer.
		TestSupport.waitUntil(() -> shownText().contains("您的余额不足，请充值"));
	}

	@Test
	public void offlineAChapterShowsTheNetworkPageAndItsRefreshLoadsIt() {
		open(3, 301);
		waitForPage(301, 0);
		// Deleting the guest's cached file for chapter 303, under uid 0, forces that chapter to
		// come from the network.
		BookCache.getInstance(app).getChapterFile(0, 3, 303).delete();
		TestSupport.setOnline(false);
		tap(reader.pageView.getWidth() / 2f);
		reader.chapterListView.setSelection(3);
		TestSupport.waitFor(100);
		TestSupport.clickText(reader.chapterListView, "第三章 雨停");
		TestSupport.waitUntil(() -> shownText().contains("网络异常"));

		TestSupport.setOnline(true);
		TestSupport.clickText(shown().getView(), "刷新");
		waitForPage(303, 0);
	}

	@Test
	public void theToolbarResizesTextSwitchesToNightOpensCommentsAndLeavingRestoresBrightness() {
		ContentResolver resolver = app.getContentResolver();
		// 255 is the fallback if the system setting is missing, and this value is compared again
		// after leaving.
		int systemBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
		open(3, 301);
		waitForPage(301, 0);
		int pages = page().count;
		reader.findViewById(R.id.vtool1).performClick();
		Dialog settings = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 3; i++) {
			settings.findViewById(R.id.vtextsizeinc).performClick();
		}
		// Three size steps must make the chapter need more pages while the reader stays on chapter
		// 301.
		TestSupport.waitUntil(() -> page() != null && page().count > pages);
		assertEquals(301, page().cid);

		reader.findViewById(R.id.vtool2).performClick();
		assertEquals(ReaderConfig.nightTheme.backgroundColor, ((ColorDrawable) reader.rootContent.getBackground()).getColor());

		((SeekBar) settings.findViewById(R.id.seekbar)).setProgress(40);
		// Progress 40 sets the window brightness to 0.4 and the system brightness to 40 percent of
		// 255, which is 102.
		assertEquals(0.4f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(102, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
		reader.findViewById(R.id.vtool3).performClick();
		Intent comments = shadowOf(reader).getNextStartedActivity();
		assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(301, comments.getLongExtra("EXTRA_CHAPTER_ID", 0));
		controller.pause();
		// Pausing puts the system brightness back to its value before the reader changed it.
		assertEquals(systemBrightness, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
	}

	@Test
	public void aBackgroundChosenAtNightIsShownAtTheNextStart() {
		read(3, "雨巷书店");
		waitForPage(301, 0);
		// Night mode is switched on before the green background is chosen, so the choice is made
		// in night mode.
		reader.findViewById(R.id.vtool2).performClick();
		reader.findViewById(R.id.vtool1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rbgreen).performClick();
		assertEquals(ReaderConfig.colorSage, ((ColorDrawable) reader.rootContent.getBackground()).getColor());
		controller.pause().stop().destroy();

		// The next start reads the settings afresh, as App.onCreate does.
		App.uiManager = new ReaderConfig(app);
		// With the config rebuilt from storage, the sage background showing again proves the
		// choice was saved and not only held in memory.
		read(3, "雨巷书店");
		waitForPage(301, 0);
		assertEquals(ReaderConfig.colorSage, ((ColorDrawable) reader.rootContent.getBackground()).getColor());
		// The toolbar's item at index 2 reads 夜间 on the restarted reader.
		assertEquals("夜间", reader.settingToolBar.getBarItem(2).getText().toString());
	}
}
