/*
 * Handles the like request's reply for BookDetailActivity1: on success it marks the book liked,
 * shows a toast, caches the like under a per-book key and swaps the like icon. Once liked, later
 * messages are suppressed, and on finish addShelfLayout is enabled again.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.widget.Toast;

import com.bravedor.reader.R;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.response.base.Message;

import org.apache.http.Header;

class LikeCallback extends com.bravedor.reader.api.JsonHandler<StringResponse> {
    final BookDetailActivity1 activity;

    LikeCallback(BookDetailActivity1 activity, Context context, Class responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(final StringResponse response) {
        super.onSuccess(response);
        activity.liked = true;
        Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
        // Remember locally that this book has been liked
        FileCache.getInstance(activity).put("dianzhan" + activity.bookId, "true");
        activity.likeImage.setBackgroundResource(R.drawable.gsv2);
    }

    @Override
    public void showMessage(Message message) {
        // liked becomes true in onSuccess, so messages are shown only until a like has succeeded.
        if (!activity.liked) {
            super.showMessage(message);
        }
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String rsp, final StringResponse parsed) {
        super.onParsed(statusCode, headers, rsp, parsed);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.addShelfLayout.setEnabled(true);
    }
}
