package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.Logger;

class LastItemListener implements com.a.a.a.j {
	final BookLibraryFragment outer;

	LastItemListener(BookLibraryFragment p) {
		this.outer = p;
	}

	public void a() {
		// Uses pageIndex, unlike pull-to-refresh, which always reloads page 1.
		if (!this.outer.listView.j()) {
			Logger.trace("OnLastItemVisibleListener");
			this.outer.loadBooks(this.outer.pageIndex);
		}
	}
}
