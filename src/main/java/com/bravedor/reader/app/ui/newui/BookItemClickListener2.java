package com.bravedor.reader.app.ui.newui;

import android.view.View;
import android.widget.AdapterView;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.Logger;

/**
 * 设置图书的点击事件
 *
 */
class BookItemClickListener2 implements AdapterView.OnItemClickListener {
	final BookLibraryFragment outer;
	private final int headerCount;

	BookItemClickListener2(BookLibraryFragment p, int headerCount) {
		this.outer = p;
		this.headerCount = headerCount;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.debug("position: " + position);
		// Header rows shift positions; the index is clamped to 0..count-1 when the adapter has
		// items. With 2 headers, position 1 maps to item 0.
		int position2 = position - this.headerCount;
		int max = position2 < 0 ? 0 : position2;
		int min = max > outer.bookAdapter.getCount() - 1 ? outer.bookAdapter
				.getCount() - 1 : max;
		outer.openBookDetail((SBook) outer.bookAdapter
				.getItem(min));
	}
}
