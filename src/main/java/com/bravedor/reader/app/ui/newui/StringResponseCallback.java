/*
 * Handles the StringResponse of a request made from BookIntroFragment. onFinish re-enables the
 * fragment's zhuiButton. A success sets the fragment's unmarkDone flag, and from then on
 * showMessage drops messages for that fragment.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

class StringResponseCallback extends JsonHandler<StringResponse> {
	final BookIntroFragment fragment;

	StringResponseCallback(BookIntroFragment fragment, Context context,
			Class<StringResponse> responseClass) {
		super(context, responseClass);
		this.fragment = fragment;
	}

	@Override
	public void onError(StringResponse stringResponse) {
		super.onError(stringResponse);
	}

	@Override
	public void showMessage(Message message) {
		// Messages reach the base handler only until a success has set unmarkDone on the shared
		// fragment.
		if (!this.fragment.unmarkDone) {
			super.showMessage(message);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		this.fragment.zhuiButton.setEnabled(true);
	}

	@Override
	public void onSuccess(StringResponse stringResponse) {
		super.onSuccess(stringResponse);
		this.fragment.unmarkDone = true;
	}
}
