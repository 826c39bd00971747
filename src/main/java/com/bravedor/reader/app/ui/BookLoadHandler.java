/*
 * Drives BookIntroFragment's page through one book-info request. Each override lets JsonHandler
 * run first and then moves the page's state view: loading on start, content on finish, the error
 * on failure and the bound book on success.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.BookResponse;

import org.apache.http.Header;

/**
 * Loads the book info into the intro page: loading on start, content on finish.
 */
class BookLoadHandler extends JsonHandler<BookResponse> {

	final BookIntroFragment fragment;

	BookLoadHandler(BookIntroFragment introFragment, Context context, Class<BookResponse> clazz) {
		super(context, clazz);
		fragment = introFragment;
	}

	@Override
	public void onFailureBytes(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
		super.onFailureBytes(statusCode, headers, responseBytes, error);
		fragment.stateView.showError(statusCode, error);
	}

	@Override
	public void onSuccess(BookResponse response) {
		// super runs first, so JsonHandler handles the reply before the page changes.
		super.onSuccess(response);
		// A reply without data leaves the page as it is.
		if (response.getData() != null) {
			fragment.bookInfo = response.getData();
			// bindBookInfo reads both fields.
			fragment.book = fragment.bookInfo.book;
			fragment.bindBookInfo();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.showLoadingState();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.showContent();
	}
}
