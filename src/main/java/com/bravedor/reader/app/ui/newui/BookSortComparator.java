package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.db.SBook;

import java.util.Comparator;

class BookSortComparator implements Comparator<SBook> {
    final BookShelfFragment owner;

    BookSortComparator(final BookShelfFragment fragment) {
        owner = fragment;
    }
    /**
     * Orders larger sort1 first. Never returns 0; when either sort1 is null the result is -1.
     */
    public int compareBySortTime(SBook book1, SBook book2) {
        // 按 sort1 倒序排列
        return (book2.sort1 != null && book1.sort1 != null && book2.sort1 > book1.sort1) ? 1 : -1;
    }
    @Override
    public int compare(SBook book1, SBook book2) {
        return compareBySortTime(book1, book2);
    }
}
