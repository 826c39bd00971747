/*
 * Handles the server's reply to a vote sent from BookIntroFragment. On success it sets the
 * fragment's pendingStatus and plays the animation. onFinish gives the vote button back to the
 * user.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

/**
 * Server reply to the "lulu" vote: a success plays the +1 animation.
 */
class VoteResponseHandler extends JsonHandler<StringResponse> {

	final BookIntroFragment fragment;

	VoteResponseHandler(BookIntroFragment introFragment, Context context, Class<StringResponse> clazz) {
		super(context, clazz);
		fragment = introFragment;
	}

	@Override
	public void onSuccess(StringResponse response) {
		super.onSuccess(response);
		// Nothing in this class clears the flag. Once it is set, showMessage stays silent for the
		// rest of this handler's life.
		fragment.pendingStatus = true;
		fragment.playLuAnimation();
	}

	@Override
	public void showMessage(Message message) {
		// After a successful vote the server message is not shown.
		if (!fragment.pendingStatus) {
			super.showMessage(message);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Re-enables the vote button that submitLulu disabled.
		fragment.btnLulu.setEnabled(true);
	}
}
