/*
 * Handles the response to one getTopBooks request for a fixed page, writing straight into the
 * owning BookRankingFragment. onStart shows loading only for an empty list outside a refresh.
 * onSuccess replaces the rows on page 1, appends them on later pages and moves nextPage on.
 * onFailure shows an error only over an empty list, and onFinish ends the refresh and shows the
 * content.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;

import java.util.List;

import org.apache.http.Header;

class BooksRequestCallback extends JsonHandler<BooksResponse> {
    final BookRankingFragment fragment;
    private final int page;

    /**
     * page is the page this request asked for; onSuccess derives nextPage from it, so page 2 gives
     * nextPage 3.
     */
    BooksRequestCallback(BookRankingFragment rankingFragment, Context context, Class resType, int page) {
        super(context, resType);
        this.fragment = rankingFragment;
        this.page = page;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        if (fragment.shouldShowNetworkToast()) {
            fragment.stateView.showError(statusCode, error);
        }
    }

    @Override
    public void onSuccess(BooksResponse response) {
        super.onSuccess(response);
        List<SBook> sBooks = response.getData();
        // total is the count for the whole ranking; more than 50 shows the back-to-top button.
        int total = response.getTotal();
        // 返回顶部按钮
        fragment.backToTopButton.setVisibility(total > 50 ? View.VISIBLE : View.GONE);
        // 如果是第一页，更新集合
        if (page == 1) {
            // Page one replaces the list and re-arms load-more, which an earlier last page may
            // have turned off.
            fragment.books = sBooks;

            fragment.listView.showFooter();
            fragment.listView.setOnLastItemVisibleListener(fragment.lastItemListener);
            fragment.listView.updateLastUpdatedLabel();
            fragment.bookAdapter.setItems(fragment.books);
        } else {
            fragment.bookAdapter.addItems(sBooks);
        }


        // 更新下一页page值
        fragment.nextPage = page + 1;

        // 当前集合大小等于达到Total, 让加载更多组件失效
        if (fragment.books.size() >= total) {
            fragment.listView.hideFooter();
            fragment.listView.setOnLastItemVisibleListener(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 如果没有正在刷新，并且列表为空，显示加载中
        if (!fragment.listView.isRefreshing() && fragment.bookAdapter.isEmpty()) {
            fragment.showLoadingState();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // 关闭刷新状态
        fragment.listView.refreshWithDelay();
        fragment.showContent();
        // 处理内容显示
        fragment.showContent();
    }
}
