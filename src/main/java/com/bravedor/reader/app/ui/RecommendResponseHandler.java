package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

/**
 * Server reply to removing the book from the shelf.
 */
class RecommendResponseHandler extends JsonHandler<StringResponse> {

	final BookIntroFragment fragment;

	RecommendResponseHandler(BookIntroFragment introFragment, Context context, Class<StringResponse> clazz) {
		super(context, clazz);
		fragment = introFragment;
	}

	@Override
	public void onSuccess(StringResponse response) {
		super.onSuccess(response);
		fragment.pendingMark = true;
	}

	@Override
	public void showMessage(Message message) {
		// After a successful removal the server message is not shown.
		if (!fragment.pendingMark) {
			super.showMessage(message);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Re-enables the shelf button that removeFromShelf disabled.
		fragment.addShelfButton.setEnabled(true);
	}
}
