/*
 * LRU cache of up to five chapters keyed by chapter id. sizeOf is not overridden, so each entry
 * counts as one.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.util.Logger;

class ChapterLruCache extends android.support.v4.util.LruCache<Long, BookChapter> {
    public ChapterLruCache() {
        super(5);
    }

    @Override
    protected void entryRemoved(boolean evicted, Long chapterId, BookChapter oldChapter, BookChapter newChapter) {
        super.entryRemoved(evicted, chapterId, oldChapter, newChapter);
        // Release the pages of an evicted chapter
        if (evicted) {
            Logger.info("size " + size());
            oldChapter.pages = null;
        }
    }
}
