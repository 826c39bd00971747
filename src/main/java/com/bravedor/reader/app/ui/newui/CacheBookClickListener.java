/*
 * Handles the row's detail button: it reads the SBook from the view tag set by BookViewHolder and
 * opens that book's detail screen through Navigator, with its id and title.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.Navigator;

class CacheBookClickListener implements View.OnClickListener {
    final BookShelfFragment owner;

    CacheBookClickListener(final BookShelfFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();

        owner.listView.isSlideOpen();

        Navigator.openBookDetail(owner.activity, book.id, book.booktitle);
    }
}
