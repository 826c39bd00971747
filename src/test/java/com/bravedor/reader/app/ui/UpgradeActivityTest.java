package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * UpgradeService's upgrade-info URL is empty and no server offers one, so the screen is opened with
 * the intent the service would send for an offer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

	private UpgradeActivity offer(int versionCode, boolean force) {
		UpgradeInfo info = new UpgradeInfo();
		info.versionCode = versionCode;
		info.title = "新版本";
		info.content = "修复问题";
		info.apkUrl = "/apk/reader.apk";
		info.isForceUpdate = force;
		Intent intent = new Intent(TestSupport.app(), UpgradeActivity.class).putExtra("EXTRA_DATA", info)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
	}

	private static void tap(String button) {
		TestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
		TestSupport.waitFor(100);
	}

	@Test
	public void cancellingAForcedUpdateClosesTheApp() {
		TestSupport.app();
		MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
		UpgradeActivity upgrade = offer(2, false);
		tap("取消");
		assertTrue(upgrade.isFinishing());
		assertFalse(main.isFinishing());

		offer(2, true);
		tap("取消");
		assertTrue(main.isFinishing());
	}

	@Test
	public void anOfferNoNewerThanTheAppIsAlreadyTheLatest() {
		UpgradeActivity upgrade = offer(1, true);
		tap("确定");
		assertTrue(upgrade.isFinishing());
	}

	@Test
	public void aDownloadedFileThatIsNoNewerPackageIsFetchedAgainNotInstalled() throws Exception {
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		downloads.mkdirs();
		Files.write(new File(downloads, "reader.apk").toPath(), new byte[] {'P', 'K', 0, 0});

		UpgradeActivity upgrade = offer(2, false);
		tap("安装");
		assertNull(shadowOf(upgrade).getNextStartedActivity());
		Intent download = shadowOf(upgrade).getNextStartedService();
		assertEquals(UpgradeService.class.getName(), download.getComponent().getClassName());
		assertTrue(download.getBooleanExtra("EXTRA_DATA", false));
	}
}
