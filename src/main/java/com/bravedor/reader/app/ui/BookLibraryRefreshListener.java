/*
 * Reloads the library from page 1 whenever the user pulls the list down; loadFirstPage checks the
 * network first.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;

class BookLibraryRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
	
	final BookLibraryFragment fragment;
	
	BookLibraryRefreshListener(BookLibraryFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		fragment.loadFirstPage();
		
	}

}
