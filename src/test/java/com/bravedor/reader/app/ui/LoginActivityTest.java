/*
 * Exercises LoginActivity's login, register and third-party sign-in paths. Each test starts signed
 * out and opens the screen through the same Navigator intent the app sends. Form tests type into
 * fields and click, then wait for the activity to finish or for a toast, and read the result from
 * App's current user and CommonParams' token. The third-party tests press the WeChat, QQ, Weibo
 * and Baidu buttons, replay redirects into the QQ dialog's WebView, and call the WeChat callbacks
 * directly to see the loading dialog end.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.BookShelf;
import com.bravedor.reader.util.Navigator;
import com.bravedor.reader.web.OauthUrls;
import com.bravedor.reader.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J31 log in, J32 register, J33 third-party sign-in: LoginActivity with its fragments. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private Application app;
	private LoginActivity activity;

	@Before
	public void setUp() {
		app = TestSupport.app();
		// Logging out first makes every test start as a guest, whose uid reads 0 in the checks
		// below.
		BookShelf.getInstance(app).logout();
	}

	/** Opens the screen with the intent Navigator sends (login form or register form). */
	private void open(boolean login) {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		if (login) {
			Navigator.openLogin(caller);
		} else {
			Navigator.openLoginDefault(caller);
		}
		// The test builds the activity from the intent Navigator actually started, so it sees the
		// same extras the app would pass.
		Intent intent = shadowOf(caller).getNextStartedActivity();
		activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	private EditText type(int id, String text) {
		EditText edit = activity.findViewById(id);
		edit.setText(text);
		return edit;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void logInStoresTheUserAndTokenAndTellsTheApp() {
		List<Boolean> changes = new ArrayList<>();
		// Records each onAccountChanged flag, so the test can prove that exactly one change, true,
		// was broadcast.
		AccountReceiver receiver = new AccountReceiver(app) {
			@Override
			public void onAccountChanged(boolean changed) {
				changes.add(changed);
			}
		};
		// Kept to prove the login replaced the token rather than keeping an earlier one.
		String oldToken = CommonParams.getToken();
		open(true);
		type(R.id.etaccount, "reader02");
		type(R.id.etpassword, "reader02pw");
		click(R.id.btnlogin);
		TestSupport.waitUntil(activity::isFinishing);
		receiver.unregister(app);

		assertEquals(1002L, App.getUid2());
		assertEquals("reader02", App.getCurrentUser().getAccount());
		assertNotNull(CommonParams.getToken());
		assertNotEquals(oldToken, CommonParams.getToken());
		assertEquals(List.of(true), changes);
	}

	@Test
	public void shortAccountOrPasswordIsRefusedOnTheForm() {
		open(true);
		// Five letters padded with spaces are refused by the form itself, shown as an error on the
		// field.
		EditText account = type(R.id.etaccount, " read2 ");
		type(R.id.etpassword, "reader02pw");
		click(R.id.btnlogin);
		assertNotNull(account.getError());

		EditText password = type(R.id.etpassword, "rea02");
		type(R.id.etaccount, "reader02");
		click(R.id.btnlogin);
		assertNotNull(password.getError());

		// The pause gives any stray request time to answer; no toast and a uid of 0 show that
		// neither attempt reached the server.
		TestSupport.waitFor(1000);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0L, App.getUid2());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStaysAGuest() {
		open(true);
		type(R.id.etaccount, "reader02");
		type(R.id.etpassword, "not-the-password");
		click(R.id.btnlogin);
		TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(0L, App.getUid2());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void registerSignsTheNewAccountIn() {
		open(false);
		// The nanosecond clock modulo one billion gives a name such as r123456789, new on each
		// run, so the server does not already hold it.
		String account = "r" + System.nanoTime() % 1000000000L;
		type(R.id.etaccount, account);
		type(R.id.etpassword, "secret1");
		type(R.id.etcpassword, "secret1");
		click(R.id.btnregister);
		TestSupport.waitUntil(activity::isFinishing);

		assertTrue(App.getUid2() > 0);
		assertEquals(account, App.getCurrentUser().getAccount());
	}

	@Test
	public void registerWantsTheSamePasswordTwice() {
		open(true);
		// The login form's register link swaps in the register form, and the looper must idle
		// before its fields exist.
		click(R.id.vregister);
		shadowOf(activity.getMainLooper()).idle();
		type(R.id.etaccount, "r" + System.nanoTime() % 1000000000L);
		type(R.id.etpassword, "secret1");
		EditText confirm = type(R.id.etcpassword, "secret2");
		click(R.id.btnregister);

		// Mismatched passwords are caught on the form, and the later wait shows no account got
		// signed in.
		assertNotNull(confirm.getError());
		TestSupport.waitFor(1000);
		assertEquals(0L, App.getUid2());
	}

	@Test
	public void cancelledThirdPartySignInsLeaveAGuest() {
		open(true);
		// Offline, the Weibo and Baidu buttons each say so instead of starting their sign-in.
		TestSupport.setOnline(false);
		click(R.id.vwebo);
		click(R.id.vbaidu);
		// Two toasts, one per button, show that each button checked the network before starting.
		assertEquals(2, ShadowToast.shownToastCount());
		TestSupport.setOnline(true);
		click(R.id.vweixin);
		// The WeChat stand-in answers through the app's WXEntryActivity, which hands the answer on.
		Intent answer = shadowOf(app).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
		TestSupport.waitFor(500);

		assertEquals(0L, App.getUid2());
		assertFalse(activity.isFinishing());
		// A cancelled answer must also close the loading dialog, not only leave the user a guest.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void weChatWithAStoredUnionIdSignsInAtTheServer() {
		String unionId = "u" + System.nanoTime();
		open(true);
		// With a union id already saved under this preference name, the WeChat button signs in at
		// the server directly, making an account named OAuth4_ followed by that id. The nanosecond
		// suffix keeps the id new on each run.
		activity.getSharedPreferences("union_id", 0).edit().putString("union_id", unionId).commit();
		click(R.id.vweixin);
		TestSupport.waitUntil(activity::isFinishing);

		assertEquals("OAuth4_" + unionId, App.getCurrentUser().getAccount());
	}

	/** G13: the QQ page's redirect is taken only with the state its authorize URL carried. */
	@Test
	public void qqRedirectCountsOnlyWithItsOwnState() {
		open(true);
		click(R.id.vqq);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The WebView is the second child of the close button's grandparent in this dialog's
		// layout.
		WebView web = (WebView) ((ViewGroup) dialog.findViewById(R.id.vclose).getParent().getParent()).getChildAt(1);
		// The state is read from the URL the dialog actually loaded, so it matches whatever value
		// the activity generated.
		String state = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("state");
		WebViewClient client = shadowOf(web).getWebViewClient();

		client.onPageStarted(web, OauthUrls.CALLBACK_URL + "?code=c1&state=0123456789abcdef0123456789abcdef", null);
		assertTrue(dialog.isShowing());
		client.onPageStarted(web, OauthUrls.CALLBACK_URL + "?code=c1&state=" + state, null);
		assertFalse(dialog.isShowing());
		// The code goes on to QQ's token page, which can't be reached here: the wait ends.
		TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** WeChat's token page answering an error, or its profile request failing, ends the wait. */
	@Test
	public void weChatErrorsEndTheWait() {
		open(true);
		// Each callback gets a loading dialog that is showing, so its dismissal can be observed.
		activity.showLoading();
		new AccessTokenCallback(activity).onSuccess("{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		activity.showLoading();
		new UserInfoCallback(activity).onError(new java.io.IOException("unreachable"), false);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
