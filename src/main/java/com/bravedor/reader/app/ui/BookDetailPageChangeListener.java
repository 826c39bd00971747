/*
 * Tells the detail activity whether the pager's first page is the one now selected, on every page
 * change.
 */
package com.bravedor.reader.app.ui;

class BookDetailPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
	final BookDetailActivity activity;

	BookDetailPageChangeListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int page) {
		activity.setFirstPage(page == 0);
	}
}
