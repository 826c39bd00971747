package com.bravedor.reader.app.ui;

class CommentsLoadMoreListener implements com.a.a.a.j {

	final CommentsFragment fragment;
	
	CommentsLoadMoreListener(CommentsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void a() {
		// Skips load-more while a pull-to-refresh runs. The page loaded is the fragment's current
		// page.
		if (!fragment.listView.isRefreshing()) {
			fragment.loadPage(fragment.page);
		}
	}
}
