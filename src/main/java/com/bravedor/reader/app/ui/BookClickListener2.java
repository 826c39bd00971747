/*
 * Click handler for book views in BookIntroFragment; the clicked view's tag must be an SBook,
 * whose id and title go to Navigator along with the fragment's activity.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.Navigator;

/**
 * Opens the detail page of the SBook held in the clicked view's tag.
 */
class BookClickListener2 implements View.OnClickListener {

	final BookIntroFragment fragment;

	BookClickListener2(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onClick(View v) {
		SBook book = (SBook) v.getTag();
		// longValue unboxes the Long id, so the tagged book needs a non-null id.
		Navigator.openBookDetail(fragment.activity, book.id.longValue(), book.booktitle);
	}
}
