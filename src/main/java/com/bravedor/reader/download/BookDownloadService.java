/*
 * Keeps every known book download in a map keyed by task id and runs each one through an HTTP
 * download and then an unzip. At every status or progress change it posts the task object on the
 * default EventBus. Managers reach it through DownloadBinder, and enqueue sets the url and target
 * file and starts the request. BookFileDownloadHandler reports progress and hands success to
 * startUnzip, and UnzipTask posts the final success or fail. Finished tasks stay in the map until
 * the next task is added.
 */
package com.bravedor.reader.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.cache.BookCache;
import com.bravedor.reader.util.FileUtils;
import com.loopj.android.http.AsyncHttpClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Service that handles book downloading
 * 
 */
public class BookDownloadService extends Service {

	private HashMap<Long, DownloadObject> downloads = new HashMap<Long, DownloadObject>();
	private final IBinder binder = new DownloadBinder(this);
	private AsyncHttpClient httpClient = HttpUtils.getClient();
	private EventBus eventBus = EventBus.getDefault();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed; the in-memory
		// map starts empty again.
		return Service.START_STICKY;
	}

	private void removeFinished() {

		if (downloads.size() <= 0) {
			return;
		}
		// Ids are gathered first and removed afterwards, because removing from the map while
		// iterating its values would throw ConcurrentModificationException.
		List<Long> finished = new ArrayList<Long>();
		for (DownloadObject task : downloads.values()) {
			if (task.status == DownloadStatus.fail
					|| task.status == DownloadStatus.success) {
				finished.add(task.taskId);
			}
		}
		if (finished.size() > 0) {
			for (long id : finished) {
				downloads.remove(id);
			}
		}
	}

	private void addTask(DownloadObject task) {
		removeFinished();
		downloads.put(task.taskId, task);
		startDownload(task);
	}

	private void postStatus(DownloadObject task) {
		eventBus.post(task);
	}

	private void startDownload(DownloadObject task) {

		// A running request for the same task is cancelled before the new one replaces
		// task.request, which UnzipTask compares to notice the restart.
		if (task.request != null) {
			HttpUtils.cancel(task.request);
		}
		BookFileDownloadHandler handler = new BookFileDownloadHandler(this,
				task.localFile, task);
		task.request = httpClient.get(task.url, handler);
	}

	final void startUnzip(DownloadObject task) {
		new UnzipTask(this, task).execute();
	}

	public DownloadObject getTask(long taskId) {
		return downloads.get(taskId);
	}

	/**
	 * Add a download task to queue
	 * 
	 * @param taskId
	 *            task id
	 * @param url
	 *            url
	 */
	public void enqueue(long taskId, String url) {

		DownloadObject task = downloads.get(taskId);
		if (task == null) {
			task = new DownloadObject();
			task.taskId = taskId;
		}
		task.url = url;
		// The wait status is posted before localFile is set, so that event carries the file of any
		// earlier run, or null for a new task.
		updateStatus(task, DownloadStatus.wait, "");
		task.localFile = new File(BookCache.getInstance(this).getBookDir(
				taskId), FileUtils.getFileName(url));
		addTask(task);
	}

	void putTask(DownloadObject task) {
		downloads.put(task.taskId, task);
	}

	void updateStatus(DownloadObject task, DownloadStatus status, String statusMessage) {

		task.status = status;
		task.statusMessage = statusMessage;
		postStatus(task);
	}

	void updateProgress(DownloadObject task, DownloadStatus status, String statusMessage,
			int downloaded, int total) {

		task.status = status;
		task.statusMessage = statusMessage;
		task.downloadedBytes = downloaded;
		task.totalBytes = total;
		postStatus(task);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {

		for (DownloadObject task : downloads.values()) {
			HttpUtils.cancel(task.request);
		}
		downloads.clear();
		downloads = null;
		super.onDestroy();
	}

}
