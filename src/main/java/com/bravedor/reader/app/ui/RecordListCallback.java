/*
 * Feeds order-record responses for one page into BookRecordFragment. Page 1 replaces the records
 * and adapter items and turns on load-more, while later pages append to the adapter. Each success
 * sets nextPage, and paging stops once records holds at least the response total. Errors and empty
 * responses show the state view only while the list is still empty.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.response.OrderRecordResponse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import org.apache.http.Header;

class RecordListCallback extends JsonHandler {

	final BookRecordFragment fragment;
	private final int page;

	RecordListCallback(BookRecordFragment fragment, Context context,
			Class<?> responseClass, int page) {
		super(context, responseClass);
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable error) {
		super.onFailure(statusCode, headers, responseString, error);
		if (fragment.shouldShowNetworkToast()) {
			fragment.stateView.showError(statusCode, error);
		}
	}

	// Shows the empty state when the list is still empty
	public void showEmpty(OrderRecordResponse response) {
		super.onError(response);
		if (fragment.shouldShowNetworkToast()) {
			fragment.stateView.showEmptyTitle("暂无记录");
		}
	}

	@Override
	public void onSuccess(Response response) {
		applyRecords((OrderRecordResponse) response);
	}

	public void applyRecords(OrderRecordResponse response) {
		super.onSuccess(response);
		final List<OrderRecord> list = response.getData();
		if (page == 1) {
			// Page 1 also covers a refresh or a new filter, so the old list is dropped.
			fragment.records = list;
			fragment.listView.showFooter();
			fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
			fragment.listView.updateLastUpdatedLabel();
			fragment.adapter.setItems(fragment.records);
		} else {
			fragment.adapter.addItems(list);
		}
		// For example, after page 3 succeeds, the next load-more asks for page 4.
		fragment.nextPage = page + 1;
		// Everything is loaded: stop paging
		if (fragment.records.size() >= response.getTotal()) {
			fragment.listView.hideFooter();
			fragment.listView.setOnLastItemVisibleListener(null);
		}
	}

	@Override
	public void onError(Response response) {
		showEmpty((OrderRecordResponse) response);
	}

	@Override
	public void onStart() {
		super.onStart();
		// During pull-to-refresh, or with rows on screen, the full-screen loading state is
		// skipped.
		if (!fragment.listView.isRefreshing() && fragment.shouldShowNetworkToast())
			fragment.showLoadingState();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// This runs after every outcome, so the refresh spinner and loading state are cleared.
		fragment.listView.refreshWithDelay();
		fragment.showContent();
	}

}
