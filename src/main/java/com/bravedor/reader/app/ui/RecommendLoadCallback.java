/*
 * Handles the reply to loadBookShelf, which sends the stored book ids. After the list's
 * last-updated label is refreshed, a non-empty book list goes to handleBooks; an empty or missing
 * list changes nothing. The loading state appears only while the shelf is empty, and the empty
 * showMessage keeps server messages silent. onFinish restores the content and calls
 * refreshWithDelay.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.util.AppUtils;

import java.util.List;

class RecommendLoadCallback extends JsonHandler<BooksResponse> {
    final BookShelfFragment owner;

    RecommendLoadCallback(BookShelfFragment owner, Context context, Class<BooksResponse> klass) {
        super(context, klass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BooksResponse response) {
        super.onSuccess(response);
        owner.refreshListView.updateLastUpdatedLabel();
        List<SBook> books = response.getData();
        if (!AppUtils.isEmpty(books)) owner.handleBooks(books);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (owner.shouldShowNetworkToast()) owner.showLoadingState();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.showContent();
        owner.refreshListView.refreshWithDelay();
    }

    @Override
    public void showMessage(Message msg) {

    }
}
