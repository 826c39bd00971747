/*
 * Saves the upgrade apk for UpgradeService, turning progress callbacks into throttled notification
 * updates. It sets the service's downloading flag from start to finish. On success the file must
 * pass isValidApk before it is recorded and installed. Otherwise a failure notification is shown
 * and the file is deleted.
 */
package com.bravedor.reader.download;

import java.io.File;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Downloads the upgrade apk and reports progress
 * 
 */
class UpgradeFileHandler extends FileAsyncHttpResponseHandler {

	final UpgradeService service;

	UpgradeFileHandler(UpgradeService service, File file) {
		super(file);
		this.service = service;
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
		long currentTime = System.currentTimeMillis();
		// throttle notification updates to one per 500 ms, except the last one
		if (currentTime - service.lastProgressTime > 500
				|| bytesWritten == totalSize) {
			service.showProgress(totalSize, bytesWritten);
			service.lastProgressTime = currentTime;
		}

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		if (service.isValidApk(file)) {
			service.apkFile = file;
			// Reporting 1 of 1 meets the downloaded == total test with apkFile now set, so the
			// notification shows 100% and opens the installer when tapped.
			service.showProgress(1, 1);
			service.installApk(file);
		} else {
			service.showDownloadFailed();
			if (file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			File file) {
		service.showDownloadFailed();
	}

	@Override
	public void onStart() {
		super.onStart();
		service.downloading = true;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		service.downloading = false;
	}

}
