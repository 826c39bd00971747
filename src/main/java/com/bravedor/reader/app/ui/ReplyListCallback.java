/*
 * Receives one page of replies for ReplyActivity. Page 1 replaces owner.replies and the adapter
 * items and turns load-more back on, while later pages are appended to the adapter. After each
 * non-empty page, owner.page moves to the next page number. Once owner.replies.size() reaches the
 * server total, the footer is hidden and load-more turned off. onFinish calls refreshWithDelay on
 * the list view.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.response.ReplysResonse;
import com.bravedor.reader.util.AppUtils;

import java.util.List;

import org.apache.http.Header;

class ReplyListCallback extends JsonHandler<ReplysResonse> {
    final ReplyActivity owner;
    /**
     * The page this request asked for. It decides between replacing and appending, and it sets the
     * next owner.page.
     */
    private final int page;

    ReplyListCallback(ReplyActivity owner, Context context, Class replyListResponseClass, int page) {
        super(context, replyListResponseClass);
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        super.onFailure(statusCode, headers, response, error);
    }

    @Override
    public void onSuccess(ReplysResonse response) {
        super.onSuccess(response);

        List<Reply> replies = response.getData();
        // A page that AppUtils.isEmpty rejects changes nothing: owner.page, the footer and the
        // listener stay as they were.
        if (!AppUtils.isEmpty(replies)) {
            // The count label is rewritten only when the server total differs from the topic's
            // replyCount. For example, a total of 42 against a replyCount of 40 shows "(42)".
            if (response.getTotal() != owner.topic.replyCount) {
                owner.replyCountView.setText("(" + response.getTotal() + ")");
            }

            if (page == 1) {
                owner.replies = replies;

                // A first page turns the footer and the load-more listener back on, because an
                // earlier load may have turned them off further down.
                owner.listView.showFooter();
                owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
                owner.listView.updateLastUpdatedLabel();
                owner.adapter.setItems(owner.replies);
            } else {
                owner.adapter.addItems(replies);
            }

            // Example: once page 1 loads, owner.page becomes 2, which is the page the load-more
            // listener requests next.
            owner.page = page + 1;
            // Example: with a total of 25 and 25 replies held, the footer is hidden; with 20 held,
            // load-more stays on.
            if (owner.replies.size() >= response.getTotal()) {
                owner.listView.hideFooter();
                owner.listView.setOnLastItemVisibleListener(null);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        owner.adapter.isEmpty();
    }


    @Override
    public void onFinish() {
        super.onFinish();
        // Runs after both success and failure.
        owner.listView.refreshWithDelay();
    }
}
