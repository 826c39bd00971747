/*
 * Restarts the book library from page 1 whenever the list is pulled to refresh, by calling the
 * fragment's reloadBooks.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新监听器
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final BookLibraryFragment fragment;

	RefreshListener(BookLibraryFragment fragment) {
		this.fragment = fragment;
	}

	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		this.fragment.reloadBooks();
	}
}
