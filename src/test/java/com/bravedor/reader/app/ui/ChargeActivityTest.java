/*
 * Opens ChargeActivity as a guest unless a test signs in first; open() waits until the "50元"
 * amount is shown. The tests cover the first pay type with its amount conversion and failed order,
 * a guest being sent to login, and the second pay type, whose "wxpay" broadcast closes the screen
 * after a delay.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.util.BookShelf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J40: charging the account (gate G3); the payment stand-ins pay nothing. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

	private Application app;
	private ChargeActivity screen;

	@Before
	public void setUp() {
		app = TestSupport.app();
		// Each test starts signed out; tests that need an account sign in before open().
		BookShelf.getInstance(app).logout();
	}

	/** Opens the charge centre and waits for the pay types (qw/cardType), the first one chosen. */
	private void open() {
		screen = Robolectric.buildActivity(ChargeActivity.class).setup().get();
		TestSupport.waitUntil(() -> TestSupport.viewWithText(screen, "50元") != null);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void alipayOrdersAreSentAndTheUnpaidAnswerLeavesTheBalance() {
		TestSupport.signIn();
		open();
		assertEquals("支付宝", TestSupport.textOf(screen.findViewById(R.id.spcards)).trim());
		// The card-number field stays hidden for the first pay type.
		assertEquals(View.GONE, screen.findViewById(R.id.etcardnum).getVisibility());
		// The default 50元 at 100 per yuan shows 5000; picking 10元 updates it to 1000.
		assertEquals("可兑换：5000书币 (1元=100书币)", text(R.id.tvamount));
		TestSupport.viewWithText(screen, "10元").performClick();
		assertEquals("可兑换：1000书币 (1元=100书币)", text(R.id.tvamount));

		screen.findViewById(R.id.vconfirm).performClick();
		TestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		// After the failure the balance is still 0.
		assertEquals("您的余额：0书币", text(R.id.tvvipmoney));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aGuestIsSentToTheLoginInsteadOfCharging() {
		open();
		screen.findViewById(R.id.vconfirm).performClick();
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void weChatPayIsOrderedAndItsPayResultBroadcastClosesTheScreen() {
		TestSupport.signIn();
		open();
		((Spinner) screen.findViewById(R.id.spcards)).setSelection(1);
		TestSupport.waitUntil(() -> TestSupport.viewWithText(screen, "微信支付") != null);
		screen.findViewById(R.id.vconfirm).performClick();
		// A fixed wait lets the order request go out before the broadcast is sent.
		TestSupport.waitFor(500);

		// WeChat reports the payment with the "wxpay" broadcast: the order is confirmed, then the screen closes.
		app.sendBroadcast(new Intent("wxpay"));
		// The screen is still open 4 seconds after the broadcast but finished by 6, so the close
		// lands between those two points.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(screen.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(screen.isFinishing());
		// The screen sets RESULT_OK before it finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}
}
