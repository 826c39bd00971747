package com.bravedor.reader.app.ui;

class LoadMoreListener2 implements com.a.a.a.j {
	
	final SearchFragment fragment;
	
	LoadMoreListener2(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void a() {
		// Skipped while a load-more is running, so the same page is not requested twice.
		if (!fragment.resultList.isLoadingMore())
			fragment.search(fragment.currentPage);
	}
}
