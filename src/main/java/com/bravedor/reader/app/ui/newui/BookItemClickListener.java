/*
 * Handles a tap on a shelf row; the row's tag holds the SBook that BookViewHolder bound to it. If
 * the book's stored record still marks an update, the mark is cleared and the list is re-sorted
 * and redrawn, so the update tag disappears. Then the reader opens for that book.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.SBook;

class BookItemClickListener implements View.OnClickListener {
    final BookShelfFragment owner;

    BookItemClickListener(final BookShelfFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        SBook book = (SBook)v.getTag();

        // 打开阅读界面的同时标记书籍无需再提示更新
        long bookId = book.getId();
        BookCase bc = owner.bookDao.getBookCase(bookId);
        boolean hasUpdate = false;
        // getHasUpdate returns a Boolean that may be null; a missing record or a null value counts
        // as no update.
        if (bc != null && bc.getHasUpdate() != null && bc.getHasUpdate()) {
            hasUpdate = true;
        }
        if (hasUpdate) {
            owner.bookDao.setHasUpdate(bookId, false);
            // 更新列表状态
            owner.sortBooksByMarkTime();
            owner.adapter.notifyDataSetChanged();
        }

        //打开阅读器
        BookShelfFragment.openReader(owner.activity, book);
    }
}
