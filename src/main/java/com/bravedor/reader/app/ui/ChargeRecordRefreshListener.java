package com.bravedor.reader.app.ui;

import android.widget.ListView;

class ChargeRecordRefreshListener implements com.a.a.a.l<ListView> {

	final ChargeRecordActivity2 activity;
	
	ChargeRecordRefreshListener(ChargeRecordActivity2 activity){
		this.activity = activity;
	}
	
	@Override
	public void a(com.a.a.a.e<ListView> refreshView) {
		// Pull-to-refresh always restarts from page 1, replacing the current records.
		activity.loadFirstPage();
	}
}
