/*
 * Drives the loading dialog around a PengChangActivity request that returns a StringResponse. On
 * success it calls openRecharge, returns RESULT_OK to the caller and closes the activity.
 */
package com.bravedor.reader.app.ui;

import android.app.Activity;
import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.StringResponse;

class PengChangCallback extends JsonHandler<StringResponse> {

	final PengChangActivity activity;

	PengChangCallback(PengChangActivity activity, Context context,
			Class<StringResponse> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(StringResponse response) {
		super.onSuccess(response);
		activity.openRecharge();
		// RESULT_OK is set before finish() so that the result is delivered to the caller.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.dismissProgress();
	}

}
