/*
 * Opens the detail screen for the book stored as the tapped view's tag, passing its id and title
 * to Navigator after calling isSlideOpen on the fragment's list.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.Navigator;

class BookDetailClickListener implements View.OnClickListener {
    final BookShelfFragment owner;

    BookDetailClickListener(BookShelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();
        owner.refreshListView.isSlideOpen();
        Navigator.openBookDetail(owner.activity, book.id, book.booktitle);
    }
}
