/*
 * Drives the batch-subscribe screen for book 1 under Robolectric. Each test signs in, sets the
 * balance held locally and waits for the chapter list to load, then taps rows and the confirm
 * button. The first test checks the selected total against the balance and the server's refusal,
 * then hands an OpenReaderCallback a successful reply to see where the reader opens. The second
 * walks the confirm guards one at a time.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.BookShelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J26: buying several VIP chapters at once (gate G8). */
@RunWith(RobolectricTestRunner.class)
public class DingyueMoreActivityTest {

	private Application app;
	private DingyueMoreActivity screen;

	@Before
	public void setUp() {
		app = TestSupport.app();
		TestSupport.signIn();
	}

	/** Opens the screen for book 1 as the subscribe page's "批量订阅" does, with the given local balance. */
	private void open(long balance) {
		// Only the local account object changes, so the screen's total, confirm state and charge
		// prompt follow this number, while the server answers from its own balance.
		App.getCurrentUser().setVipMoney(balance);
		Intent intent = new Intent(app, DingyueMoreActivity.class).putExtra("EXTRA_BOOK_ID", 1L).putExtra("EXTRA_TITLE", "星河渡口");
		screen = Robolectric.buildActivity(DingyueMoreActivity.class, intent).setup().get();
		// The fourth chapter's row appearing marks the end of the asynchronous chapter load;
		// tapping rows before it would find nothing.
		TestSupport.waitUntil(() -> TestSupport.viewWithText(screen, "第四章 无名星") != null);
	}

	private void tapRow(String title) {
		TestSupport.clickRow((ListView) screen.findViewById(R.id.listview), title);
	}

	private void confirm() {
		screen.findViewById(R.id.vconfirm).performClick();
	}

	@Test
	public void listsTheUnboughtChaptersAndConfirmsOnlyWhenTheBalanceExceedsTheTotal() {
		open(27);
		// The first chapter has no row, since only unbought chapters are offered.
		assertNull(TestSupport.viewWithText(screen, "第一章 渡口的灯"));
		screen.findViewById(R.id.btnselect).performClick();
		// Selecting every row gives a total of 27, exactly the balance of 27, so the disabled
		// confirm below shows the comparison is strict.
		assertTrue(TestSupport.textOf(screen.findViewById(R.id.vbottom)).contains("订阅所选章节需要支付：27书币"));
		// A balance equal to the total is not enough.
		assertFalse(screen.findViewById(R.id.vconfirm).isEnabled());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.vcharge).getVisibility());

		// Deselecting chapter four drops the total under 27, which enables confirm and hides the
		// charge prompt.
		tapRow("第四章 无名星");
		assertTrue(screen.findViewById(R.id.vconfirm).isEnabled());
		assertEquals(View.GONE, screen.findViewById(R.id.vcharge).getVisibility());
		// The server, which holds the real balance of 0, refuses.
		confirm();
		TestSupport.waitUntil(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());

		// Had it bought them, the reader would open at the first chapter chosen.
		new OpenReaderCallback(screen, screen, StringResponse.class).onSuccess(200, null, "{\"Success\":true,\"data\":null}");
		Intent reader = shadowOf(screen).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		// Chapter 103 is the first of the chapters still chosen, so the reader must open there.
		assertEquals(103, reader.getLongExtra("EXTRA_CHAPTER_ID", 0));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void confirmingNeedsAChoiceTheNetworkAndASignIn() {
		open(100);
		tapRow("第三章 跃迁");
		// The second tap on the same row deselects it, leaving nothing chosen.
		tapRow("第三章 跃迁");
		confirm();
		assertEquals("请选择要订阅的章节", ShadowToast.getTextOfLatestToast());

		tapRow("第三章 跃迁");
		TestSupport.setOnline(false);
		confirm();
		assertEquals(app.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());

		// Signed out while still offline, confirm opens the login screen, so the sign-in check
		// wins over the network check.
		BookShelf.getInstance(app).logout();
		confirm();
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		shadowOf(screen).clickMenuItem(R.id.action_charge);
		assertEquals(ChargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
