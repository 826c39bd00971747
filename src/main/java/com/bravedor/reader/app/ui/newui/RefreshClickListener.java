/*
 * Click handler that reloads the comments by calling refresh on the owning BookCommentsFragment.
 * The clicked view is not used.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final BookCommentsFragment parentFragment;

	RefreshClickListener(BookCommentsFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void onClick(View v) {
		parentFragment.refresh();
	}
}
