package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;

import java.util.List;

import org.apache.http.Header;

/**
 * Loads one page of the library list into the fragment. Page 1 replaces the book list and re-arms
 * load-more; later pages append to the adapter.
 */
class BookListHandler extends JsonHandler<BooksResponse> {
    final BookLibraryFragment fragment;
    private final int page;

    BookListHandler(BookLibraryFragment bookLibraryFragment, Context context, Class<BooksResponse> cls, int page) {
        super(context, cls);
        this.fragment = bookLibraryFragment;
        this.page = page;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        // The error goes to the fragment's state view only while the fragment is added.
        if (this.fragment.isAdded()) {
            this.fragment.stateView.showError(statusCode, throwable);
        }
    }

    @Override
    public void onSuccess(BooksResponse booksResponse) {
        super.onSuccess(booksResponse);
        List<SBook> list = booksResponse.getData();
        int total = booksResponse.getTotal();
        // The top button shows only when more than 50 books exist in total.
        this.fragment.topButton.setVisibility(total > 50 ? View.VISIBLE : View.GONE);
        if (this.page == 1) {
            this.fragment.books = list;
            this.fragment.listView.showFooter();
            this.fragment.listView.setOnLastItemVisibleListener(this.fragment.loadMoreListener);
            this.fragment.listView.updateLastUpdatedLabel();
            this.fragment.adapter.setItems(this.fragment.books);
        } else {
            this.fragment.adapter.addItems(list);
        }
        // After page 1 loads, nextPage becomes 2 for the next load-more request.
        this.fragment.nextPage = this.page + 1;
        // All books loaded: stop listening for more pages
        if (this.fragment.books.size() >= total) {
            this.fragment.listView.hideFooter();
            this.fragment.listView.setOnLastItemVisibleListener(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The full loading state appears only while the adapter is still empty and no pull refresh
        // is running.
        if (!this.fragment.listView.isRefreshing() && this.fragment.adapter.isEmpty()) {
            this.fragment.showLoadingState();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // This runs after success and failure alike.
        this.fragment.listView.refreshWithDelay();
        this.fragment.showContent();
    }
}
