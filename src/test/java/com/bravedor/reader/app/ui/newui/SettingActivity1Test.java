/*
 * Logs out from SettingActivity1 through its 是 confirmation. It checks that the user id drops to 0
 * and the settings screen finishes. It also checks that MainActivity2 is started on item "1", the
 * featured tab, with CLEAR_TOP.
 */
package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.other.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivity1Test {

	@Test
	public void loggingOutHereReturnsAGuestToTheFeaturedTab() {
		TestSupport.signIn();
		SettingActivity1 settings = Robolectric.buildActivity(SettingActivity1.class).setup().get();
		TestSupport.viewWithText(settings, "退出账号").performClick();
		TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();

		assertTrue(settings.isFinishing());
		// A uid of 0 means no account is signed in.
		assertEquals(0L, App.getUid2());
		Intent main = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity2.class.getName(), main.getComponent().getClassName());
		assertEquals("1", main.getStringExtra("item"));
		// Tested as a bit, since other flags may be set alongside it.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
