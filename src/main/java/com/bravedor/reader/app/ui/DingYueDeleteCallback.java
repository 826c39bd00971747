/*
 * Handles the response to deleting one DingYue entry. A loading dialog stays up while the request
 * runs. On success, the held entry is removed from the fragment's list and the adapter is
 * refreshed. On failure, only the base handler runs, so the list is left unchanged.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.DingYuesResponse;

import org.apache.http.Header;

class DingYueDeleteCallback extends JsonHandler<DingYuesResponse> {
	private final DingYue dingYue;
	final AutoDingYueFragment fragment;

	DingYueDeleteCallback(AutoDingYueFragment fragment, Context context,
			Class clazz, DingYue dingYue) {
		super(context, clazz);
		this.fragment = fragment;
		this.dingYue = dingYue;
	}

	@Override
	public void onFailure(int status, Header[] headers, String responseString, Throwable error) {
		super.onFailure(status, headers, responseString, error);
	}

	@Override
	public void onSuccess(DingYuesResponse response) {
		super.onSuccess(response);
		// Removal uses the entry object captured when the request was made, matched by equals.
		fragment.dingYues.remove(dingYue);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The loading dialog shown here is dismissed in onFinish(), so the two overrides must stay
		// paired.
		fragment.showLoadingDialog();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		fragment.dismissProgressDialog();
	}
}
