/*
 * Turns a tapped row into a book and opens its detail page through the library fragment, first
 * shifting the position past the list's header rows.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.util.Logger;

/**
 * 设置图书的点击事件
 *
 */
class BookItemClickListener2 implements AdapterView.OnItemClickListener {
	final BookLibraryFragment fragment;
	private final int headerCount;

	BookItemClickListener2(BookLibraryFragment libraryFragment, int headerCount) {
		this.fragment = libraryFragment;
		this.headerCount = headerCount;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.debug("position: " + position);
		int itemPosition = position - this.headerCount;
		int notNegative = itemPosition < 0 ? 0 : itemPosition;
		// The index is clamped into the adapter's range: with one header and five books, position
		// 7 becomes 6 and then 4, and position 0 becomes -1 and then 0.
		int index = notNegative > fragment.bookAdapter.getCount() - 1 ? fragment.bookAdapter
				.getCount() - 1 : notNegative;
		fragment.openBookDetail(fragment.bookAdapter
				.getItem(index));
	}
}
