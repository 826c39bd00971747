package com.bravedor.reader.app.ui.newui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final BookCommentsFragment parentFragment;

	RetryClickListener(BookCommentsFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	/**
	 * Starts the list view's refresh only when it is not already refreshing.
	 */
	@Override
	public void onClick(View v) {
		if (!parentFragment.listView.isRefreshing()) {
			parentFragment.listView.setRefreshing();
		}
	}
}
