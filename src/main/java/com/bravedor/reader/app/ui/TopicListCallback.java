/*
 * Handles one page request of the comments list for CommentsFragment and writes the result
 * straight into the fragment's fields. A success on page 1 replaces the topics, shows the footer
 * and turns on load-more; later pages are appended through the adapter. An error response shows
 * the empty state with a link to add a comment, and a failure shows the error state, both only
 * when shouldShowNetworkToast allows it.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.response.TopicsResonse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import org.apache.http.Header;

class TopicListCallback extends JsonHandler {
    final CommentsFragment fragment;
    private final int pageIndex;

    TopicListCallback(CommentsFragment fragment, Context context, Class cls, int pageIndex) {
        super(context, cls);
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String rawJsonData,
                  Throwable throwable) {
        super.onFailure(statusCode, headers, rawJsonData, throwable);
        if (fragment.shouldShowNetworkToast()) {
            fragment.stateView.showError(statusCode, throwable);
        }
    }

    /**
     * Reached from onError: shows the empty state with a prompt to post the first comment.
     * Tapping it opens the add-comment screen.
     */
    public void showEmpty(TopicsResonse response) {
        super.onError(response);
        if (fragment.shouldShowNetworkToast()) {
            fragment.setEmptyText("暂无评论");
            fragment.stateView.setRetryText("快来抢沙发");
            fragment.stateView.showRetry();
            fragment.stateView
                    .setRetryListener(new OpenAddCommentListener(this));
        }
    }

    /**
     * Casts to TopicsResonse, so any other response type throws ClassCastException here.
     */
    @Override
    public void onSuccess(Response response) {
        showTopics((TopicsResonse) response);
    }

    public void showTopics(TopicsResonse response) {
        super.onSuccess(response);
        Log.i("VVVV", "字符串：" + response.toString());
        List<Topic> items = response.getData();
        // Page 1 replaces fragment.topics with the new list and hands it to the adapter. Later
        // pages only go through addItems.
        if (pageIndex == 1) {
            fragment.topics = items;
            fragment.listView.showFooter();
            fragment.listView.setOnLastItemVisibleListener(fragment.loadMoreListener);
            fragment.listView.updateLastUpdatedLabel();
            fragment.adapter.setItems(fragment.topics);
        } else {
            fragment.adapter.addItems(items);
        }
        // The next request continues from the page after this one: a success on page 3 sets page
        // to 4.
        fragment.page = pageIndex + 1;
        // Load-more stops once the topic count reaches the total: with 20 topics and a total of
        // 20, the footer hides and the last-item listener is removed.
        if (fragment.topics.size() >= response.getTotal()) {
            fragment.listView.hideFooter();
            fragment.listView.setOnLastItemVisibleListener(null);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Response response) {
        showEmpty((TopicsResonse) response);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The full loading state appears only while the adapter is empty, so loading further pages
        // keeps the current rows on screen.
        if (fragment.adapter.isEmpty()) {
            fragment.showLoadingState();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Ends the list's refresh indicator and shows the content once the request finishes.
        fragment.listView.refreshWithDelay();
        fragment.showContent();
    }

}
