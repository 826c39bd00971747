/*
 * Runs the upgrade flow against the server's offer. check opens Settings, taps the update row,
 * runs the recorded UpgradeService start through a ServiceController kept in a field, and returns
 * the intent the service started for the offer. open builds UpgradeActivity from that intent, and
 * tap clicks a dialog button by text. The download request is a second start command on the same
 * controller, so check must run before any install step. Tests change the installed version code,
 * the offer's forced flag or a file already in Downloads to reach each branch.
 */
package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.TestSupport;
import com.bravedor.reader.app.ui.newui.MainActivity2;
import com.bravedor.reader.download.UpgradeService;
import com.bravedor.reader.model.UpgradeInfo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Checking for an upgrade from Settings against the stand-in server's offer in data.tsv (J04). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

	/**
	 * Set by check; the later download intent goes to this same service instance.
	 */
	private ServiceController<UpgradeService> service;

	/** Taps Settings' 检查更新 row, runs the service it starts and returns the screen it opens for the offer. */
	private Intent check() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		TestSupport.clickRow(settings.getListView(), settings.getString(R.string.pref_update));
		// startCommand(0, 1) delivers the recorded start with start id 1; the download later uses
		// id 2.
		service = Robolectric.buildService(UpgradeService.class, shadowOf(settings).getNextStartedService())
				.create().startCommand(0, 1);
		// The service answers asynchronously, so the test polls until an activity start is
		// recorded.
		TestSupport.waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
		return shadowOf(settings).getNextStartedActivity();
	}

	private static UpgradeActivity open(Intent offer) {
		return Robolectric.buildActivity(UpgradeActivity.class, offer).setup().get();
	}

	private static void tap(String button) {
		TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
		// A short wait after each click lets the button's action run before the asserts.
		TestSupport.waitFor(100);
	}

	@Test
	public void theServersOfferIsDownloadedAndTheUnsignedFileRefused() {
		TestSupport.app();
		UpgradeActivity upgrade = open(check());
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertNotNull(TestSupport.viewWithText(dialog, "新版本 1.1"));
		assertNotNull(TestSupport.viewWithText(dialog, "优化阅读体验\n修复若干问题"));

		tap("安装");
		// The download request that the install button recorded goes to the service check already
		// created.
		service.withIntent(shadowOf(upgrade).getNextStartedService()).startCommand(0, 2);
		// G12: the served file is no package signed as this app, so it is deleted and the user told.
		NotificationManager manager = (NotificationManager) upgrade.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service posts its result as a notification under id 20141231. Polling waits until
		// that notification exists with the failure title.
		TestSupport.waitUntil(() -> shadowOf(manager).getNotification(20141231) != null && "下载失败，请重新下载".equals(
				shadowOf(manager).getNotification(20141231).extras.getString(Notification.EXTRA_TITLE)));
		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"reader-1.1.apk");
		// The refused file no longer exists in the public Downloads folder.
		assertFalse(apk.exists());
		// The download's last progress report, before the file is checked, went through without an error.
		assertTrue(ShadowLog.getLogsForTag("AsyncHttpResponseHandler").stream()
				.noneMatch(log -> log.type == Log.ERROR));
	}

	@Test
	public void cancellingAForcedUpdateClosesTheApp() {
		TestSupport.app();
		// MainActivity2 is built so the test can see whether cancelling closes the rest of the app
		// and not only the upgrade screen.
		MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
		Intent offer = check();
		UpgradeActivity upgrade = open(offer);
		tap("取消");
		assertTrue(upgrade.isFinishing());
		assertFalse(main.isFinishing());

		// The server's offer is not forced: the rule is tried on that offer made forced.
		((UpgradeInfo) offer.getSerializableExtra("EXTRA_DATA")).isForceUpdate = true;
		// isForceUpdate was set on the offer read from this intent, and the same intent now opens
		// a second upgrade screen.
		open(offer);
		tap("取消");
		assertTrue(main.isFinishing());
	}

	@Test
	public void anAppAtTheOfferedVersionIsAlreadyTheLatest() {
		Application app = TestSupport.app();
		// Setting the installed versionCode to 2 makes the app already match the offer, so the
		// screen's button is the confirm button and it closes the screen.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		UpgradeActivity upgrade = open(check());
		tap("确定");
		assertTrue(upgrade.isFinishing());
	}

	@Test
	public void aDownloadedFileThatIsNoNewerPackageIsFetchedAgainNotInstalled() throws Exception {
		TestSupport.app();
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdirs();
		// A four-byte file is placed where the download would be saved. Because it is no newer
		// package, install starts no activity; it starts UpgradeService again with EXTRA_DATA
		// true.
		Files.write(new File(downloads, "reader-1.1.apk").toPath(), new byte[] {'P', 'K', 0, 0});

		UpgradeActivity upgrade = open(check());
		tap("安装");
		assertNull(shadowOf(upgrade).getNextStartedActivity());
		Intent download = shadowOf(upgrade).getNextStartedService();
		assertEquals(UpgradeService.class.getName(), download.getComponent().getClassName());
		assertTrue(download.getBooleanExtra("EXTRA_DATA", false));
	}
}
