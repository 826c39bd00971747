/*
 * Opens the detail screen of the tapped book in BookLibraryFragment's list, looking the book up in
 * the adapter one row below the clicked position.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;

class BookLibraryItemClickListener implements AdapterView.OnItemClickListener {

	final BookLibraryFragment fragment;

	BookLibraryItemClickListener(BookLibraryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position includes the list header
		SBook book = (SBook) fragment.adapter.getItem(position - 1);
		fragment.openBook(book);
	}

}
