/*
 * Opens the reader for the tapped shelf row, whose view tag holds the book. When the book's stored
 * BookCase has its update flag set, the flag is cleared and the list redrawn first, which removes
 * the update badge. A missing BookCase or a null flag counts as no update.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;

class BookItemClickListener implements View.OnClickListener {
    final BookShelfFragment owner;
    BookItemClickListener(BookShelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();
        long id = book.getId();
        BookCase bookCase = owner.bookDao.getBookCase(id);
        boolean update = bookCase != null && bookCase.getHasUpdate() != null && bookCase.getHasUpdate();
        if (update) {
            owner.bookDao.setHasUpdate(id, false);
            owner.adapter.notifyDataSetChanged();
        }
        // 打开阅读器
        BookShelfFragment.openReader(owner.activity, book);
    }
}
