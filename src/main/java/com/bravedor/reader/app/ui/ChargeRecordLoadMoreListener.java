/*
 * Requests the activity's stored next page when the last row becomes visible, unless a
 * pull-to-refresh is running.
 */
package com.bravedor.reader.app.ui;

class ChargeRecordLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final ChargeRecordActivity2 activity;
	
	ChargeRecordLoadMoreListener(ChargeRecordActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible() {
		if (!activity.listView.isRefreshing()) {
			activity.loadPage(activity.page);
		}
	}
}
