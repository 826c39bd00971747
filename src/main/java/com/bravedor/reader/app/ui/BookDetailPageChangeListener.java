package com.bravedor.reader.app.ui;

class BookDetailPageChangeListener extends android.support.v4.view.cc {
	final BookDetailActivity activity;

	BookDetailPageChangeListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int page) {
		// Only index 0 counts as the first page.
		activity.setFirstPage(page == 0);
	}
}
