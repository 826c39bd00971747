/*
 * Reloads page 1 of the charge records on a pull-down; the callback then replaces the rows instead
 * of appending.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;

class ChargeRecordRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {

	final ChargeRecordActivity2 activity;
	
	ChargeRecordRefreshListener(ChargeRecordActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		activity.loadFirstPage();
	}
}
