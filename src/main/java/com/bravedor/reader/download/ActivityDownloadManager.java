/*
 * Lets an Activity start book downloads through the bound BookDownloadService. Constructing it
 * binds the service, and downloadBook checks the network and asks BookApi for a download url.
 * ActivityResponseHandler then marks the task waiting or failed, or passes the url to
 * enqueueDownload. Every call that touches the service does nothing while the binding is not yet
 * connected, and release must be called to unbind.
 */
package com.bravedor.reader.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.bravedor.reader.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.Navigator;

/**
 * Binds to {@link BookDownloadService} and starts book downloads.
 */
public class ActivityDownloadManager {

	private Activity activity;
	private boolean bound = false;
	/**
	 * Passing this lets the connection write the service field when binding completes.
	 */
	private ServiceConnection connection = new ActivityDownloadConnection(this);
	BookDownloadService service;

	public ActivityDownloadManager(Activity activity) {
		this.activity = activity;
		bindService();
	}

	/**
	 * When the service has no task for the id, this creates and registers a placeholder task
	 * without a url. It then resets the byte counts to the unknown-size state (0 of -1) and posts
	 * the new status through the service.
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
		// Set without checking bindService's result, so the first unbind after construction calls
		// unbindService.
		bound = true;
	}

	private void unbind() {

		if (bound) {
			activity.unbindService(connection);
			// Cleared here as well because onServiceDisconnected is not called for a normal
			// unbind.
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

	protected boolean isNetworkAvailable(boolean isNotify) {
		boolean network = AppUtils.isNetworkAvailable(activity);
		if (isNotify && !network) {
			AppUtils.showToast(activity, R.string.network_unavailable);
		}
		return network;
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
			// A missing, failed or finished task is downloaded at once. One still waiting,
			// starting, loading or unzipping first needs the user to confirm, through a dialog
			// whose positive button calls downloadBook.
			if (task == null || task.status == DownloadStatus.fail
					|| task.status == DownloadStatus.success) {

				downloadBook(id);
			} else {
				Navigator.showConfirmDialog(activity, "", "<<" + title
						+ ">>正在下载中\n是否重新下载？",
						new ActivityRetryDialogCallback(this, id));

			}

		}
	}

	public void downloadBook(long id) {
		if (!isNetworkAvailable(true)) {
			return;
		}
		ActivityResponseHandler handler = new ActivityResponseHandler(this,
				activity, StringResponse.class, id);
		BookApi.getInstance(activity).download(id, handler);
	}
}
