/*
 * Clears the search box on click; SearchFragment's text watcher then sees empty text, shows the
 * hint icon and hides the results.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
	
	final SearchFragment fragment;

	ClearTextListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.searchInput.setText("");
	}
	
}
