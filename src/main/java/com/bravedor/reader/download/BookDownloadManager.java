/*
 * Starts book downloads from a BaseActivity through the bound BookDownloadService. Construction
 * binds the service, and downloadBook asks BookApi for the url after the activity's network check.
 * BookResponseHandler reports back through markWaiting, markFailed and enqueueDownload. Calls made
 * before the binding connects, or after release, find service null and are dropped.
 */
package com.bravedor.reader.download;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.Navigator;

/**
 * Binds to {@link BookDownloadService} and starts book downloads.
 */
public class BookDownloadManager {

	private BaseActivity activity;
	private boolean bound = false;
	private ServiceConnection connection = new BookDownloadConnection(this);
	BookDownloadService service;

	public BookDownloadManager(BaseActivity activity) {
		this.activity = activity;
		bindService();
	}

	/**
	 * Registers a placeholder task without a url when the service has none for the id. It then
	 * resets the counts to 0 of -1 and posts the status through the service's event bus.
	 */
	private void setTaskStatus(long id, DownloadStatus status, String message) {
		if (service == null) {
			return;
		}
		DownloadObject task = getTask(id);
		if (task == null) {
			task = new DownloadObject();
			task.taskId = id;
			service.putTask(task);
		}
		task.downloadedBytes = 0;
		task.totalBytes = -1;
		service.updateStatus(task, status, "");
	}

	/**
	 * Without external storage the task is marked failed. Without a bound service the url is
	 * dropped and no status is posted.
	 */
	void enqueueDownload(long id, String url) {
		if (!AppUtils.isExternalStorageAvailable()) {
			AppUtils.showToast(activity, "");
			markFailed(id);
			return;
		}

		if (service != null) {
			service.enqueue(id, url);
		}
	}

	private void bindService() {

		Intent intent = new Intent(activity, BookDownloadService.class);
		activity.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		bound = true;
	}

	private void unbind() {

		if (bound) {
			// service is cleared here too, because onServiceDisconnected does not fire for a
			// normal unbind.
			activity.unbindService(connection);
			service = null;
			bound = false;
		}
	}

	final void markWaiting(long id) {
		setTaskStatus(id, DownloadStatus.wait, "");
	}

	final void markFailed(long id) {
		setTaskStatus(id, DownloadStatus.fail, "");
	}

	public DownloadObject getTask(long id) {
		return service != null ? service.getTask(id) : null;
	}

	public void release() {
		unbind();
	}

	public void confirmRedownload(String title, long id) {

		if (service != null) {

			DownloadObject task = service.getTask(id);
			// A missing, failed or finished task is downloaded at once. Any other state asks for
			// confirmation first, through RetryDialogCallback.
			if (task == null || task.status == DownloadStatus.fail
					|| task.status == DownloadStatus.success) {

				downloadBook(id);
			} else {
				Navigator.showConfirmDialog(activity, "", "" + title + "",
						new RetryDialogCallback(this, id));

			}

		}
	}

	public void downloadBook(long id) {
		if (!activity.checkNetworkWithToast()) {
			return;
		}
		BookResponseHandler handler = new BookResponseHandler(this, activity,
				StringResponse.class, id);
		BookApi.getInstance(activity).download(id, handler);
	}
}
