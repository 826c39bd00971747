/*
 * Response handler for a subscription list request owned by AutoDingYueFragment. Start shows the
 * owner's loading state, finish restores its content, success fills the owner's adapter, and an
 * error response may show an empty-list title. Each override first calls the JsonHandler base
 * method, then updates the owner.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.DingYuesResponse;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.AppUtils;

import org.apache.http.Header;

class DingYueCallback extends JsonHandler {
	
	final AutoDingYueFragment owner;

	DingYueCallback(AutoDingYueFragment fragment, Context context, Class<?> responseClass) {
		super(context, responseClass);
		this.owner = fragment;
	}

	@Override
	public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
		super.onFailure(i, headers, s, throwable);
	}
	
	public void onDingYueSuccess(DingYuesResponse response) {
		super.onError(response);
		// The "暂无订阅" title appears only when the owner's shouldShowNetworkToast returns true;
		// otherwise only the base error handling runs.
		if (owner.shouldShowNetworkToast())
			owner.stateView.showEmptyTitle("暂无订阅");
	}
	
	@Override
	public void onSuccess(Response response) {
		handleDingYues((DingYuesResponse) response);
	}

	public void handleDingYues(DingYuesResponse response) {
		super.onSuccess(response);
		// Empty or missing data leaves the owner's current list and adapter items untouched.
		if (!AppUtils.isEmpty(response.getData())) {
			owner.dingYues = response.getData();
			owner.adapter.setItems(owner.dingYues);
		}
	}

	@Override
	public void onError(Response response) {
		onDingYueSuccess((DingYuesResponse) response);
	}

	@Override
	public void onStart() {
		super.onStart();
		owner.showLoadingState();
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		owner.showContent();
	}
}
