/*
 * Opens the book detail screen for whichever book the clicked view carries.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.Navigator;

class BookClickListener implements View.OnClickListener {

	final BookIntroFragment fragment;

	BookClickListener(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold an SBook, or this cast fails; its id and booktitle are
		// passed to the detail screen.
		SBook book = (SBook) v.getTag();
		Navigator.openBookDetail(fragment.context3, book.id.longValue(), book.booktitle);
	}
}
