/*
 * Opens book details for a tapped search result. The list position is shifted by one before the
 * adapter lookup, so position 1 maps to adapter item 0.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	
	final SearchFragment fragment;
	
	SearchResultClickListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SBook book = (SBook) fragment.resultAdapter.getItem(position - 1);
		fragment.openBook(book);
	}
}
