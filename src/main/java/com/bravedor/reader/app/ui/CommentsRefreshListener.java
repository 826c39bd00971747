package com.bravedor.reader.app.ui;

import android.widget.ListView;

class CommentsRefreshListener implements com.a.a.a.l<ListView> {

	final CommentsFragment fragment;
	
	CommentsRefreshListener(CommentsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void a(com.a.a.a.e<ListView> refreshView) {
		// Pull-to-refresh restarts at page 1 through reload.
		fragment.reload();
	}
}
