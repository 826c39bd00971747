package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.ListView;

class BookLibraryTopClickListener implements View.OnClickListener {

	final BookLibraryFragment fragment;

	BookLibraryTopClickListener(BookLibraryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final ListView listView = fragment.listView
				.getRefreshableView();
		int first = listView.getFirstVisiblePosition();
		// Does nothing when already at the top. From position 40, it jumps to 3 and then
		// smooth-scrolls the rest.
		if (first > 0) {
			// Jump close to the top first so the smooth scroll stays short
			if (first > 3)
				listView.setSelection(3);
			listView.smoothScrollToPosition(0);
		}
	}

}
