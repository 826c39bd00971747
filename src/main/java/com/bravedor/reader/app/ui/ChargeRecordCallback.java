/*
 * Receives one page of charge records, with the page number fixed at construction, and applies it
 * to ChargeRecordActivity2. Success replaces or extends the rows, advances the activity's page and
 * turns off load-more once the total is reached. Errors and failures reach the state view only
 * while the list is empty.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.response.ChargeRecordResponse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import org.apache.http.Header;

class ChargeRecordCallback extends JsonHandler {

	final ChargeRecordActivity2 activity;
	private final int page;

	ChargeRecordCallback(ChargeRecordActivity2 activity, Context context,
			Class<?> cls, int page) {
		super(context, cls);
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		if (activity.shouldShowNetworkToast()) {
			activity.stateView.showError(statusCode, throwable);
		}
	}

	public void showEmptyHint(ChargeRecordResponse response) {
		super.onError(response);
		if (activity.shouldShowNetworkToast()) {
			activity.stateView.showEmptyTitle("暂无记录");
		}
	}

	@Override
	public void onSuccess(com.bravedor.reader.response.base.Response response) {
		applyRecords((ChargeRecordResponse) response);
	}

	public void applyRecords(ChargeRecordResponse response) {
		super.onSuccess(response);
		List<ChargeRecord> records = (List<ChargeRecord>) response.getData();
		// Page 1 replaces the list and re-enables the footer and load-more listener, so a refresh
		// after the end was reached can page again.
		if (page == 1) {
			activity.records = records;
			activity.listView.showFooter();
			activity.listView.setOnLastItemVisibleListener(activity.loadMoreListener);
			activity.listView.updateLastUpdatedLabel();
			activity.adapter.setItems(activity.records);
		} else {
			activity.adapter.addItems(records);
		}
		
		// The next page is derived from this response's page; for example, finishing page 2 sets
		// page to 3.
		activity.page = page + 1;
		// Compares the list kept from page 1 with getTotal(). For example, 20 records against a
		// total of 20 removes load-more, so no page 2 is requested.
		if (activity.records.size() >= response.getTotal()) {
			activity.listView.hideFooter();// 禁用上推刷新
			activity.listView.setOnLastItemVisibleListener(null);
		}
	};

	@Override
	public void onError(com.bravedor.reader.response.base.Response response) {
		showEmptyHint((ChargeRecordResponse) response);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!activity.listView.isRefreshing() && activity.shouldShowNetworkToast()) {
			activity.showLoadingState();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.listView.refreshWithDelay();
		activity.showContent();
	}
}
