/*
 * Builds the extras MorePengchangRecordActivity reads, from the book id, title and prop table of
 * BookIntroFragment.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

/**
 * The "more" row under the top gifts: opens the gift board of this book.
 */
class RecordClickListener implements View.OnClickListener {

	final BookIntroFragment fragment;

	RecordClickListener(BookIntroFragment introFragment) {
		fragment = introFragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putLong("EXTRA_BOOK_ID", fragment.bookId);
		// A book titled X, for example, gives the screen title X-最近赠送礼物.
		bundle.putString("EXTRA_TITLE", fragment.bookTitle + "-" + "最近赠送礼物");
		// propsById is filled in bindBookInfo before this row is added.
		bundle.putSerializable("EXTRA_DATA", fragment.propsById);
		// The bundle becomes the new screen's extras, which it passes on to PropRecordFragment.
		fragment.openActivityWithExtras(MorePengchangRecordActivity.class, bundle);
	}
}
