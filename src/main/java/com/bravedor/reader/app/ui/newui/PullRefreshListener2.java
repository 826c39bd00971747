package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

class PullRefreshListener2 implements com.a.a.a.l<ListView> {
	final BookCommentsFragment parentFragment;

	PullRefreshListener2(BookCommentsFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	/**
	 * Pull-to-refresh callback; reloads comments through the fragment's refresh().
	 */
	@Override
	public void a(com.a.a.a.e<ListView> refreshView) {
		parentFragment.refresh();
	}
}
