/*
 * Handles one page request for BookLibraryFragment's book list. The page number fixed at
 * construction decides whether the results replace the list (page 1) or are appended to it, and
 * the fragment's pageIndex then moves to the next page. The handler also drives the fragment's
 * loading, error and content states. It turns off the end-of-list loader once the fragment holds
 * the reported total.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.BooksResponse;

import java.util.List;

import org.apache.http.Header;

class BooksCallback extends JsonHandler<BooksResponse> {
    /**
     * The page this request fetched; 1 means a fresh load.
     */
    private final int page;
    final BookLibraryFragment fragment;

    BooksCallback( BookLibraryFragment bookLibraryFragment, Context context, Class<BooksResponse>
        cls, int page ) {
        super( context, cls );
        this.fragment = bookLibraryFragment;
        this.page = page;
    }

    @Override
    public void onParsed( int statusCode, Header[] headers, String responseString, BooksResponse booksResponse ) {
        super.onParsed( statusCode, headers, responseString, booksResponse );
        if ( this.page == 1 && booksResponse.getResult() && this.fragment.filterType == 0
            && this.fragment.filterSort == 0 && this.fragment.filterStatus == 0
            && this.fragment.filterWords == 0 && this.fragment.filterUpdate == 0
            && this.fragment.filterFinish == 0
            ) {

        }
    }

    @Override
    public void onFailure( int statusCode, Header[] headers, String responseString, Throwable error ) {
        super.onFailure( statusCode, headers, responseString, error );
        if ( this.fragment.shouldShowNetworkToast() ) {
            this.fragment.stateView.showError( statusCode, error );
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading view is skipped while the list is already refreshing, and also when
        // shouldShowNetworkToast returns false.
        if ( !this.fragment.listView.isRefreshing() && this.fragment.shouldShowNetworkToast() ) {
            this.fragment.showLoadingState();
        }
    }

    @Override
    public void onSuccess( BooksResponse booksResponse ) {
        super.onSuccess( booksResponse );
        List<SBook> list = booksResponse.getData();
        int total = booksResponse.getTotal();
        // The scroll-to-top button appears only when the total exceeds 50.
        this.fragment.topButton.setVisibility( total > 50 ? View.VISIBLE : View.GONE);
        if ( this.page == 1 ) {
            // Page 1 replaces the fragment's list and re-arms the footer and the last-item
            // listener, which an earlier complete load may have removed.
            this.fragment.books = list;
            this.fragment.bookAdapter.setItems( this.fragment.books );
            this.fragment.listView.showFooter();
            this.fragment.listView.setOnLastItemVisibleListener( this.fragment.lastItemListener );
            this.fragment.listView.updateLastUpdatedLabel();
        } else {
            this.fragment.bookAdapter.addItems( list );
        }
        // After page 3 loads, pageIndex becomes 4, the page the next request should ask for.
        this.fragment.pageIndex = this.page + 1;
        // Once the fragment's list size reaches the reported total, for example 45 of 45, the
        // footer is hidden and paging stops.
        if ( this.fragment.books.size() >= total ) {
            this.fragment.listView.hideFooter();
            this.fragment.listView.setOnLastItemVisibleListener( null );
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // This override always resets the list's refresh state and then shows the content view.
        this.fragment.listView.refreshWithDelay();
        this.fragment.showContent();
    }
}
