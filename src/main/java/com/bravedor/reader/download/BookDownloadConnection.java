/*
 * Hands the BookDownloadService instance to BookDownloadManager once binding completes, and clears
 * it when the connection is lost. Until then, the manager's service field stays null.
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
class BookDownloadConnection implements ServiceConnection {

	final BookDownloadManager manager;

	BookDownloadConnection(BookDownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {

		DownloadBinder binder = (DownloadBinder) service;
		manager.service = binder.getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		manager.service = null;
	}
}
