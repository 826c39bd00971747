/*
 * Click handler for SearchFragment's title view; each click closes the fragment's host activity
 * through its close method.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final SearchFragment fragment;
	
	BackClickListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.activity.close();
	}

}
