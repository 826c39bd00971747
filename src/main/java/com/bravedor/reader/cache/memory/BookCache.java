package com.bravedor.reader.cache.memory;

import android.support.v4.c.g;

import com.bravedor.reader.db.SBook;

/**
 * All access goes through the shared instance, keyed by book id.
 */
public class BookCache extends g<Long, SBook> {
	
	private static BookCache instance = new BookCache();

	public BookCache() {
		super(5);
	}
	
	public static SBook getBook(long bookId) {
		return instance.a(bookId);
	}
	
	public static void putBook(SBook book) {
		instance.a(book.id, book);
	}
}
