/*
 * Response handler for the cloud shelf request sent by loadCloudBooks. onStart shows the loading
 * state only when the list is empty, so existing rows stay visible during a pull-refresh. onFinish
 * shows content and calls refreshWithDelay on the list. onSuccess updates the list's last-updated
 * label and hands a non-empty server list to mergeBooks.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.util.AppUtils;

import java.util.List;

class BooksRefreshCallback extends JsonHandler<BooksResponse> {
    final BookShelfFragment owner;

    BooksRefreshCallback(final BookShelfFragment fragment, Context context, Class responseClass) {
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
        owner.listView.updateLastUpdatedLabel();
        List<SBook> books = booksResponse.getData();
        // An empty or missing server list leaves the shelf untouched.
        if (!AppUtils.isEmpty(books)) {
            //合并本地和远程
            owner.mergeBooks(books);
        }

    }

    @Override
    public void showMessage(Message message) {

    }
}
