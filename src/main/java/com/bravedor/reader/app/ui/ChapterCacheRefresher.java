package com.bravedor.reader.app.ui;

import com.bravedor.reader.model.BookChapter;

class ChapterCacheRefresher extends ChapterLruCache {
    final ReaderActivity activity;

    ChapterCacheRefresher(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    protected void entryRemoved(boolean evicted, Long chapterId, BookChapter oldChapter, BookChapter newChapter) {
        super.entryRemoved(evicted, chapterId, oldChapter, newChapter);
        // Every removal also rebuilds the pager pages, but only once the adapter exists.
        if (this.activity.pageAdapter != null) {
            this.activity.pageAdapter.notifyDataSetChanged();
        }
    }
}
