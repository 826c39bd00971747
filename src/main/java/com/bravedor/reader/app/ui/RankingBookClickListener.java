/*
 * Opens the detail screen of the SBook that RankingFragment stored as the tag of each book view,
 * using its id and title.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.Navigator;

class RankingBookClickListener implements View.OnClickListener {

	final RankingFragment fragment;

	RankingBookClickListener(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		final SBook book = (SBook) view.getTag();
		Navigator.openBookDetail(fragment.activity, book.id,
				book.booktitle);
	}

}
