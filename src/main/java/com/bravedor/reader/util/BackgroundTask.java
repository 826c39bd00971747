/*
 * Wraps a new AsyncTask on every start(), so two calls run the work twice. start() must be called
 * from the UI thread, as AsyncTask.execute requires.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * runInBackground runs on a worker thread, then onPostExecute on the UI thread with its result.
 */
public abstract class BackgroundTask<T> {

	protected final Context context;

	public BackgroundTask(Context context) {
		this.context = context;
	}

	public void start() {
		new AsyncTask<Void, Void, T>() {
			@Override
			protected T doInBackground(Void... params) {
				return runInBackground();
			}

			@Override
			protected void onPostExecute(T result) {
				// The qualified call reaches the outer class's hook, not the AsyncTask's own
				// onPostExecute.
				BackgroundTask.this.onPostExecute(result);
			}
		}.execute();
	}

	protected abstract T runInBackground();

	protected void onPostExecute(T result) {
	}
}
