/*
 * Search button handler: each click starts a new search from page 1 with the current keyword.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	
	final SearchFragment fragment;
	
	SearchClickListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.search(1);
	}
	
}
