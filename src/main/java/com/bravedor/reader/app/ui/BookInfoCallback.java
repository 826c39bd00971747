/*
 * Turns a book-info response into an SBook record held in the memory BookCache, and stores the raw
 * data on the owning BookRecordFragment's bookInfo field. BookRecordFragment.loadBookInfo creates
 * one per request with the id of the clicked record, and onSuccess copies the nested Book fields
 * across one by one.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.cache.memory.BookCache;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.Book;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.util.AppUtils;

import org.apache.http.Header;

/**
 * Keeps the fetched book's metadata in the memory BookCache, where the reader looks it up. Its UI hooks are empty, so the fetch runs
 * without any loading state.
 */
class BookInfoCallback extends JsonHandler<BookResponse> {

	final BookRecordFragment fragment;
	private final long bookId;

	BookInfoCallback(BookRecordFragment fragment, Context context,
			Class<BookResponse> clazz, long bookId) {
		super(context, clazz);
		this.fragment = fragment;
		this.bookId = bookId;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] bytes, Throwable error) {
		super.onFailure(statusCode, headers, bytes, error);
	}

	@Override
	public void onSuccess(BookResponse response) {
		super.onSuccess(response);
		// A response without data leaves both the fragment's bookInfo and the cache untouched.
		if(response.getData() == null)
			return;
		fragment.bookInfo = response.getData();
		final Book book = fragment.bookInfo.book;
		SBook sbook = new SBook();
		sbook.setId(bookId);
		sbook.setAuthor(book.author);
		sbook.setBooktitle(book.booktitle);
		sbook.setCover(book.cover);
		sbook.setIsVip(book.isVip);
		sbook.setTclass(book.tclass);
		sbook.setLastUpdate(book.lastUpdate);
		sbook.setLastUpdateTime(AppUtils.formatTime(book.lastUpdate));
		sbook.setIsMark(fragment.bookInfo.isMark);
		// The cached entry starts at chapter id 0 rather than at any chapter from the response.
		sbook.setCid(0L);
		BookCache.putBook(sbook);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

}
