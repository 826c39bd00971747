/*
 * Handles the recommended books reply for the reader. A success with non-empty data stores the
 * list on the activity and shows it in recommendView.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.AppUtils;

class RecommendBooksHandler extends JsonHandler {
    final ReaderActivity activity;

    RecommendBooksHandler(ReaderActivity readerActivity, Context context, Class<BooksResponse> cls) {
        super(context, cls);
        this.activity = readerActivity;
    }

    @Override
    public void onSuccess(Response response) {
        setBooks((BooksResponse) response);
    }

    public void setBooks(BooksResponse booksResponse) {
        super.onSuccess(booksResponse);
        // Empty or missing data keeps any earlier list, so MenuOpenListener will request again.
        if (!AppUtils.isEmpty(booksResponse.getData())) {
            this.activity.recommendBooks = booksResponse.getData();
            this.activity.recommendView.setBooks(this.activity.recommendBooks);
        }
    }

    @Override
    public void showMessage(Message message) {
    }

    @Override
    public void onError(Response response) {
        // Errors are cast to BooksResponse and passed to onBooksError, which has an empty body.
        onBooksError((BooksResponse) response);
    }

    public void onBooksError(BooksResponse booksResponse) {
    }
}
