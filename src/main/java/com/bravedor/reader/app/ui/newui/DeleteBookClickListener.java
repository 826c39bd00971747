/*
 * Handles the row's delete button. The book is taken out of the in-memory list and the list is
 * redrawn first; then deleteBook removes it from storage and, when allowed, from the server.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.db.SBook;

class DeleteBookClickListener implements View.OnClickListener {
    final BookShelfFragment owner;

    DeleteBookClickListener(final BookShelfFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();

        owner.listView.isSlideOpen();

        // The row goes away before storage changes, so the user sees the result even when the
        // server call is skipped.
        owner.books.remove(book);
        owner.sortBooksByMarkTime();
        owner.adapter.notifyDataSetChanged();

        long bookId = book.getId();
        owner.deleteBook(bookId);
    }
}
