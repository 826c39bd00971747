/*
 * Handles a tap on a history label: it reads the SearchHistory stored in the view's tag, writes
 * its name into the search box with the cursor at the end, then starts a first-page search.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SearchHistory;

class HistoryItemClickListener implements View.OnClickListener {
	
	final SearchFragment fragment;
	
	HistoryItemClickListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void onClick(View view) {
		SearchHistory history = (SearchHistory) view.getTag();
		String content = history.getName();
		// Setting the text fires SearchFragment's text watcher, which updates keyword before
		// search(1) reads it.
		fragment.searchInput.setText(content);
		fragment.searchInput.setSelection(content.length());
		fragment.search(1);
	}
}
