package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

/**
 * 刷新监听器
 */
class RefreshListener implements com.a.a.a.l<ListView> {
	final BookLibraryFragment outer;

	RefreshListener(BookLibraryFragment p) {
		this.outer = p;
	}

	public void a(
			com.a.a.a.e<ListView> refreshView) {
		// A refresh always restarts from page 1, whatever pageIndex holds.
		this.outer.reloadBooks();
	}
}
