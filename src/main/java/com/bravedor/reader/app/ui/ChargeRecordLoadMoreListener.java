package com.bravedor.reader.app.ui;

class ChargeRecordLoadMoreListener implements com.a.a.a.j {

	final ChargeRecordActivity2 activity;
	
	ChargeRecordLoadMoreListener(ChargeRecordActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void a() {
		// Skips load-more while a pull-to-refresh is running, so pages are not requested twice.
		if (!activity.listView.isRefreshing()) {
			activity.loadPage(activity.page);
		}
	}
}
