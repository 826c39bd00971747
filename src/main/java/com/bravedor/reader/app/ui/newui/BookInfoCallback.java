/*
 * Drives the fragment's loading, content and error states around the book info request that
 * getDataFromNet sends. When a response carries data, it is stored as bookInfo and book on the
 * fragment and then bound to the views. When the request fails, the status code and error are
 * shown in the fragment's state view.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.BookResponse;

import org.apache.http.Header;

class BookInfoCallback extends
		JsonHandler<BookResponse> {

	final BookIntroFragment fragment;

	BookInfoCallback(BookIntroFragment introFragment, Context cx, Class<BookResponse> clazz) {
		super(cx, clazz);
		fragment = introFragment;
	}

	@Override
	public void onFailureBytes(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
		super.onFailureBytes(statusCode, headers, responseBytes, error);
		fragment.stateView.showError(statusCode, error);
	}

	@Override
	public void onSuccess(BookResponse response) {
		super.onSuccess(response);

		// A response without data leaves bookInfo and book untouched and skips bindBook, so
		// earlier content stays on screen.
		if (response.getData() != null) {
			fragment.bookInfo = response.getData();
			fragment.book = fragment.bookInfo.book;
			fragment.bindBook();
		}

	}

	@Override
	public void onStart() {
		// Replaces the parent onStart without calling super, so only the fragment's loading state
		// is shown.
		fragment.showLoading();
	}

	@Override
	public void onFinish() {
		// Runs after success or failure, replacing the parent onFinish without calling super.
		fragment.showContent();
	}

}
