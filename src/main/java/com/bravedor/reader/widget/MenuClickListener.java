/*
 * Routes clicks on the reader's side menu to home, bookshelf or comments navigation through the
 * host activity; any other view id is ignored.
 */
package com.bravedor.reader.widget;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;
import com.bravedor.reader.app.ui.CommentsActivity;

class MenuClickListener implements View.OnClickListener {
	final ReaderRightMenu host;

	MenuClickListener(ReaderRightMenu host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vhome:
			host.activity.openHome();
			break;
		case R.id.vbookshelf:
			host.activity.openBookshelf();
			break;
		case R.id.vcomment:
			// The comments screen gets the current book id and the activity title as extras, and
			// the reader is then finished.
			Bundle bundle = new Bundle();
			bundle.putLong("EXTRA_BOOK_ID", host.activity.bookId);
			bundle.putString("EXTRA_TITLE", host.activity.getTitle().toString());
			host.activity.openActivity(CommentsActivity.class, bundle);
			host.activity.finish();
			break;
		default:
			break;
		}
	}
}
