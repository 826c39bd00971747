/*
 * Reloads the shelf from local storage. onPreExecute shows loading on the main thread and
 * doInBackground reads the stored books off it. onPostExecute, back on the main thread, stores the
 * books in the fragment, sorts them and shows them.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.AsyncTask;

import com.bravedor.reader.db.SBook;

import java.util.List;

class LoadBooksTask extends AsyncTask<Void, Void, List<SBook>> {
    final BookShelfFragment owner;
    private final boolean reloadCloud;

    LoadBooksTask(final BookShelfFragment fragment, final boolean reloadCloud) {
        owner = fragment;
        this.reloadCloud = reloadCloud;
    }

    @Override
    protected List<SBook> doInBackground(Void... voids) {
        return owner.bookDao.getShelfBooks();
    }

    @Override
    protected void onPreExecute() {
        owner.showLoading();
    }

    @Override
    protected void onPostExecute(List<SBook> books) {
        super.onPostExecute(books);
        owner.books = books;
        // A null result still replaces owner.books, but sorting and the adapter update are
        // skipped; content is shown either way.
        if (owner.books != null) {
            owner.sortBooksByMarkTime();
            owner.adapter.setItems(owner.books);
        }
        owner.showContent();
        // The cloud request starts only after the local list is on screen, so mergeBooks compares
        // against the freshly loaded books.
        if (reloadCloud) {
            owner.loadCloudBooks();
        }
    }
}
