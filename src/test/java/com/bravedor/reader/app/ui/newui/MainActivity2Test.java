/*
 * Follows the launch from WelcomeActivity to MainActivity2. It checks that the main screen's tabs,
 * pager, title and bar buttons stay in step, and that a guest or a rejected session is sent to
 * LoginActivity. setUp signs out, so every test starts as a guest unless it signs in. next gives
 * the class name of the next started activity, or null.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bravedor.reader.TestSupport;
import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.app.ui.WelcomeActivity;
import com.bravedor.reader.util.BookShelf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

	private Application app;

	@Before
	public void setUp() {
		app = TestSupport.app();
		BookShelf.getInstance(app).logout();
	}

	private static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void theLauncherOpensTheSplashThenTheMainScreenWithTheLaunchExtras() {
		// The launcher intent gets an extra "item", to check that the splash passes launch extras
		// on.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtra("item", "2");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		// Nothing starts at once; the splash waits first.
		assertNull(shadowOf(welcome).getNextStartedActivity());
		TestSupport.waitFor(2000);
		Intent intent = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity2.class.getName(), intent.getComponent().getClassName());
		// The splash finishes itself once it has started the main screen.
		assertTrue(welcome.isFinishing());

		MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
		// "item" 2 chose the shelf; a guest has three pages and the login button over the fourth tab.
		assertEquals(1, main.pager.getCurrentItem());
		assertEquals("书架", main.titleView.getText().toString());
		assertEquals(3, main.pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, main.fourthTabButton.getVisibility());
		main.fourthTabButton.performClick();
		assertEquals(LoginActivity.class.getName(), next(main));
	}

	@Test
	public void theTabsThePagerAndTheTitleKeepInStep() {
		// Built without an intent, so the default first tab, 精选, is shown.
		MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
		assertEquals("精选", main.titleView.getText().toString());

		main.tabButton3.performClick();
		assertEquals(2, main.pager.getCurrentItem());
		assertEquals("发现", main.titleView.getText().toString());

		// Turning the pager directly must also check the matching tab button.
		main.pager.setCurrentItem(1);
		assertTrue(main.tabButton2.isChecked());
		assertEquals("书架", main.titleView.getText().toString());
		main.searchButton.performClick();
		assertEquals(SearchActivity3.class.getName(), next(main));
	}

	@Test
	public void aRejectedSessionClosesTheMainScreenAndOpensLogin() {
		TestSupport.signIn();
		// The server rejects this token. The main screen must then empty the token, finish and
		// open login.
		CommonParams.setToken("stale");
		MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
		// Waited for because the rejection arrives from an asynchronous request.
		TestSupport.waitUntil(main::isFinishing);
		assertEquals("", CommonParams.getToken());
		assertEquals(LoginActivity.class.getName(), next(main));
	}
}
