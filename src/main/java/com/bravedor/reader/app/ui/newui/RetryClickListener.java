package com.bravedor.reader.app.ui.newui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final BookCommentsFragment parentFragment;

	RetryClickListener(BookCommentsFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	/**
	 * Calls the list view's l() only when its j() returns false.
	 */
	@Override
	public void onClick(View v) {
		if (!parentFragment.listView.j()) {
			parentFragment.listView.l();
		}
	}
}
