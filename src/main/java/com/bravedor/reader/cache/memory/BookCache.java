/*
 * In-memory LRU cache of books keyed by id, shared through static getBook and putBook on one
 * instance. Each entry counts as 1 toward the limit of 5, so adding a sixth book evicts the least
 * recently used one.
 */
package com.bravedor.reader.cache.memory;

import android.support.v4.util.LruCache;

import com.bravedor.reader.db.SBook;

public class BookCache extends LruCache<Long, SBook> {
	
	private static BookCache instance = new BookCache();

	public BookCache() {
		super(5);
	}
	
	public static SBook getBook(long bookId) {
		return instance.get(bookId);
	}
	
	public static void putBook(SBook book) {
		instance.put(book.id, book);
	}
}
