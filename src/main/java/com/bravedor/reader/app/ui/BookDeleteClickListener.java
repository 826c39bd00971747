package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SBook;

class BookDeleteClickListener implements View.OnClickListener {
    final BookShelfFragment owner;
    BookDeleteClickListener(BookShelfFragment owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        SBook book = (SBook) v.getTag();
        owner.refreshListView.isSlideOpen();
        // Drops the row from the fragment's list and redraws. removeBook then removes the book
        // from the store and, when online, from the server.
        owner.books.remove(book);
        owner.adapter.notifyDataSetChanged();
        owner.removeBook(book.getId());
    }
}
