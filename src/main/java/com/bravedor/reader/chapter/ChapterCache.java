/*
 * Least-recently-used map from book id to a weakly held chapter list, capped at ten entries
 * because each entry counts as one.
 */
package com.bravedor.reader.chapter;

import android.support.v4.util.LruCache;

import com.bravedor.reader.model.BookChapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The in-memory cache for book chapters.
 *
 */
public class ChapterCache extends LruCache<Long, WeakReference<List<BookChapter>>> {

    public ChapterCache() {
        super(10);
    }

}
