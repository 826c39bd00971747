/*
 * Receives the parsed response for one requested page of the book list and writes the result back
 * into the owning fragment's fields. It swaps or extends the adapter's items, moves the fragment's
 * next-page counter and switches the footer and load-more listener on or off. The fragment's
 * filters, cache store and list view are shared state that is read and written here. onStart shows
 * a loading state unless a pull refresh is already on screen, and onFinish ends the refresh and
 * shows the content.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;

import java.util.List;

import org.apache.http.Header;

/**
 * Handles one page of the book list. Page 1 replaces the list while
 * later pages are appended.
 */
class BooksCallback extends JsonHandler<BooksResponse> {
    final BookLibraryFragment2 owner;
    private final int page;

    BooksCallback(BookLibraryFragment2 bookLibraryFragment, Context context, Class clazz, int page) {
        super(context, clazz);
        owner = bookLibraryFragment;
        this.page = page;
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String responseJson, BooksResponse response) {
        super.onParsed(statusCode, headers, responseJson, response);
        if (page == 1 && response.getResult()) {
            // Only the unfiltered first page is cached.
            if ((owner.categoryFilter | owner.subCategoryFilter | owner.orderFilter | owner.statusFilter | owner.wordFilter | owner.finishFilter | owner.sizeFilter) == 0) {
                owner.cacheStore.putText("BOOK_LIBRARY", responseJson);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        if (owner.shouldShowNetworkToast())
            owner.stateView.showError(statusCode, throwable);
    }

    @Override
    public void onSuccess(BooksResponse response) {
        super.onSuccess(response);
        List<SBook> books = response.getData();
        int total = response.getTotal();
        // With a total of 120 the back-to-top button shows; with 50 or fewer it is hidden.
        owner.topButton.setVisibility(total > 50 ? View.VISIBLE : View.GONE);
        if (page == 1) {
            owner.books = books;
            owner.adapter.setItems(owner.books);
            owner.listView.showFooter();
            owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
            owner.listView.updateLastUpdatedLabel();
        } else {
            owner.adapter.addItems(books);
        }
        // The counter is set from this callback's own page rather than incremented, so a page-3
        // response leaves owner.page at 4.
        owner.page = page + 1;
        // Compares the size of owner.books with the server total; once it is reached, the footer
        // is hidden and the last-item listener is removed so no further page is requested.
        if (owner.books.size() >= total) {
            owner.listView.hideFooter();
            owner.listView.setOnLastItemVisibleListener(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!owner.listView.isRefreshing()) {
            if (owner.shouldShowNetworkToast()) {
                owner.showLoadingState();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Ends the pull-refresh indicator and swaps the loading state for the content.
        owner.listView.refreshWithDelay();
        owner.showContent();
    }
}
