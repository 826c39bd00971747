/*
 * Handles the server reply to the recommend request sent by BookIntroFragment.sendLulu. A success
 * records luluSent on the fragment and plays the recommend hint, and after that messages are no
 * longer shown. The recommend button, disabled when the request starts, is enabled again once the
 * request finishes, whether it succeeded or failed.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

class AddShelfCallback extends JsonHandler<StringResponse> {

	final BookIntroFragment fragment;

	AddShelfCallback(BookIntroFragment introFragment, Context cx, Class responseClass) {
		super(cx, responseClass);
		fragment = introFragment;
	}

	@Override
	public void onSuccess(StringResponse response) {
		super.onSuccess(response);

		// Set after super.onSuccess, so it only affects showMessage calls that come later;
		// sendLulu resets it to false before each new request.
		fragment.luluSent = true;
		fragment.showLuHint();
	}

	@Override
	public void showMessage(Message message) {
		// Messages are suppressed once this request has succeeded.
		if (!fragment.luluSent) {
			super.showMessage(message);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.luluButton.setEnabled(true);
	}

}
