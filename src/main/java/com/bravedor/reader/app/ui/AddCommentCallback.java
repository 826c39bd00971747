package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.other.CommentReceiver;
import com.bravedor.reader.response.StringResponse;

/**
 * Callback for posting a comment. On success it notifies CommentReceiver through the activity's
 * context, then finishes the activity. onStart() calls showLoading and onFinish() calls
 * dismissProgress.
 */
class AddCommentCallback extends JsonHandler<StringResponse> {

    final AddCommentActivity activity;

    AddCommentCallback(final AddCommentActivity activity, Context context, Class<StringResponse> responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StringResponse response) {
        super.onSuccess(response);
        CommentReceiver.sendCommentBroadcast(activity);
        activity.finish();
    }

    @Override
    public void onError(StringResponse response) {
        super.onError(response);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
