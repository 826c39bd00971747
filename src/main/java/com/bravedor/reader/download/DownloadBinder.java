/*
 * Returned from BookDownloadService.onBind, so in-process clients can cast the IBinder and reach
 * the service instance directly.
 */
package com.bravedor.reader.download;

import android.os.Binder;

public class DownloadBinder extends Binder {

	final BookDownloadService service;
	
	public DownloadBinder(BookDownloadService service) {
		super();
		this.service = service;
	}

	public BookDownloadService getService() {
		return service;
	}
}
