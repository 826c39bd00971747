/*
 * Handles the book-info reply requested for a guide row. On success with data, it stores the reply
 * on the row holder and copies the book's fields into a new SBook keyed by the requested id, which
 * goes into the in-memory book cache. Start and finish do nothing, and failure only defers to the
 * base handler.
 */
package com.bravedor.reader.view;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.cache.memory.BookCache;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.Book;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.util.AppUtils;

import org.apache.http.Header;

class BookInfoResponseHandler extends JsonHandler<BookResponse> {
    final GuideViewHolder holder;
    private final long bookId;

    BookInfoResponseHandler(GuideViewHolder holder, Context context, Class responseCls, long id) {

        super(context, responseCls);
        this.holder = holder;
        bookId = id;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
        super.onFailure(statusCode, headers, responseBytes, error);
    }

    @Override
    public void onSuccess(BookResponse data) {
        super.onSuccess(data);
        // A reply without data changes nothing: the holder keeps its earlier book info and the
        // cache is untouched.
        if (data.getData() != null) {
            holder.bookInfo  = data.getData();
            Book fetchedBook =  holder.bookInfo.book;
            SBook book = new SBook();
            book.setId(bookId);
            book.setAuthor(fetchedBook.author);
            book.setBooktitle(fetchedBook.booktitle);
            book.setCover(fetchedBook.cover);
            book.setIsVip(fetchedBook.isVip);
            book.setTclass(fetchedBook.tclass);
            book.setLastUpdate(fetchedBook.lastUpdate);
            // Both the raw lastUpdate value and the time parsed from it by AppUtils.parseTime are
            // stored.
            book.setLastUpdateTime(AppUtils.parseTime(fetchedBook.lastUpdate));
            book.setIsMark(holder.bookInfo.isMark);
            book.setCid(0L);
            BookCache.putBook(book);
        }
    }
}
