/*
 * Starts a page 1 search when the keyboard's search action fires in the input, just like the
 * search button.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.view.SearchActionListener;

class SearchEditorActionListener extends SearchActionListener {
	
	final SearchFragment fragment;
	
	SearchEditorActionListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void onSearch() {
		fragment.search(1);
	}
}
