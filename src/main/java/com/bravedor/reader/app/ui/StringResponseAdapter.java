/*
 * Handles the shelf change reply for BookIntroFragment through the fragment's pendingMark flag and
 * shelf button.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

/**
 * Server reply to adding the book to the shelf (and, through RecommendResponseHandler, to removing it).
 */
class StringResponseAdapter extends JsonHandler<StringResponse> {

	final BookIntroFragment fragment;

	StringResponseAdapter(BookIntroFragment introFragment, Context context, Class<StringResponse> clazz) {
		super(context, clazz);
		fragment = introFragment;
	}

	@Override
	public void onSuccess(StringResponse response) {
		super.onSuccess(response);
		// This class only ever sets pendingMark to true and never clears it.
		fragment.pendingMark = true;
	}

	@Override
	public void showMessage(Message message) {
		// After a successful change the server message is not shown.
		if (!fragment.pendingMark) {
			super.showMessage(message);
		}
	}

	@Override
	public void onFinish() {
		// onFinish runs after success and failure alike, so the button comes back either way.
		super.onFinish();
		// Re-enables the shelf button that addToShelf or removeFromShelf disabled.
		fragment.addShelfButton.setEnabled(true);
	}
}
