/*
 * Reads the shelf books from the local store on a background thread and shows them sorted by
 * update time. The loading state appears before the query. Afterwards, on the main thread, the
 * list replaces the fragment's books, goes to the adapter, and the content is shown. When
 * constructed with loadShelf true, a server sync through loadBookShelf follows.
 */
package com.bravedor.reader.app.ui;

import android.os.AsyncTask;

import com.bravedor.reader.db.SBook;

import java.util.Collections;
import java.util.List;

class LoadBooksTask extends AsyncTask<Void, Void, List<SBook>> {

    final BookShelfFragment owner;
    private final boolean loadShelf;
    public LoadBooksTask(BookShelfFragment owner, boolean loadShelf) {
        this.owner = owner;
        this.loadShelf = loadShelf;
    }


    /**
     * LoadBooksTask 执行前
     */
    @Override
    protected void onPreExecute() {
        owner.showLoadingState();
    }

    /**
     * LoadBooksTask 后台执行
     * @param params voidParam
     * @return
     */
    @Override
    protected List<SBook> doInBackground(Void... params) {
        return loadBooks(params);
    }

    // loadBooks的实现，这里通过sBookDao来取
    protected List<SBook> loadBooks(Void... params) {
        return owner.bookDao.getShelfBooks();
    }

    /**
     * LoadBooksTask 执行后
     * @param list
     */
    @Override
    protected void onPostExecute(List<SBook> list) {
        showBooks(list);
    }

    /**
     * LoadBooksTask 显示书籍
     * @param list
     */
    protected void showBooks(final List<SBook> list) {
        super.onPostExecute(list);
        // 赋值BookShelfFragment的books
        owner.books = list;
        // A null result leaves the adapter's old items in place, yet the content is still shown.
        if (owner.books != null) {
            // 针对books做排序
            Collections.sort(owner.books, owner.comparator);
            owner.adapter.setItems(owner.books);
        }
        owner.showContent();
        if (loadShelf) {
            owner.loadBookShelf();
        }
    }
}
