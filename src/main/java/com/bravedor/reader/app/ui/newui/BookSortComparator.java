package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.db.SBook;

import java.util.Comparator;

class BookSortComparator implements Comparator<SBook> {
    final BookShelfFragment owner;

    BookSortComparator(final BookShelfFragment fragment) {
        owner = fragment;
    }
    /**
     * Orders larger sort1 first. A null sort1 counts as 0, so books never read come last, and
     * books with equal times keep their order.
     */
    public int compareBySortTime(SBook book1, SBook book2) {
        // 按 sort1 倒序排列
        return Long.compare(book2.sort1 == null ? 0 : book2.sort1, book1.sort1 == null ? 0 : book1.sort1);
    }
    @Override
    public int compare(SBook book1, SBook book2) {
        return compareBySortTime(book1, book2);
    }
}
