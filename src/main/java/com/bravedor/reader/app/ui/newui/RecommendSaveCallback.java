/*
 * Response handler for the recommended book request sent by loadRecommend. onStart shows loading
 * only for an empty list, and onFinish shows content and calls refreshWithDelay. onSuccess stores
 * the returned books and clears the flag, so later loads take the local-then-cloud path.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.util.AppUtils;

import java.util.List;

class RecommendSaveCallback extends JsonHandler<BooksResponse> {
    final BookShelfFragment owner;

    RecommendSaveCallback(final BookShelfFragment fragment, Context context, Class responseClass) {
        super(context, responseClass);
        owner = fragment;
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        owner.showContent();
        owner.listView.refreshWithDelay();
    }

    @Override public void onStart() {
        super.onStart();
        if (owner.isNetworkErrorRetryable()) {
            // 更新书籍信息, 显示加载动画
            owner.showLoading();
        }
    }

    @Override
    public void onSuccess(BooksResponse booksResponse) {
        super.onSuccess(booksResponse);
        List<SBook> books = booksResponse.getData();
        owner.bookDao.addBooks(books);
        // The flag is cleared only on success, so a failed request is tried again on the next
        // load, retry or pull.
        AppUtils.putBoolean(owner.activity, "LOAD_RECOMMEND", false);
    }

    @Override
    public void showMessage(Message message) {

    }
}
