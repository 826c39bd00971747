package com.bravedor.reader.app.ui;

import android.widget.ListView;

class BookLibraryRefreshListener implements com.a.a.a.l<ListView> {
	
	final BookLibraryFragment fragment;
	
	BookLibraryRefreshListener(BookLibraryFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void a(com.a.a.a.e<ListView> refreshView) {
		// Pull-to-refresh always restarts from page 1.
		fragment.loadFirstPage();
		
	}

}
