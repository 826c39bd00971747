/*
 * Handles the reply to loadRecommend's book-case fetch. On success the returned books are added to
 * the store and LOAD_RECOMMEND is set to false, so later loads use loadLocalBooks and refreshes
 * use loadBookShelf. The returned books are not put into the shown list here. The loading state,
 * silent messages and refresh ending work as in RecommendLoadCallback.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.util.AppUtils;

import java.util.List;

class RecommendSyncCallback extends JsonHandler<BooksResponse> {
    /**
     * BookShelfFragment
     */
    final BookShelfFragment owner;

    RecommendSyncCallback(BookShelfFragment owner, Context context, Class<BooksResponse> klass) {
        super(context, klass);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BooksResponse response) {
        super.onSuccess(response);
        List<SBook> books = response.getData();
        owner.bookDao.addBooks(books);
        AppUtils.putBoolean(owner.activity, "LOAD_RECOMMEND", false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (owner.shouldShowNetworkToast()) owner.showLoadingState();
    }

    @Override
    public void showMessage(Message msg) {

    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.showContent();
        owner.refreshListView.refreshWithDelay();
    }
}
