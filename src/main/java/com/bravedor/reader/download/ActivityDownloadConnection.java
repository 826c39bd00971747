/*
 * Hands the BookDownloadService instance to ActivityDownloadManager once binding completes, and
 * clears it when the service connection is lost. Until the first callback, the manager's service
 * field stays null.
 */
package com.bravedor.reader.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * ServiceConnection for binding BookDownloadService
 * 
 * 
 */
class ActivityDownloadConnection implements ServiceConnection {

	final ActivityDownloadManager manager;

	ActivityDownloadConnection(ActivityDownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {

		// The cast holds because BookDownloadService.onBind returns its DownloadBinder.
		DownloadBinder binder = (DownloadBinder) service;
		manager.service = binder.getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		manager.service = null;
	}

}
