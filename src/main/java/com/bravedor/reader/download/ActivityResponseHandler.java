/*
 * Receives BookApi's answer for one book id and drives ActivityDownloadManager. The request's
 * start marks the task waiting, and an HTTP failure or error response marks it failed. A success
 * hands its data string, taken as the file url, to enqueueDownload.
 */
package com.bravedor.reader.download;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;

import org.apache.http.Header;

/**
 * Handles the response carrying a book's download url
 * 
 * 
 */
class ActivityResponseHandler extends JsonHandler {

	final ActivityDownloadManager manager;
	private final long bookId;

	ActivityResponseHandler(ActivityDownloadManager manager, Context context,
			Class responseClass, long bookId) {
		super(context, responseClass);
		this.manager = manager;
		this.bookId = bookId;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body,
			Throwable e) {
		super.onFailure(statusCode, headers, body, e);
		manager.markFailed(bookId);
	}

	@Override
	public void showMessage(Message message) {

	}

	public void deliverError(StringResponse response) {
		super.onError(response);
		manager.markFailed(bookId);
	}

	@Override
	public void onSuccess(Response response) {
		// The cast assumes the handler was built with StringResponse.class, as
		// ActivityDownloadManager does.
		deliverData((StringResponse) response);
	}

	public void deliverData(StringResponse response) {
		
		super.onSuccess(response);
		// A success with no url ends the task as failed instead of queuing a download.
		if (response.getData() == null) {
			manager.markFailed(bookId);
		} else {
			manager.enqueueDownload(bookId, response.getData());
		}
	}

	@Override
	public void onError(Response response) {
		deliverError((StringResponse) response);
	}

	@Override
	public void onStart() {
		super.onStart();
		manager.markWaiting(bookId);

	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

}
