package com.bravedor.reader.app.ui;

import com.bravedor.reader.model.BookChapter;

class ChapterCacheRefresher extends ChapterLruCache {
    final ReaderActivity activity;

    ChapterCacheRefresher(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    protected void a(boolean z, Long l, BookChapter bookChapter, BookChapter bookChapter2) {
        super.a(z, l, bookChapter, bookChapter2);
        // Every a callback also rebuilds the pager pages, but only once the adapter exists.
        if (this.activity.pagerAdapter != null) {
            this.activity.pagerAdapter.c();
        }
    }
}
