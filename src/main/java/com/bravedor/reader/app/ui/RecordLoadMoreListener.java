/*
 * Requests the next page of order records when the last row shows, unless a pull-to-refresh is
 * already loading.
 */
package com.bravedor.reader.app.ui;

class RecordLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final BookRecordFragment fragment;

	RecordLoadMoreListener(BookRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (!fragment.listView.isRefreshing())
			fragment.loadOrderRecords(fragment.nextPage);

	}

}
