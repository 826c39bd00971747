package com.bravedor.reader.app.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.AboutActivity;
import com.bravedor.reader.download.UpgradeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivity1Test {

	private SettingActivity1 open() {
		TestSupport.app();
		return Robolectric.buildActivity(SettingActivity1.class).setup().get();
	}

	@Test
	public void theRowsOpenAboutAndStartTheUpgradeCheck() {
		SettingActivity1 settings = open();
		settings.findViewById(R.id.vabout).performClick();
		assertEquals(AboutActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		settings.findViewById(R.id.vcheckupdate).performClick();
		Intent upgrade = shadowOf(settings).getNextStartedService();
		assertEquals(UpgradeService.class.getName(), upgrade.getComponent().getClassName());
		assertTrue(upgrade.getBooleanExtra("EXTRA_BOOLEAN", false));
	}

	@Test
	public void loggingOutHereReturnsAGuestToTheFeaturedTab() {
		TestSupport.signIn();
		SettingActivity1 settings = open();
		settings.findViewById(R.id.vexitaccount).performClick();
		TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();

		assertTrue(settings.isFinishing());
		assertEquals(0L, App.getUid2());
		Intent main = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity2.class.getName(), main.getComponent().getClassName());
		assertEquals("1", main.getStringExtra("item"));
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
