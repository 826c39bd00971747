package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.util.BookShelf;

import java.util.HashMap;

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
		TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), nextScreen());

		TestSupport.signIn();
		assertEquals("您的余额：0书币", text(R.id.tvbalance));
		int toasts = ShadowToast.shownToastCount();
		click(R.id.vconfirm);
		TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void theGiftBoardLoadsTheBooksGifts() {
		HashMap<Integer, Prop> props = new HashMap<>();
		props.put(2, tea());
		Intent intent = new Intent().putExtra("EXTRA_BOOK_ID", 1L).putExtra("EXTRA_TITLE", "星河渡口-最近赠送礼物")
				.putExtra("EXTRA_DATA", props);
		Activity board = Robolectric.buildActivity(MorePengchangRecordActivity.class, intent).setup().get();
		Fragment fragment = ((MorePengchangRecordActivity) board).getSupportFragmentManager()
				.findFragmentByTag("星河渡口-最近赠送礼物");

		assertEquals("星河渡口-最近赠送礼物", board.getTitle().toString());
		TestSupport.waitUntil(() -> fragment.getView().findViewById(R.id.vempty).getVisibility() != android.view.View.VISIBLE);
	}
}
