/*
 * Opens the detail screen for the book stored in the clicked view's tag, then finishes the host
 * menu's activity.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.Navigator;

class BookTagClickListener implements View.OnClickListener {
	final ReaderRightMenu host;

	BookTagClickListener(ReaderRightMenu host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		SBook book = (SBook) v.getTag();
		Navigator.openBookDetail(host.activity, book.id.longValue(), book.booktitle);
		host.activity.finish();
	}
}
