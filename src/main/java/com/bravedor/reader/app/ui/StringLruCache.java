/*
 * LRU cache that holds up to five strings keyed by Long ids.
 */
package com.bravedor.reader.app.ui;

class StringLruCache extends android.support.v4.util.LruCache<Long, String> {
    public StringLruCache() {
        super(5);
    }
}
