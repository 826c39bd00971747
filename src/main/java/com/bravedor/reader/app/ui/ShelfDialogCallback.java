/*
 * Handles the dialog asking whether to keep the book. Both buttons finish the reader; only the
 * positive button saves.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.util.BookShelf;

class ShelfDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.Callback {
    final ReaderActivity activity;
    private final SBook book;

    ShelfDialogCallback(ReaderActivity readerActivity, SBook sBook) {
        this.activity = readerActivity;
        this.book = sBook;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        BookShelf shelf = BookShelf.getInstance(this.activity.activity);
        // A missing BookCase is created from the activity's book id and uid. The case is then
        // marked as shelved and saved, the book is added, and the shelf is synced before the
        // activity finishes.
        if (this.activity.bookCase == null) {
            this.activity.bookCase = new BookCase();
            this.activity.bookCase.setBid(this.activity.bookId);
            this.activity.bookCase.setUid(this.activity.getUid());
        }
        this.activity.bookCase.setIsBookShelf(true);
        shelf.saveBookCase(this.activity.bookCase);
        shelf.addBook(this.book);
        this.activity.syncBookShelf();
        this.activity.finish();
    }

    @Override
    public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
        this.activity.finish();
    }
}
