/*
 * Drives RefreshAccountService the way BookShelf starts it. refresh() asks the shelf to start the
 * service, takes the intent recorded on the shadow application and runs the service with that
 * exact intent. The tests cover three cases: a signed-in account whose data updates App's current
 * user and an already open main screen, a guest that produces no toast, and a stale token that
 * leads to the login screen.
 */
package com.bravedor.reader.app.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.newui.MainActivity2;
import com.bravedor.reader.db.User;
import com.bravedor.reader.util.BookShelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefreshAccountServiceTest {

	private Application app;
	/**
	 * The shared BookShelf instance; tests change the account through it before each refresh.
	 */
	private BookShelf shelf;

	@Before
	public void setUp() {
		app = TestSupport.app();
		shelf = BookShelf.getInstance(app);
	}

	/** Starts the refresh as the shelf asks for it, with the intent it sends. */
	private void refresh() {
		shelf.startRefreshService();
		Intent intent = shadowOf(app).getNextStartedService();
		// startCommand with flags 0 and start id 1 runs onStartCommand, which is what begins the
		// refresh.
		Robolectric.buildService(RefreshAccountService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void theRefreshStoresTheServersAccountAndTheMainScreenFollows() {
		User user = TestSupport.signIn();
		// Logging out before MainActivity2 is built makes it start in the signed-out layout, with
		// the fourth tab button visible.
		shelf.logout();
		MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
		View login = main.findViewById(R.id.fourth_tab_button);
		assertEquals(View.VISIBLE, login.getVisibility());
		// The account comes back without a broadcast, with a stale nickname.
		String nickname = user.getNickname();
		user.setNickname("stale");
		// The main screen was built while signed out and is not told about this change, so only
		// the refresh can bring it up to date.
		shelf.setUser(user);

		refresh();
		// The refresh completes later, so the test waits for the button to hide rather than
		// checking at once.
		TestSupport.waitUntil(() -> login.getVisibility() == View.GONE);
		assertEquals(nickname, App.getCurrentUser().getNickname());
		assertEquals(4, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void aGuestIsNotRefreshed() {
		shelf.logout();
		refresh();
		// A guest produces no event to wait on, so a fixed second passes before checking that no
		// toast appeared.
		TestSupport.waitFor(1000);
		// The server would refuse a guest, and its refusal would be shown.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRejectedSessionOpensLogin() {
		TestSupport.signIn();
		// Overwriting the token makes the server reject the session.
		CommonParams.setToken("stale");
		refresh();
		// The toast marks that the rejection was handled; only then is the started activity
		// checked.
		TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
