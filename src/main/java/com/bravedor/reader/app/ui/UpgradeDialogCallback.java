/*
 * Buttons of the upgrade dialog. Negative sends the app-exit broadcast only for a forced update.
 * Positive installs an already downloaded APK when it exists and is newer; otherwise it creates
 * the download file and starts UpgradeService with EXTRA_DATA set to true.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravedor.reader.app.other.AppExitReceiver;
import com.bravedor.reader.download.UpgradeService;

import java.io.File;
import java.io.IOException;

class UpgradeDialogCallback implements MaterialDialog.Callback {
	
	final UpgradeActivity activity;
	
	
	UpgradeDialogCallback(UpgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		if (activity.upgradeInfo.isForceUpdate)
			AppExitReceiver.sendExitBroadcast(activity);
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		File file = activity.getDownloadFile();
		if (file.exists() && activity.isApkNewer(file)) {
			activity.installApk(file);
		} else {
			try {
				// createNewFile returns false without throwing when the file already exists, so an
				// older APK still leads to the service start; an IOException skips the service.
				file.createNewFile();
				Intent intent = new Intent(activity, UpgradeService.class);
				intent.putExtra("EXTRA_DATA", true);
				activity.startService(intent);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
