/*
 * Handles taps on the tvmore view of the subscribe fragment. Unless isLoggedOut has sent the user
 * to login, it opens DingyueMoreActivity with the reader's title and the book id as extras.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;

class ChapterMoreClickListener implements View.OnClickListener {
	final ChapterSubscribeFragment fragment;

	ChapterMoreClickListener(ChapterSubscribeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvmore:
			if (!fragment.isLoggedOut()) {
				Bundle b = new Bundle();
				b.putString("EXTRA_TITLE", fragment.reader.getTitle().toString());
				b.putLong("EXTRA_BOOK_ID", fragment.bookId);
				fragment.openActivityWithExtras(DingyueMoreActivity.class, b);
			}
			break;
		default:
			break;
		}
	}
}
