/*
 * Opens AddCommentActivity with the book id, chapter id and book title taken from the comments
 * fragment that owns the given TopicListCallback. It serves as the retry action of the empty
 * comments state.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

class OpenAddCommentListener implements View.OnClickListener {
    final TopicListCallback callback;

    OpenAddCommentListener(TopicListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putLong("EXTRA_BOOK_ID", callback.fragment.bookId);
        b.putLong("EXTRA_CHAPTER_ID", callback.fragment.chapterId);
        b.putString("EXTRA_TITLE", callback.fragment.bookTitle);
        callback.fragment.openActivityWithExtras(AddCommentActivity.class, b);
    }

}
