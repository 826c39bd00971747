/*
 * Opens AddCommentActivity with the book id, chapter id and book title. They are read from the
 * handler's fragment when the click happens, so the extras carry that fragment's current field
 * values.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.app.ui.AddCommentActivity;

class AddCommentClickListener implements View.OnClickListener {
	final TopicsResponseHandler handler;

	AddCommentClickListener(TopicsResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putLong("EXTRA_BOOK_ID", handler.parentFragment.bookId);
		bundle.putLong("EXTRA_CHAPTER_ID", handler.parentFragment.chapterId);
		bundle.putString("EXTRA_TITLE", handler.parentFragment.bookTitle);
		handler.parentFragment.startActivityWithExtras(AddCommentActivity.class,
				bundle);
	}
}
