/*
 * Handles a shelf row's redownload action: takes the book from the view's tag and asks the
 * fragment's download manager to confirm a redownload by title and id.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.db.SBook;

class BookDownloadClickListener implements View.OnClickListener {
    final BookShelfFragment owner;

    BookDownloadClickListener(BookShelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook) v.getTag();
        owner.refreshListView.isSlideOpen();
        owner.downloadManager.confirmRedownload(book.booktitle, book.id);
    }
}
