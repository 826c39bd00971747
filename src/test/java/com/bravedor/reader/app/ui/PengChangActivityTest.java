/*
 * Covers the prop-gift screen opened for book 1 with a tea prop, and the gift board reached from
 * the book detail page. Each test starts and ends signed out, so a sign-in made during one test
 * cannot carry into the next. The gift tests move from guest to signed-in account on the same open
 * screen. They expect the login screen first, then the server's refusal of a gift the balance
 * cannot pay.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.newui.BookDetailActivity1;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.util.BookShelf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Giving a prop to a book and the gift board (J17). */
@RunWith(RobolectricTestRunner.class)
public class PengChangActivityTest {

	private BookShelf shelf;
	private PengChangActivity activity;

	@Before
	public void setUp() {
		shelf = BookShelf.getInstance(TestSupport.app());
		shelf.logout();
	}

	@After
	public void tearDown() {
		shelf.logout();
	}

	/**
	 * Builds the prop the screen receives as its EXTRA_DATA extra, with id 2 and a bundled
	 * drawable as its icon.
	 */
	private static Prop tea() {
		Prop prop = new Prop();
		prop.id = 2;
		prop.title = "香茶";
		prop.unit = "杯";
		prop.icon = R.drawable.dj_hn;
		return prop;
	}

	/** Opens the screen as the detail page's PropClickListener does. */
	private void open() {
		Intent intent = new Intent().putExtra("EXTRA_BOOK_ID", 1L).putExtra("EXTRA_DATA", tea());
		activity = Robolectric.buildActivity(PengChangActivity.class, intent).setup().get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String nextScreen() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void chargingNeedsASignIn() {
		open();
		click(R.id.vcharge);
		assertEquals(LoginActivity.class.getName(), nextScreen());

		TestSupport.signIn();
		click(R.id.vcharge);
		assertEquals(ChargeActivity.class.getName(), nextScreen());
	}

	@Test
	public void aGiftTheBalanceCannotPayIsRefusedAndAGuestIsSentToSignIn() {
		open();
		click(R.id.vconfirm);
		// The login screen may not start at once, so the test peeks until it appears before taking
		// it.
		TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), nextScreen());

		TestSupport.signIn();
		// After signing in on the already open screen, the balance label shows the account's 0.
		assertEquals("您的余额：0书币", text(R.id.tvbalance));
		// Counting toasts first lets the wait spot a new toast even if an older one had the same
		// text.
		int toasts = ShadowToast.shownToastCount();
		click(R.id.vconfirm);
		TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The screen neither finishes nor reports success to its caller when the gift is refused.
		assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void theDetailPagesLinkOpensTheGiftBoardWithItsGiversLargestFirst() {
		Intent detail = new Intent().putExtra("EXTRA_BOOK_ID", 1L).putExtra("EXTRA_TITLE", "星河渡口");
		BookDetailActivity1 page = Robolectric.buildActivity(BookDetailActivity1.class, detail).setup().get();
		// The link appears only once the detail page has loaded, hence the wait before clicking
		// it.
		TestSupport.waitUntil(() -> TestSupport.viewWithText(page, "查看更多礼物捧场榜") != null);
		TestSupport.clickText(page.getWindow().getDecorView(), "查看更多礼物捧场榜");
		Activity board = Robolectric.buildActivity(MorePengchangRecordActivity.class,
				shadowOf(page).getNextStartedActivity()).setup().get();
		ListView list = (ListView) board.findViewById(R.id.listview);

		assertEquals("星河渡口-最近赠送礼物", board.getTitle().toString());
		// All six rows must be laid out before their text is read in the exact order the board
		// shows them.
		TestSupport.waitUntil(() -> list.getChildCount() == 6);
		assertEquals("听雨客\n* 1\n书虫小明\n* 3\n南风\n* 4\n夜读人\n* 5\n星野\n* 6\n半夏\n* 2\n",
				TestSupport.textOf(list));
	}
}
