/*
 * Checks for and installs app upgrades. A start command downloads the apk when upgrade info is
 * already held and the intent comes from the failure notification. Otherwise it requests
 * app/upgrade through UpgradeInfoHandler, which stores the parsed UpgradeInfo and may open
 * UpgradeActivity. UpgradeFileHandler saves the apk into the public Downloads directory and
 * reports progress to one ongoing notification. A finished file is installed only if it matches
 * this package, is at least the advertised version and carries the installed signatures.
 */
package com.bravedor.reader.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.SdkRequester;
import com.bravedor.reader.app.ui.UpgradeActivity;
import com.bravedor.reader.model.UpgradeInfo;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.FileUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.util.Arrays;

/**
 * Service that handles upgrading
 * 
 * 
 */
public class UpgradeService extends Service {

	UpgradeInfo upgradeInfo;

	/**
	 * Written by UpgradeInfoHandler and UpgradeFileHandler in their onStart and onFinish, and read
	 * by checkUpgrade to skip a new check.
	 */
	boolean checking = false;
	boolean downloading = false;
	File apkFile;
	private AsyncHttpClient httpClient = HttpUtils.getClient();
	private boolean forceUpdate = false;
	private boolean fromNotification = false;
	/**
	 * Time of the last shown progress update; starting at 0 lets the first report through the 500
	 * ms throttle.
	 */
	long lastProgressTime = 0;
	private NotificationCompat.Builder notificationBuilder;
	/**
	 * The progress and failure notifications share one id, so each replaces the other.
	 */
	private int notificationId = 20141231;
	/**
	 * Holds whichever request started last, the info check or the apk download, and onDestroy
	 * cancels it.
	 */
	private RequestHandle downloadCall;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null) {
			// An intent without an extra resets that flag to false. A null intent, as in a sticky
			// restart, keeps the old values.
			fromNotification = intent.getBooleanExtra("EXTRA_DATA", false);
			forceUpdate = intent.getBooleanExtra("EXTRA_BOOLEAN", false);

		}
		// If the service was recreated and upgradeInfo is gone, a tap on the failure notification
		// runs a fresh check instead of a download.
		if (upgradeInfo != null && fromNotification) {
			downloadApk(getDownloadFile());
		} else {
			checkUpgrade();
		}

		return Service.START_STICKY;
	}

	final void showProgress(int total, int downloaded) {

		// The builder is created once and reused, so every update edits the same notification.
		if (notificationBuilder == null) {
			notificationBuilder = new NotificationCompat.Builder(this);
			notificationBuilder
					.setSmallIcon(R.drawable.ic_launcher)
					.setTicker(upgradeInfo.title).setContentTitle(upgradeInfo.title);
		}

		Intent intent;
		// The install intent needs the checked file, which the last progress report of a download
		// comes before.
		if (downloaded == total && apkFile != null) {
			Uri uri = Uri.fromFile(apkFile);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			notificationBuilder.setContentText("下载完成，点击安装");
		} else {
			intent = new Intent();
		}
		PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// The percentage uses integer division; for example, 512000 of 2048000 bytes shows 25%.
		notificationBuilder.setProgress(total, downloaded, false)
				.setContentInfo(String.valueOf(downloaded * 100 / total) + "%").setContentIntent(pendingIntent)
				.setPriority(Notification.PRIORITY_HIGH);

		Notification notification = notificationBuilder.build();
		// FLAG_NO_CLEAR keeps the user from dismissing the progress notification.
		notification.flags = Notification.FLAG_NO_CLEAR;
		NotificationManager manager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(notificationId, notification);
	}

	private void downloadApk(File localFile) {
		if (!isStorageAvailable()) {
			return;
		}

		UpgradeFileHandler handler = new UpgradeFileHandler(this, localFile);
		downloadCall = httpClient.get(upgradeInfo.apkUrl, handler);
	}

	private boolean isStorageAvailable() {
		boolean hasExternal = AppUtils.isExternalStorageAvailable();
		if (!hasExternal) {
			AppUtils.showToast(this, R.string.no_external_storage_space);
		}
		return hasExternal;
	}

	private void checkUpgrade() {
		if (!isStorageAvailable()) {
			return;
		}
		if (checking || downloading) {
			return;

		}
		requestUpgradeInfo();
	}

	final boolean isValidApk(File localFile) {
		PackageManager pm = this.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(
				localFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// The version may equal the advertised one. A lower version, another package name or
		// different signatures rejects the file.
		if (info != null && info.versionCode >= upgradeInfo.versionCode
				&& getPackageName().equals(info.packageName)
				&& hasInstalledSignatures(pm, info)) {
			return true;
		}
		return false;
	}

	private boolean hasInstalledSignatures(PackageManager pm, PackageInfo archive) {
		// An unsigned archive is rejected outright. Otherwise the signature arrays must be equal
		// element by element, in the same order.
		if (archive.signatures == null || archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void requestUpgradeInfo() {
		downloadCall = httpClient.get(SdkRequester.fullUrl("app/upgrade"),
				new UpgradeInfoHandler(this));
	}

	final void installApk(File localFile) {
		AppUtils.installApk(this, localFile);
	}

	final void showUpgradeIfNeeded() {
		// forceUpdate opens the upgrade screen whatever the versions are. Otherwise the remote
		// versionCode must be higher, for example 12 over an installed 11; an equal version opens
		// nothing.
		if (forceUpdate) {
			openUpgradeActivity();
		} else if (upgradeInfo != null
				&& upgradeInfo.versionCode > AppUtils.getVersionCode(this)) {
			openUpgradeActivity();
		}
	}

	private void openUpgradeActivity() {

		Intent intent = new Intent(this, UpgradeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("EXTRA_DATA", upgradeInfo);
		startActivity(intent);
	}

	private File getDownloadFile() {

		File dir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// Creates the Downloads directory if needed before the file handler writes into it.
		dir.mkdirs();
		return new File(dir, FileUtils.getFileName(upgradeInfo.apkUrl));

	}
	
	final void showDownloadFailed() {
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		builder
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker("下载失败，请重新下载")
				.setContentTitle("下载失败，请重新下载");
		Intent intent = new Intent(this, UpgradeService.class);
		// EXTRA_DATA true marks the restart as coming from this notification, so onStartCommand
		// retries the download with the held upgradeInfo.
		intent.putExtra("EXTRA_DATA", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getService(this, notificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent).setPriority(Notification.PRIORITY_HIGH);
		Notification notification = builder.build();
		NotificationManager manager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(notificationId, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		HttpUtils.cancel(downloadCall);
		super.onDestroy();
	}

}
