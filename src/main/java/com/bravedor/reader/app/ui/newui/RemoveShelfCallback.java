/*
 * Handles the reply to the server shelf removal sent by removeFromShelf. A success sets
 * unmarkDone, and after that messages are hidden.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

class RemoveShelfCallback extends JsonHandler<StringResponse> {

	final BookIntroFragment fragment;

	RemoveShelfCallback(BookIntroFragment fragment, Context context, Class<StringResponse> responseClass) {
		super(context, responseClass);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(StringResponse response) {
		super.onSuccess(response);

		// Set after super.onSuccess; it only affects showMessage calls that come later.
		fragment.unmarkDone = true;

	}

	@Override
	public void showMessage(Message message) {
		if (!fragment.unmarkDone) {
			super.showMessage(message);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Always runs when the request finishes, so the shelf button cannot stay disabled.
		fragment.zhuiButton.setEnabled(true);
	}

}
